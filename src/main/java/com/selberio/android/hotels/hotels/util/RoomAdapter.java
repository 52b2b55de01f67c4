package com.selberio.android.hotels.hotels.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.internetpowerhotel.android.marina.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.selberio.android.connectivity.data.Hotel_HOD_RS.RoomData;

import java.util.ArrayList;

/**
 *
 * The adapter that will load the Room data and specific layout to display
 *
 */
public class RoomAdapter extends ArrayAdapter<RoomData> {
    /**
     * The context of the application
     */
    private final Context context;
    /**
     * The array that will hold all the Room data being displayed
     */
    private final ArrayList<RoomData> rooms;
    /**
     * The res ID of the layout that will be used to populate UI
     */
    private final int layoutResId;

    public RoomAdapter(Context context, int layoutResourceId, ArrayList<RoomData> rooms) {
        super(context, layoutResourceId, rooms);
        this.context = context;
        this.rooms = rooms;
        this.layoutResId = layoutResourceId;
    }

    /**
     * These static accessors let the listener classes reach private fields.
     */
    public static Context contextOf(RoomAdapter instance){
        return instance.context;
    }

    /**
     * Inflate and load the UI views to populate from a Room item
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated for every call, and convertView is ignored.
        View rowView = inflater.inflate(layoutResId, parent, false);

        RoomData currentItem = rooms.get(position);
        TextView roomName = (TextView) rowView.findViewById(R.id.txtRoomName);
        ImageView roomImage = (ImageView) rowView.findViewById(R.id.imgRoomPhoto);

        roomName.setText(currentItem.getRoomName());
        // The placeholder drawable shows while the image loads. Downloaded images are cached for
        // one day.
        UrlImageViewHelper.setUrlDrawable(roomImage, currentItem.getImageURL(), R.drawable.ima_uvhotelphoto, UrlImageViewHelper.CACHE_DURATION_ONE_DAY,
                new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        // Fade in images that were just downloaded
                        if (!loadedFromCache) {
                            // Only fresh downloads fade in. Cached images appear at once, so rows
                            // rebuilt while scrolling do not replay the animation.
                            imageView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                        }
                    }
                });

        return rowView;
    }
}
