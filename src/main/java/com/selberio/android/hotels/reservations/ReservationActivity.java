/*
 * Shows a hotel booking form and submits it as a reservation. onCreate binds the summary views,
 * reads the guest arrays from the intent and, when a property id is given, asks HotelRequest for
 * the complete hotel description through a ReservationLoadListener that receives the date and
 * price formatters and the nights table. The public static accessors give classes outside this
 * one, such as the listeners created here, access to the private views, stored responses, tax
 * amount and night counter. The form fields are bound only when finishRateDisplay runs, so
 * submission depends on that call and on both hotel responses having been stored. Submission
 * validates every field, requires the policies checkbox, reformats the dates and passes everything
 * to HotelRequest.DoReservation with a BookingCompleteListener.
 */
package com.selberio.android.hotels.reservations;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.connectivity.data.Hotel_HOC_RS.HotelHOCRSContainer;
import com.selberio.android.connectivity.data.Hotel_HOC_RS.RatePlanData;
import com.selberio.android.connectivity.data.Hotel_HOD_RS.HotelHODRSContainer;
import com.selberio.android.connectivity.data.Package_Booking.Package_Booking_RS;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.hotels.util.LanguageHelper;
import com.selberio.android.hotels.hotels.util.TextViewPlus;
import com.selberio.android.hotels.main.util.ArrayAdapterFactory;
import com.selberio.android.hotels.reservations.util.Validation;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ReservationLoadListener;
import unnamed.BookingCompleteListener;
import unnamed.ReservationClickListener;
import unnamed.FirstNameTextWatcher;
import unnamed.LastNameTextWatcher;
import unnamed.EmailTextWatcher;
import unnamed.PhoneTextWatcher;
import unnamed.CreditCardTextWatcher;
import unnamed.CardCvvTextWatcher;
import unnamed.AddressTextWatcher;
import unnamed.ZipcodeTextWatcher;

/**
 * Reservation form activity class
 */

public class ReservationActivity extends SherlockActivity {

    private TextView tvTaxesLabel;

    /**
     * Exposed to outside classes through getOriginalTotalView.
     */
    private TextView currencyAlertView;
    private EditText firstNameField;
    private EditText lastNameField;
    private EditText emailField;
    private EditText phoneField;
    private EditText cardNumberField;
    private EditText cardCvvField;
    private EditText addressField;
    private EditText zipcodeField;
    private Spinner expiryMonthSpinner;
    private Spinner expiryYearSpinner;
    private Spinner cardTypeSpinner;
    private TextView hotelNameView;
    private TextView hotelAddressView;
    private TextView arrivalView;
    private TextView departureView;
    private TextView adultsView;
    private TextView childrenView;
    private TextView roomsView;
    private TextView roomTypeView;
    private TextView rateDescriptionView;
    private TextView subtotalView;
    private TextView taxesView;
    private TextView totalView;

    /**
     * Set only when the intent carries "propertyId". Otherwise it stays 0, no hotel data is
     * requested, and a submission would send "0" as the hotel id.
     */
    private int propertyId;

    private CheckBox acceptPoliciesCheckBox;

    /**
     * Per-room guest counts read from the intent in onCreate. They are passed to DoReservation as
     * the same array objects.
     */
    private int[] numberAdults;
    private int[] numberChildren;
    private int[] childrenAges;

    /**
     * Sent as both tax arguments when the booking is submitted.
     */
    private float taxAmount = 0;
    /**
     * Sent to DoReservation as its decimal string in the Nights argument.
     */
    private int priceRowIndex = 0;

    /**
     * Built with ArrayAdapterFactory so that List-typed fields go through ArrayAdapter. Outside
     * classes reach it through getGson.
     */
    private Gson gson;
    /**
     * Stored by outside callers through setHodContainer. submitReservation reads the hotel name,
     * city, state and country from it, so it must be set before a submission.
     */
    private HotelHODRSContainer hodResponse;
    /**
     * Stored through setHocContainer. submitReservation looks up the selected plan in it with
     * getRateByCode and reads the tax-included flag, so it must also be set before a submission.
     */
    private HotelHOCRSContainer hocResponse;
    public Resources resources;
    private Package_Booking_RS bookingResponse;

