/* Stand-in for UwMediaPicker (com.anilokcun.uwmediapicker, not served here): one picked media file. */
package com.anilokcun.uwmediapicker.model;

/**
 * A media file the user picked from the gallery.
 */
public class UwMediaPickerMediaModel {

    private final String mediaPath;

    public UwMediaPickerMediaModel(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    /** The file's path on the device. */
    public String getMediaPath() {
        return mediaPath;
    }
}
