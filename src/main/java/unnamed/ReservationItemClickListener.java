/*
 * Opens ReservationDetailActivity for a tapped row of a reservations list in ReservationsFragment.
 * The row's position indexes the items list, whose entries are maps holding a ConfirmationNumber.
 * That value is passed on as the ReservationNumber extra the detail screen reads.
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

public final class ReservationItemClickListener
       implements AdapterView.OnItemClickListener
{
    final ReservationsFragment fragment;
    /**
     * A raw list kept by reference. Each element must be a HashMap<String, String>, and positions
     * must line up with the list view's rows.
     */
    final ArrayList items;

    /** Creates a new ReservationItemClickListener instance. */
    public ReservationItemClickListener( ReservationsFragment fragment, ArrayList items )
    {
        this.fragment = fragment;
        this.items = items;
    }

    /** {@inheritDoc} */
    @Override
    public final void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        Intent intent = new Intent().setClass( fragment.getSherlockActivity().getApplicationContext(), ReservationDetailActivity.class );
        Bundle extras = new Bundle();
        // A missing ConfirmationNumber key puts null under ReservationNumber.
        extras.putString( "ReservationNumber",
                ((HashMap<String, String>)items.get( position )).get( "ConfirmationNumber" ) );
        intent.putExtras( extras );
        fragment.startActivity( intent );
    }
}
