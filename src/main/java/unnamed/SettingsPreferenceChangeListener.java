/*
 * Reacts to any shared preference change from SettingsActivity by flagging that a restart is
 * required and logging a debug line. The key and the new value are not inspected, so every change
 * counts the same.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import com.selberio.android.hotels.settings.SettingsActivity;

public final class SettingsPreferenceChangeListener
       implements SharedPreferences.OnSharedPreferenceChangeListener
{
    final SettingsActivity activity;

    /** Creates a new SettingsPreferenceChangeListener instance. */
    public SettingsPreferenceChangeListener( SettingsActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged( SharedPreferences sharedPreferences, String key )
    {
        SettingsActivity.markRestartRequired( activity );

        Log.d( "SettingsActivity", "Preferencias cambiadas." );
    }
}
