/*
 * Wraps a Corporate and answers queries over its property list: filters by RefPoint, Category or
 * Code, lists of distinct RefPoint and Category values, and in-place localization of categories.
 * Each method reads HotelCorporate's list afresh, so running translateThemes first changes what
 * the Category filter and list return. A null HotelCorporate makes every method except
 * getHotelCorporate throw NullPointerException.
 */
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
     * Returns a new list of properties whose RefPoint equals refPoint, ignoring case. The list is
     * empty when none match.
     */
    public ArrayList<Property> getPropertiesByCity(String refPoint) {
        ArrayList<Property> matches = new ArrayList<>();
        ArrayList<Property> properties = this.HotelCorporate.getProperties();
        int size = properties.size();
        for (int i = 0; i < size; i++) {
            Property property = properties.get(i);
            // equalsIgnoreCase is called on the property's value, so a property with a null
            // RefPoint throws; a null refPoint argument simply matches nothing.
            if (property.getRefPoint().equalsIgnoreCase(refPoint)) {
                matches.add(property);
            }
        }
        return matches;
    }

    /**
     * Same scan as getPropertiesByCity but on Category; after translateThemes the argument must be
     * the localized name to match.
     */
    public ArrayList<Property> getPropertiesByTheme(String category) {
        ArrayList<Property> matches = new ArrayList<>();
        ArrayList<Property> properties = this.HotelCorporate.getProperties();
        int size = properties.size();
        for (int i = 0; i < size; i++) {
            Property property = properties.get(i);
            if (property.getCategory().equalsIgnoreCase(category)) {
                matches.add(property);
            }
        }
        return matches;
    }

    /**
     * Matches Code against the decimal form of id, so 42 finds "42" but not "042". More than one
     * match is possible.
     */
    public ArrayList<Property> getPropertyById(int id) {
        ArrayList<Property> matches = new ArrayList<>();
        ArrayList<Property> properties = this.HotelCorporate.getProperties();
        int size = properties.size();
        for (int index = 0; index < size; index++) {
            Property property = properties.get(index);
            // Integer.toString is rebuilt for each property; a negative id keeps its minus sign,
            // so -7 matches only "-7".
            if (property.getCode().equalsIgnoreCase(Integer.toString(id))) {
                matches.add(property);
            }
        }
        return matches;
    }

    /**
     * Collects distinct RefPoint values in first-seen order. Unlike getPropertiesByCity the check
     * is case-sensitive, so "Lima" and "LIMA" both appear, and a null RefPoint is added once. The
     * indexOf scan makes the work grow with the square of the number of properties.
     */
    public ArrayList<String> getCitiesWithProperties() {
        ArrayList<String> cities = new ArrayList<>();
        Iterator<Property> iterator = this.HotelCorporate.getProperties().iterator();
        while (iterator.hasNext()) {
            Property property = iterator.next();
            if (cities.indexOf(property.getRefPoint()) == -1) {
                cities.add(property.getRefPoint());
            }
        }
        return cities;
    }

    /**
     * Same as getCitiesWithProperties but over Category, so it reflects translateThemes if that
     * ran first.
     */
    public ArrayList<String> getThemesWithProperties() {
        ArrayList<String> themes = new ArrayList<>();
        Iterator<Property> iterator = this.HotelCorporate.getProperties().iterator();
        while (iterator.hasNext()) {
            Property property = iterator.next();
            if (themes.indexOf(property.getCategory()) == -1) {
                themes.add(property.getCategory());
            }
        }
        return themes;
    }

    /**
     * Overwrites each property's Category in place with its localized string; a second call
     * normalizes the already translated names and looks those up instead.
     */
    public void translateThemes(Context context) {
        Iterator<Property> iterator = this.HotelCorporate.getProperties().iterator();
        while (iterator.hasNext()) {
            Property property = iterator.next();
            // Category names map to string resources named "category_<normalized name>"
            String resourceName = "category_" + property.getCategory().toLowerCase().replace(" ", "_").replaceAll("[^a-zA-Z0-9]", "");
            Log.d("ThemeTranslation", resourceName);
            try {
                // Trace: "Beach & Spa" becomes "beach & spa", then "beach_&_spa", and the final
                // filter removes the underscores too, giving "category_beachspa". getIdentifier
                // returns 0 when no such string exists, and getString(0) then throws
                // Resources.NotFoundException, caught below, so that property keeps its old
                // Category.
                int identifier = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
                property.setCategory(context.getResources().getString(identifier));
            } catch (Exception e) {
                // A failure for one property does not stop the loop over the rest.
                e.printStackTrace();
            }
        }
    }
}
