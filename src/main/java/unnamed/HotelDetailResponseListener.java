/*
 * Handles the hotel description result for the detail screen. On success it parses the JSON into
 * the activity's container, fills the header, and copies the raw JSON plus coordinates, phone and
 * name into the activity's intent extras. It then dismisses the progress dialog and only after
 * that creates the fragments, so the extras are in place before any fragment is built. On error it
 * shows an alert that cannot be cancelled and whose OK button finishes the activity, and it
 * dismisses the progress dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.Hotel_HOD_RS.HotelHODRSContainer;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.hotels.HotelDetailActivity;


public final class HotelDetailResponseListener implements HotelRequest.OnRequestCompleteListener {
    final HotelDetailActivity activity;
    final ProgressDialog dialog;
    final Context context;

    public HotelDetailResponseListener(HotelDetailActivity activity, ProgressDialog dialog, Context context) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onRequestComplete(boolean error, Object result) {
        // A false error flag means success; result is then the raw JSON string.
        if (!error) {
            // Stores the parsed container on the activity first; every following line reads it
            // back through the getter, so this must run before them.
            HotelDetailActivity.setHotelContainer(activity, HotelDetailActivity.getGson(activity).fromJson((String) result, HotelHODRSContainer.class));
            // Name, city and address come from the general information block; the header image is
            // the VALUE entry of the first item returned for the DESC image type.
            activity.UpdateHeader(HotelDetailActivity.getHotelContainer(activity).getHotel_HOD_RS().getProperty().getGeneralInformation().getName(), HotelDetailActivity.getHotelContainer(activity).getHotel_HOD_RS().getProperty().getGeneralInformation().getCityName(), HotelDetailActivity.getHotelContainer(activity).getHotel_HOD_RS().getProperty().getGeneralInformation().getAddress(), HotelDetailActivity.getHotelContainer(activity).getImages("DESC").get(0).get("VALUE"));
            Bundle bundle = activity.getIntent().getExtras();
            bundle.putString("HotelHODRSContainer", (String) result);
            bundle.putString("Latitude", HotelDetailActivity.getHotelContainer(activity).getHotel_HOD_RS().getProperty().getGeneralInformation().getLatitude());
            bundle.putString("Longitude", HotelDetailActivity.getHotelContainer(activity).getHotel_HOD_RS().getProperty().getGeneralInformation().getLongitude());
            bundle.putString("Phone", HotelDetailActivity.getHotelContainer(activity).getHotel_HOD_RS().getProperty().getGeneralInformation().getPhone());
            bundle.putString("HotelName", HotelDetailActivity.getHotelContainer(activity).getHotel_HOD_RS().getProperty().getGeneralInformation().getName());
            // Intent.getExtras returns a copy of the bundle, so this putExtras call is what
            // actually stores the new keys on the intent.
            activity.getIntent().putExtras(bundle);
            dialog.dismiss();
            activity.CreateFragments();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // setCancelable(false) blocks back and outside taps, leaving the OK button as the only
            // exit; its handler cancels the alert and finishes the activity.
            AlertDialog alertDialog = builder.setMessage(context.getString(R.string.hotel_description_error)).setTitle(context.getString(R.string.alert)).setCancelable(false).setNeutralButton(context.getString(R.string.ok), new HotelDetailErrorDismissListener(this)).create();
            alertDialog.show();
            dialog.dismiss();
        }
    }
}
