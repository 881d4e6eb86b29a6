/* Stand-in for UwMediaPicker (com.anilokcun.uwmediapicker, not served here): a gallery picker that picks the device's newest pictures. */
package com.anilokcun.uwmediapicker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.anilokcun.uwmediapicker.model.UwMediaPickerMediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens a gallery screen and hands back the media the user picked. There is no gallery screen
 * here: the picker hands back the newest pictures in the device's Pictures and DCIM folders, as
 * many as may be selected, or an empty list (as when the user backs out) when there are none.
 * The API keeps its Kotlin shape ({@code UwMediaPicker.Companion.with(...)}, a Function1 callback).
 */
public class UwMediaPicker {

    private static final String TAG = "UwMediaPicker";

    public static final Companion Companion = new Companion();

    /** Which media the gallery lists. */
    public enum GalleryMode {
        /**
         * The library also lists videos, with VideoGallery and ImageAndVideoGallery.
         */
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
     * nothing was picked. The newest pictures on the device are picked, posted to the main thread.
     */
    public void launch(final Function1<? super List<UwMediaPickerMediaModel>, Unit> onMediaSelected) {
        final List<UwMediaPickerMediaModel> picked = new ArrayList<>();
        for (File picture : newestPictures()) {
            if (picked.size() >= Math.max(1, maxSelectableMediaCount)) {
                break;
            }
            picked.add(new UwMediaPickerMediaModel(picture.getAbsolutePath()));
        }
        // The column count, status bar and compression settings reach only this log line. The
        // library uses them for its gallery screen, and it recompresses picked images when
        // compression is enabled.
        Log.d(TAG, "launch: " + picked.size() + " picked (" + galleryMode + ", up to " + maxSelectableMediaCount
                + ", " + gridColumnCount + " columns, light status bar " + lightStatusBar
                + ", compression " + (imageCompression ? compressFormat + " " + compressionQuality : "off")
                + ") for " + host.getClass().getSimpleName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onMediaSelected.invoke(picked);
            }
        });
    }

    /** The image files in the device's Pictures and DCIM folders (and below), newest first. */
    private static List<File> newestPictures() {
        List<File> pictures = new ArrayList<>();
        collectPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), pictures);
        collectPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), pictures);
        Collections.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return pictures;
    }

    private static void collectPictures(File folder, List<File> into) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ENGLISH);
            if (file.isDirectory()) {
                collectPictures(file, into);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif")) {
                into.add(file);
            }
        }
    }
}
