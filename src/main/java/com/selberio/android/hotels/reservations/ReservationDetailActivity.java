/*
 * Shows one existing reservation, looked up by its confirmation number, and lets the user cancel
 * it. onCreate builds Gson and the action bar. The reservation is requested in
 * onCreateOptionsMenu, which passes every detail text view and a progress dialog to a
 * ReservationDetailCallback. The cancel action item, through ReservationDetailClickListener and
 * onDetailClick or through onOptionsItemSelected, opens a confirmation dialog whose confirm button
 * runs CancelReservationClickListener. Static accessors let those outside classes read Gson and
 * store or read the display and cancel responses.
 */
package com.selberio.android.hotels.reservations;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.Hotel_Cancel_RS.HotelCancelRSContainer;
import com.selberio.android.connectivity.data.Hotel_Display_RS.HotelDisplayRSContainer;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.hotels.util.LanguageHelper;
import com.selberio.android.hotels.hotels.util.TextViewPlus;
import com.selberio.android.hotels.main.util.ArrayAdapterFactory;

import unnamed.ReservationDetailClickListener;
import unnamed.ReservationDetailCallback;
import unnamed.NoOpDialogListener;
import unnamed.CancelReservationClickListener;

/**
 * Reservation details activity class
 */

public class ReservationDetailActivity extends SherlockFragmentActivity {

    /**
     * Holds the options menu after onCreateOptionsMenu runs, so classes outside this one can reach
     * its items.
     */
    public Menu menu;

    private Gson gson;
    /**
     * Stored through setDisplayResponse and read back through getDisplayResponse.
     */
    private HotelDisplayRSContainer displayResponse;
    public Resources resources;
    /**
     * Stored through setCancelResponse and read back through getCancelResponse.
     */
    private HotelCancelRSContainer cancelResponse;

    ActionBar actionBar;

    /**
     * Each static method takes the activity as an explicit argument and gives outside classes
     * access to one private member. The setters return the value they store.
     */
    public static Gson getGson(ReservationDetailActivity instance){
        return instance.gson;
    }

    public static HotelDisplayRSContainer setDisplayResponse(ReservationDetailActivity instance, HotelDisplayRSContainer displayResponse){
        instance.displayResponse = displayResponse;
        return displayResponse;
    }

    public static HotelDisplayRSContainer getDisplayResponse(ReservationDetailActivity instance){
        return instance.displayResponse;
    }

    public static HotelCancelRSContainer setCancelResponse(ReservationDetailActivity instance, HotelCancelRSContainer cancelResponse){
        instance.cancelResponse = cancelResponse;
        return cancelResponse;
    }

    public static HotelCancelRSContainer getCancelResponse(ReservationDetailActivity instance){
        return instance.cancelResponse;
    }

    /**
     * Entry point for the action view's click listener. It opens the same confirmation dialog as
     * the cancel menu case.
     */
    public static void onDetailClick(ReservationDetailActivity instance){
        instance.showCancelConfirmation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageHelper.SetLanguage(this);
        setContentView(R.layout.reservation_detail_activity);
        resources = getResources();

        //Initialize Gson
        gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();

        actionBar = getSupportActionBar();
        actionBar.setIcon(R.drawable.mainlogo);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is saved before it is inflated, so the field and the argument always refer to
        // the same menu object.
        this.menu = menu;
        getSupportMenuInflater().inflate(R.menu.reservation_detail, menu);

        //Initialize controller
        HotelRequest.initialize(getApplicationContext());

        Bundle bundle = getIntent().getExtras();
        // The intent must carry "ReservationNumber". Without extras, bundle is null and this line
        // throws.
        String reservationConfirmationNumber = bundle.getString("ReservationNumber");
        // The dialog is indeterminate and cannot be cancelled. It goes to the callback together
        // with the views it fills.
        ProgressDialog progressDialog = ProgressDialog.show(ReservationDetailActivity.this, null,resources.getString(R.string.cargando), true, false);
        // The currency preference "moneda" falls back to "MXN" when unset, as in the booking
        // screen.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        TextView txtReservationNumber = (TextView) findViewById(R.id.txtReservationNumber);
        TextView txtStatus = (TextView) findViewById(R.id.txtReservationStatus);
        TextView txtHotelName = (TextView) findViewById(R.id.txtHotelName);
        TextView txtHotelAddress = (TextView) findViewById(R.id.txtHotelAddress);
        TextView txtArrivalDate = (TextView) findViewById(R.id.txtArrivalDate);
        TextView txtDepartureDate = (TextView) findViewById(R.id.txtDepartureDate);
        TextView txtTravelers = (TextView) findViewById(R.id.txtTravelers);
        TextView txtChildren = (TextView) findViewById(R.id.txtChildren);
        TextView txtRooms = (TextView) findViewById(R.id.txtRooms);
        TextView txtCustomerName = (TextView) findViewById(R.id.txtCustomerName);
        TextView txtCustomerEmail = (TextView) findViewById(R.id.txtCustomerEmail);
        TextView txtRateName = (TextView) findViewById(R.id.txtRateName);
        TextView txtSubtotal = (TextView) findViewById(R.id.txtSubtotal);
        TextView txtTaxes = (TextView) findViewById(R.id.txtTaxes);
        TextView txtTotal = (TextView) findViewById(R.id.txtTotal);
        TextView txtPhone = (TextView) findViewById(R.id.txtPhone);
        TextView txtRoomName = (TextView) findViewById(R.id.txtRoomName);

        TextView txtCancellationNumber = (TextView) findViewById(R.id.txtCancellationNumber);


        // The request is made each time the system builds this options menu, so rebuilding the
        // menu fetches the reservation again.
        HotelRequest.GetReservation(
                reservationConfirmationNumber,
                LanguageHelper.GetLanguage(getApplicationContext()),
                prefs.getString("moneda", "MXN"),
                new ReservationDetailCallback(this, txtReservationNumber, txtStatus, txtCancellationNumber,
                        txtHotelName, txtHotelAddress, txtArrivalDate, txtDepartureDate, txtTravelers, txtChildren,
                        txtRooms, txtRoomName, txtCustomerName, txtCustomerEmail, txtRateName, txtSubtotal,
                        txtTaxes, txtTotal, txtPhone, progressDialog)
        );

        // The custom action view gets its own click listener, so a click on it goes through
        // onDetailClick rather than onOptionsItemSelected.
        TextViewPlus actionView = (TextViewPlus) menu.findItem(R.id.action_cancel).getActionView();
        actionView.setTextAppearance(getApplicationContext(), R.style.AppTheme_ActionBar_TextButtonRes);
        actionView.setText(menu.findItem(R.id.action_cancel).getTitle());
        actionView.setOnClickListener(new ReservationDetailClickListener(ReservationDetailActivity.this));
        actionView.setPadding(0, 0, 10, 0);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // The up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_cancel:
                showCancelConfirmation();
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Cancellation runs only from the dialog's confirm button. The discard button gets
     * NoOpDialogListener.
     */
    private void showCancelConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReservationDetailActivity.this);
        builder.setMessage(resources.getString(R.string.cancel_confim)).setTitle(resources.getString(R.string.confirmation))

                .setPositiveButton(resources.getString(R.string.confirm), new CancelReservationClickListener(ReservationDetailActivity.this))
                .setNegativeButton(resources.getString(R.string.discard), new NoOpDialogListener(ReservationDetailActivity.this));

        builder.create().show();
    }
}
