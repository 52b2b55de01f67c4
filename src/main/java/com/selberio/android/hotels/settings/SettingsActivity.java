package com.selberio.android.hotels.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.internetpowerhotel.android.marina.R;
import com.selberio.android.hotels.hotels.util.LanguageHelper;

import unnamed.AboutPreferenceClickListener;
import unnamed.AppAboutPreferenceClickListener;
import unnamed.DeleteDataPreferenceClickListener;
import unnamed.PolicyPreferenceClickListener;
import unnamed.RefreshSettingsDialogListener;
import unnamed.SettingsPreferenceChangeListener;

/**
 * Preference screen. Some setting changes mark the app for restart, and the restart happens when
 * the screen is left.
 */
public class SettingsActivity extends SherlockPreferenceActivity {
	private Resources resources;
	private SharedPreferences preferences;
	private boolean restartRequired = false;
	SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
	
	/**
	 * These static accessors let the listener classes outside this class reach its private state.
	 */
	public static Resources resourcesOf(SettingsActivity activity) {
		return activity.resources;
	}
	
	//Marks that the application must restart when leaving the settings
	public static boolean markRestartRequired(SettingsActivity activity) {
		activity.restartRequired = true;
		return true;
	}
	
	/**
	 * Lets a listener leave with the default back behaviour, skipping the restart check in
	 * onBackPressed.
	 */
	public static void invokeSuperBackPressed(SettingsActivity activity) {
		activity.superOnBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
	  super.onCreate(savedInstanceState);
  	// Runs before the preferences are inflated and resources are fetched, so both follow whatever
  	// language it applies.
  	LanguageHelper.SetLanguage(this);
	  addPreferencesFromResource(R.layout.settings_fragment);
	  resources = getResources();
	  //Inicia actionbar y agrega logo de fondo.
		ActionBar ab = getSupportActionBar();
		ab.setIcon(R.drawable.mainlogo);
		ab.setDisplayHomeAsUpEnabled(true);
	  
	  //Create a dialog to display information tips
	  final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.info_popup);
		final TextView popupText = (TextView) dialog.findViewById(R.id.txtPopupText);
		
		//Set policy option on Click listener that will display the tips dialog with the privacy policy
		Preference policy = findPreference("privacy");
		policy.setOnPreferenceClickListener(new PolicyPreferenceClickListener(SettingsActivity.this, dialog, popupText));
			
		//Set mission options on Click listener that will display the tips dialog with the company mission
		Preference mission = findPreference("about_hoteles_mision");
		mission.setOnPreferenceClickListener(new AboutPreferenceClickListener(SettingsActivity.this, dialog, popupText));
			
		//Set about option on Click listener that will display the tips dialog with information about the application
		Preference about = findPreference("about_application");
		about.setOnPreferenceClickListener(new AppAboutPreferenceClickListener(SettingsActivity.this, dialog, popupText));
		
		//Set delete data option on Click listener that will delete temporary data from application
		Preference deleteData = findPreference("clear_data");
		deleteData.setOnPreferenceClickListener(new DeleteDataPreferenceClickListener(SettingsActivity.this));
  
	
		// Kept in a field because SharedPreferences holds its listeners weakly. A listener
		// referenced only locally could be collected and stop firing.
		preferenceChangeListener = new SettingsPreferenceChangeListener(SettingsActivity.this);
  
		preferences = PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
	}
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Relaunches the app's launch activity when this screen is left for good with a pending
		// restart. CLEAR_TOP removes any activities above an existing instance of it in the task.
		if(restartRequired && isFinishing()){
			Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
	        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(mStartActivity);
		    
		}
	}
	
	@Override
	public void onBackPressed(){
		// With a pending restart, back first shows an alert that cannot be canceled. Its button
		// listener decides how to leave.
		if ( restartRequired ){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(resources.getString(R.string.app_will_restart))
	    		.setTitle(resources.getString(R.string.alert))
	    		.setCancelable(false)
	    		.setNeutralButton(resources.getString(R.string.ok),
	    				new RefreshSettingsDialogListener(SettingsActivity.this));
			AlertDialog alert = builder.create();
			alert.show();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // The action bar's up button acts like back, so it also gets the restart alert.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
	}

	private void superOnBackPressed() {
		super.onBackPressed();
	}

}
