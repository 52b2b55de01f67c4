/*
 * Completes one row's price lookup. It parses the availability response JSON into the adapter's
 * availability container and stores the lowest rate under the row's property code. It then writes
 * either a formatted "from" price or a check-availability prompt into the row's TextView. Each
 * response overwrites the shared container, but the currency is fixed by the first response that
 * sets it. Tax is added or removed according to the showWithTaxIncluded string resource.
 */
package unnamed;

import android.widget.TextView;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.HotelCorporate.Property;
import com.selberio.android.connectivity.data.Hotel_HOC_RS.HotelHOCRSContainer;
import com.selberio.android.connectivity.request.HotelRequest.OnRequestCompleteListener;
import com.selberio.android.hotels.hotels.util.HotelAdapter;

import java.text.DecimalFormat;

public final class HotelRateRequestListener implements OnRequestCompleteListener {

	final HotelAdapter adapter;
	/**
	 * Index into the adapter's original property list; the code found there is the key into the
	 * rates map.
	 */
	final int position;
	final TextView rateView;
	final DecimalFormat format;

	public HotelRateRequestListener(HotelAdapter adapter, int position, TextView rateView, DecimalFormat format) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.rateView = rateView;
		this.format = format;
	}

	@Override
	public final void onRequestComplete(boolean error, Object result) {
		if (!error) {
			HotelAdapter.setAvailabilityContainer(adapter, new HotelHOCRSContainer());
			HotelAdapter.setAvailabilityContainer(adapter, HotelAdapter.getGson(adapter).fromJson((String) result, HotelHOCRSContainer.class));
			// The lowest rate is taken with the hideNotAvailableRates resource string as its
			// argument and stored, replacing any earlier rate for the same code.
			HotelAdapter.getRatesByCode(adapter).put(
					HotelAdapter.getOriginalProperties(adapter).get(position).getCode(),
					HotelAdapter.getAvailabilityContainer(adapter).getLowestRate(HotelAdapter.getResources(adapter).getString(R.string.hideNotAvailableRates)));
			// Only the first successful response sets the currency; later responses keep it even
			// if their own currency differs.
			if (HotelAdapter.getCurrency(adapter) == null) {
				HotelAdapter.setCurrency(adapter, HotelAdapter.getAvailabilityContainer(adapter).lowestCurrency);
			}
			// A rate of zero or below shows the check-availability prompt in color 9 instead of a
			// price; a rate of exactly 1000000 gets the same treatment in the next branch.
			if (HotelAdapter.getRatesByCode(adapter).get(
					HotelAdapter.getOriginalProperties(adapter).get(position).getCode()) <= 0) {
				rateView.setTextColor(HotelAdapter.getResources(adapter).getColor(R.color.selberio_hotels_color_9));
				rateView.setText(HotelAdapter.getResources(adapter).getString(R.string.check_availability));
			} else if (HotelAdapter.getRatesByCode(adapter).get(
					HotelAdapter.getOriginalProperties(adapter).get(position).getCode()) == 1000000) {
				rateView.setTextColor(HotelAdapter.getResources(adapter).getColor(R.color.selberio_hotels_color_9));
				rateView.setText(HotelAdapter.getResources(adapter).getString(R.string.check_availability));
			} else {
				String taxIncluded = HotelAdapter.getAvailabilityContainer(adapter).getHotel_HOC_RS()
						.getCompleteAvailability().getProperty().getTaxIncluded();
				String tax = HotelAdapter.getAvailabilityContainer(adapter).getHotel_HOC_RS()
						.getCompleteAvailability().getProperty().getTax();
				// tax is a percentage string: "16" becomes 0.16 below, and a null tax leaves the
				// factor at 0, so prices pass through unchanged.
				float taxFloat = 0;
				if (tax != null) {
					taxFloat = Float.parseFloat(tax);
				}
				if (taxFloat != 0.0f) {
					taxFloat = taxFloat / 100f;
				}

				// Tax is added when the app shows tax-included prices and the rate lacks tax, so
				// 1000 at 16% prints as 1160. The next branch divides instead, so 1160 prints as
				// 1000 when the app hides tax but the rate includes it.
				if ((HotelAdapter.getResources(adapter).getString(R.string.showWithTaxIncluded).equals("Y")) && taxIncluded.equals("N")) {
					Float rate = HotelAdapter.getRatesByCode(adapter).get(HotelAdapter.getOriginalProperties(adapter).get(position).getCode())
							* (1 + taxFloat);
					rateView.setText(HotelAdapter.getResources(adapter).getString(R.string.rates_from) + format.format(rate) + " "
							+ HotelAdapter.getCurrency(adapter));
				} else if ((HotelAdapter.getResources(adapter).getString(R.string.showWithTaxIncluded).equals("N"))
						&& taxIncluded.equals("Y")) {
					Float rate = HotelAdapter.getRatesByCode(adapter).get(HotelAdapter.getOriginalProperties(adapter).get(position).getCode())
							/ (1 + taxFloat);
					rateView.setText(HotelAdapter.getResources(adapter).getString(R.string.rates_from) + format.format(rate) + " "
							+ HotelAdapter.getCurrency(adapter));
				}
				else {
					// In every other combination of the two flags, the stored rate is printed as
					// is.
					rateView.setText(HotelAdapter.getResources(adapter).getString(R.string.rates_from)
							+ format.format(HotelAdapter.getRatesByCode(adapter).get(HotelAdapter.getOriginalProperties(adapter)
									.get(position).getCode())) + " " + HotelAdapter.getCurrency(adapter));
				}
			}
		} else {
			// A failed request shows the same prompt and color as an unusable rate.
			rateView.setTextColor(HotelAdapter.getResources(adapter).getColor(R.color.selberio_hotels_color_9));
			rateView.setText(HotelAdapter.getResources(adapter).getString(R.string.check_availability));
		}
	}

}
