/*
 * Robolectric tests of the hotel detail screen. They cover its header, tabs and pager, the rates
 * list with its two date pickers and the rooms-and-guests panel, and the rooms, description,
 * policies and gallery tabs. HotelHOCRSContainer and RateAdapter are also tested against a fixed
 * JSON answer. Most tests go through open or opened, which start Host and build the activity with
 * a propertyId. They then wait until the header and the rates adapter exist. Anything that reloads
 * rates is wrapped in reloads, which waits for a new adapter object. Failures are forced by
 * setting crs.user inside try/finally, so the property is cleared even when an assertion throws.
 */
package com.internetpowerhotel.android.marina;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.roomorama.caldroid.CaldroidFragment;
import com.selberio.android.connectivity.data.Hotel_HOC_RS.HotelHOCRSContainer;
import com.selberio.android.hotels.hotels.HotelDescriptionFragment;
import com.selberio.android.hotels.hotels.HotelDetailActivity;
import com.selberio.android.hotels.hotels.HotelGalleryFragment;
import com.selberio.android.hotels.hotels.HotelMapActivity;
import com.selberio.android.hotels.hotels.util.RateAdapter;
import com.selberio.android.hotels.main.util.ArrayAdapterFactory;
import com.selberio.android.hotels.reservations.ReservationActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/** The hotel detail (HotelDetailActivity from the list with "propertyId"), its rates with calendars and the
 *  rooms-and-guests panel, rooms, description, policies and gallery, against the booking-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailTest {

    /**
     * SHOWN matches the dates on screen and SENT the yyyyMMdd form used in intent extras and
     * picker limits.
     */
    static final SimpleDateFormat SHOWN = new SimpleDateFormat("dd/MM/yyyy"), SENT = new SimpleDateFormat("yyyyMMdd");

    // ---- helpers ----

    static void until(Callable<Boolean> done) throws Exception {
        // Turns a condition that is still false after runUntil's 20 s wait into a test failure.
        assertTrue(Host.runUntil(done));
    }

    /** The detail as the hotel list opens it, once the description has filled the header and the rates have come. */
    static HotelDetailActivity open(int propertyId) throws Exception {
        return opened(propertyId).get();
    }

    static ActivityController<HotelDetailActivity> opened(int propertyId) throws Exception {
        // Called on every open, so each test gets GPS on and the server running before the
        // activity is built.
        Host.start(true);
        ActivityController<HotelDetailActivity> controller = Robolectric.buildActivity(HotelDetailActivity.class,
                new Intent().putExtra("propertyId", propertyId)).setup();
        HotelDetailActivity detail = controller.get();
        // The header fills from the description answer and the adapter from the rates answer; the
        // two can arrive in either order, so both are awaited.
        until(() -> text(detail, R.id.txtHotelName).length() > 0);
        until(() -> list(detail).getAdapter() != null);
        return controller;
    }

    static ListView list(HotelDetailActivity detail) {
        return (ListView) detail.findViewById(R.id.hotelRatesList);
    }

    static String text(View root, int id) {
        // Trimmed, so padding in a label does not affect comparisons.
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    static String text(HotelDetailActivity detail, int id) {
        return text(detail.getWindow().getDecorView(), id);
    }

    static void click(HotelDetailActivity detail, int id, int times) {
        // Each click goes through the view's own listener, just as a tap would.
        for (int i = 0; i < times; i++) detail.findViewById(id).performClick();
    }

    static boolean shown(HotelDetailActivity detail, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return detail.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A row as the user reads it: plan | room | price | discounted price (when shown) | tax note | struck through. */
    static String row(View row) {
        // The struck-through state is read from the price's paint flags, which is how the row
        // marks a discounted price.
        TextView price = (TextView) row.findViewById(R.id.txtRatePrice), last = (TextView) row.findViewById(R.id.txtFinalRatePrice);
        return text(row, R.id.txtRateName) + "|" + text(row, R.id.txtRoomName) + "|" + price.getText() + "|"
                + (last.getVisibility() == View.VISIBLE ? last.getText() : "") + "|" + text(row, R.id.txtTaxIncluded)
                + "|" + ((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Rows are built through the adapter with no view to reuse, giving each position's fresh
        // content.
        for (int i = 0; i < list.getCount(); i++) rows.add(row(list.getAdapter().getView(i, null, list)));
        return rows;
    }

    /** Runs the action and waits until the rate list has a new adapter (the reload answered). */
    static void reloads(HotelDetailActivity detail, Runnable action) throws Exception {
        // The adapter is compared by identity: a reload installs a new adapter even when the rows
        // come out equal.
        ListAdapter before = list(detail).getAdapter();
        action.run();
        // A request that never answers leaves the old adapter and fails the wait.
        until(() -> list(detail).getAdapter() != before);
    }

    /** Taps the arrival or departure date and returns the calendar dialog it opens. */
    static CaldroidFragment calendar(HotelDetailActivity detail, int dateView, String tag) throws Exception {
        // The tap shows the picker as a fragment; it is found by tag once the main loop has added
        // it.
        detail.findViewById(dateView).performClick();
        until(() -> detail.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (CaldroidFragment) detail.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String minDate(CaldroidFragment calendar) throws Exception {
        // minDateTime is private to CaldroidFragment, so reflection is the only way to check the
        // picker's lower limit.
        Field f = CaldroidFragment.class.getDeclaredField("minDateTime");
        f.setAccessible(true);
        // Dashes are removed and the first eight characters kept: a value printed as 2030-01-10
        // followed by a time gives 20300110.
        return String.valueOf(f.get(calendar)).replace("-", "").substring(0, 8);
    }

    static Calendar day(int plusDays) {
        // Relative to the moment of the call, so day(0) is today wherever the test runs.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        return c;
    }

    /** A Monday a week or more ahead: two weekday nights, priced alike whatever today is. */
    static Calendar nextMonday() {
        // Starts a week ahead and steps forward, so the Monday found is 7 to 13 days away.
        Calendar c = day(7);
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) c.add(Calendar.DATE, 1);
        return c;
    }

    /** The panel closing, as SlidingUpPanelLayout tells its PanelSlideListener when its slide ends. */
    static void collapsePanel(HotelDetailActivity detail) {
        SlidingUpPanelLayout panel = (SlidingUpPanelLayout) detail.findViewById(R.id.sliding_layout);
        try {
            // dispatchOnPanelCollapsed is private to SlidingUpPanelLayout. Calling it with the
            // panel's second child reaches the PanelSlideListener without animating a drag.
            Method m = SlidingUpPanelLayout.class.getDeclaredMethod("dispatchOnPanelCollapsed", View.class);
            m.setAccessible(true);
            m.invoke(panel, panel.getChildAt(1));
        } catch (ReflectiveOperationException e) {
            // Wrapping the reflection failure in an AssertionError fails the test, not the
            // helper's callers.
            throw new AssertionError(e);
        }
    }

    /** Taps a rate and returns the reservation form's intent. */
    static Intent tapRate(HotelDetailActivity detail, int position) {
        ListView list = list(detail);
        // A real row view is passed as the clicked view, as the list itself would pass one.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The tap must open the reservation form and nothing else.
        assertEquals(ReservationActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static AlertDialog alert(String message) {
        // Searches every dialog shown so far and skips progress dialogs, which are AlertDialogs
        // too. Messages are compared as strings, and null is returned when none matches.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
                return (AlertDialog) d;
        return null;
    }

    static Gson gson() {
        // Registers ArrayAdapterFactory the same way the tests read availability answers, so the
        // fixtures parse into the same types.
        return new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();
    }

    // ---- hotel detail ----

    @Test
    public void detailFillsHeaderKeepsTabsWithPagerDialsAndOpensMap() throws Exception {
        HotelDetailActivity detail = open(101);
        assertEquals("Marina Bahía", text(detail, R.id.txtHotelName));
        assertEquals("Paseo Malecón 1520", text(detail, R.id.txtHotelAddress));
        // The header image loads on its own, after the text; the wait keeps the assertion from
        // depending on which comes first.
        until(() -> ((ImageView) detail.findViewById(R.id.hotelImage)).getDrawable() != null);
        // The loading dialog has closed by the time the header and rates are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < detail.actionBar.getTabCount(); i++) tabs.add(detail.actionBar.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList(detail.getString(R.string.tarifas), detail.getString(R.string.habitaciones),
                detail.getString(R.string.descripcion), detail.getString(R.string.politicas), detail.getString(R.string.galeria)), tabs);
        // Five pages, one per tab, in the same order.
        assertEquals(5, detail.detailPager.getAdapter().getCount());
        // Paging moves the selected tab, and selecting a tab moves the page; both directions are
        // checked.
        detail.detailPager.setCurrentItem(3);
        assertEquals(3, detail.actionBar.getSelectedNavigationIndex());
        detail.actionBar.getTabAt(2).select();
        assertEquals(2, detail.detailPager.getCurrentItem());
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, which
        // finds the page's fragment.
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.detailPager + ":2") instanceof HotelDescriptionFragment);
        detail.actionBar.getTabAt(4).select();
        assertEquals(4, detail.detailPager.getCurrentItem());
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.detailPager + ":4") instanceof HotelGalleryFragment);

        // The call menu starts ACTION_CALL with the hotel's phone as a tel: URI.
        shadowOf(detail).clickMenuItem(R.id.action_call);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+52 612 123 4500", call.getData().toString());

        // The map screen gets the coordinates and the hotel name as string extras.
        shadowOf(detail).clickMenuItem(R.id.action_map);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(Arrays.asList("24.16412", "-110.31545", "Marina Bahía"), Arrays.asList(map.getStringExtra("Latitude"),
                map.getStringExtra("Longitude"), map.getStringExtra("HotelName")));
    }

    /** HotelDetailResponseListener and RatesRequestCompleteListener: a refused request shows an alert whose OK closes the screen. */
    @Test
    public void failedDescriptionOrRatesRequestShowsAlertThatClosesTheScreen() throws Exception {
        // Host is started directly rather than through open, because open would wait for a header
        // that never fills here.
        Host.start(true);
        System.setProperty("crs.user", "nobody");  // the stand-in answers HTTP 401
        try {
            HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class,
                    new Intent().putExtra("propertyId", 103)).setup().get();
            String message = detail.getString(R.string.hotel_description_error);
            // The description request fails first; its alert is found by message among all shown
            // dialogs.
            until(() -> alert(message) != null);
            AlertDialog failed = alert(message);
            assertEquals(detail.getString(R.string.alert), String.valueOf(shadowOf(failed).getTitle()));
            // The alert cannot be cancelled, so only its button can close the screen.
            assertFalse(shadowOf(failed).isCancelable());
            // No progress dialog is left showing behind the alert.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog) assertFalse(d.isShowing());
            assertEquals("", text(detail, R.id.txtHotelName));
            failed.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            until(() -> detail.isFinishing());
        } finally {
            System.clearProperty("crs.user");
        }

        // Clears the recorded dialogs so alert() below cannot find the first part's alert.
        ShadowDialog.reset();
        HotelDetailActivity detail = open(103);
        CaldroidFragment departure = calendar(detail, R.id.departureDate, "DEPARTURE_CALENDAR");
        // Set only after the screen has opened, so just the rates reload triggered by the picker
        // fails.
        System.setProperty("crs.user", "nobody");
        try {
            // Calls the picker's listener as a tap on a date five days ahead would.
            departure.getCaldroidListener().onSelectDate(day(5).getTime(), null);
            String message = detail.getString(R.string.hotel_rate_error);
            until(() -> alert(message) != null);
            // The rates progress bar is hidden once the failed answer is handled.
            assertFalse(shown(detail, R.id.rateProgressBar));
            alert(message).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            until(() -> detail.isFinishing());
        } finally {
            System.clearProperty("crs.user");
        }
    }

    // ---- rates ----

    @Test
    public void ratesListTheStayThenALaterArrivalAndATappedRateOpensTheForm() throws Exception {
        HotelDetailActivity detail = open(101);
        // The default stay starts today and leaves two days later.
        assertEquals(SHOWN.format(day(0).getTime()), text(detail, R.id.arrivalDate));
        assertEquals(SHOWN.format(day(2).getTime()), text(detail, R.id.departureDate));
        // Three available plans for hotel 101 on the default stay.
        assertEquals(3, list(detail).getCount());
        assertFalse(shown(detail, R.id.rateProgressBar));

        Calendar monday = nextMonday();
        Calendar wednesday = (Calendar) monday.clone();
        wednesday.add(Calendar.DATE, 2);
        CaldroidFragment arrival = calendar(detail, R.id.arrivalDate, "ARRIVAL_CALENDAR");
        // Here the chosen Monday is past the old departure, and the departure becomes two days
        // after it: Wednesday.
        reloads(detail, () -> arrival.getCaldroidListener().onSelectDate(monday.getTime(), null));
        assertEquals(SHOWN.format(monday.getTime()), text(detail, R.id.arrivalDate));
        assertEquals(SHOWN.format(wednesday.getTime()), text(detail, R.id.departureDate));
        // 16% tax added (the hotel's rates exclude it); the breakfast plan's 15% discount strikes its price through
        assertEquals(Arrays.asList(
                "Solo habitación|Estándar vista jardín|desde $ 2,146.00 MXN||Impuestos incluidos|false",
                "Con desayuno|Estándar vista jardín|desde $ 2,610.00 MXN|desde $ 2,218.50 MXN|Impuestos incluidos|true",
                "Solo habitación|Suite vista al mar|desde $ 4,176.00 MXN||Impuestos incluidos|false"), rows(list(detail)));

        // Position 1 is the breakfast plan, STDBB, whose row shows the discount.
        Intent form = tapRate(detail, 1);
        assertEquals(101, form.getIntExtra("propertyId", 0));
        assertEquals(Arrays.asList(SENT.format(monday.getTime()), SENT.format(wednesday.getTime()), "STDBB", "Estándar vista jardín", "1"),
                Arrays.asList(form.getStringExtra("arrivalDate"), form.getStringExtra("departureDate"), form.getStringExtra("planCode"),
                        form.getStringExtra("roomType"), form.getStringExtra("numberRooms")));
        assertArrayEquals(new int[] {1}, form.getIntArrayExtra("numberAdults"));
        assertArrayEquals(new int[] {0}, form.getIntArrayExtra("numberChildren"));
        // The whole availability answer travels to the form, which can find the chosen plan in it.
        assertTrue(form.getStringExtra("hotelHOCRSContainer").contains("\"STDBB\""));
        // A RESULT_OK result from the form means a booking was made, and the detail finishes.
        shadowOf(detail).receiveResult(form, Activity.RESULT_OK, null);  // booked: the detail closes
        assertTrue(detail.isFinishing());
    }

    /** ArrivalDateClickListener/ArrivalCalendarListener and the departure's pair: limits of the pickers, an arrival
     *  before the departure keeps it, the departure picker sets it; each reloads with the dates sent on to booking. */
    @Test
    public void calendarsKeepTheirLimitsAndTheChosenDatesGoOnToBooking() throws Exception {
        HotelDetailActivity detail = open(102);
        CaldroidFragment arrival = calendar(detail, R.id.arrivalDate, "ARRIVAL_CALENDAR");
        // The arrival picker cannot go before today.
        assertEquals(SENT.format(day(0).getTime()), minDate(arrival));
        reloads(detail, () -> arrival.getCaldroidListener().onSelectDate(day(1).getTime(), null));
        assertEquals(SHOWN.format(day(1).getTime()), text(detail, R.id.arrivalDate));
        // The new arrival, day 1, is still before the departure, day 2, so the departure stays.
        assertEquals(SHOWN.format(day(2).getTime()), text(detail, R.id.departureDate));
        // Choosing a date dismisses the picker's fragment.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("ARRIVAL_CALENDAR"));
        Intent form = tapRate(detail, 0);
        assertEquals(SENT.format(day(1).getTime()) + "-" + SENT.format(day(2).getTime()),
                form.getStringExtra("arrivalDate") + "-" + form.getStringExtra("departureDate"));

        CaldroidFragment departure = calendar(detail, R.id.departureDate, "DEPARTURE_CALENDAR");
        // The departure picker's earliest date is the chosen arrival.
        assertEquals(SENT.format(day(1).getTime()), minDate(departure));
        reloads(detail, () -> departure.getCaldroidListener().onSelectDate(day(6).getTime(), null));
        // Only the departure changes; the arrival stays at day 1.
        assertEquals(SHOWN.format(day(6).getTime()), text(detail, R.id.departureDate));
        form = tapRate(detail, 0);
        assertEquals(SENT.format(day(1).getTime()) + "-" + SENT.format(day(6).getTime()),
                form.getStringExtra("arrivalDate") + "-" + form.getStringExtra("departureDate"));
    }

    /** The rooms-and-guests panel: each +/- keeps its limits; on collapse RoomsPanelSlideListener sends the per-room
     *  arrays (two rooms), or one room of no adult when the rooms went to 0, which the service refuses: no rates. */
    @Test
    public void panelCountersKeepTheirLimitsAndCollapseReloadsWithPerRoomArrays() throws Exception {
        HotelDetailActivity detail = open(101);
        CaldroidFragment arrival = calendar(detail, R.id.arrivalDate, "ARRIVAL_CALENDAR");
        // A Monday stay gives two weekday nights, so the prices below do not depend on today's
        // weekday.
        reloads(detail, () -> arrival.getCaldroidListener().onSelectDate(nextMonday().getTime(), null));
        assertEquals("1", text(detail, R.id.txtNumRooms));
        assertEquals("1", text(detail, R.id.numAdult));
        assertTrue(shown(detail, R.id.layoutRoom1));
        assertFalse(shown(detail, R.id.layoutRoom2));

        // Two clicks from one room give two: the room count stops at 2, and the second room opens
        // with one adult.
        click(detail, R.id.btnAddRoom, 2);
        assertEquals("2", text(detail, R.id.txtNumRooms));
        assertTrue(shown(detail, R.id.layoutRoom2));
        assertEquals("1", text(detail, R.id.numAdult2));
        // Four clicks from one adult give 4, not 5: the count stops at 4.
        click(detail, R.id.btnAddAdult, 4);
        assertEquals("4", text(detail, R.id.numAdult));
        // Five clicks down from 4 stop at 1, the least a first room holds.
        click(detail, R.id.btnResAdult, 5);
        assertEquals("1", text(detail, R.id.numAdult));
        click(detail, R.id.btnAddAdult, 1);
        click(detail, R.id.btnAddChild, 1);
        // One child shows the first room's ages area with the singular age label and one age row.
        assertTrue(shown(detail, R.id.layoutOldersRoom1));
        assertFalse(shown(detail, R.id.layoutChild2Room1));
        assertEquals(detail.getString(R.string.age), text(detail, R.id.txtEdad1));
        // Two more clicks from 1 give 2: at most two children per room, and the label turns
        // plural.
        click(detail, R.id.btnAddChild, 2);
        assertEquals("2", text(detail, R.id.numChild));
        assertTrue(shown(detail, R.id.layoutChild2Room1));
        assertEquals(detail.getString(R.string.ages), text(detail, R.id.txtEdad1));
        // Eighteen clicks from 0 stop at 17, and twenty clicks down stop at 0.
        click(detail, R.id.btnAddYearChild1, 18);
        assertEquals("17", text(detail, R.id.yearChild1));
        click(detail, R.id.btnResYearChild1, 20);
        assertEquals("0", text(detail, R.id.yearChild1));
        click(detail, R.id.btnAddYearChild1, 4);
        click(detail, R.id.btnAddYearChild2, 5);
        assertEquals(Arrays.asList("4", "5", detail.getString(R.string.child1)),
                Arrays.asList(text(detail, R.id.yearChild1), text(detail, R.id.yearChild2), text(detail, R.id.txtChild1)));

        // Four clicks from one adult give 4 in the second room too, and four clicks down leave 1.
        click(detail, R.id.btnAddAdult2, 4);
        assertEquals("4", text(detail, R.id.numAdult2));
        click(detail, R.id.btnResAdult2, 4);
        // Three clicks from 0 children give 2; one click down hides the second child's age row but
        // keeps the ages area.
        click(detail, R.id.btnAddChild2, 3);
        assertEquals("2", text(detail, R.id.numChild2));
        assertTrue(shown(detail, R.id.layoutChild2Room2));
        click(detail, R.id.btnResChild2, 1);
        assertFalse(shown(detail, R.id.layoutChild2Room2));
        assertTrue(shown(detail, R.id.layoutOldersRoom2));
        // Three up and one down leave the second room's first child at 2, while the first room's
        // child keeps 4.
        click(detail, R.id.btnAddYearChild12, 3);
        click(detail, R.id.btnResYearChild12, 1);
        assertEquals(Arrays.asList("2", "4"), Arrays.asList(text(detail, R.id.yearChild12), text(detail, R.id.yearChild1)));

        // Collapsing the panel sends the per-room arrays and reloads the rates.
        reloads(detail, () -> collapsePanel(detail));
        // two rooms priced per night; the suite takes no children, so it drops out
        assertEquals(Arrays.asList(
                "Solo habitación|Estándar vista jardín|desde $ 4,292.00 MXN||Impuestos incluidos|false",
                "Con desayuno|Estándar vista jardín|desde $ 5,220.00 MXN|desde $ 4,437.00 MXN|Impuestos incluidos|true"),
                rows(list(detail)));
        Intent form = tapRate(detail, 0);
        assertEquals("2", form.getStringExtra("numberRooms"));
        // Adults per room: 2 and 1. Children per room: 2 and 1.
        assertArrayEquals(new int[] {2, 1}, form.getIntArrayExtra("numberAdults"));
        assertArrayEquals(new int[] {2, 1}, form.getIntArrayExtra("numberChildren"));

        // Dropping to one room zeroes the second room's counters and keeps the first room's as
        // they were.
        click(detail, R.id.btnResRoom, 1);
        assertEquals(Arrays.asList("1", "0", "0", "0", "2", "5"), Arrays.asList(text(detail, R.id.txtNumRooms), text(detail, R.id.numAdult2),
                text(detail, R.id.numChild2), text(detail, R.id.yearChild12), text(detail, R.id.numAdult), text(detail, R.id.yearChild2)));
        assertFalse(shown(detail, R.id.layoutRoom2));
        // Two more clicks from one room stop at 0, and the first room's counters are zeroed as
        // well.
        click(detail, R.id.btnResRoom, 2);
        assertEquals(Arrays.asList("0", "0", "0", "0"), Arrays.asList(text(detail, R.id.txtNumRooms), text(detail, R.id.numAdult),
                text(detail, R.id.numChild), text(detail, R.id.yearChild1)));
        assertFalse(shown(detail, R.id.layoutRoom1));
        reloads(detail, () -> collapsePanel(detail));
        // The request for no rooms gets no rates, so the list is empty and its empty view shows.
        assertEquals(0, list(detail).getCount());
        assertTrue(shown(detail, android.R.id.empty));
    }

    /** HotelHOCRSContainer: only available plans are listed, each with its lowest night and that night's discount;
     *  the lowest rate counts discounted prices, skips unavailable plans on "Y" and names the currency; an error answer has none. */
    @Test
    public void containerListsAvailablePlansAndFindsTheLowestRate() {
        // PLANS has plan A available in two nights, plan B unavailable, and plan C available in
        // one night.
        HotelHOCRSContainer c = gson().fromJson(PLANS, HotelHOCRSContainer.class);
        List<String> rates = new ArrayList<>();
        for (com.selberio.android.connectivity.data.Rates r : c.getAvailableRates())
            rates.add(r.getRatePlanData().getPlanCode() + " " + r.getLowestRate() + " " + r.getDiscountRate() + " " + r.getAltCurrency());
        // B is left out as unavailable. A's lowest night costs 110 and carries that night's 90,
        // while C's only night has equal prices and reports 0.0.
        assertEquals(Arrays.asList("A 110.0 90.0 MXN", "C 200.0 0.0 MXN"), rates);
        // On Y, unavailable plans are skipped and discounted prices count, so the lowest is A's
        // 90. The call also sets lowestCurrency, so each check follows its call.
        assertEquals(90f, c.getLowestRate("Y"), 0f);
        assertEquals("MXN", c.lowestCurrency);
        // On N, B's 40 counts too, and the currency becomes B's USD.
        assertEquals(40f, c.getLowestRate("N"), 0f);
        assertEquals("USD", c.lowestCurrency);

        // An answer holding only an error yields no rates, and 0 as the lowest rate.
        HotelHOCRSContainer refused = gson().fromJson("{\"Hotel_HOC_RS\":{\"Error\":{\"Message\":\"Stay must be 1 to 30 nights\"}}}",
                HotelHOCRSContainer.class);
        assertTrue(refused.getAvailableRates().isEmpty());
        assertEquals(0f, refused.getLowestRate("Y"), 0f);

        // Puts a room with no rate plans before the others; the currency lookups must step over
        // it.
        HotelHOCRSContainer planless = gson().fromJson(PLANS.replace("\"RoomType\":[", "\"RoomType\":[{\"RoomName\":\"Closed\"},"),
                HotelHOCRSContainer.class);
        assertEquals("MXN", planless.getAltCurrencyCode("C"));
        // An unknown plan code yields an empty currency code.
        assertEquals("", planless.getCurrencyCode("Z"));
    }

    /** RateAdapter's tax rule (showWithTaxIncluded against the hotel's flag: add, take out or keep) and its discount. */
    @Test
    public void rateRowsAddTakeOutOrKeepTaxAndStrikeThroughTheDiscountedPrice() {
        // Built without a propertyId, so the activity only supplies a context and resources for
        // the adapters.
        HotelDetailActivity host = Robolectric.buildActivity(HotelDetailActivity.class).setup().get();
        ArrayList<com.selberio.android.connectivity.data.Rates> rates = gson().fromJson(PLANS, HotelHOCRSContainer.class).getAvailableRates();
        Resources base = host.getResources();
        // Overrides only showWithTaxIncluded, so the adapters built on taxOutContext show prices
        // without tax.
        Resources taxOut = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.showWithTaxIncluded ? "N" : super.getString(id);
            }
        };
        Context taxOutContext = new ContextWrapper(host) {
            @Override
            public Resources getResources() {
                return taxOut;
            }
        };
        FrameLayout parent = new FrameLayout(host);
        String in = host.getString(R.string.tax_included), out = host.getString(R.string.tax_not_included);
        // The hotel's N means tax is not in its prices, so 16% is added: 110 × 1.16 = 127.60 and
        // 90 × 1.16 = 104.40.
        assertEquals("Plan A|Std|desde $ 127.60 MXN|desde $ 104.40 MXN|" + in + "|true",
                row(new RateAdapter(host, R.layout.rates_listview, rates, 16f, "N").getView(0, null, parent)));
        // 200 × 1.16 = 232.00; plan C has no discount, so no second price and no strike-through.
        assertEquals("Plan C|Suite|desde $ 232.00 MXN||" + in + "|false",
                row(new RateAdapter(host, R.layout.rates_listview, rates, 16f, "N").getView(1, null, parent)));
        // The hotel's Y already includes tax, so the prices stay as given.
        assertEquals("Plan A|Std|desde $ 110.00 MXN|desde $ 90.00 MXN|" + in + "|true",
                row(new RateAdapter(host, R.layout.rates_listview, rates, 16f, "Y").getView(0, null, parent)));
        // Showing without tax on a hotel that includes it takes tax out: 110 / 1.16 = 94.83 and 90
        // / 1.16 = 77.59.
        assertEquals("Plan A|Std|desde $ 94.83 MXN|desde $ 77.59 MXN|" + out + "|true",
                row(new RateAdapter(taxOutContext, R.layout.rates_listview, rates, 16f, "Y").getView(0, null, parent)));
        // Neither side includes tax, so the prices stay as given and the label says tax not
        // included.
        assertEquals("Plan A|Std|desde $ 110.00 MXN|desde $ 90.00 MXN|" + out + "|true",
                row(new RateAdapter(taxOutContext, R.layout.rates_listview, rates, 16f, "N").getView(0, null, parent)));
    }

    /**
     * Tax 16, not included, with two rooms and plans A, B and C; AltTotal is a night's price and
     * AltTotal2 its discounted price.
     */
    static final String PLANS = "{\"Hotel_HOC_RS\":{\"CompleteAvailability\":{\"Property\":{\"Tax\":\"16\",\"TaxIncluded\":\"N\",\"RoomType\":["
            + "{\"RoomName\":\"Std\",\"RatePlan\":["
            + "{\"PlanCode\":\"A\",\"PlanName\":\"Plan A\",\"Available\":\"Y\",\"AltCurrency\":\"MXN\",\"Price\":["
            + "{\"AltTotal\":\"120\",\"AltTotal2\":\"100\"},{\"AltTotal\":\"110\",\"AltTotal2\":\"90\"}]},"
            + "{\"PlanCode\":\"B\",\"PlanName\":\"Plan B\",\"Available\":\"N\",\"AltCurrency\":\"USD\",\"Price\":[{\"AltTotal\":\"50\",\"AltTotal2\":\"40\"}]}]},"
            + "{\"RoomName\":\"Suite\",\"RatePlan\":[{\"PlanCode\":\"C\",\"PlanName\":\"Plan C\",\"Available\":\"Y\",\"AltCurrency\":\"MXN\","
            + "\"Price\":[{\"AltTotal\":\"200\",\"AltTotal2\":\"200\"}]}]}]}}}}";

    // ---- rooms, description, policies, gallery ----

    @Test
    public void roomsListTheHotelsRoomsAndATappedRoomShowsItsDescription() throws Exception {
        // The controller is kept so the activity can be re-created later in the test.
        ActivityController<HotelDetailActivity> controller = opened(105);
        HotelDetailActivity detail = controller.get();
        detail.actionBar.getTabAt(1).select();
        ListView rooms = (ListView) detail.findViewById(R.id.hotelRoomsList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rooms.getCount(); i++) names.add(text(rooms.getAdapter().getView(i, null, rooms), R.id.txtRoomName));
        assertEquals(Arrays.asList("Deluxe vista al mar", "Familiar"), names);
        rooms.performItemClick(rooms.getAdapter().getView(1, null, rooms), 1, 1);
        // Tapping a room shows its description in a fragment, whose views exist only once it has
        // been added.
        until(() -> detail.findViewById(R.id.txtHotelRoomName) != null);
        assertEquals("Familiar", text(detail, R.id.txtHotelRoomName));
        assertEquals("Dos recámaras para cuatro adultos y dos niños.", text(detail, R.id.txtHotelRoomDescription));

        HotelDetailActivity rotated = controller.recreate().get();  // the system re-creates the shown room
        until(() -> rotated.findViewById(R.id.txtHotelRoomName) != null);
        // After re-creation the same room's description is shown again.
        assertEquals("Familiar", text(rotated, R.id.txtHotelRoomName));
    }

    @Test
    public void descriptionPoliciesAndGalleryShowTheHotelsTextsAndImages() throws Exception {
        // Each tab's text comes from the description answer of hotel 104.
        ActivityController<HotelDetailActivity> controller = opened(104);
        HotelDetailActivity detail = controller.get();
        detail.actionBar.getTabAt(2).select();
        assertEquals("Casona del siglo XVIII con patio y terraza.", text(detail, R.id.txtHotelDescription));
        detail.actionBar.getTabAt(3).select();
        assertEquals("Cancelación sin cargo hasta 2 días antes de la llegada.", text(detail, R.id.txtHotelPolicies));
        detail.actionBar.getTabAt(4).select();
        ViewPager gallery = (ViewPager) detail.findViewById(R.id.galleryPager);
        // Two images, two slides.
        assertEquals(2, gallery.getAdapter().getCount());
        // The pager holds both slides as children; the first is done once its image is set and its
        // progress bar is gone.
        until(() -> gallery.getChildCount() == 2 && ((ImageView) gallery.getChildAt(0).findViewById(R.id.imgGallerySlide)).getDrawable() != null
                && gallery.getChildAt(0).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        gallery.setCurrentItem(1);
        assertEquals(1, gallery.getCurrentItem());

        // The re-created gallery loads its slides again.
        HotelDetailActivity rotated = controller.recreate().get();  // the system re-creates the slides
        ViewPager again = (ViewPager) rotated.findViewById(R.id.galleryPager);
        until(() -> again.getChildCount() > 0 && ((ImageView) again.getChildAt(0).findViewById(R.id.imgGallerySlide)).getDrawable() != null);
    }

    /** Opened without "propertyId" no description is asked (no progress dialog); the tabs read what the intent holds:
     *  HTML made text, a keyword's empty value left out, a single room given as one object. */
    @Test
    public void withoutPropertyIdNothingIsAskedAndTheTabsShowTheTextsTheyAreGiven() throws Exception {
        // Host is started directly, since with no propertyId no header ever fills and open would
        // wait in vain.
        Host.start(true);
        HotelDetailActivity bare = Robolectric.buildActivity(HotelDetailActivity.class).setup().get();
        // No request is made, so no progress dialog is ever shown.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(bare).clickMenuItem(R.id.action_call);  // no phone yet: nothing is dialled
        assertNull(shadowOf(bare).getNextStartedActivity());
        // Nothing was given or asked, so the rooms list and the description are empty.
        assertEquals(0, ((ListView) bare.findViewById(R.id.hotelRoomsList)).getCount());
        assertEquals("", text(bare, R.id.txtHotelDescription));

        // A description answer passed through the intent: HTML in the description, an empty
        // policies value, one image, and a single room given as an object.
        String hod = "{\"Hotel_HOD_RS\":{\"Property\":{\"Descriptions\":{\"Description\":["
                + "{\"Keyword\":\"DESC\",\"Value\":\"<p><b>Frente</b> al mar</p>\"},{\"Keyword\":\"CANC\",\"Value\":\"\"}]},"
                + "\"Images\":{\"Image\":[{\"Keyword\":\"HIMG\",\"Value\":\"https://crs.example/img/105_beach.png\"}]},"
                + "\"Rooms\":{\"Room\":{\"RoomName\":\"Suite\",\"Description\":\"<i>Vista</i> al mar\"}}}}}";
        HotelDetailActivity given = Robolectric.buildActivity(HotelDetailActivity.class,
                new Intent().putExtra("HotelHODRSContainer", hod)).setup().get();
        // The HTML tags are removed and only their text is kept.
        assertEquals("Frente al mar", text(given, R.id.txtHotelDescription));
        // The CANC keyword has an empty value, so the policies stay empty.
        assertEquals("", text(given, R.id.txtHotelPolicies));
        // The one image gives the gallery one slide.
        assertEquals(1, ((ViewPager) given.findViewById(R.id.galleryPager)).getAdapter().getCount());
        given.actionBar.getTabAt(1).select();
        ListView rooms = (ListView) given.findViewById(R.id.hotelRoomsList);
        rooms.performItemClick(rooms.getAdapter().getView(0, null, rooms), 0, 0);
        until(() -> given.findViewById(R.id.txtHotelRoomName) != null);
        // The room name and its description, stripped of the italic tag, come from the single room
        // object.
        assertEquals("Suite: Vista al mar", text(given, R.id.txtHotelRoomName) + ": " + text(given, R.id.txtHotelRoomDescription));
    }
}
