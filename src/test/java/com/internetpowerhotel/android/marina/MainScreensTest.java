/*
 * Robolectric tests that drive the hotel app's screens: the splash launch and the language and
 * currency it stores, the main screen's tabs and pager, list rows and their rates, the map tab's
 * markers and sub-tabs, the filtered list and the hotel map. Each test first calls Host.start with
 * a GPS flag, either directly or through main or filteredList, and then builds activities with
 * Robolectric. It then advances the main looper through until or idle, so that asynchronous loads,
 * rate lookups and delayed click handlers reach the views before the asserts run. Helpers read
 * back what the screens hold: property codes, list items, and views tagged with a Marker. They
 * also fake taps, menu picks and touches. Tests share static state: the default Locale, the
 * default SharedPreferences and Global.PACKAGE_NAME.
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
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.selberio.android.connectivity.data.HotelCorporate.HotelCorporateContainer;
import com.selberio.android.connectivity.data.HotelCorporate.Property;
import com.selberio.android.hotels.hotels.HotelActivity;
import com.selberio.android.hotels.hotels.HotelDetailActivity;
import com.selberio.android.hotels.hotels.HotelListActivity;
import com.selberio.android.hotels.hotels.HotelListFragment;
import com.selberio.android.hotels.hotels.HotelMapActivity;
import com.selberio.android.hotels.hotels.util.Global;
import com.selberio.android.hotels.hotels.util.HotelAdapter;
import com.selberio.android.hotels.main.SplashActivity;
import com.selberio.android.hotels.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import unnamed.HotelListResponseListener;

/** Launch, main screen, hotel list, map tab, filtered list, hotel map, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    // ---- launch ----

    @Test
    public void launchStoresDeviceDefaultsAndOpensMainScreen() throws Exception {
        Host.start(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On this launch the splash fills idioma and moneda from the device locale, and with the
        // runner's default locale they come out as en and USD.
        assertEquals("en", prefs().getString("idioma", null));
        assertEquals("USD", prefs().getString("moneda", null));
        // The splash finishes itself only after some delay, so the loop is run until isFinishing
        // turns true, and a false result from runUntil fails the test.
        assertTrue(Host.runUntil(() -> splash.isFinishing()));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HotelActivity.class.getName(), next.getComponent().getClassName());
        // Masking with the flag checks that CLEAR_TOP is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void launchKeepsStoredChoicesAndDefaultsSpanishToPesos() throws Exception {
        Host.start(true);
        // The default locale must be changed before splash() runs, because the first-run values
        // are read from it at launch.
        Locale.setDefault(new Locale("es", "MX"));
        splash();
        assertEquals("es", prefs().getString("idioma", null));
        assertEquals("MXN", prefs().getString("moneda", null));
        // Trace: idioma is kept as en and moneda is removed. The next launch keeps the stored en
        // even though the locale is still Spanish, and it refills only the missing moneda from
        // that locale, which gives MXN.
        prefs().edit().putString("idioma", "en").remove("moneda").commit();
        splash();
        assertEquals("en", prefs().getString("idioma", null));
        assertEquals("MXN", prefs().getString("moneda", null));
        // With both values stored and the locale back to US, a launch changes neither, so en and
        // USD survive.
        prefs().edit().putString("moneda", "USD").commit();
        Locale.setDefault(Locale.US);
        splash();
        assertEquals("en", prefs().getString("idioma", null));
        assertEquals("USD", prefs().getString("moneda", null));
    }

    // ---- main screen ----

    @Test
    public void mainScreenTabsFollowPagerBothWaysAndMenuOpensSettings() throws Exception {
        Host.start(true);
        HotelActivity main = Robolectric.buildActivity(HotelActivity.class).setup().get();
        ActionBar bar = main.getSupportActionBar();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // There are three tabs, tab 0 carries no text, and both the bar and the pager start at
        // index 1.
        assertEquals(3, bar.getTabCount());
        assertNull(bar.getTabAt(0).getText());
        assertEquals(1, bar.getSelectedNavigationIndex());
        assertEquals(1, pager.getCurrentItem());
        // Selecting a tab moves the pager, and moving the pager selects the tab, so both
        // directions are checked.
        bar.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, bar.getSelectedNavigationIndex());
        // menuItem builds the activity's real options menu, so the id must be in that menu, or
        // findItem gives null.
        main.onOptionsItemSelected(menuItem(main, R.id.action_settings));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A cancelled result coming back from settings makes the main screen finish and start a
        // new HotelActivity.
        shadowOf(main).receiveResult(new Intent(main, SettingsActivity.class), Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        assertEquals(HotelActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gpsOffDialogOpensLocationSettingsOrCloses() throws Exception {
        // With GPS off, building the main screen shows an alert that has both a positive and a
        // negative button.
        Host.start(false);
        HotelActivity main = Robolectric.buildActivity(HotelActivity.class).setup().get();
        AlertDialog dialog = alert(AlertDialog.BUTTON_POSITIVE);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs only the tasks already due, without moving the clock, which is enough for
        // the click handler's start call to land.
        idle(0);
        // The location settings screen is started for a result, so the receiveResult below is
        // routed back into the main screen.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.getAction());
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        assertEquals(HotelActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // This clears the started-activity record, so that nothing started by the first instance
        // and left unread can decide the assertNull on the second instance.
        shadowOf(main).clearNextStartedActivities();
        HotelActivity again = Robolectric.buildActivity(HotelActivity.class).setup().get();
        // The negative button only dismisses the dialog: the screen does not finish and nothing is
        // started.
        dialog = alert(AlertDialog.BUTTON_NEGATIVE);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    // ---- hotel list ----

    @Test
    public void hotelListShowsHotelsByCityWithRatesFiltersAndOpensDetail() throws Exception {
        HotelActivity main = main(true);
        ListView list = (ListView) main.findViewById(R.id.hotelListView);
        // This waits both for the five hotels and for rows to be laid out, because getChildAt and
        // tapRow need child views.
        until(() -> list.getCount() == 5 && list.getChildCount() > 0);
        // Rows follow the city order, not the code order, so 105 comes first.
        assertEquals(Arrays.asList("105", "103", "104", "101", "102"), codes(list));
        TextView rate = (TextView) list.getChildAt(0).findViewById(R.id.txtHotelRate);
        // The rate text is filled in after the row is drawn, so it is polled.
        until(() -> rate.getText().length() > 0);
        // The text must read "desde $ ", then digits with commas, two decimals and " MXN". For
        // example, 1850 × 1.16 gives "desde $ 2,146.00 MXN".
        assertTrue(rate.getText().toString(), rate.getText().toString().matches("desde \\$ [\\d,]+\\.\\d\\d MXN"));
        ((HotelAdapter) list.getAdapter()).getFilter().filter("CASA");
        until(() -> list.getCount() == 1);
        tapRow(list, 0);
        // The detail intent carries the hotel code as the int extra propertyId.
        assertEquals(104, shadowOf(main).getNextStartedActivity().getIntExtra("propertyId", 0));
        ((HotelAdapter) list.getAdapter()).getFilter().filter("");
        until(() -> list.getCount() == 5);
        tapRow(list, 1);
        assertEquals(103, shadowOf(main).getNextStartedActivity().getIntExtra("propertyId", 0));
    }

    /** Rows of HotelAdapter: tax added (hotel without tax), kept (with tax), taken out (rule "N"), no rate. */
    @Test
    public void rowRateAddsKeepsOrTakesOutTaxAndAsksToCheckWhenNoRate() throws Exception {
        HotelActivity main = main(true);
        Resources base = main.getResources();
        // This Resources overrides only showWithTaxIncluded, returning "N"; every other string
        // still comes from the real resources.
        Resources taxOut = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.showWithTaxIncluded ? "N" : super.getString(id);
            }
        };
        // The wrapper hands the adapter those resources, while every other call goes to the main
        // activity.
        Context taxOutContext = new ContextWrapper(main) {
            @Override
            public Resources getResources() {
                return taxOut;
            }
        };
        // The rows ask for tonight and tomorrow; the stand-in adds 10% on Friday and Saturday nights.
        double week = LocalDate.now().getDayOfWeek() == DayOfWeek.FRIDAY ? 1.1 : 1;
        // 101 without tax (16%) lowest 1850, 102 with tax (16%) lowest 1120; 999 is no hotel of the server.
        assertEquals(Arrays.asList(from(1850 * week * 1.16), from(1120 * week), main.getString(R.string.check_availability)),
                rates(main, "101", "102", "999"));
        // Under rule "N", hotel 101 shows its bare 1,850.00, and hotel 102 has the tax taken out:
        // 1120 / 1.16 = 965.517…, formatted as 965.52.
        assertEquals(Arrays.asList(from(1850 * week), from(1120 * week / 1.16)), rates(taxOutContext, "101", "102"));
    }

    /** HotelListResponseListener: Sevilla builds put their hotels in their own order without 4867; others sort by city. */
    @Test
    public void sevillaBuildsOrderTheirHotelsOthersSortByCity() throws Exception {
        HotelActivity main = main(true);
        ListView list = (ListView) main.findViewById(R.id.hotelListView);
        until(() -> list.getCount() == 5);
        // Page 1 is the list fragment, and the listener below writes its result into that
        // fragment's list.
        HotelListFragment fragment = (HotelListFragment) page(main, 1);
        // The five hotels are given out of city order, and one of them is 4867.
        String json = "{\"HotelCorporate\":{\"Properties\":[" + hotel("999", "Acapulco") + "," + hotel("237", "Zapopan")
                + "," + hotel("4867", "Puebla") + "," + hotel("4468", "Mexico") + "," + hotel("4871", "Bogota") + "]}}";
        // Global.PACKAGE_NAME is static and read by the rest of the app, so it is put back in
        // finally, even when an assert fails.
        try {
            Global.PACKAGE_NAME = "com.internetpowerhotel.android.sevilla";
            assertTrue(Global.IsSevillaGrup());
            new HotelListResponseListener(fragment).onRequestComplete(false, json);
            // Under the sevilla package the order is 4871, 4468, 237, then 999, and 4867 is gone.
            assertEquals(Arrays.asList("4871", "4468", "237", "999"), codes(list));
            // The tapatio package also drops 4867 but puts 237 first, so the order depends on the
            // package and not only on being in the group.
            Global.PACKAGE_NAME = "com.internetpowerhotel.android.tapatio";
            new HotelListResponseListener(fragment).onRequestComplete(false, json);
            assertEquals(Arrays.asList("237", "4468", "4871", "999"), codes(list));
            Global.PACKAGE_NAME = "com.internetpowerhotel.android.marina";
            assertFalse(Global.IsSevillaGrup());
            new HotelListResponseListener(fragment).onRequestComplete(false, json);
            // Any other package sorts by RefPoint: Acapulco 999, Bogota 4871, Mexico 4468, Puebla
            // 4867, Zapopan 237, keeping all five.
            assertEquals(Arrays.asList("999", "4871", "4468", "4867", "237"), codes(list));
        } finally {
            // This restores the app's real package name.
            Global.PACKAGE_NAME = main.getPackageName();
        }
    }

    /** HotelCorporateContainer: cities ignore case; categories are translated, unknown ones kept, then filtered. */
    @Test
    public void cityAndThemeFiltersIgnoreCaseAndUseTranslatedCategories() {
        String json = "{\"HotelCorporate\":{\"Properties\":[{\"Code\":\"1\",\"RefPoint\":\"La Paz\",\"Category\":\"Beach\"},"
                + "{\"Code\":\"2\",\"RefPoint\":\"LA PAZ\",\"Category\":\"City\"},"
                + "{\"Code\":\"3\",\"RefPoint\":\"Cancún\",\"Category\":\"Golf Club\"}]}}";
        // Gson fills the container straight from the HotelCorporate and Properties keys, leaving
        // every field not in the JSON unset.
        HotelCorporateContainer container = new Gson().fromJson(json, HotelCorporateContainer.class);
        Context app = RuntimeEnvironment.getApplication();
        // A context with a Spanish configuration makes translateThemes read the Spanish strings.
        Configuration spanish = new Configuration(app.getResources().getConfiguration());
        spanish.setLocale(new Locale("es"));
        container.translateThemes(app.createConfigurationContext(spanish));
        // Beach becomes Playa and City becomes Ciudad, while Golf Club has no translation and is
        // kept as given.
        assertEquals(Arrays.asList("Playa", "Ciudad", "Golf Club"), container.getThemesWithProperties());
        // Theme lookup ignores case, so PLAYA matches Playa.
        assertEquals(Arrays.asList("1"), codes(container.getPropertiesByTheme("PLAYA")));
        assertEquals(Arrays.asList("3"), codes(container.getPropertiesByTheme("golf club")));
        // "La Paz" and "LA PAZ" both match "la paz", so a city match ignores case.
        assertEquals(Arrays.asList("1", "2"), codes(container.getPropertiesByCity("la paz")));
        // A city must match whole: "La" matches neither hotel.
        assertEquals(0, container.getPropertiesByCity("La").size());
        HotelCorporateContainer english = new Gson().fromJson(json, HotelCorporateContainer.class);
        // In the English context City stays City, so "city" finds hotel 2.
        english.translateThemes(app);
        assertEquals(Arrays.asList("2"), codes(english.getPropertiesByTheme("city")));
    }

    /** A hotel list that cannot be read: the list stays empty, the map tab's alert closes the screen. */
    @Test
    public void unreadableHotelListShowsAlertThatClosesScreen() throws Exception {
        Host.start(true);
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        cache.mkdirs();
        // This file is written before the activity starts, so the hotel load finds HTML where JSON
        // is expected.
        Files.write(new File(cache, "GetHotelCorporate_1_1.json").toPath(), "<html>busy</html>".getBytes("UTF-8"));
        HotelActivity main = Robolectric.buildActivity(HotelActivity.class).setup().get();
        // alert also asserts that the neutral button is visible.
        AlertDialog dialog = alert(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(0, ((ListView) main.findViewById(R.id.hotelListView)).getCount());
        assertFalse(main.isFinishing());
        // Only the neutral button's click finishes the screen; until then it stays open.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertTrue(main.isFinishing());
    }

    // ---- map tab ----

    @Test
    public void mapTabMarkersOpenDetailOrDirectionsAndSubTabsOpenFilteredList() throws Exception {
        HotelActivity main = main(true);
        // Tab 0 is the map page.
        main.getSupportActionBar().getTabAt(0).select();
        View root = page(main, 0).getView();
        // Each marker is found as a view tagged with a Marker, and the test waits for all five.
        until(() -> markers(root).size() == 5);
        View window = showInfoWindow(root, markers(root).get(0));
        assertEquals("Marina Bahía", ((TextView) window.findViewById(R.id.title)).getText().toString());
        ((View) window.getParent()).performClick();
        idle(500);
        assertEquals(101, shadowOf(main).getNextStartedActivity().getIntExtra("propertyId", 0));
        window = showInfoWindow(root, markers(root).get(4));
        // The directions button is reached by a touch given to the map wrapper at the button's
        // drawn position, not by calling its click.
        tapDirections(root.findViewById(R.id.map_relative_layout), window);
        Intent directions = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The saddr and daddr in the directions URL are checked by prefix only.
        assertTrue(directions.getDataString(), directions.getDataString().startsWith("http://maps.google.com/maps?saddr=19.43,-99.13&daddr=21.10"));
        // The directions tap starts exactly one activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        ListView cities = subTab(root, 1);
        // Cities are listed once each and in alphabetical order.
        assertEquals(Arrays.asList("Cancún", "Ciudad de México", "La Paz"), items(cities));
        // Row 2 is La Paz, and tapping it opens the list with filterBy city and that name.
        tapRow(cities, 2);
        Intent city = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelListActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("city", city.getStringExtra("filterBy"));
        assertEquals("La Paz", city.getStringExtra("filterValue"));
        ListView themes = subTab(root, 2);
        // Themes appear as translated Spanish names, in alphabetical order.
        assertEquals(Arrays.asList("Ciudad", "Negocios", "Playa"), items(themes));
        tapRow(themes, 1);
        assertEquals("Negocios", shadowOf(main).getNextStartedActivity().getStringExtra("filterValue"));
    }

    // ---- filtered hotel list ----

    @Test
    public void filteredListShowsThemeHotelsByCityOpensDetailAndMap() throws Exception {
        HotelListActivity list = filteredList(2, "Playa");
        ListView rows = (ListView) list.findViewById(R.id.hotelListView);
        // Only the two beach hotels appear, 105 before 101, the same relative order as in the main
        // list.
        assertEquals(Arrays.asList("105", "101"), codes(rows));
        tapRow(rows, 1);
        assertEquals(101, shadowOf(list).getNextStartedActivity().getIntExtra("propertyId", 0));
        // The map action passes on the list's own filter, as theme and Playa.
        list.onOptionsItemSelected(menuItem(list, R.id.action_map));
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals(HotelMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("theme", map.getStringExtra("filterBy"));
        assertEquals("Playa", map.getStringExtra("filterValue"));
    }

    // ---- hotel map ----

    @Test
    public void hotelMapShowsFilteredMarkersOpeningDetailAndOneHotelWithDirections() throws Exception {
        HotelListActivity list = filteredList(1, "Ciudad de México");
        list.onOptionsItemSelected(menuItem(list, R.id.action_map));
        // open checks that the started intent targets the map before building it from that intent.
        HotelMapActivity map = open(HotelMapActivity.class, shadowOf(list).getNextStartedActivity());
        View root = map.findViewById(R.id.map_relative_layout);
        // Ciudad de México has two hotels, so the map shows two markers.
        until(() -> markers(root).size() == 2);
        View window = showInfoWindow(root, markers(root).get(1));
        assertEquals("Casa del Centro Histórico", ((TextView) window.findViewById(R.id.title)).getText().toString());
        ((View) window.getParent()).performClick();
        idle(500);
        assertEquals(104, shadowOf(map).getNextStartedActivity().getIntExtra("propertyId", 0));

        // The detail for 101 is built directly, without going through a list.
        HotelDetailActivity detail = open(HotelDetailActivity.class,
                new Intent(map, HotelDetailActivity.class).putExtra("propertyId", 101));
        // The test waits until the detail has put Latitude into its intent, so the map action runs
        // after the hotel has loaded.
        until(() -> detail.getIntent().hasExtra("Latitude"));
        detail.onOptionsItemSelected(menuItem(detail, R.id.action_map));
        HotelMapActivity one = open(HotelMapActivity.class, shadowOf(detail).getNextStartedActivity());
        View oneRoot = one.findViewById(R.id.map_relative_layout);
        // From the detail the map shows that one hotel alone.
        until(() -> markers(oneRoot).size() == 1);
        window = showInfoWindow(oneRoot, markers(oneRoot).get(0));
        assertEquals("Marina Bahía", ((TextView) window.findViewById(R.id.title)).getText().toString());
        tapDirections(oneRoot, window);
        Intent directions = shadowOf(one).getNextStartedActivity();
        assertTrue(directions.getDataString(), directions.getDataString().startsWith("http://maps.google.com/maps?saddr=19.43,-99.13&daddr=24.16"));
    }

    // ---- helpers ----

    private static HotelActivity main(boolean gpsOn) throws Exception {
        // Host.start must come before the activity is built.
        Host.start(gpsOn);
        return Robolectric.buildActivity(HotelActivity.class).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // This fails early if the intent names another class, because Robolectric would otherwise
        // build the type regardless.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main loop, its clock going on, until the condition holds. */
    private static void until(Callable<Boolean> done) throws Exception {
        // Each poll moves the clock 20 ms and runs the tasks that are due, then checks the
        // condition; if runUntil gives up, assertTrue fails.
        assertTrue(Host.runUntil(() -> {
            idle(20);
            return done.call();
        }));
    }

    private static Fragment page(HotelActivity main, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds a page only once the pager has created it, and gives null otherwise.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    private static void tapRow(ListView list, int position) throws Exception {
        // Child views are indexed from the first visible row. For example, with the first visible
        // row at 0, position 2 is child 2, so three children must exist.
        until(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        // performItemClick calls the list's item-click listener with that row's view, position and
        // id.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
    }

    private static List<String> codes(ListView list) {
        List<String> codes = new ArrayList<String>();
        // Every item is cast to Property, so this works only for lists of hotels.
        for (int i = 0; i < list.getCount(); i++) codes.add(((Property) list.getItemAtPosition(i)).getCode());
        return codes;
    }

    private static List<String> codes(List<Property> properties) {
        List<String> codes = new ArrayList<String>();
        for (Property p : properties) codes.add(p.getCode());
        return codes;
    }

    private static List<Object> items(ListView list) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < list.getCount(); i++) items.add(list.getItemAtPosition(i));
        return items;
    }

    private static String hotel(String code, String city) {
        // This builds the smallest hotel JSON the code reads: hotel("101", "X") gives Code 101,
        // Name H101 and RefPoint X.
        return "{\"Code\":\"" + code + "\",\"Name\":\"H" + code + "\",\"RefPoint\":\"" + city + "\"}";
    }

    private static String from(double amount) {
        // US formatting gives commas and two decimals, so from(2146) gives "desde $ 2,146.00 MXN".
        return "desde " + String.format(Locale.US, "$ %,.2f", amount) + " MXN";
    }

    /** The rate texts of HotelAdapter rows for these hotel codes, once every row has its answer. */
    private static List<String> rates(Context context, String... codes) throws Exception {
        ArrayList<Property> properties = new ArrayList<Property>();
        // Rates are looked up per hotel code, so the city is left as X.
        for (String code : codes) properties.add(new Gson().fromJson(hotel(code, "X"), Property.class));
        HotelAdapter adapter = new HotelAdapter(context, R.layout.hotels_listview, properties);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < codes.length; i++) {
            // Each row gets a new view, with no view to reuse and a FrameLayout as its parent.
            TextView rate = (TextView) adapter.getView(i, null, new FrameLayout(context)).findViewById(R.id.txtHotelRate);
            // Rows are waited on one at a time, in the order of the codes.
            until(() -> rate.getText().length() > 0);
            texts.add(rate.getText().toString());
        }
        return texts;
    }

    private static List<View> markers(View root) {
        List<View> found = new ArrayList<View>();
        // The search goes depth first, so the markers come out in view-tree order.
        if (root.getTag() instanceof Marker) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(markers(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    /** Taps a marker and returns its info window, laid out. */
    private static View showInfoWindow(View root, View marker) throws Exception {
        marker.performClick();
        // The title is looked up once; if it is null, the condition never holds and until fails.
        View title = root.findViewById(R.id.title);
        until(() -> title != null && title.isShown() && title.getWidth() > 0);
        // Two levels above the title is the info window's root view.
        return (View) title.getParent().getParent();
    }

    /** A finger down and up on the info window's directions button, where it is drawn, given to the map's wrapper. */
    private static void tapDirections(View wrapper, View window) {
        View button = window.findViewById(R.id.ivdirections);
        int[] at = new int[2];
        int[] origin = new int[2];
        button.getLocationInWindow(at);
        wrapper.getLocationInWindow(origin);
        // The point is the button's center relative to the wrapper. For example, a 40×40 button at
        // 300,500 in a wrapper at 0,100 gives x 320 and y 420.
        float x = at[0] - origin[0] + button.getWidth() / 2f;
        float y = at[1] - origin[1] + button.getHeight() / 2f;
        // The down event has time 0 and the up event has time 50, so the pair reads as a short tap
        // and not a long press.
        wrapper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wrapper.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // The extra 500 ms lets the delayed click handling start its activity.
        idle(500);
    }

    private static ListView subTab(View root, int tab) throws Exception {
        TabHost tabs = (TabHost) root.findViewById(android.R.id.tabhost);
        // Clicking the tab's own view switches the TabHost as a user tap would.
        tabs.getTabWidget().getChildTabViewAt(tab).performClick();
        ListView list = (ListView) root.findViewById(R.id.mapFilterList);
        // The test waits until the filter list is visible and has rows, before tapRow or items
        // read it.
        until(() -> list.isShown() && list.getChildCount() > 0);
        return list;
    }

    /** The main screen's map tab, a cities (1) or themes (2) entry tapped, and the list it opens. */
    private static HotelListActivity filteredList(int tab, String entry) throws Exception {
        HotelActivity main = main(true);
        main.getSupportActionBar().getTabAt(0).select();
        View root = page(main, 0).getView();
        until(() -> markers(root).size() == 5);
        ListView entries = subTab(root, tab);
        // The entry must be one of the listed names, because its index is used as the row to tap.
        tapRow(entries, items(entries).indexOf(entry));
        HotelListActivity list = open(HotelListActivity.class, shadowOf(main).getNextStartedActivity());
        ListView rows = (ListView) list.findViewById(R.id.hotelListView);
        // The test waits until every row is laid out, so callers can tap or read any position.
        until(() -> rows.getChildCount() == rows.getCount());
        return list;
    }

    private static SharedPreferences prefs() {
        // These are the default preferences that the splash writes idioma and moneda into.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void splash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The result of runUntil is not asserted here; callers check the preferences afterwards.
        splash._active = false;
        Host.runUntil(() -> splash.isFinishing());
    }

    private static void idle(long millis) {
        // idleFor moves the main looper's clock by the given time and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity's own options menu, built as the action bar builds it, and the item with that id. */
    private static MenuItem menuItem(SherlockFragmentActivity activity, int id) {
        MenuBuilder menu = new MenuBuilder(activity);
        // onCreateOptionsMenu inflates the activity's items into the builder, so findItem sees the
        // same ids as the action bar.
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(id);
    }

    /** The alert (not a progress dialog) shown last, with the given button. */
    private static AlertDialog alert(int button) {
        // Dialogs are walked from newest to oldest. Dismissed ones and progress dialogs are
        // skipped, and a ProgressDialog counts as an AlertDialog, so it is excluded by name.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.isShowing() && d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                // The alert found must show the asked-for button.
                assertTrue(((AlertDialog) d).getButton(button).getVisibility() == View.VISIBLE);
                return (AlertDialog) d;
            }
        }
        // This is reached when no alert is showing.
        throw new AssertionError("no alert shown");
    }
}
