package unnamed;

import android.graphics.Bitmap;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.internetpowerhotel.android.marina.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.selberio.android.hotels.hotels.util.HotelAdapter;

/**
 * Fades in each hotel image once it loads, whether it came from the cache or not.
 */
public final class HotelImageFadeInCallback2 implements UrlImageViewCallback {
	
	final HotelAdapter adapter;
	
	public HotelImageFadeInCallback2(HotelAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
		imageView.startAnimation(AnimationUtils.loadAnimation(HotelAdapter.getContext(adapter), R.anim.fadein));
	}

}
