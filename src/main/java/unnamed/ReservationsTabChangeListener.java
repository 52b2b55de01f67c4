/*
 * Logs each tab change in ReservationsFragment's TabHost at info level under the tag
 * ReservationsActivity, including the new tab id. The listener changes no state.
 */
package unnamed;

import android.util.Log;
import android.widget.TabHost;

import com.selberio.android.hotels.reservations.ReservationsFragment;

public final class ReservationsTabChangeListener
       implements TabHost.OnTabChangeListener
{
    final ReservationsFragment fragment;

    /** Creates a new ReservationsTabChangeListener instance. */
    public ReservationsTabChangeListener( ReservationsFragment fragment )
    {
        this.fragment = fragment;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Imprime información sobre el cambio efectuado.
     */
    @Override
    public final void onTabChanged( String tabId )
    {
        Log.i( "ReservationsActivity", "Pestaña cambiada a " + tabId );
    }
}
