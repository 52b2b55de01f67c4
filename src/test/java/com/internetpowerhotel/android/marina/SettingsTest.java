package com.internetpowerhotel.android.marina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selberio.android.connectivity.request.HotelRequest;
import com.selberio.android.connectivity.request.HotelXMLRequest;
import com.selberio.android.hotels.hotels.HotelActivity;
import com.selberio.android.hotels.main.SplashActivity;
import com.selberio.android.hotels.offers.OffersFragment;
import com.selberio.android.hotels.reservations.util.ReservationsHelper;
import com.selberio.android.hotels.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Settings and languages, request calls without screens, offers screen, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    // ---------------------------------------------------------------- the user's way through the app

    private static SharedPreferences prefs(String idioma, String moneda) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        p.edit().putString("idioma", idioma).putString("moneda", moneda).commit();
        return p;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen from this intent, once its first hotel row shows its rate. */
    private static HotelActivity mainScreen(Intent intent) throws Exception {
        HotelActivity main = Robolectric.buildActivity(HotelActivity.class, intent).setup().get();
        assertTrue(Host.runUntil(() -> rate(main, 0).contains("$")));
        return main;
    }

    /** The app started from its launch intent (SplashActivity) up to the main screen. */
    private static HotelActivity launch(Intent intent) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Host.runUntil(splash::isFinishing);
        return mainScreen(shadowOf(splash).getNextStartedActivity());
    }

    private static String rate(HotelActivity main, int row) {
        ListView list = (ListView) main.findViewById(R.id.hotelListView);
        return list.getChildCount() <= row ? "" : ((TextView) list.getChildAt(row).findViewById(R.id.txtHotelRate)).getText().toString();
    }

    /** The main screen's menu item action_settings, then the screen it starts. */
    private static ActivityController<SettingsActivity> openSettings(HotelActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    /** Taps the settings row of this preference; whatever it opens is drawn before the next tap. */
    private static void tap(SettingsActivity settings, String key) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (key.equals(((Preference) list.getItemAtPosition(i)).getKey())) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        throw new AssertionError("no preference " + key);
    }

    /** Taps a list preference and picks one of its entries. */
    private static void choose(SettingsActivity settings, String key, int entry) {
        tap(settings, key);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, entry, entry);
        idle();
    }

    private static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** The app relaunched from its launch activity on top of the old screens. */
    private static Intent assertRestart(SettingsActivity settings) {
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        return restart;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- settings

    /** From the main screen's menu, Spanish/MXN become English/USD; back asks for the restart and the app comes back in them. */
    @Test
    public void settingsChangeLanguageAndCurrencyAndRestartTheApp() throws Exception {
        Host.start(true);
        prefs("es", "MXN");
        HotelActivity main = launch(null);
        assertTrue(rate(main, 0), rate(main, 0).matches("desde \\$ [\\d,]+\\.\\d\\d MXN"));
        ActivityController<SettingsActivity> controller = openSettings(main);
        SettingsActivity settings = controller.get();
        choose(settings, "idioma", 1);
        choose(settings, "moneda", 1);
        settings.onBackPressed();
        assertFalse(settings.isFinishing());
        AlertDialog ask = alert();
        assertEquals("La aplicación se reiniciará para aplicar los cambios.", shadowOf(ask).getMessage().toString());
        press(ask, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(settings.isFinishing());
        controller.pause();
        HotelActivity again = launch(assertRestart(settings));
        assertTrue(rate(again, 0), rate(again, 0).matches("from \\$ [\\d,]+\\.\\d\\d USD"));
        assertEquals("Hotels", again.getSupportActionBar().getTitle());
    }

    /** Back (or the up button) leaves at once and relaunches nothing while no value changed; choosing the value already set is no change. */
    @Test
    public void backAsksForRestartOnlyAfterAValueChanged() throws Exception {
        Host.start(true);
        prefs("es", "MXN");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        choose(settings, "idioma", 0);
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertFalse(alert().isShowing());
        controller.pause();
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        choose(settings, "moneda", 1);
        assertEquals("USD", PreferenceManager.getDefaultSharedPreferences(settings).getString("moneda", ""));
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertFalse(settings.isFinishing());
        assertFalse(shadowOf(alert()).isCancelable());
    }

    /** The privacy, mission and about rows open the popup with their own title and text, in the chosen language. */
    @Test
    public void infoRowsShowTheirTexts() throws Exception {
        Host.start(true);
        prefs("es", "MXN");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        String[][] rows = {
                {"privacy", "Aviso de privacidad", "Sus datos se usan solo para hacer sus reservaciones."},
                {"about_hoteles_mision", "Acerca de la cadena", "Nuestra cadena de hoteles le da la bienvenida."},
                {"about_application", "Acerca de la aplicación", "Reserve habitaciones en nuestros hoteles."}};
        for (String[] row : rows) {
            tap(settings, row[0]);
            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(popup.isShowing());
            assertEquals(row[1], shadowOf(popup).getTitle().toString());
            assertEquals(row[2], ((TextView) popup.findViewById(R.id.txtPopupText)).getText().toString());
            popup.dismiss();
        }
    }

    /** Delete data: discard keeps everything; confirm empties the file cache and the reservations database, then OK relaunches the app. */
    @Test
    public void deleteDataEmptiesCacheAndReservationsThenRestarts() throws Exception {
        Host.start(true);
        prefs("en", "USD");
        HotelActivity main = mainScreen(null);
        SQLiteDatabase db = new ReservationsHelper(main, "DBReservations", null, 1).getWritableDatabase();
        db.execSQL("INSERT INTO reservations VALUES (?, ?, ?, ?)", new Object[] {"500001", "20300101", "Hotel", 1});
        db.close();
        File base = main.getDatabasePath("DBReservations");
        File corporate = new File(main.getCacheDir(), "GetHotelCorporate_1_2.json");
        assertTrue(corporate.exists());
        ActivityController<SettingsActivity> controller = openSettings(main);
        SettingsActivity settings = controller.get();

        tap(settings, "clear_data");
        assertEquals("Do you want to delete all saved data?", shadowOf(alert()).getMessage().toString());
        press(alert(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(corporate.exists() && base.exists());
        assertNull(shadowOf(settings).getNextStartedActivity());

        tap(settings, "clear_data");
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, main.getCacheDir().listFiles(f -> f.getName().endsWith(".json")).length);
        assertFalse(base.exists());
        AlertDialog done = alert();
        assertEquals("All data was deleted.", shadowOf(done).getMessage().toString());
        assertFalse(shadowOf(done).isCancelable());
        press(done, AlertDialog.BUTTON_NEUTRAL);
        assertRestart(settings);
    }

    /** The chosen language (es, en) reaches the screen's strings, the hotel list's language id and the Language of the rates requests. */
    @Test
    public void chosenLanguageReachesStringsAndRequests() throws Exception {
        Host.start(true);
        // language, list's language id, "from", corporate text and rate plan of hotel 105 (Cancún, first row) in it
        String[][] cases = {
                {"es", "1", "desde ", "Resort todo incluido", "Todo incluido"},
                {"en", "2", "from ", "All-inclusive resort", "All inclusive"}};
        for (String[] c : cases) {
            prefs(c[0], "MXN");
            HotelActivity main = mainScreen(null);
            assertTrue(rate(main, 0), rate(main, 0).startsWith(c[2] + "$"));
            assertTrue(read(new File(main.getCacheDir(), "GetHotelCorporate_1_" + c[1] + ".json")).contains(c[3]));
            File[] rates = main.getCacheDir().listFiles(f -> f.getName().startsWith("GetCompleteAvailability_105_")
                    && f.getName().contains("_" + c[0] + "_"));
            assertEquals(1, rates.length);
            assertTrue(read(rates[0]).contains("\"PlanName\":\"" + c[4] + "\""));
        }
    }

    // ---------------------------------------------------------------- request calls without screens, and the file cache

    /** GetHotelAvailability and GetRules post their requests and hand the service's answer to the caller's listener. */
    @Test
    public void requestCallsHandTheAnswerToTheirListener() throws Exception {
        Host.start(true);
        HotelRequest.initialize(RuntimeEnvironment.getApplication());
        Object[] got = new Object[4];
        HotelRequest.GetHotelAvailability((failed, result) -> { got[0] = failed; got[1] = result; });
        HotelRequest.GetRules((failed, result) -> { got[2] = failed; got[3] = result; });
        assertTrue(Host.runUntil(() -> got[1] != null && got[3] != null));
        assertEquals(false, got[0]);
        String hotels = (String) got[1];
        // the default search: city LAP (La Paz), whose hotels are 101 and 102
        assertTrue(hotels, hotels.startsWith("{\"Hotel_Index_RS\"") && hotels.contains("\"Code\":\"101\"")
                && hotels.contains("\"Code\":\"102\"") && !hotels.contains("\"Code\":\"103\""));
        assertEquals(false, got[2]);
        // the default rules request: hotel 1978's plan D1KOFTA
        JsonObject rules = JsonParser.parseString((String) got[3]).getAsJsonObject().getAsJsonObject("Hotel_Rules_RS").getAsJsonObject("Rules");
        assertEquals(Arrays.asList("1978", "D1KOFTA", "Con desayuno", "Cancelación sin cargo hasta 2 días antes de la llegada."),
                Arrays.asList(rules.get("PropertyNumber").getAsString(), rules.get("RateCode").getAsString(),
                        rules.get("PlanName").getAsString(), rules.get("Cancellation").getAsString()));
    }

    /** The builders put their inputs in their XML: the language given (not the default es-MX), and names without accents;
     *  child ages only for rooms with children, the paging block and the record locator from values made at run time. */
    @Test
    public void xmlBuildersCarryTheirInputs() {
        HotelXMLRequest xml = new HotelXMLRequest();
        xml.Language = "en";
        xml.PropertyNumber = "101";
        xml.RefPoint = "Güémez, Cancún";
        assertTrue(xml.BuildXMLHotelAvailability().contains("<Language>en</Language><Code>LAP</Code><RefPoint>GUEMEZ, CANCUN</RefPoint>"));
        assertTrue(xml.BuildXMLRules().contains("<Language>en</Language><RateCode>D1KOFTA</RateCode><PropertyNumber>101</PropertyNumber>"));
        assertTrue(xml.BuildXMLCompleteHotelDescription("105", "es", "0").contains("<Language>es</Language><PropertyNumber>105</PropertyNumber>"));

        xml.NumberRoms = 2;
        xml.Adults = new int[] {2, 1};
        xml.Childrens = new int[] {0, 1};
        xml.MoreIndex = String.valueOf('Y');
        String availability = xml.BuildXMLHotelAvailability();
        assertTrue(availability, availability.contains("<Room Room_Id='0'><Children>0</Children><Adults>2</Adults></Room>"
                + "<Room Room_Id='1'><Children>1</Children><Adults>1</Adults><ChildAry><Age>0</Age></ChildAry></Room>"));
        assertTrue(availability.contains("<MoreIndex>Y</MoreIndex>"));
        xml.ServiceProvider = String.valueOf('1');
        xml.glCode = "QX7PLM";
        assertTrue(xml.BuildXMLCancelReservation().contains("<ServiceProvider>1</ServiceProvider><RecLoc>QX7PLM</RecLoc>"));
    }

    /** A second identical request is answered from the file, at once; initialize purges answers older than a day. */
    @Test
    public void fileCacheAnswersRepeatsAndPurgesDayOldFiles() throws Exception {
        Host.start(true);
        HotelRequest.initialize(RuntimeEnvironment.getApplication());
        String[] got = new String[2];
        HotelRequest.GetHotelCorporate(1, 2, (failed, result) -> got[0] = (String) result);
        assertNull(got[0]);
        assertTrue(Host.runUntil(() -> got[0] != null));
        File cached = HotelRequest._FileCache.getFile("GetHotelCorporate_1_2.json");
        Files.write(cached.toPath(), "{\"from\":\"file\"}".getBytes(StandardCharsets.UTF_8));
        HotelRequest.GetHotelCorporate(1, 2, (failed, result) -> got[1] = (String) result);
        assertEquals("{\"from\":\"file\"}\n", got[1]);

        long hour = 60 * 60 * 1000L, now = System.currentTimeMillis();
        File young = HotelRequest._FileCache.getFile("young.json"), other = HotelRequest._FileCache.getFile("old.png");
        HotelRequest._FileCache.WriteText(young, "{}");
        HotelRequest._FileCache.WriteText(other, "");
        assertTrue(cached.setLastModified(now - 25 * hour) && young.setLastModified(now - 23 * hour)
                && other.setLastModified(now - 25 * hour));
        HotelRequest.initialize(RuntimeEnvironment.getApplication());
        assertFalse(cached.exists());
        assertTrue(young.exists() && other.exists());
    }

    // ---------------------------------------------------------------- offers

    /** OffersFragment inflates its layout, whose view is the offers list. */
    @Test
    public void offersFragmentInflatesItsList() throws Exception {
        Host.start(true);
        prefs("es", "MXN");
        HotelActivity main = Robolectric.buildActivity(HotelActivity.class).setup().get();
        OffersFragment offers = new OffersFragment();
        main.getSupportFragmentManager().beginTransaction().add(offers, "offers").commit();
        main.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(offers.getView());
        assertTrue(offers.getView() instanceof ListView);
        assertEquals(R.id.offerslistview, offers.getView().getId());
    }
}