    /**
     * finishRateDisplay sets loaded to true once the form fields are bound.
     */
    private boolean loaded = false, submitted = false;


    ActionBar actionBar;

    /**
     * Each static method takes the activity as an explicit argument and reads or writes one
     * private member. Each setter returns the value it was given, so a caller can store and use it
     * in one expression.
     */
    public static Gson getGson(ReservationActivity instance){
        return instance.gson;
    }

    public static Package_Booking_RS setBookingContainer(ReservationActivity instance, Package_Booking_RS bookingResponse){
        instance.bookingResponse = bookingResponse;
        return bookingResponse;
    }

    public static Package_Booking_RS getBookingContainer(ReservationActivity instance){
        return instance.bookingResponse;
    }

    public static HotelHODRSContainer setHodContainer(ReservationActivity instance, HotelHODRSContainer hodResponse){
        instance.hodResponse = hodResponse;
        return hodResponse;
    }

    public static HotelHODRSContainer getHodContainer(ReservationActivity instance){
        return instance.hodResponse;
    }

    public static HotelHOCRSContainer setHocContainer(ReservationActivity instance, HotelHOCRSContainer hocResponse){
        instance.hocResponse = hocResponse;
        return hocResponse;
    }

    public static HotelHOCRSContainer getHocContainer(ReservationActivity instance){
        return instance.hocResponse;
    }

    public static TextView getNameView(ReservationActivity instance){
        return instance.hotelNameView;
    }

    public static TextView getAddressView(ReservationActivity instance){
        return instance.hotelAddressView;
    }

    public static TextView getArrivalView(ReservationActivity instance){
        return instance.arrivalView;
    }

    public static TextView getDepartureView(ReservationActivity instance){
        return instance.departureView;
    }

    public static TextView getAdultCountsView(ReservationActivity instance){
        return instance.adultsView;
    }

    public static TextView getChildCountsView(ReservationActivity instance){
        return instance.childrenView;
    }

    public static int[] getAdultCounts(ReservationActivity instance){
        return instance.numberAdults;
    }

    public static int[] getChildCounts(ReservationActivity instance){
        return instance.numberChildren;
    }

    public static TextView getRoomsView(ReservationActivity instance){
        return instance.roomsView;
    }

    public static TextView getRoomTypeView(ReservationActivity instance){
        return instance.roomTypeView;
    }

    public static TextView getPlanNameView(ReservationActivity instance){
        return instance.rateDescriptionView;
    }

    public static TextView getStayAmountView(ReservationActivity instance){
        return instance.subtotalView;
    }

    public static TextView getTaxView(ReservationActivity instance){
        return instance.taxesView;
    }

    public static TextView getTotalView(ReservationActivity instance){
        return instance.totalView;
    }

    public static TextView getOriginalTotalView(ReservationActivity instance){
        return instance.currencyAlertView;
    }

    public static int getPriceRowIndex(ReservationActivity instance){
        return instance.priceRowIndex;
    }

    /**
     * The only way the night counter grows. For example, three calls before submitting send "3" as
     * the nights argument.
     */
    public static void incrementPriceRowIndex(ReservationActivity instance){
        instance.priceRowIndex++;
    }

    public static float setTaxAmount(ReservationActivity instance, float taxAmount){
        instance.taxAmount = taxAmount;
        return taxAmount;
    }

    public static float getTaxAmount(ReservationActivity instance){
        return instance.taxAmount;
    }

    public static EditText getFirstNameField(ReservationActivity instance){
        return instance.firstNameField;
    }

    public static EditText getLastNameField(ReservationActivity instance){
        return instance.lastNameField;
    }

    public static EditText getEmailField(ReservationActivity instance){
        return instance.emailField;
    }

    public static EditText getPhoneField(ReservationActivity instance){
        return instance.phoneField;
    }

    public static EditText getCreditCardField(ReservationActivity instance){
        return instance.cardNumberField;
    }

    public static EditText getCardCvvField(ReservationActivity instance){
        return instance.cardCvvField;
    }

    public static EditText getAddressField(ReservationActivity instance){
        return instance.addressField;
    }

