/*
 * Wraps the description list; the getter returns the stored list, or null when absent.
 */
package com.selberio.android.connectivity.data.Hotel_HOD_RS;

import java.util.List;

public class DescriptionsData {
    private List<DescriptionData> Description;

    public List<DescriptionData> getDescription() {
        return this.Description;
    }
}
