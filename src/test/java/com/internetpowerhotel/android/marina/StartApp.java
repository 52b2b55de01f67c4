/*
 * Drives the app's first launch as one Robolectric test, which main can also run outside a test
 * runner. Host.start(true) comes first. SplashActivity is then set up, and Host.runUntil is called
 * until the splash is finishing. The activity named by the splash's Intent is built with that same
 * Intent. The capture waits until its hotel list has rows, then for three more seconds.
 */
package com.internetpowerhotel.android.marina;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.selberio.android.hotels.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: launches the app from SplashActivity in Robolectric, its host, with the booking-server
 *  stand-in, lets the splash pass and writes a PNG of the screen it reaches to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {

    /**
     * Exits with 1 unless every test passed, after printing each failure's stack trace, so a
     * script can check the exit code.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Host.start(true);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.runUntil(() -> splash.isFinishing());
        // Robolectric only records the splash's startActivity call, so the next screen is built by
        // hand from the class named in the Intent's component.
        Intent next = shadowOf(splash).getNextStartedActivity();
        final Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // If the layout has no such view, list is null and the condition below never becomes true.
        final ListView list = (ListView) screen.findViewById(R.id.hotelListView);
        Host.runUntil(() -> list != null && list.getCount() > 0);
        final long settled = System.currentTimeMillis() + 3000;  // the rows' rates arrive one by one
        Host.runUntil(() -> System.currentTimeMillis() > settled);
        View root = screen.getWindow().getDecorView();
        // The qualifiers give a 360x640 dp screen, which is 540x960 pixels at hdpi's 1.5 scale.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the stream fails if target
        // does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + "; screen written to target/start.png");
    }
}
