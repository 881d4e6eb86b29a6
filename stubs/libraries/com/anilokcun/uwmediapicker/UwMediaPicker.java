/* Stand-in for UwMediaPicker (com.anilokcun.uwmediapicker, not served here): a gallery picker, with no gallery to pick from. */
package com.anilokcun.uwmediapicker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.anilokcun.uwmediapicker.model.UwMediaPickerMediaModel;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens a gallery screen and hands back the media the user picked. There is no gallery here: the
 * picker is cancelled at once, so the callback gets an empty list, as when the user backs out.
 * The API keeps its Kotlin shape ({@code UwMediaPicker.Companion.with(...)}, a Function1 callback).
 */
public class UwMediaPicker {

    private static final String TAG = "UwMediaPicker";

    public static final Companion Companion = new Companion();

    /** Which media the gallery lists. */
    public enum GalleryMode {
        ImageGallery
    }

    private final Object host;
    private GalleryMode galleryMode = GalleryMode.ImageGallery;
    private int gridColumnCount;
    private int maxSelectableMediaCount;
    private boolean lightStatusBar;
    private boolean imageCompression;
    private Bitmap.CompressFormat compressFormat;
    private int compressionQuality;

    private UwMediaPicker(Object host) {
        this.host = host;
    }

    /** Starts a picker from an Activity or a Fragment. */
    public static final class Companion {

        private Companion() {
        }

        public UwMediaPicker with(Activity activity) {
            return new UwMediaPicker(activity);
        }

        public UwMediaPicker with(Fragment fragment) {
            return new UwMediaPicker(fragment);
        }
    }

    public UwMediaPicker setGalleryMode(GalleryMode galleryMode) {
        this.galleryMode = galleryMode;
        return this;
    }

    public UwMediaPicker setGridColumnCount(int gridColumnCount) {
        this.gridColumnCount = gridColumnCount;
        return this;
    }

    public UwMediaPicker setMaxSelectableMediaCount(int maxSelectableMediaCount) {
        this.maxSelectableMediaCount = maxSelectableMediaCount;
        return this;
    }

    public UwMediaPicker setLightStatusBar(boolean lightStatusBar) {
        this.lightStatusBar = lightStatusBar;
        return this;
    }

    /** Whether picked images are recompressed before they are handed back. */
    public UwMediaPicker enableImageCompression(boolean imageCompression) {
        this.imageCompression = imageCompression;
        return this;
    }

    public UwMediaPicker setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public UwMediaPicker setCompressionQuality(int compressionQuality) {
        this.compressionQuality = compressionQuality;
        return this;
    }

    /**
     * Opens the gallery; onMediaSelected later gets the picked media, or an empty list when
     * nothing was picked. Here the gallery cannot open, so the empty list is posted to the main
     * thread right away.
     */
    public void launch(final Function1<? super List<UwMediaPickerMediaModel>, Unit> onMediaSelected) {
        Log.d(TAG, "launch: no gallery here (" + galleryMode + ", up to " + maxSelectableMediaCount
                + ", " + gridColumnCount + " columns, light status bar " + lightStatusBar
                + ", compression " + (imageCompression ? compressFormat + " " + compressionQuality : "off")
                + ") for " + host.getClass().getSimpleName() + "; nothing picked");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onMediaSelected.invoke(Collections.<UwMediaPickerMediaModel>emptyList());
            }
        });
    }
}
