/*
 * Callback for UrlImageViewHelper loads in a RoomAdapter: each time an image finishes loading, it
 * plays the fadein animation on its ImageView. The animation is loaded with the adapter's context.
 * The bitmap, URL and cache flag are not used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.internetpowerhotel.android.marina.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.selberio.android.hotels.hotels.util.RoomAdapter;

public final class RoomImageFadeInCallback implements UrlImageViewCallback
{
	final RoomAdapter adapter;

	public RoomImageFadeInCallback(RoomAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache)
	{
		Animation animation = AnimationUtils.loadAnimation(RoomAdapter.contextOf(this.adapter), R.anim.fadein);
		imageView.startAnimation(animation);
	}
}
