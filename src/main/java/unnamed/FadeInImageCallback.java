/*
 * Image-loader callback that plays the fadein animation on an image view once its bitmap has
 * loaded, whether it came from cache or network.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.internetpowerhotel.android.marina.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.selberio.android.hotels.hotels.HotelDetailActivity;

public final class FadeInImageCallback implements UrlImageViewCallback {
    final HotelDetailActivity activity;

    public FadeInImageCallback(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
        // AnimationUtils inflates a new Animation on each call, so every loaded image gets its own
        // instance built from the application context.
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fadein);
        imageView.startAnimation(animation);
    }
}
