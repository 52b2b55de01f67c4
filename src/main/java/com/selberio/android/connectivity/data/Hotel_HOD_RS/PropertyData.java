/*
 * Hotel detail split into descriptions, general information, images and rooms; each part is null
 * when absent, so a chain such as getRooms().getRoom() in HotelRoomsFragment needs Rooms present.
 */
package com.selberio.android.connectivity.data.Hotel_HOD_RS;

public class PropertyData {
    private DescriptionsData Descriptions;
    private GeneralInformationData GeneralInformation;
    private ImagesData Images;
    private RoomsData Rooms;

    public DescriptionsData getDescriptions() {
        return this.Descriptions;
    }

    public GeneralInformationData getGeneralInformation() {
        return this.GeneralInformation;
    }

    public ImagesData getImages() {
        return this.Images;
    }

    public RoomsData getRooms() {
        return this.Rooms;
    }
}
