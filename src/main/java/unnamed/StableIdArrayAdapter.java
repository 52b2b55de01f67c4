/*
 * One-line string adapter whose item ids come from each string's index in the list given to the
 * constructor, so an id follows the text rather than its current position.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.HashMap;
import java.util.List;

public final class StableIdArrayAdapter extends ArrayAdapter<String> {

	HashMap<String, Integer> idByItem = new HashMap<String, Integer>();

	public StableIdArrayAdapter(Context context, List<String> items) {
		super(context, android.R.layout.simple_list_item_1, items);
		for (int i = 0; i < items.size(); ++i) {
			// Duplicate strings share one id, because a later index overwrites an earlier one: [a,
			// b, a] gives a the id 2.
			idByItem.put(items.get(i), i);
		}
	}

	@Override
	public final long getItemId(int position) {
		String item = getItem(position);
		return idByItem.get(item);
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

}
