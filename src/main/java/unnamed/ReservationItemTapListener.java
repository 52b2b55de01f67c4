/*
 * Opens ReservationDetailActivity for a tapped row of a reservations list in ReservationsFragment.
 * The row's position indexes the items list, and the entry's ConfirmationNumber is sent as the
 * ReservationNumber extra that the detail screen and its cancel flow read.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selberio.android.hotels.reservations.ReservationDetailActivity;
import com.selberio.android.hotels.reservations.ReservationsFragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReservationItemTapListener
       implements AdapterView.OnItemClickListener
{
    final ReservationsFragment fragment;
    /**
     * Each element must be a HashMap<String, Object> whose ConfirmationNumber value is a String,
     * or the cast in onItemClick throws ClassCastException.
     */
    final ArrayList items;

    /** Creates a new ReservationItemTapListener instance. */
    public ReservationItemTapListener( ReservationsFragment fragment, ArrayList items )
    {
        this.fragment = fragment;
        this.items = items;
    }

    /** {@inheritDoc} */
    @Override
    public final void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        // The application context of the fragment's activity resolves the target class, and the
        // fragment starts the activity.
        Intent intent = new Intent().setClass( fragment.getSherlockActivity().getApplicationContext(),
                                               ReservationDetailActivity.class );
        Bundle extras  = new Bundle();
        extras.putString( "ReservationNumber",
                (String)((HashMap<String,Object>)items.get( position )).get( "ConfirmationNumber" ) );
        intent.putExtras( extras );
        fragment.startActivity( intent );
    }
}
