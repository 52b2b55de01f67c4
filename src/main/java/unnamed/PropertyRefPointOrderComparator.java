/*
 * Raw comparator used by the hotel list response listener to sort properties in ascending refPoint
 * order; the owner reference plays no part in the comparison.
 */
package unnamed;

import com.selberio.android.connectivity.data.HotelCorporate.Property;

import java.util.Comparator;

final class PropertyRefPointOrderComparator implements Comparator {
    final HotelListResponseListener owner;

    PropertyRefPointOrderComparator(HotelListResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        Property property = (Property)first;
        Property otherProperty = (Property)second;
        return property.getRefPoint().compareTo(otherProperty.getRefPoint());
    }
}
