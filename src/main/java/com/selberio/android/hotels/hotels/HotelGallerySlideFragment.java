/*
 * One gallery slide showing a single image loaded from a URL. The URL constructor saves the URL in
 * the fragment arguments, and onCreateView reads it back from there. The image is loaded with a
 * one-day cache, and SlideImageLoadedCallback receives a fade-in animation and the progress bar
 * for when loading finishes.
 */
package com.selberio.android.hotels.hotels;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragment;
import com.internetpowerhotel.android.marina.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.selberio.android.hotels.hotels.util.LanguageHelper;

import unnamed.SlideImageLoadedCallback;

public class HotelGallerySlideFragment extends SherlockFragment {
    private String imageUrl;
    private View rootView;

    /**
     * Android recreates fragments through the no-argument constructor, so imageUrl is also kept
     * in the fragment arguments.
     */
    @SuppressLint("ValidFragment")
    public HotelGallerySlideFragment(String imageUrl) {
        this.imageUrl = imageUrl;
        Bundle arguments = new Bundle();
        arguments.putString("imageUrl", imageUrl);
        setArguments(arguments);
    }

    /**
     * Used by Android when it recreates the fragment. The saved arguments are restored, so
     * onCreateView still finds imageUrl.
     */
    public HotelGallerySlideFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LanguageHelper.SetLanguage(getSherlockActivity());
        // Read from the arguments rather than the field, so an instance recreated through the
        // no-argument constructor gets the same URL. The arguments must contain "imageUrl".
        imageUrl = getArguments().getString("imageUrl");
        rootView = inflater.inflate(R.layout.hotel_gallery_slide_fragment,
                container, false);

        // The fade-in animation is loaded here but only handed to the callback, which can apply it
        // once the image has loaded.
        Animation fadeIn = AnimationUtils.loadAnimation(getActivity()
                .getApplicationContext(), R.anim.fadein);
        ImageView imageView = (ImageView) rootView
                .findViewById(R.id.imgGallerySlide);
        ProgressBar progressBar = (ProgressBar) rootView
                .findViewById(R.id.progressBar);

        // A null default drawable means the view shows nothing until the image arrives. The
        // progress bar is passed to the callback rather than hidden here.
        UrlImageViewHelper.setUrlDrawable(imageView, imageUrl, null,
                UrlImageViewHelper.CACHE_DURATION_ONE_DAY, new SlideImageLoadedCallback(
                        HotelGallerySlideFragment.this, fadeIn, progressBar));

        return rootView;
    }
}
