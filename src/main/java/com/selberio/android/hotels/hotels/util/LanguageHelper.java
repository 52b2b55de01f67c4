package com.selberio.android.hotels.hotels.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Reads the language the user chose (preference "idioma", stored by SplashActivity and
 * SettingsActivity) and applies it to a context's resources.
 */
public class LanguageHelper {

    /** The two-letter language code, "es" when none is stored */
    public static String GetLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("idioma", "es");
    }

    /** Makes the context's resources load their strings in the chosen language */
    public static void SetLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = new Locale(GetLanguage(context));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
