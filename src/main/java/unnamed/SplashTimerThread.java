/*
 * Timer thread for the splash screen. It sleeps in 100 ms steps while the activity's _active flag
 * is set, until _splashTime ms of active time have passed. It then clears _active, finishes the
 * activity and posts the runnable to the handler.
 */
package unnamed;

import android.os.Handler;

import com.selberio.android.hotels.main.SplashActivity;

public final class SplashTimerThread extends Thread
{
	final SplashActivity activity;
	final Handler handler;
	final Runnable runnable;

	public SplashTimerThread(SplashActivity activity, Handler handler, Runnable runnable)
	{
		this.activity = activity;
		this.handler = handler;
		this.runnable = runnable;
	}

	@Override
	public final void run()
	{
		try
		{
			int waited = 0;
			while ((this.activity._active) && (waited < this.activity._splashTime))
			{
				sleep(100L);
				// The flag is checked again after sleeping, so a step during which _active was
				// cleared is not counted, and the loop then exits.
				if (this.activity._active)
				{
					waited += 100;
				}
			}
		}
		catch (InterruptedException e)
		{
			// an interrupt ends the splash early
		}

		this.activity._active = false;
		this.activity.finish();
		// The runnable runs on the handler's thread, after finish() has already been called.
		this.handler.post(this.runnable);
	}
}
