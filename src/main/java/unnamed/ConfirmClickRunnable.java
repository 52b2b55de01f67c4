/*
 * Deferred confirmation of an info-window element click. When run, it calls the listener's
 * onClickConfirmed with the listener's view and marker, but only if resetState returns true.
 */
package unnamed;

import com.selberio.android.hotels.hotels.util.OnInfoWindowElemTouchListener;

public final class ConfirmClickRunnable implements Runnable
{
	final OnInfoWindowElemTouchListener listener;

	public ConfirmClickRunnable(OnInfoWindowElemTouchListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		if (OnInfoWindowElemTouchListener.resetState(this.listener))
		{
			this.listener.onClickConfirmed(OnInfoWindowElemTouchListener.getView(this.listener), OnInfoWindowElemTouchListener.getMarker(this.listener));
		}
	}
}
