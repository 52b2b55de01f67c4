/*
 * Wraps the image list, returned as stored, or null if absent.
 */
package com.selberio.android.connectivity.data.Hotel_HOD_RS;

import java.util.List;

public class ImagesData {
    private List<ImageData> Image;

    public List<ImageData> getImage() {
        return this.Image;
    }
}
