package com.selberio.android.connectivity.data.HotelCorporate;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class HotelCorporateContainer {
    private Corporate HotelCorporate;

    public Corporate getHotelCorporate() {
        return this.HotelCorporate;
    }

    /**
     * Returns a new list of properties whose RefPoint equals str, ignoring case. The list is empty
     * when none match.
     */
    public ArrayList<Property> getPropertiesByCity(String str) {
        ArrayList<Property> arrayList = new ArrayList<>();
        ArrayList<Property> properties = this.HotelCorporate.getProperties();
        int size = properties.size();
        for (int i = 0; i < size; i++) {
            Property property = properties.get(i);
            if (property.getRefPoint().equalsIgnoreCase(str)) {
                arrayList.add(property);
            }
        }
        return arrayList;
    }

    /**
     * Compares against the current category, so after translateThemes the translated name must be
     * passed.
     */
    public ArrayList<Property> getPropertiesByTheme(String str) {
        ArrayList<Property> arrayList = new ArrayList<>();
        ArrayList<Property> properties = this.HotelCorporate.getProperties();
        int size = properties.size();
        for (int i = 0; i < size; i++) {
            Property property = properties.get(i);
            if (property.getCategory().equalsIgnoreCase(str)) {
                arrayList.add(property);
            }
        }
        return arrayList;
    }

    /**
     * Matches Code against the decimal form of i, so 42 finds "42" but not "042". More than one
     * match is possible.
     */
    public ArrayList<Property> getPropertyById(int i) {
        ArrayList<Property> arrayList = new ArrayList<>();
        ArrayList<Property> properties = this.HotelCorporate.getProperties();
        int size = properties.size();
        for (int index = 0; index < size; index++) {
            Property property = properties.get(index);
            if (property.getCode().equalsIgnoreCase(Integer.toString(i))) {
                arrayList.add(property);
            }
        }
        return arrayList;
    }

    /**
     * Distinct RefPoints in first-seen order. Duplicates are checked case-sensitively, so "ABC"
     * and "abc" both appear, while getPropertiesByCity treats them as one.
     */
    public ArrayList<String> getCitiesWithProperties() {
        ArrayList<String> arrayList = new ArrayList<>();
        Iterator<Property> iterator = this.HotelCorporate.getProperties().iterator();
        while (iterator.hasNext()) {
            Property property = iterator.next();
            if (arrayList.indexOf(property.getRefPoint()) == -1) {
                arrayList.add(property.getRefPoint());
            }
        }
        return arrayList;
    }

    /**
     * Same first-seen, case-sensitive de-duplication, applied to categories.
     */
    public ArrayList<String> getThemesWithProperties() {
        ArrayList<String> arrayList = new ArrayList<>();
        Iterator<Property> iterator = this.HotelCorporate.getProperties().iterator();
        while (iterator.hasNext()) {
            Property property = iterator.next();
            if (arrayList.indexOf(property.getCategory()) == -1) {
                arrayList.add(property.getCategory());
            }
        }
        return arrayList;
    }

    /**
     * Overwrites categories in place, so a second call builds keys from names that are already
     * translated.
     */
    public void translateThemes(Context context) {
        Iterator<Property> iterator = this.HotelCorporate.getProperties().iterator();
        while (iterator.hasNext()) {
            Property property = iterator.next();
            // Category names map to string resources named "category_<normalized name>"
            String str = "category_" + property.getCategory().toLowerCase().replace(" ", "_").replaceAll("[^a-zA-Z0-9]", "");
            Log.d("ThemeTranslation", str);
            try {
                // An unknown name gives identifier 0. getString then throws, and that property
                // keeps its category.
                int identifier = context.getResources().getIdentifier(str, "string", context.getPackageName());
                property.setCategory(context.getResources().getString(identifier));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