    public static EditText getZipcodeField(ReservationActivity instance){
        return instance.zipcodeField;
    }

    /**
     * Runs the same validation and submission path as the action bar button.
     */
    public static void submitReservation(ReservationActivity instance){
        instance.submitReservation();
    }

    /**
     * Must run before any submission, because the form field references stay null until
     * initFormFields binds them. loaded is set only after the binding finishes.
     */
    public static void finishRateDisplay(ReservationActivity instance){
        instance.initFormFields();
        instance.loaded = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is inflated with the chosen language.
        LanguageHelper.SetLanguage(this);
        setContentView(R.layout.reservation_activity);
        resources = getResources();

        //Initialize Gson
        gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();

        actionBar = getSupportActionBar();
        // A transparent drawable hides the action bar icon while keeping the up arrow enabled
        // below.
        actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);

        // HotelRequest is initialized with the application context before the description request
        // below is made.
        HotelRequest.initialize(getApplicationContext());

        // The activity expects extras. getExtras returns null when there are none, and the
        // getIntArray calls below would then throw.
        Bundle bundle = getIntent().getExtras();

        //Initialize views
        hotelNameView = (TextView) findViewById(R.id.hotel_name);
        hotelAddressView = (TextView) findViewById(R.id.hotel_address);
        arrivalView = (TextView) findViewById(R.id.arrival);
        departureView = (TextView) findViewById(R.id.departure);
        adultsView = (TextView) findViewById(R.id.adults);
        childrenView = (TextView) findViewById(R.id.children);
        roomsView = (TextView) findViewById(R.id.rooms);
        rateDescriptionView = (TextView) findViewById(R.id.rate_description);
        roomTypeView = (TextView) findViewById(R.id.room_type);
        subtotalView = (TextView) findViewById(R.id.subtotal);
        taxesView = (TextView) findViewById(R.id.taxes);
        totalView = (TextView) findViewById(R.id.total);
        tvTaxesLabel = (TextView) findViewById(R.id.tvTaxesLabel);

        expiryMonthSpinner = (Spinner) findViewById(R.id.spinner_expiry_month);
        expiryYearSpinner = (Spinner) findViewById(R.id.spinner_expiry_year);
        cardTypeSpinner = (Spinner) findViewById(R.id.spinner_card_type);
        currencyAlertView = (TextView) findViewById(R.id.txtCurrencyAlert);
        acceptPoliciesCheckBox = (CheckBox)findViewById(R.id.cbxAceptPolicies);

        //Guest values from the intent
        numberAdults = bundle.getIntArray("numberAdults");
        numberChildren = bundle.getIntArray("numberChildren");
        childrenAges = bundle.getIntArray("childrenAges");

        //Table container
        TableLayout tn = (TableLayout) findViewById(R.id.tableNights);

        // A US number format with this pattern always uses a comma for grouping and a dot for
        // decimals. For example, 1234.5 becomes "$ 1,234.50" and 0 becomes "$ 0.00".
        DecimalFormat formatOut = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatOut.applyPattern("$ ###,###,##0.00");


        // sdf reads dates shown as day/month/year. sdf2 writes the compact year-month-day form
        // that the requests use.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");

