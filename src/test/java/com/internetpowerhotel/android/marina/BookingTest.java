/*
 * Robolectric tests that drive the reservation form, the reservations tab and the reservation
 * detail end to end. Each test builds real activities and lets their requests answer through
 * Host.runUntil. It then reads widgets, alert dialogs, toasts and the local reservations table.
 * Helpers build the form's intent from a live availability answer, fill and submit the form, and
 * press dialog buttons. They also read and write the table through ReservationsHelper. The
 * refusing helper sets a system property around a block so its requests fail, and its finally
 * clears the property even when an assertion throws.
 */
package com.internetpowerhotel.android.marina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.selberio.android.connectivity.data.Hotel_HOC_RS.HotelHOCRSContainer;
import com.selberio.android.connectivity.data.Rates;
import com.selberio.android.connectivity.encryption.SimpleCrypto;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.hotels.hotels.HotelActivity;
import com.selberio.android.hotels.hotels.HotelDetailActivity;
import com.selberio.android.hotels.hotels.util.TextViewPlus;
import com.selberio.android.hotels.main.util.ArrayAdapterFactory;
import com.selberio.android.hotels.reservations.ReservationActivity;
import com.selberio.android.hotels.reservations.ReservationDetailActivity;
import com.selberio.android.hotels.reservations.util.ReservationsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Booking, my reservations, reservation detail and cancel, against the booking-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Application context used for string resources, default shared preferences and opening the
     * reservations database.
     */
    private Context app;

    @Before
    public void setUp() {
        // Runs before each test, so every activity built afterwards finds the server started and
        // GPS on with a location fix.
        Host.start(true);
        app = RuntimeEnvironment.getApplication();
    }

    // ---- booking ----

    @Test
    public void tappedRateIsBookedStoredAndOpensItsDetail() throws Exception {
        HotelDetailActivity hotel = Robolectric.buildActivity(HotelDetailActivity.class,
                new Intent().putExtra("propertyId", 101)).setup().get();
        final ListView rates = (ListView) hotel.findViewById(R.id.hotelRatesList);
        // The rates list gets its adapter only when the availability answer arrives. Waiting for
        // exactly three rows makes the tap below land on a loaded list.
        assertTrue(Host.runUntil(() -> rates.getAdapter() != null && rates.getCount() == 3));
        rates.performItemClick(null, 1, 1);  // Estándar vista jardín, Con desayuno
        // The tap records an intent for ReservationActivity rather than starting it. form() builds
        // the activity from that intent and waits for its fields.
        ReservationActivity form = form(shadowOf(hotel).getNextStartedActivity());
        assertEquals("Marina Bahía", text(form, R.id.hotel_name));
        assertEquals("Con desayuno", text(form, R.id.rate_description));
        // The detail's default stay runs from today to two days later, so the night table has one
        // row per night: two.
        assertEquals(2, ((TableLayout) form.findViewById(R.id.tableNights)).getChildCount());

        // fill also ticks the policies box and picks an expiry year. Clicking the action bar's
        // text view then submits.
        fill(form, "Ana", "López", "ana@example.com", "6121234567", "4111 1111 1111 1111", "123", "Calle 1", "23000");
        actionView(form).performClick();
        String request = lastRequest();
        // The card number and CVV reach the request only through SimpleCrypto.UVEncrypt. The next
        // assertion checks that no plain card digits appear anywhere in it.
        assertTrue(request.contains("<CreditCardNumber>" + SimpleCrypto.UVEncrypt("4111 1111 1111 1111") + "</CreditCardNumber>"));
        assertTrue(request.contains("<CreditCardNumberVerify>" + SimpleCrypto.UVEncrypt("123") + "</CreditCardNumberVerify>"));
        assertFalse(request.contains("4111"));
        // The form finishes only after a successful booking answer. runUntil keeps pumping the
        // main loop for up to 20 s until it does.
        assertTrue(Host.runUntil(form::isFinishing));

        Intent next = shadowOf(form).getNextStartedActivity();
        String number = next.getStringExtra("ReservationNumber");
        // The booked stay starts today, so the stored date column holds today's yyyyMMdd. Status 1
        // marks an active reservation, as the reservations tab test also shows.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertEquals(Arrays.asList(number + "|" + today + "|Marina Bahía|1"), rows());
        ReservationDetailActivity detail = detail(next);
        // The detail opens over a success alert; it is the latest AlertDialog, so it is read
        // straight from the shadow.
        assertEquals(app.getString(R.string.reservation_success), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The typed first and last names come back upper-cased, with the accent dropped from the
        // last name.
        assertEquals("ANA LOPEZ", text(detail, R.id.txtCustomerName));
        // The detail shows the form's total, but with no space before the currency code: "$ 9.00
        // MXN" on the form reads "$ 9.00MXN" here.
        assertEquals(text(form, R.id.total).replace(" MXN", "MXN"), text(detail, R.id.txtTotal));
    }

    /** ReservationLoadListener: one row per night at the lower price, subtotal, tax and total, added or included. */
    @Test
    public void summaryRowsAndTotalsByTaxRuleAndCurrency() throws Exception {
        // Tax added (16%, N), two rooms, 15% off: each row shows the discounted price of both rooms.
        ReservationActivity added = form(rateIntent("101", "STDBB", "20300110", "20300112", new int[] {2, 1}, new int[] {1, 0}));
        // Two rooms with the 15% discount and tax added: the two nights show 3,825.00 and 4,207.50
        // for both rooms together.
        assertEquals(Arrays.asList("10/01/2030 $ 3,825.00 MXN", "11/01/2030 $ 4,207.50 MXN"), nights(added));
        // Adults and children are listed per room, comma-separated and in room order. The room
        // count is the length of the adults array given to rateIntent.
        assertEquals("2, 1|1, 0|2", text(added, R.id.adults) + "|" + text(added, R.id.children) + "|" + text(added, R.id.rooms));
        // Subtotal is the sum of the nights, 3,825.00 + 4,207.50 = 8,032.50. Tax rule N adds 16%,
        // 1,285.20, giving a total of 9,317.70.
        assertEquals("$ 8,032.50 MXN|$ 1,285.20 MXN|$ 9,317.70 MXN", totals(added));
        // The shown currency is the hotel's own, so there is no second total to mention.
        assertEquals(View.GONE, added.findViewById(R.id.txtCurrencyAlert).getVisibility());

        // Tax included (16%, Y), shown in USD for an MXN hotel: the tax is taken out, the MXN total shown too.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("moneda", "USD").commit();
        // rateIntent reads the moneda preference committed just above, so the availability request
        // itself asks for USD.
        ReservationActivity included = form(rateIntent("102", "JRSNR", "20300110", "20300112", new int[] {1}, new int[] {0}));
        assertEquals(Arrays.asList("10/01/2030 $ 64.00 USD", "11/01/2030 $ 70.40 USD"), nights(included));
        // Tax is already in the prices, so the total is the sum of the nights, 64.00 + 70.40 =
        // 134.40. The subtotal is 134.40 / 1.16 = 115.86 and the tax the rest, 18.54.
        assertEquals("$ 115.86 USD|$ 18.54 USD|$ 134.40 USD", totals(included));
        assertEquals(View.VISIBLE, included.findViewById(R.id.txtCurrencyAlert).getVisibility());
        // The hotel prices in MXN, so the alert also gives the stay's total in that currency,
        // prefixed by the original_total string.
        assertEquals(app.getString(R.string.original_total) + " $ 2,352.00 MXN", text(included, R.id.txtCurrencyAlert));
    }

    /** The TextWatchers run Validation on each field as the user types. */
    @Test
    public void fieldsAreMarkedAsTheUserTypes() throws Exception {
        ReservationActivity form = form(rateIntent("101", "STDRO", "20300110", "20300112", new int[] {1}, new int[] {0}));
        // Expected error texts, read from resources so the cases below match whatever the app's
        // strings say.
        String required = app.getString(R.string.required), email = app.getString(R.string.incorrect_email),
                card = app.getString(R.string.incorrect_credit_card);
        // Each case is field id, typed text and the error expected, where null means none. A lone
        // space counts as empty, and the phone wants ten digits with no dashes. A 16-digit card
        // may use spaces or dashes, a 15-digit one passes in 4-6-5 groups but not with mixed
        // separators, and a 4-4-4-3 grouping is refused.
        Object[][] cases = {
                {R.id.first_name, "", required}, {R.id.first_name, "Ana", null},
                {R.id.last_name, " ", required}, {R.id.card_cvv, "", required}, {R.id.address, "", required}, {R.id.zipcode, "", required},
                {R.id.email, "ana@", email}, {R.id.email, "ana.lopez@mail.example.com", null},
                {R.id.phone, "612123456", "##########"}, {R.id.phone, "612-123-4567", "##########"}, {R.id.phone, "6121234567", null},
                {R.id.card_number, "4111 1111 1111 111", card}, {R.id.card_number, "5500-0000-0000-0004", null},
                {R.id.card_number, "3782 822463 10005", null}, {R.id.card_number, "3782 822463-10005", card}, {R.id.card_number, "", required}};
        for (Object[] c : cases) {
            EditText field = (EditText) form.findViewById((Integer) c[0]);
            // Typing "x" first moves the field off the previous case's text, so each case arrives
            // as a fresh edit and its own validation sets the error.
            field.setText("x");
            field.setText((String) c[1]);
            // The assertion message is the typed text, so a failure names its case; "null" prints
            // for a null expectation.
            assertEquals(c[1] + "", c[2], field.getError() == null ? null : field.getError().toString());
        }
    }

    /** submitReservation: a marked field or the unticked policies box stops the booking before any request. */
    @Test
    public void submitRefusesEachMistakeAndSendsNothing() throws Exception {
        ReservationActivity form = form(rateIntent("101", "STDRO", "20300110", "20300112", new int[] {1}, new int[] {0}));
        // Valid values in fill's field order: first name, last name, email, phone, card, CVV,
        // address, zip code.
        String[] valid = {"Ana", "López", "ana@example.com", "6121234567", "4111111111111111", "123", "Calle 1", "23000"};
        // Each mistake is an index into the valid values and the bad text to put there. An index
        // of -1 keeps every field valid but leaves the policies box unticked.
        String[][] mistakes = {{"0", ""}, {"2", "ana@example"}, {"3", "612123456"}, {"4", "411111111111111"}, {"-1", "unticked"}};
        for (String[] m : mistakes) {
            String[] values = valid.clone();
            int at = Integer.parseInt(m[0]);
            // Working on a clone keeps each round to a single mistake, since earlier rounds never
            // change the valid array.
            if (at >= 0) values[at] = m[1];
            fill(form, values);
            ((CheckBox) form.findViewById(R.id.cbxAceptPolicies)).setChecked(at >= 0);
            // The toast differs by cause: reservation_check_data for a marked field,
            // reservation_checkBox_unchecked for the box. Each failure message is the bad value.
            actionView(form).performClick();
            assertEquals(m[1], app.getString(at >= 0 ? R.string.reservation_check_data : R.string.reservation_checkBox_unchecked),
                    ShadowToast.getTextOfLatestToast());
            // lastRequest returns the body of the last request HotelRequest prepared. It must not
            // be a booking, so the refused submit never got as far as sending.
            assertFalse(lastRequest().startsWith("<Package_BookingRq>"));
        }
        // No round stores a row and none closes the form.
        assertTrue(rows().isEmpty());
        assertFalse(form.isFinishing());
    }

    /** BookingCompleteListener: a service error shows its message and code; a failed request its alert. Nothing is stored. */
    @Test
    public void bookingServiceErrorAndFailedRequestShowAlerts() throws Exception {
        SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd");
        // One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, used to build a stay from
        // yesterday to tomorrow.
        long day = 86400000L, now = System.currentTimeMillis();
        // The arrival is yesterday, so the booking service answers with error 303 instead of a
        // booking.
        ReservationActivity past = form(rateIntent("101", "STDRO", ymd.format(new Date(now - day)), ymd.format(new Date(now + day)),
                new int[] {1}, new int[] {0}));
        submitValid(past);
        assertTrue(Host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().equals("ERROR")));
        // The alert message is the reservation_error prefix, the service's text and its code in
        // parentheses.
        assertEquals(app.getString(R.string.reservation_error) + "Arrival date is in the past(303)",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The neutral button only dismisses the alert; the form stays open for another try.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        ReservationActivity refused = form(rateIntent("101", "STDRO", "20300110", "20300112", new int[] {1}, new int[] {0}));
        // Inside refusing, the request itself fails rather than returning an error, and the
        // listener shows reservation_no_process.
        refusing(() -> {
            submitValid(refused);
            assertTrue(Host.runUntil(() -> app.getString(R.string.reservation_no_process).equals(
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        });
        // Neither failure closes its form or writes a row.
        assertFalse(past.isFinishing() || refused.isFinishing());
        assertTrue(rows().isEmpty());
    }

    // ---- my reservations ----

    @Test
    public void reservationsTabListsActiveAndCancelledAndOpensDetail() throws Exception {
        // Rows are number, arrival date, hotel and status. Status 1 lands in the active list and 3
        // in the cancelled list.
        insert("500101", "20300110", "Marina Bahía", 1);
        insert("500102", "20300301", "Malecón Suites", 3);
        insert("500103", "20300415", "Playa Caribe Resort", 1);
        ActivityController<HotelActivity> screen = Robolectric.buildActivity(HotelActivity.class).setup();
        HotelActivity home = screen.get();
        // Tab 2 of the home action bar holds the reservations lists.
        home.getSupportActionBar().getTabAt(2).select();
        // A condition that is already true makes runUntil idle the main loop once, letting the
        // selected tab build and fill its lists.
        Host.runUntil(() -> true);
        ListView active = (ListView) home.findViewById(R.id.listViewActivas);
        // Walks up from the active list to its TabHost; the cancelled list is reached by switching
        // that host's tab.
        View tabs = active;
        while (!(tabs instanceof TabHost)) tabs = (View) tabs.getParent();
        ListView cancelled = (ListView) home.findViewById(R.id.listViewCanceladas);
        // Each list keeps the table's insertion order, filtered by status.
        assertEquals("500101 Marina Bahía 20300110|500103 Playa Caribe Resort 20300415", listed(active));
        assertEquals("500102 Malecón Suites 20300301", listed(cancelled));

        // Position 1 of the active list is 500103, since 500102 went to the cancelled list.
        active.performItemClick(null, 1, 1);
        assertEquals("500103", shadowOf(home).getNextStartedActivity().getStringExtra("ReservationNumber"));
        ((TabHost) tabs).getTabWidget().getChildTabViewAt(1).performClick();
        // The tab strip click must really switch tabs, which the framework TabHost allowed by
        // Host's shadows does.
        assertEquals("tabCanceladas", ((TabHost) tabs).getCurrentTabTag());
        cancelled.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ReservationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("500102", open.getStringExtra("ReservationNumber"));

        // The row changes under the running screen. The pause and resume below are what make the
        // lists read the table again.
        SQLiteDatabase db = db();  // cancelled in the detail screen; the tab reloads on return
        db.execSQL("UPDATE reservations SET status = ? WHERE confirm_number = ?", new Object[] {3, "500103"});
        db.close();
        // Resuming the home screen reloads both lists, so 500103 moves from active to cancelled.
        screen.pause().resume();
        assertEquals("500101 Marina Bahía 20300110", listed(active));
        assertEquals("500102 Malecón Suites 20300301|500103 Playa Caribe Resort 20300415", listed(cancelled));
    }

    // ---- reservation detail and cancel ----

    @Test
    public void detailShowsReservationAndCancelMarksItCancelled() throws Exception {
        // Two rooms with adults {2, 1} and children {1, 0}, so the detail should show 3
        // travellers, 1 child and 2 rooms.
        Intent booked = book(rateIntent("105", "DLXAI", "20300110", "20300112", new int[] {2, 1}, new int[] {1, 0}));
        String number = booked.getStringExtra("ReservationNumber");
        ReservationDetailActivity detail = detail(booked);
        // Dismisses the success alert before the detail's fields are read.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(app.getString(R.string.numero) + " " + number, text(detail, R.id.txtReservationNumber));
        assertEquals(app.getString(R.string.str_status) + " " + app.getString(R.string.activa), text(detail, R.id.txtReservationStatus));
        assertEquals(View.GONE, detail.findViewById(R.id.txtCancellationNumber).getVisibility());
        // The total is subtotal plus taxes: 20,050.80 + 3,809.58 = 23,860.38.
        assertEquals("Playa Caribe Resort|10/01/2030|12/01/2030|3|1|2|Deluxe vista al mar|Todo incluido|ANA LOPEZ|ana@example.com|6121234567"
                + "|$ 20,050.80MXN|$ 3,809.58MXN|$ 23,860.38MXN", texts(detail, R.id.txtHotelName, R.id.txtArrivalDate, R.id.txtDepartureDate,
                R.id.txtTravelers, R.id.txtChildren, R.id.txtRooms, R.id.txtRoomName, R.id.txtRateName, R.id.txtCustomerName,
                R.id.txtCustomerEmail, R.id.txtPhone, R.id.txtSubtotal, R.id.txtTaxes, R.id.txtTotal));

        actionView(detail).performClick();  // Discard keeps the reservation
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The action bar button on the detail asks for confirmation first, with the cancel_confim
        // message.
        assertEquals(app.getString(R.string.cancel_confim), shadowOf(confirm).getMessage());
        // The negative button closes the confirmation without any request, so the second click
        // below starts afresh.
        press(DialogInterface.BUTTON_NEGATIVE);
        actionView(detail).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button sends the cancel; runUntil waits for the cancellation_ok alert that
        // reports its answer.
        assertTrue(Host.runUntil(() -> app.getString(R.string.cancellation_ok).equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The row keeps its number, arrival date and hotel; only the status turns to 3.
        assertEquals(Arrays.asList(number + "|20300110|Playa Caribe Resort|3"), rows());
        press(DialogInterface.BUTTON_NEUTRAL);
        // The neutral button of the success alert closes the detail.
        assertTrue(detail.isFinishing());

        // Only the reservation number is passed, as the reservations list does. The screen loads
        // everything else itself.
        ReservationDetailActivity again = detail(new Intent().putExtra("ReservationNumber", number));
        assertEquals(app.getString(R.string.str_status) + " " + app.getString(R.string.cancelada), text(again, R.id.txtReservationStatus));
        // The cancellation code shown is CX followed by the reservation number.
        assertEquals(app.getString(R.string.cancellation_code) + " CX" + number, text(again, R.id.txtCancellationNumber));
        // The activity's menu field is read directly; a cancelled reservation hides the cancel
        // action.
        assertFalse(again.menu.findItem(R.id.action_cancel).isVisible());
    }

    /** CancelReservationCallback shows the service error and code, and closes its progress dialog when the request fails;
     *  ReservationDetailCallback stores a cancel made elsewhere. */
    @Test
    public void cancelServiceErrorAndServerSideCancelReachTheDatabase() throws Exception {
        Intent booked = book(rateIntent("101", "STDRO", "20300110", "20300112", new int[] {1}, new int[] {0}));
        String number = booked.getStringExtra("ReservationNumber");
        ReservationDetailActivity detail = detail(booked);
        // One-element array so the callback lambda can set a flag the wait below reads.
        final boolean[] done = {false};
        // Cancels straight through HotelRequest, so the server knows but neither the table nor the
        // open detail does.
        HotelRequest.DoCancel(number, (failed, r) -> done[0] = true);  // cancelled behind this screen's back
        assertTrue(Host.runUntil(() -> done[0]));
        actionView(detail).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Cancelling again from the screen makes the service answer error 602, shown in an alert
        // titled ERROR.
        assertTrue(Host.runUntil(() -> "ERROR".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals(app.getString(R.string.reservation_error) + "Reservation " + number + " is already cancelled(602)",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The failed cancel leaves the local row active, status 1.
        assertEquals(Arrays.asList(number + "|20300110|Marina Bahía|1"), rows());
        assertFalse(detail.isFinishing());
        press(DialogInterface.BUTTON_NEUTRAL);
        // With requests refused, the cancel's progress dialog must still close once the request
        // fails.
        refusing(() -> {
            actionView(detail).performClick();
            press(DialogInterface.BUTTON_POSITIVE);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog);
            assertTrue(Host.runUntil(() -> !progress.isShowing()));
        });

        // A fresh detail loads the reservation from the server. Its callback sees it cancelled and
        // stores status 3.
        detail(new Intent().putExtra("ReservationNumber", number));
        assertEquals(Arrays.asList(number + "|20300110|Marina Bahía|3"), rows());
    }

    /** ReservationDetailCallback: a failed GetReservation shows cancellation_error and OK closes the screen. */
    @Test
    public void detailFailedRequestShowsAlertAndCloses() throws Exception {
        // One-element array so the lambda can hand the built activity out of the refusing block.
        final ReservationDetailActivity[] detail = {null};
        refusing(() -> {
            detail[0] = Robolectric.buildActivity(ReservationDetailActivity.class,
                    new Intent().putExtra("ReservationNumber", "500001")).setup().get();
            assertTrue(Host.runUntil(() -> app.getString(R.string.cancellation_error).equals(
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        });
        // The alert is pressed after refusing has cleared the property; the OK button only closes
        // the screen.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(detail[0].isFinishing());
    }

    // ---- helpers ----

    /** The extras RateItemClickListener puts on the reservation form, for the rate the server prices for that stay. */
    private Intent rateIntent(String hotel, String plan, String in, String out, int[] adults, int[] children) throws Exception {
        // HotelRequest is initialized before its first call in each test.
        HotelRequest.initialize(app);
        final String[] json = {null};
        // The currency is the moneda preference, MXN if unset, and the room count is the adults
        // array's length. The answer's raw text is caught in json[0].
        HotelRequest.GetCompleteAvailability(in, out, "es", PreferenceManager.getDefaultSharedPreferences(app).getString("moneda", "MXN"),
                "310", "0", "2", adults, children, hotel, "MISION", Integer.toString(adults.length), true, (failed, r) -> json[0] = (String) r);
        // Waits for the availability answer; an unanswered request fails here rather than later.
        assertTrue(Host.runUntil(() -> json[0] != null));
        Bundle b = new Bundle();
        // Finds the room name of the rate whose plan code matches. If several match, the last one
        // read wins; if none does, roomType is never put.
        for (Rates r : new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create()
                .fromJson(json[0], HotelHOCRSContainer.class).getAvailableRates())
            if (r.getRatePlanData().getPlanCode().equals(plan)) b.putString("roomType", r.getRoomTypeData().getRoomName());
        // The whole raw answer travels with the intent, as the detail screen passes it on.
        b.putString("hotelHOCRSContainer", json[0]);
        b.putInt("propertyId", Integer.parseInt(hotel));
        b.putString("arrivalDate", in);
        b.putString("departureDate", out);
        b.putIntArray("numberAdults", adults);
        b.putIntArray("numberChildren", children);
        // numberRooms is a string extra, unlike the int-array guest counts.
        b.putString("numberRooms", Integer.toString(adults.length));
        b.putString("planCode", plan);
        return new Intent(app, ReservationActivity.class).putExtras(b);
    }

    private static ReservationActivity form(Intent intent) throws Exception {
        final ReservationActivity form = Robolectric.buildActivity(ReservationActivity.class, intent).setup().get();
        // The first-name field is not null only once the form has built its views, so callers can
        // type into it at once.
        assertTrue(Host.runUntil(() -> ReservationActivity.getFirstNameField(form) != null));
        return form;
    }

    private static ReservationDetailActivity detail(Intent intent) throws Exception {
        final ReservationDetailActivity detail = Robolectric.buildActivity(ReservationDetailActivity.class, intent).setup().get();
        // The total text fills only after the reservation has loaded, so callers read complete
        // fields.
        assertTrue(Host.runUntil(() -> text(detail, R.id.txtTotal).length() > 0));
        return detail;
    }

    /** Books through the form with valid data; returns the intent that opens the new reservation's detail. */
    private static Intent book(Intent rate) throws Exception {
        ReservationActivity form = form(rate);
        submitValid(form);
        // A successful booking finishes the form; the intent it recorded opens the new
        // reservation's detail.
        assertTrue(Host.runUntil(form::isFinishing));
        return shadowOf(form).getNextStartedActivity();
    }

    private static void submitValid(ReservationActivity form) {
        // Plain card digits, unlike the spaced form in the first test; both are accepted by
        // validation.
        fill(form, "Ana", "López", "ana@example.com", "6121234567", "4111111111111111", "123", "Calle 1", "23000");
        actionView(form).performClick();
    }

    /** Types the eight fields, ticks the policies box and picks a card year that has not passed. */
    private static void fill(Activity a, String... values) {
        // values must hold at least eight entries, one per id in this order.
        int[] ids = {R.id.first_name, R.id.last_name, R.id.email, R.id.phone, R.id.card_number, R.id.card_cvv, R.id.address, R.id.zipcode};
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
        ((CheckBox) a.findViewById(R.id.cbxAceptPolicies)).setChecked(true);
        Spinner year = (Spinner) a.findViewById(R.id.spinner_expiry_year);
        // The spinner's last entry is taken as the expiry year.
        year.setSelection(year.getCount() - 1);
    }

    /** Presses a button of the latest alert and lets its handler run. */
    private static void press(int which) throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // A condition already true makes runUntil idle the main loop once, so the button's handler
        // and anything it posts run before returning.
        Host.runUntil(() -> true);
    }

    /** The action bar's text button (Procesar / Cancelar). */
    private static View actionView(Activity a) {
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), found);
        // The first TextViewPlus in a depth-first walk of the window; the list is empty and get(0)
        // throws if the screen has none.
        return found.get(0);
    }

    private static void collect(View v, List<View> found) {
        if (v instanceof TextViewPlus) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
    }

    /** Runs body while the server refuses the app's credentials, so every request fails. */
    private static void refusing(ThrowingRunnable body) throws Exception {
        // Every request made inside body uses this password; finally clears it even when body
        // throws, so later tests are not refused.
        System.setProperty("crs.password", "refused");
        try {
            body.run();
        } finally {
            System.clearProperty("crs.password");
        }
    }

    private interface ThrowingRunnable {
        void run() throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static String lastRequest() throws Exception {
        // requestParams is a private static map of HotelRequest; its JsonRQ entry holds the body
        // of the last prepared request.
        Field f = HotelRequest.class.getDeclaredField("requestParams");
        f.setAccessible(true);
        return ((Map<String, String>) f.get(null)).get("JsonRQ");
    }

    private static String text(Activity a, int id) {
        // Works for any TextView id; a missing id throws a NullPointerException that fails the
        // test.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String texts(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        // Joins the texts with |; the separator is added only once the builder holds something.
        for (int id : ids) b.append(b.length() > 0 ? "|" : "").append(text(a, id));
        return b.toString();
    }

    private static String totals(Activity a) {
        return texts(a, R.id.subtotal, R.id.taxes, R.id.total);
    }

    private static List<String> nights(Activity a) {
        TableLayout table = (TableLayout) a.findViewById(R.id.tableNights);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            // The first two cells of each night row: its date and its price.
            rows.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
        }
        return rows;
    }

    private static String listed(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built through the adapter with no view to reuse, so the texts come
            // straight from the adapter's data.
            View row = list.getAdapter().getView(i, null, list);
            b.append(i > 0 ? "|" : "").append(((TextView) row.findViewById(R.id.txtReservationNumber)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.txtReservationHotel)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.txtReservationStartDate)).getText());
        }
        return b.toString();
    }

    private SQLiteDatabase db() {
        // Opens the same database the app uses, by the name DBReservations and version 1.
        return new ReservationsHelper(app, "DBReservations", null, 1).getWritableDatabase();
    }

    private void insert(String number, String date, String hotel, int status) {
        SQLiteDatabase db = db();
        // Values go in table column order: confirm number, date, hotel and status.
        db.execSQL("INSERT INTO reservations VALUES (?, ?, ?, ?)", new Object[] {number, date, hotel, status});
        db.close();
    }

    private List<String> rows() {
        SQLiteDatabase db = db();
        List<String> rows = new ArrayList<>();
        // Try-with-resources closes the cursor before the database is closed below. Columns are
        // read by position in the same order insert writes them.
        try (Cursor c = db.rawQuery("SELECT * FROM reservations", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getInt(3));
        }
        db.close();
        return rows;
    }
}
