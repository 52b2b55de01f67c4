/*
 * One text block of a hotel description, identified by Keyword, with a Title and its Value text.
 */
package com.selberio.android.connectivity.data.Hotel_HOD_RS;

public class DescriptionData {
    private String Keyword;
    private String Title;
    private String Value;

    public String getKeyword() {
        return this.Keyword;
    }

    public String getTitle() {
        return this.Title;
    }

    public String getValue() {
        return this.Value;
    }
}
