/*
 * Fills in the reservation screen when the hotel detail request completes. It parses the JSON
 * reply into the HOD container and shows the hotel's name and address. It then shows dates, guest
 * counts, rooms and room type from the bundle, rebuilds the HOC container from the bundle, looks
 * up the chosen rate plan, and adds one price row per day to the table. Finally it computes the
 * tax and totals in the alternate currency, shows the original total when the currencies differ,
 * and calls finishRateDisplay. On error, nothing is done.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.Hotel_HOC_RS.HotelHOCRSContainer;
import com.selberio.android.connectivity.data.Hotel_HOC_RS.PriceData;
import com.selberio.android.connectivity.data.Hotel_HOC_RS.RatePlanData;
import com.selberio.android.connectivity.data.Hotel_HOD_RS.HotelHODRSContainer;
import com.selberio.android.connectivity.data.Hotel_HOD_RS.PropertyData;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.reservations.ReservationActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public final class ReservationLoadListener
  implements HotelRequest.OnRequestCompleteListener
{
  final ReservationActivity activity;
  final Bundle bundle;
  final TableLayout layout;
  final DecimalFormat priceFormat;
  final SimpleDateFormat parseFormat;
  final SimpleDateFormat displayFormat;

  public ReservationLoadListener(ReservationActivity activity, SimpleDateFormat parseFormat, Bundle bundle, SimpleDateFormat displayFormat, DecimalFormat priceFormat, TableLayout layout)
  {
    this.activity = activity;
    this.parseFormat = parseFormat;
    this.bundle = bundle;
    this.displayFormat = displayFormat;
    this.priceFormat = priceFormat;
    this.layout = layout;
  }

  @Override
  public final void onRequestComplete(boolean error, Object response)
  {
    if (!error)
    {
      // The reply is cast to String and parsed as JSON. The container is stored on the activity,
      // and the next line reads it back through getHodContainer.
      ReservationActivity.setHodContainer(this.activity, ReservationActivity.getGson(this.activity).fromJson((String)response, HotelHODRSContainer.class));

      PropertyData propertyData = ReservationActivity.getHodContainer(this.activity).getHotel_HOD_RS().getProperty();

      ReservationActivity.getNameView(this.activity).setText(propertyData.getGeneralInformation().getName());
      // Builds a four-line block: street address, then "City, State", then postal code, then
      // phone.
      ReservationActivity.getAddressView(this.activity).setText(propertyData.getGeneralInformation().getAddress() + "\n" + propertyData.getGeneralInformation().getCityName() + ", " + propertyData.getGeneralInformation().getStateName() + "\n" + propertyData.getGeneralInformation().getPostalCode() + "\n" + propertyData.getGeneralInformation().getPhone());

      Date arrivalDate = null;

      try
      {
        // The bundle's date string must match parseFormat. On a ParseException the trace is
        // printed and the date stays null.
        arrivalDate = this.parseFormat.parse(this.bundle.getString("arrivalDate"));
      }
      catch (ParseException e)
      {
        e.printStackTrace();
      }

      Date departureDate = null;

      try
      {
        departureDate = this.parseFormat.parse(this.bundle.getString("departureDate"));
      }
      catch (ParseException e)
      {
        e.printStackTrace();
      }

      // The parsed dates are re-rendered with the display format for the screen.
      ReservationActivity.getArrivalView(this.activity).setText(displayFormat.format(arrivalDate));
      ReservationActivity.getDepartureView(this.activity).setText(displayFormat.format(departureDate));

      // Arrays.toString gives "[2, 1]"; removing the brackets leaves "2, 1", one number per array
      // element.
      ReservationActivity.getAdultCountsView(this.activity).setText(Arrays.toString(ReservationActivity.getAdultCounts(this.activity)).replace("[", "").replace("]", ""));
      ReservationActivity.getChildCountsView(this.activity).setText(Arrays.toString(ReservationActivity.getChildCounts(this.activity)).replace("[", "").replace("]", ""));
      ReservationActivity.getRoomsView(this.activity).setText(this.bundle.getString("numberRooms"));

      // The HOC container comes from JSON carried in the bundle, not from this reply.
      ReservationActivity.setHocContainer(this.activity, ReservationActivity.getGson(this.activity).fromJson(this.bundle.getString("hotelHOCRSContainer"), HotelHOCRSContainer.class));

      // The rate plan is chosen by the plan code passed in the bundle, and its prices and totals
      // drive everything below.
      RatePlanData selectedRate = ReservationActivity.getHocContainer(this.activity).getRateByCode(this.bundle.getString("planCode"));

      ReservationActivity.getRoomTypeView(this.activity).setText(this.bundle.getString("roomType"));
      ReservationActivity.getPlanNameView(this.activity).setText(selectedRate.getPlanName());

      for (PriceData price : selectedRate.getPrice())
      {
        // If AltTotal is "120" and AltTotal2 is "100", the difference is 20, which is above zero,
        // so 100 is shown. When the difference is zero or negative, AltTotal is shown.
        float discount = Float.parseFloat(price.getAltTotal()) - Float.parseFloat(price.getAltTotal2());

        String avg = discount > 0.0F ? price.getAltTotal2() : price.getAltTotal();

        TableRow row = new TableRow(this.activity);
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row.setBackgroundColor(-2236963);

        TextView dateRate = new TextView(this.activity);
        TextView avgRate = new TextView(this.activity);

        TableRow.LayoutParams lp = new TableRow.LayoutParams();
        // Zero width with weight 1 splits the row evenly between the two cells.
        lp.width = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 0.0F, this.activity.resources.getDisplayMetrics()));
        lp.weight = 1.0F;
        // Margins of 15 sp on the left and 5 sp on the right, converted to pixels with the display
        // metrics.
        lp.leftMargin = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15.0F, this.activity.resources.getDisplayMetrics()));
        lp.rightMargin = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5.0F, this.activity.resources.getDisplayMetrics()));

        // The same LayoutParams instance is shared by both cells.
        dateRate.setLayoutParams(lp);
        avgRate.setLayoutParams(lp);

        dateRate.setText(price.getDay());
        dateRate.setTypeface(null, Typeface.BOLD);
        // The shown amount is formatted with priceFormat and followed by the alternate currency
        // code.
        avgRate.setText(this.priceFormat.format(Float.parseFloat(avg)) + " " + selectedRate.getAltCurrency());
        avgRate.setTextColor(this.activity.getResources().getColor(R.color.selberio_hotels_color_1));

        row.addView(dateRate);
        row.addView(avgRate);

        // Each row is inserted at the activity's current price row index, and then the index is
        // incremented. This places day rows in order, after the earlier ones and ahead of any rows
        // that were already below. Swapping these two calls would put every new row one position
        // off.
        this.layout.addView(row, ReservationActivity.getPriceRowIndex(this.activity));
        ReservationActivity.incrementPriceRowIndex(this.activity);
      }

      // The property tax is given as a percentage
      float propertyTaxPercentage = 0.0F;
      // A missing tax value leaves the rate at zero.
      String propertyTax = ReservationActivity.getHocContainer(this.activity).getHotel_HOC_RS().getCompleteAvailability().getProperty().getTax();
      if (propertyTax != null)
        propertyTaxPercentage = Float.parseFloat(propertyTax);

      // Converts a percentage to a fraction: "16" becomes 0.16.
      if (propertyTaxPercentage != 0.0F)
        propertyTaxPercentage /= 100.0F;

      // "N" means the tax is added on top. With a stay of 200 and a rate of 0.16, the tax is 32
      // and the total is 232. Any other value takes the tax-included branch.
      if (ReservationActivity.getHocContainer(this.activity).getHotel_HOC_RS().getCompleteAvailability().getProperty().getTaxIncluded().equals("N"))
      {
        ReservationActivity.getStayAmountView(this.activity).setText(this.priceFormat.format(Float.parseFloat(selectedRate.getAltTotalStay())) + " " + selectedRate.getAltCurrency());

        ReservationActivity.setTaxAmount(this.activity, Float.parseFloat(selectedRate.getAltTotalStay()) * propertyTaxPercentage);
        ReservationActivity.getTaxView(this.activity).setText(this.priceFormat.format(ReservationActivity.getTaxAmount(this.activity)) + " " + selectedRate.getAltCurrency());

        float newTotal = Float.parseFloat(selectedRate.getAltTotalStay()) + ReservationActivity.getTaxAmount(this.activity);
        ReservationActivity.getTotalView(this.activity).setText(this.priceFormat.format(newTotal) + " " + selectedRate.getAltCurrency());
      }
      else {
        // The stay price already includes tax: split out the tax share
        float newSubTotal = Float.parseFloat(selectedRate.getAltTotalStay()) / (1.0F + propertyTaxPercentage);

        ReservationActivity.setTaxAmount(this.activity, Float.parseFloat(selectedRate.getAltTotalStay()) - newSubTotal);
        ReservationActivity.getTaxView(this.activity).setText(this.priceFormat.format(ReservationActivity.getTaxAmount(this.activity)) + " " + selectedRate.getAltCurrency());

        float newTotal = newSubTotal + ReservationActivity.getTaxAmount(this.activity);
        ReservationActivity.getTotalView(this.activity).setText(this.priceFormat.format(newTotal) + " " + selectedRate.getAltCurrency());

        ReservationActivity.getStayAmountView(this.activity).setText(this.priceFormat.format(newSubTotal) + " " + selectedRate.getAltCurrency());
      }

      // When the rate's own currency differs from the alternate one, the original total in the
      // original currency is appended to the label's existing text, and the label is made visible.
      if (!selectedRate.getCurrency().equals(selectedRate.getAltCurrency()))
      {
        ReservationActivity.getOriginalTotalView(this.activity).setText(ReservationActivity.getOriginalTotalView(this.activity).getText() + " " + this.priceFormat.format(Float.parseFloat(selectedRate.getTotalStay())) + " " + selectedRate.getCurrency());

        ReservationActivity.getOriginalTotalView(this.activity).setVisibility(View.VISIBLE);
      }

      // Called only after every price row and total has been set.
      ReservationActivity.finishRateDisplay(this.activity);
    }
  }
}
