/*
 * Fixed lookup table from a lowercase hotel key to an ordered array of ten hotel id strings,
 * filled once in the constructor.
 */
package unnamed;

import java.util.HashMap;

public final class HotelIdsByHotelMap extends HashMap<String, String[]> {
	public HotelIdsByHotelMap() {
		super();
		// Every one of the ten entries holds the same ten id strings in a different order, and
		// each entry starts with a different id. Keep that shape when adding a key. get returns
		// the stored array itself, so a caller that changes it changes the table.
		put("sevillapalace", new String[] { "4468", "4871", "4840", "4870", "4866", "4869", "4841", "4868", "6253",
				"237" });
		put("sevilla", new String[] { "4871", "4468", "4840", "4870", "4866", "4869", "4841", "4868", "6253", "237" });
		put("bristol", new String[] { "4840", "4871", "4468", "4870", "4866", "4869", "4841", "4868", "6253", "237" });
		put("segoviaregency", new String[] { "4870", "4840", "4468", "4871", "4866", "4869", "4841", "4868", "6253",
				"237" });
		put("diplomatico", new String[] { "4866", "4870", "4840", "4871", "4468", "4869", "4841", "4868", "6253",
				"237" });
		put("radisson", new String[] { "4869", "4841", "4868", "4866", "4870", "4840", "4871", "4468", "6253", "237" });
		put("royalpedregal", new String[] { "4841", "4869", "4868", "4866", "4870", "4840", "4871", "4468", "6253",
				"237" });
		put("pedregalpalace", new String[] { "4868", "4841", "4869", "4866", "4870", "4840", "4871", "4468", "6253",
				"237" });
		put("hausuites", new String[] { "6253", "4868", "4869", "4841", "4870", "4840", "4871", "4468", "4866", "237" });
		put("tapatio",	new String[] { "237", "4468", "4871", "4840", "4870", "4866", "4869", "4841", "4868", "6253" });
	}
}