        if (bundle.containsKey("propertyId")) {
            propertyId = bundle.getInt("propertyId");
            // The formatters and the nights table are handed to the listener so that it can fill
            // in the summary when the description arrives.
            HotelRequest.GetCompleteHotelDescription(
                    Integer.toString(propertyId),
                    LanguageHelper.GetLanguage(ReservationActivity.this),
                    "0",
                    new ReservationLoadListener(this, sdf2, bundle, sdf, formatOut, tn)
            );
        }
    }

    //Binds the form fields and attaches their validation watchers
    private void initFormFields() {
        // The error messages are set on Validation before any watcher is attached, so a watcher
        // that validates already has its texts.
        Validation.setStrings(resources.getString(R.string.required), resources.getString(R.string.incorrect_email),
                resources.getString(R.string.incorrect_credit_card));
        firstNameField = (EditText) findViewById(R.id.first_name);
        firstNameField.addTextChangedListener(new FirstNameTextWatcher(this));
        lastNameField = (EditText) findViewById(R.id.last_name);
        lastNameField.addTextChangedListener(new LastNameTextWatcher(this));
        emailField = (EditText) findViewById(R.id.email);
        emailField.addTextChangedListener(new EmailTextWatcher(this));
        phoneField = (EditText) findViewById(R.id.phone);
        phoneField.addTextChangedListener(new PhoneTextWatcher(this));
        cardNumberField = (EditText) findViewById(R.id.card_number);
        cardNumberField.addTextChangedListener(new CreditCardTextWatcher(this));
        cardCvvField = (EditText) findViewById(R.id.card_cvv);
        cardCvvField.addTextChangedListener(new CardCvvTextWatcher(this));
        addressField = (EditText) findViewById(R.id.address);
        addressField.addTextChangedListener(new AddressTextWatcher(this));
        zipcodeField = (EditText) findViewById(R.id.zipcode);
        zipcodeField.addTextChangedListener(new ZipcodeTextWatcher(this));
    }

    private void submitReservation() {
        // The extras are read again here to get "planCode", which is used twice below: as the plan
        // code argument and to look up the rate.
        Bundle bundle = getIntent().getExtras();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");

        //Check validation on every field
        boolean allValid = true;

        // The validator is called before "&& allValid" so that it is never short-circuited. Every
        // field is checked and marked even after an earlier field fails.
        allValid = Validation.hasText(firstNameField) && allValid;
        // Each field is assigned to its member before a watcher is added, because the watchers
        // receive the activity and may read the fields back through the static getters.
        allValid = Validation.hasText(lastNameField) && allValid;
        allValid = Validation.isEmailAddress(emailField, true) && allValid;
        allValid = Validation.isPhoneNumber(phoneField, true) && allValid;
        allValid = Validation.isCreditCardNumber(cardNumberField, true) && allValid;
        allValid = Validation.hasText(cardCvvField) && allValid;
        allValid = Validation.hasText(addressField) && allValid;
        allValid = Validation.hasText(zipcodeField) && allValid;


        //Reservation FORM complete
        if(allValid) {
            
            //Checkbox for policies has been checked
            if (Validation.hasCheckBoxChecked(acceptPoliciesCheckBox)) {

                Date arrivalDate = null;
                try {
                    // The arrival view's text must be in dd/MM/yyyy form, because sdf parses it
                    // here and sdf2 reformats the result below.
                    arrivalDate = sdf.parse(arrivalView.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date departureDate = null;
                try {
                    departureDate = sdf.parse(departureView.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String arrivalDateString = sdf2.format(arrivalDate);
                String departureDateString = sdf2.format(departureDate);

                String language = LanguageHelper.GetLanguage(ReservationActivity.this);
                String portalId = resources.getString(R.string.portalId);

                String address = addressField.getText().toString();
                String zipcode = zipcodeField.getText().toString();
                
                //Data from spinners
                String expiryDate = expiryMonthSpinner.getSelectedItem().toString() + expiryYearSpinner.getSelectedItem().toString();
                // The first and last names are joined with a single space.
                String customerName = firstNameField.getText().toString() + " " + lastNameField.getText().toString();

                //Credit card data
                String cardNumber = cardNumberField.getText().toString();
                String cardCode = cardCvvField.getText().toString();
                String cardType = "";
                // The card label is mapped to a two-letter code. Any label other than these three
                // sends an empty string.
                if (cardTypeSpinner.getSelectedItem().toString().equals("Visa")) {
                    cardType = "VI";
                } else if (cardTypeSpinner.getSelectedItem().toString().equals("Master Card")) {
                    cardType = "CA";
                } else if (cardTypeSpinner.getSelectedItem().toString().equals("American Express")) {
                    cardType = "AX";
                }

                //Preferences
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ReservationActivity.this);

                //Hotel and booking data from preferences and intent
                String phone = phoneField.getText().toString();
                String email = emailField.getText().toString();
                String firstName = firstNameField.getText().toString();
                String lastName = lastNameField.getText().toString();
                
                String hotelId = Integer.toString(propertyId);
                String chainCode = resources.getString(R.string.chainCode);
                String planCode = bundle.getString("planCode");

                // The currency comes from the "moneda" preference and falls back to "MXN" when it
                // is unset.
                String currencyCode = prefs.getString("moneda", "MXN");
                String roomNum = roomsView.getText().toString();
                // The number of times incrementPriceRowIndex was called, as a decimal string.
                String nights = Integer.toString(priceRowIndex);

                //Hotel data
                String hotelName = hodResponse.getHotel_HOD_RS().getProperty().getGeneralInformation().getName();
                String hotelCity = hodResponse.getHotel_HOD_RS().getProperty().getGeneralInformation().getCityName();
                String hotelState = hodResponse.getHotel_HOD_RS().getProperty().getGeneralInformation().getStateName();
                String hotelCountry = hodResponse.getHotel_HOD_RS().getProperty().getGeneralInformation().getCountryName();

                // The same plan code from the intent selects the rate whose description, totals,
                // alternate currency and guarantee/deposit value are sent.
                RatePlanData planD = hocResponse.getRateByCode(bundle.getString("planCode"));

                String planDescription = planD.getPlanDescription();
                String altTot = planD.getAltTotalStay();
                String tot = planD.getTotalStay();
                String alCurrencyCode = planD.getAltCurrency();

                // Float.toString keeps at least one decimal, so a tax of 150 is sent as "150.0".
                String taxes = Float.toString(taxAmount);

                String taxesIncluded = hocResponse.getHotel_HOC_RS().getCompleteAvailability().getProperty().getTaxIncluded();
                String roomTypeCode = "Test Room Name";
                String guarDep = planD.getGuarDep();

                //Progress dialog
                final ProgressDialog dialog = ProgressDialog.show(ReservationActivity.this, null, resources.getString(R.string.please_wait), true, false);

                // The arguments are positional. taxes fills two consecutive slots, and the
                // same numberAdults and numberChildren arrays received from the intent are passed.
                HotelRequest.DoReservation(
                        arrivalDateString, 
                        departureDateString,
                        expiryDate,
                        customerName,
                        cardNumber,
                        cardCode,
                        cardType,
                        language,
                        portalId,
                        phone,
                        email,
                        firstName,
                        lastName,
                        hotelId,
                        chainCode,
                        planCode,
                        currencyCode,
                        roomNum,
                        numberAdults,
                        numberChildren,
                        nights,
                        hotelName,
                        hotelCity,
                        hotelState,
                        hotelCountry,
                        planDescription,
                        altTot,
                        tot,
                        alCurrencyCode,
                        taxes,
                        taxes,
                        taxesIncluded,
                        roomTypeCode,
                        guarDep,
                        address, 
                        zipcode,
                        new BookingCompleteListener(
                                ReservationActivity.this,
                                dialog,
                                arrivalDateString,
                                hotelName
                        )
                );

            } else {
                // Shown when every field is valid but the policies checkbox is not checked. No
                // request is sent.
                Toast.makeText(ReservationActivity.this, resources.getString(R.string.reservation_checkBox_unchecked), Toast.LENGTH_LONG).show();
            }
        } else {
            // Shown when any field failed validation. The failing fields were already marked by
            // the validators above.
            Toast.makeText(ReservationActivity.this, resources.getString(R.string.reservation_check_data), Toast.LENGTH_LONG).show();
        }
    }

    //Action bar menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.reservation, menu);

        // The action item shows a custom TextViewPlus, and a click on that view goes to its own
        // ReservationClickListener rather than to onOptionsItemSelected.
        TextViewPlus actionView = (TextViewPlus) menu.findItem(R.id.action_procesar).getActionView();
        actionView.setTextAppearance(getApplicationContext(), R.style.AppTheme_ActionBar_TextButtonRes);
        actionView.setText(menu.findItem(R.id.action_procesar).getTitle());
        actionView.setOnClickListener(new ReservationClickListener(ReservationActivity.this));
        // 10 pixels of right padding, with none on the other sides.
        actionView.setPadding(0, 0, 10, 0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // This case has no break and continues into default, which only breaks. The result is
            // still a single submission.
            case R.id.action_procesar:
                submitReservation();

            default:
                break;
        }
        return true;
    }



}
