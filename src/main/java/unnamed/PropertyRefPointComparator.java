/*
 * Raw comparator that orders hotel properties in ascending order by comparing their refPoint
 * values with compareTo. Elements must be Property instances, and the first element's refPoint
 * must be non-null; the stored activity is not consulted.
 */
package unnamed;

import com.selberio.android.connectivity.data.HotelCorporate.Property;
import com.selberio.android.hotels.hotels.HotelListActivity;

import java.util.Comparator;

public final class PropertyRefPointComparator implements Comparator {
    final HotelListActivity activity;

    public PropertyRefPointComparator(HotelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object first, Object second) {
        Property property = (Property)first;
        Property otherProperty = (Property)second;
        return property.getRefPoint().compareTo(otherProperty.getRefPoint());
    }
}
