/*
 * Receives the result of a hotel rates request and either fills the rates list or reports the
 * failure. On success it parses the output string as JSON into a HotelHOCRSContainer stored on the
 * fragment. It then builds a RateAdapter from the available rates and hides the progress bar. On
 * error it shows a non-cancelable alert whose button closes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.Hotel_HOC_RS.HotelHOCRSContainer;
import com.selberio.android.connectivity.data.Rates;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.hotels.HotelRatesFragment;
import com.selberio.android.hotels.hotels.util.RateAdapter;

import java.util.ArrayList;

public final class RatesRequestCompleteListener implements HotelRequest.OnRequestCompleteListener {

	final HotelRatesFragment fragment;
	final ListView listView;
	final ProgressBar progressBar;
	
	public RatesRequestCompleteListener(HotelRatesFragment fragment, ListView listView, ProgressBar progressBar) {
		this.fragment = fragment;
		this.listView = listView;
		this.progressBar = progressBar;
	}

	public final void onRequestComplete(boolean error, Object output) {
		if (!error)
		{
			// The output is cast to String, so on success the request must return the JSON text;
			// the parsed container replaces the fragment's previous one.
			HotelRatesFragment.setHotelContainer(this.fragment, HotelRatesFragment.getGson(this.fragment).fromJson((String) output, HotelHOCRSContainer.class));
			ArrayList<Rates> ratesArray = HotelRatesFragment.getHotelContainer(this.fragment).getAvailableRates();

			// Without availability data no tax is known. In that case the list uses a zero tax
			// rate with tax marked included as "Y", and no item click listener is set.
			if (HotelRatesFragment.getHotelContainer(this.fragment).getHotel_HOC_RS().getCompleteAvailability() != null) {
				String taxIncluded = HotelRatesFragment.getHotelContainer(this.fragment).getHotel_HOC_RS().getCompleteAvailability().getProperty().getTaxIncluded();
				String tax = HotelRatesFragment.getHotelContainer(this.fragment).getHotel_HOC_RS().getCompleteAvailability().getProperty().getTax();
				// A missing tax becomes 0.0; a non-numeric tax string makes parseFloat throw
				// NumberFormatException, which this method does not catch.
				Float taxRate = (tax != null ? Float.parseFloat(tax) : 0.0F);
				// The raw JSON is kept for the click listener, which forwards it to the
				// reservation screen.
				final String json = (String) output;
				try {
					RateAdapter adapter = new RateAdapter(fragment.getSherlockActivity().getApplicationContext(), R.layout.rates_listview, ratesArray, taxRate, taxIncluded);
					this.listView.setAdapter(adapter);
					this.listView.setOnItemClickListener(new RateItemClickListener(this, json, ratesArray));
					// If adapter or list setup throws, the exception is only printed and the
					// progress bar stays visible.
					this.progressBar.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					RateAdapter adapter = new RateAdapter(fragment.getSherlockActivity().getApplicationContext(), R.layout.rates_listview, ratesArray, 0.0F, "Y");
					this.listView.setAdapter(adapter);
					this.progressBar.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getSherlockActivity());
			// With setCancelable(false) the back key cannot dismiss the alert; the neutral button
			// is the only way out, and it finishes the activity.
			builder.setMessage(fragment.resources.getString(R.string.hotel_rate_error)).setTitle(fragment.resources.getString(R.string.alert)).setCancelable(false).setNeutralButton(fragment.resources.getString(R.string.ok), new RatesErrorDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			this.progressBar.setVisibility(View.GONE);
		}
	}
}
