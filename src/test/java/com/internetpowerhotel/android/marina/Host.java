package com.internetpowerhotel.android.marina;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TabHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.concurrent.Callable;

import stub.BookingServer;
import stub.CryptoProvider;

/** The host's part, for the start and the tests: the platform's "Crypto" provider, the booking-server
 *  stand-in, a device whose GPS is on with a fix, and a main loop run until the app's requests answer. */
public final class Host {

    /** Robolectric's own TabHost shadow keeps the tabs in a list and shows no tab strip; these two
     *  (named in robolectric.properties) let the framework's TabHost run, as on a device. */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }

    public static void start(boolean gpsOn) {
        CryptoProvider.install();
        BookingServer.start();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.43);
        fix.setLongitude(-99.13);
        shadowOf(lm).simulateLocation(fix);
    }

    /** Runs the main loop until done answers true (or 20 s pass); returns its last answer. */
    public static boolean runUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return true;
            Thread.sleep(20);
        }
        return done.call();
    }
}
