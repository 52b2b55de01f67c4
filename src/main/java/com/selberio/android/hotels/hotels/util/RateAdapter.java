/*
 * Builds one list row per Rates entry, showing plan name, room name and a starting price in
 * US-style dollar format followed by the item's alternate currency code. When the resource
 * showWithTaxIncluded and taxIncludedFlag disagree, the price is converted between tax-included
 * and tax-excluded form, with taxRate read as a percentage. A positive discount rate strikes
 * through the first price and shows the discount, converted the same way, in a second field. Rows
 * alternate between two background colors by position.
 */
package com.selberio.android.hotels.hotels.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.Rates;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 *
 * The adapter that will load the Rate data and specific layout to display
 *
 */
public class RateAdapter extends ArrayAdapter<Rates> {

    /**
     * The context of the application
     */
    private final Context context;
    /**
     * The array that will hold all the rate data being displayed
     */
    private final ArrayList<Rates> rates;
    /**
     * The res ID of the layout that will be used to populate UI
     */
    private final int layoutResId;

    /**
     * A percentage, not a fraction: 16 becomes 0.16 in getView.
     */
    private final float taxRate;

    /**
     * Compared with "Y" and "N" to tell whether the stored rates already include tax.
     */
    private final String taxIncludedFlag;

    public RateAdapter(Context context, int layoutResourceId, ArrayList<Rates> rates, float taxRate, String taxIncludedFlag) {
        super(context, layoutResourceId, rates);
        this.context = context;
        this.rates = rates;
        this.layoutResId = layoutResourceId;
        this.taxRate = taxRate;
        this.taxIncludedFlag = taxIncludedFlag;
    }

    /**
     * Inflate and load the UI views to populate from a Rate item
     */
    @Override
    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resources res = context.getResources();
        // Inflates a fresh row on each call, with attachToRoot false so the list attaches it
        // itself.
        View rowView = inflater.inflate(layoutResId, parent, false);

        Rates currentItem = rates.get(position);
        TextView rateName = (TextView) rowView.findViewById(R.id.txtRateName);
        TextView roomName = (TextView) rowView.findViewById(R.id.txtRoomName);
        TextView ratePrice = (TextView) rowView.findViewById(R.id.txtRatePrice);
        TextView finalRatePrice = (TextView) rowView.findViewById(R.id.txtFinalRatePrice);
        TextView taxIncluded = (TextView) rowView.findViewById(R.id.txtTaxIncluded);

        rateName.setText(currentItem.getRatePlanData().getPlanName());
        roomName.setText(currentItem.getRoomTypeData().getRoomName());

        // With Locale.US and this pattern, 1234.5 prints as "$ 1,234.50" and 0 as "$ 0.00".
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        format.applyPattern("$ ###,###,##0.00");
        float _taxRate = 0.0f;
        float _price = 0.0f;
        // A zero rate leaves _taxRate at 0, so the factor 1 + _taxRate is 1 and prices pass
        // through unchanged.
        if (taxRate != 0.0) {
            _taxRate = taxRate / 100;
        }
        // The display wants tax included but the rates exclude it: with taxRate 16 and a lowest
        // rate of 100, 100 × 1.16 shows "$ 116.00".
        if (res.getString(R.string.showWithTaxIncluded).equals("Y") && taxIncludedFlag.equals("N") ) {
            // Need to add tax
            _price = currentItem.getLowestRate() * (1.0f + _taxRate);
            ratePrice.setText(res.getString(R.string.rates_from) + format.format(_price) + " " + currentItem.getAltCurrency());
            taxIncluded.setText(res.getString(R.string.tax_included));
        } else if (res.getString(R.string.showWithTaxIncluded).equals("N") && taxIncludedFlag.equals("Y")){
            // Need to subtract tax
            _price = currentItem.getLowestRate() / (1.0f + _taxRate);
            // In the opposite case the division undoes it: 116 / 1.16 gives back 100, shown as "$
            // 100.00".
            ratePrice.setText(res.getString(R.string.rates_from) + format.format(_price) + " " + currentItem.getAltCurrency());
            taxIncluded.setText(res.getString(R.string.tax_not_included));
        } else {
            // Reached when both settings agree or either holds another value; the label follows
            // the flag, and any flag other than "N" reads as tax included.
            if (taxIncludedFlag.equals("N")) {
                taxIncluded.setText(res.getString(R.string.tax_not_included));
            } else {
                taxIncluded.setText(res.getString(R.string.tax_included));
            }
            ratePrice.setText(res.getString(R.string.rates_from) + format.format(currentItem.getLowestRate()) + " " + currentItem.getAltCurrency());
        }
        if (currentItem.getDiscountRate() > 0) {
            // Show the discount
            ratePrice.setPaintFlags(ratePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // setTextSize(float) takes scaled pixels, so the struck-through price shrinks to 12
            // sp.
            ratePrice.setTextSize(12);
            ratePrice.setTextColor(res.getColor(R.color.selberio_hotels_color_9));

            // The discount gets the same tax conversion as the lowest rate, so both prices are in
            // the same tax form.
            if (res.getString(R.string.showWithTaxIncluded).equals("Y") && taxIncludedFlag.equals("N")) {
                // Need to add tax
                _price = currentItem.getDiscountRate() * (1.0f + _taxRate);
            } else if(res.getString(R.string.showWithTaxIncluded).equals("N") && taxIncludedFlag.equals("Y")){
                // Need to subtract tax
                _price = currentItem.getDiscountRate() / (1.0f + _taxRate);
            } else {
                _price = currentItem.getDiscountRate();
            }
            finalRatePrice.setText(res.getString(R.string.rates_from) + format.format(_price) + " " + currentItem.getAltCurrency());
            finalRatePrice.setVisibility(View.VISIBLE);

        }

        // Set a color for alternate cells
        if (position % 2 == 0) {
            // Even positions get color 11 and odd ones color 12, so rows 0 and 2 match.
            rowView.setBackgroundColor(res.getColor(R.color.selberio_hotels_color_11));
        } else {
            rowView.setBackgroundColor(res.getColor(R.color.selberio_hotels_color_12));
        }

        return rowView;
    }
}
