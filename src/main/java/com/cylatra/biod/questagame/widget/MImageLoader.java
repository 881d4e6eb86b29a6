/*
 * Wraps the shared Universal Image Loader singleton. Each display call first makes sure the loader
 * is initialised. It then builds options that use one placeholder for loading, empty URLs and
 * failures, with memory and disc caching turned on.
 */
package com.cylatra.biod.questagame.widget;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Shows images from URLs (http, file://...) in image views with Universal Image Loader. Images
 * are cached in memory and on disc; the disc cache is also read directly (through
 * {@link #mImageLoader}) to share an image that is already shown.
 */
public class MImageLoader {

    /** The app's one image loader; it is configured on the first display. */
    public static final ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * Listener for the loading of images that come from iNaturalist.
     */
    public interface NaturalistImageLoadingListener extends ImageLoadingListener {
    }

    /**
     * The constructor is private because the class only offers static calls.
     */
    private MImageLoader() {
    }

    /**
     * Shows the image at {@code url} in {@code imageView}. The placeholder shows while it loads,
     * and stays when the URL is empty or the image cannot be had.
     */
    public static void displayImage(Context context, String url, ImageView imageView,
                                    int placeholder) {
        displayImage(context, url, imageView, placeholder, null);
    }

    /**
     * Same as {@link #displayImage(Context, String, ImageView, int)}, and tells {@code listener}
     * how the loading goes.
     */
    public static void displayImage(Context context, String url, ImageView imageView,
                                    int placeholder, ImageLoadingListener listener) {
        // Called before every display because the singleton may not be initialised yet. Later
        // calls find it initialised and do nothing.
        init(context);
        // A new options object is built on each call because the placeholder can differ between
        // callers.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        // The listener may be null, which is what the four-argument overload passes.
        mImageLoader.displayImage(url, imageView, options, listener);
    }

    /**
     * Synchronized so two threads displaying at once cannot both find the loader uninitialised and
     * both initialise it. The application context is used so the loader holds no activity.
     */
    private static synchronized void init(Context context) {
        if (!mImageLoader.isInited()) {
            mImageLoader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .build());
        }
    }
}
