/*
 * Gallery slide image-loader callback: once a slide's bitmap has loaded, it starts the
 * caller-supplied animation on the image view and hides that slide's progress bar.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.selberio.android.hotels.hotels.HotelGallerySlideFragment;

public final class SlideImageLoadedCallback implements UrlImageViewCallback {
    final HotelGallerySlideFragment fragment;
    /**
     * The same Animation object is started each time this callback fires.
     */
    final Animation animation;
    final ProgressBar progressBar;

    public SlideImageLoadedCallback(HotelGallerySlideFragment fragment, Animation animation, ProgressBar progressBar) {
        this.fragment = fragment;
        this.animation = animation;
        this.progressBar = progressBar;
    }

    @Override
    public final void onLoaded(ImageView imageView, Bitmap bitmap, String url, boolean loadedFromCache) {
        imageView.startAnimation(animation);
        // GONE, unlike INVISIBLE, also frees the space the progress bar took in the layout.
        progressBar.setVisibility(View.GONE);
    }
}
