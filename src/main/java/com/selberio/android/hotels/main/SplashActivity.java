package com.selberio.android.hotels.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;

import com.crashlytics.android.Crashlytics;
import com.internetpowerhotel.android.marina.R;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

import unnamed.OpenHotelRunnable;
import unnamed.SplashTimerThread;

public class SplashActivity extends Activity{
	// Active - whether the splash timer thread is used before the application is launched
	public boolean _active = true;
    // The sleep time of the splash thread, allowing the image to be displayed longer than usual
	public int _splashTime = 1250;
    
	// Called when the SplashActivity is created
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics is set up first so that crashes later in startup are reported.
        Fabric.with(this, new Crashlytics());
        //Removes the title bar from the app
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Loads the splash screen XML
        setContentView(R.layout.splash);
        
        // Sets the default language and currency if none are stored yet
        Context context = SplashActivity.this;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context); 

        SharedPreferences.Editor editor = prefs.edit();
        // Three-letter language codes are cut to two characters.
        String curLang = Locale.getDefault().getLanguage().substring(0, 2);  // Limit the main language to only the first 2 characters
        String curCurr;
        // A Spanish device language defaults to MXN; any other defaults to USD.
        if (curLang.equals("es")) {
            curCurr = "MXN";
        } else {
            curCurr = "USD";
        }
        // Choices the user already stored are kept. Defaults fill only missing keys.
        if (!prefs.contains("idioma") ) {
        	editor.putString("idioma", curLang);
        }
        if (!prefs.contains("moneda") ) {
            editor.putString("moneda", curCurr);
        }
        // apply writes to disk in the background, but prefs already returns the new values in
        // memory.
        editor.apply();
        
        Log.d("LanguageOnDevice", Locale.getDefault().getLanguage().substring(0, 2));
        Log.d("LanguageOnSettings", prefs.getString("idioma", "es"));
        
        // Created in onCreate, so this handler runs posted work on the main thread.
        final Handler mHandler = new Handler();
        Runnable mStartApp = new OpenHotelRunnable(
                SplashActivity.this);
        // With _active false, the app starts on the next main-thread loop, with no splash delay.
        if(_active)
        {

            SplashTimerThread splashTimer = new SplashTimerThread(
                    SplashActivity.this, mHandler, mStartApp);
            splashTimer.start();
        }
        else {
            // No timer thread, just launch the application
            mHandler.post(mStartApp);

        }
        
    }
}
