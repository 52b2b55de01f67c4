/*
 * Wraps a parsed HotelHODRS response and flattens parts of its property data into string maps.
 * getDescription and getImages both match entries against the upper-cased keyword argument and
 * copy the matching fields under the fixed keys KEYWORD, TITLE and VALUE; getImages also copies
 * THUMBNAIL and MODULE.
 */
package com.selberio.android.connectivity.data.Hotel_HOD_RS;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelHODRSContainer {

	private HotelHODRS Hotel_HOD_RS;

	/**
	 * @return the Hotel
	 */
	public HotelHODRS getHotel_HOD_RS() {
		return Hotel_HOD_RS;
	}

	/**
	 * 
	 * @return Keyword,Title,Value
	 */
	public HashMap<String, String> getDescription(String KeyWord) {
		// The cast requires the list to be an ArrayList. Every match writes the same three keys,
		// so the map ends up holding the last matching entry that has a non-empty value. It is
		// empty when nothing matches.
		ArrayList<DescriptionData> Descriptions = (ArrayList<DescriptionData>) this.getHotel_HOD_RS().getProperty()
				.getDescriptions().getDescription();
		HashMap<String, String> description = new HashMap<String, String>();
		for (DescriptionData data : Descriptions) {
			if (data.getKeyword() != null && data.getValue() != null) {
				// Stored keywords must be upper case to match: the argument "amenities" matches
				// "AMENITIES" but not "Amenities".
				if (data.getKeyword().equals(KeyWord.toUpperCase()) && !data.getValue().isEmpty()) {
					description.put("KEYWORD", data.getKeyword());
					description.put("TITLE", data.getTitle());
					description.put("VALUE", data.getValue());
				}
			}

		}

		return description;
	}

	public ArrayList<HashMap<String, String>> getImages(String keyword) {
		ArrayList<ImageData> Images = (ArrayList<ImageData>) this.getHotel_HOD_RS().getProperty().getImages()
				.getImage();
		HashMap<String, String> map = new HashMap<String, String>();
		ArrayList<HashMap<String, String>> images = new ArrayList<HashMap<String, String>>();

		for (ImageData image : Images) {
			// Image keywords are not null-checked here, so every image must carry one. Each match
			// gets a fresh map, so the list entries are distinct objects.
			if (image.getKeyword().equals(keyword.toUpperCase())) {
				map = new HashMap<String, String>();
				map.put("KEYWORD", image.getKeyword());
				map.put("TITLE", image.getTitle());
				map.put("VALUE", image.getValue());
				map.put("THUMBNAIL", image.getThumbnail());
				map.put("MODULE", image.getModule());
				images.add(map);
			}
		}
		return images;
	}

}
