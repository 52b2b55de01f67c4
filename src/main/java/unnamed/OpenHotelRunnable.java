/*
 * When run, starts HotelActivity through the SplashActivity, using an intent built with the
 * activity's application context.
 */
package unnamed;

import android.content.Intent;

import com.selberio.android.hotels.hotels.HotelActivity;
import com.selberio.android.hotels.main.SplashActivity;

public final class OpenHotelRunnable implements Runnable
{
	final SplashActivity activity;

	public OpenHotelRunnable(SplashActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// The intent targets HotelActivity in the application's own package.
		Intent intent = new Intent().setClass(this.activity.getApplicationContext(), HotelActivity.class);
		// Activities above an existing HotelActivity are cleared.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.activity.startActivity(intent);
	}
}
