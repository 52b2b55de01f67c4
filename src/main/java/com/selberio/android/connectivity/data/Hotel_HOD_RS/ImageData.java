/*
 * One image entry made of five string fields; Value and Thumbnail are kept as given, so nothing
 * here loads or validates them, and absent fields read as null.
 */
package com.selberio.android.connectivity.data.Hotel_HOD_RS;

public class ImageData {
    private String Keyword;
    private String Module;
    private String Thumbnail;
    private String Title;
    private String Value;

    public String getKeyword() {
        return this.Keyword;
    }

    public String getModule() {
        return this.Module;
    }

    public String getThumbnail() {
        return this.Thumbnail;
    }

    public String getTitle() {
        return this.Title;
    }

    public String getValue() {
        return this.Value;
    }
}
