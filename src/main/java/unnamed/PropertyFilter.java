/*
 * Filters a HotelAdapter's properties by name. performFiltering copies the adapter's original list
 * and keeps the properties whose name contains the constraint, ignoring case. publishResults
 * stores that list as the adapter's filtered list and refills the adapter from it. An empty
 * constraint keeps every property.
 */
package unnamed;

import android.widget.Filter;

import com.selberio.android.connectivity.data.HotelCorporate.Property;
import com.selberio.android.hotels.hotels.util.HotelAdapter;

import java.util.ArrayList;

public final class PropertyFilter extends Filter
{
	final HotelAdapter adapter;

	public PropertyFilter(HotelAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	protected final FilterResults performFiltering(CharSequence constraint)
	{
		FilterResults results = new FilterResults();

		// Both sides are lowercased, so "mar" matches a property named "Marina Bay".
		String filterString = constraint.toString().toLowerCase();
		String filterableString;

		if (filterString.length() == 0)
		{
			// A copy is returned, so the published list is a separate list from the adapter's
			// original one.
			ArrayList<Property> list = new ArrayList(HotelAdapter.getOriginalProperties(this.adapter));
			results.values = list;
			results.count = list.size();
		}
		else
		{
			ArrayList<Property> filterableList = new ArrayList(HotelAdapter.getOriginalProperties(this.adapter));
			ArrayList<Property> newList = new ArrayList();
			for (int i = 0; i < filterableList.size(); i++)
			{
				Property ph = filterableList.get(i);
				filterableString = ph.getName();

				if (filterableString.toLowerCase().contains(filterString))
				{
					newList.add(ph);
				}
			}

			results.values = newList;
			results.count = newList.size();
		}

		return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results)
	{
		HotelAdapter.setFilteredProperties(this.adapter, (ArrayList) results.values);
		// The adapter is cleared first so it ends up holding only the matches, in their original
		// order.
		this.adapter.clear();

		int size = HotelAdapter.getFilteredProperties(this.adapter).size();
		for (int i = 0; i < size; i++)
		{
			Property ph = HotelAdapter.getFilteredProperties(this.adapter).get(i);
			this.adapter.add(ph);
		}
	}
}
