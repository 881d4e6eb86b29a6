/* Stand-in for QREader (github.nisrulz.qreader, not served here): camera QR reading, with no camera to read from. */
package github.nisrulz.qreader;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

/**
 * Reads QR codes from the camera preview shown in a SurfaceView. There is no camera here: the
 * reader builds, starts and stops, but never sees a code, so its listener is never called.
 */
public class QREader {

    private static final String TAG = "QREader";

    public static final int BACK_CAM = 0;

    private final int facing;
    private final boolean autofocus;
    private final int width;
    private final int height;

    private QREader(Builder builder) {
        this.facing = builder.facing;
        this.autofocus = builder.autofocus;
        this.width = builder.width;
        this.height = builder.height;
    }

    /** Starts the camera preview on the surface and the reading; here there is no camera to start. */
    public void initAndStart(SurfaceView surfaceView) {
        Log.d(TAG, "initAndStart: no camera here (facing " + facing + ", " + width + "x" + height
                + ", autofocus " + autofocus + "); no code will be read");
    }

    /** Stops reading and releases the camera; here there is none to release. */
    public void releaseAndCleanup() {
        Log.d(TAG, "releaseAndCleanup: no camera to release");
    }

    /** Collects the reader's settings. */
    public static class Builder {
        private int facing = BACK_CAM;
        private boolean autofocus;
        private int width;
        private int height;

        /** The listener would get the text of each code read; without a camera none is read. */
        public Builder(Context context, SurfaceView surfaceView, QRDataListener listener) {
        }

        /** Which camera to read from, such as {@link #BACK_CAM}. */
        public Builder facing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder enableAutofocus(boolean autofocus) {
            this.autofocus = autofocus;
            return this;
        }

        /** The preview height in pixels. */
        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /** The preview width in pixels. */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public QREader build() {
            return new QREader(this);
        }
    }
}
