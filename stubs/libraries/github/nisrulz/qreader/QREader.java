/* Stand-in for QREader (github.nisrulz.qreader, not served here): camera QR reading, with no camera to read from. */
package github.nisrulz.qreader;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

/**
 * Reads QR codes from the camera preview shown in a SurfaceView. There is no camera here: what
 * the camera would see is handed in with {@link #showCode(String)}, and a started reader tells its
 * listener the code's text once, on a reader thread of its own as the library's detector does.
 */
public class QREader {

    private static final String TAG = "QREader";

    public static final int BACK_CAM = 0;

    /** The code held up to the camera and not read yet, or null. */
    private static String codeInView;
    /** The reader that is started, or null. */
    private static QREader started;

    private final QRDataListener listener;
    private final int facing;
    private final boolean autofocus;
    private final int width;
    private final int height;

    private QREader(Builder builder) {
        this.listener = builder.listener;
        this.facing = builder.facing;
        this.autofocus = builder.autofocus;
        this.width = builder.width;
        this.height = builder.height;
    }

    /**
     * Holds a QR code with that text up to the camera: the started reader reads it, or else the
     * next one to start.
     */
    public static void showCode(String text) {
        QREader reader;
        synchronized (QREader.class) {
            codeInView = text;
            reader = started;
        }
        if (reader != null) {
            reader.read();
        }
    }

    /** Starts the camera preview on the surface and the reading. */
    public void initAndStart(SurfaceView surfaceView) {
        // No camera is opened and the surface view is not used; the settings are only logged,
        // whereas the library starts a camera preview on that surface.
        Log.d(TAG, "initAndStart: facing " + facing + ", " + width + "x" + height + ", autofocus " + autofocus);
        synchronized (QREader.class) {
            started = this;
        }
        read();
    }

    /** Stops reading and releases the camera. */
    public void releaseAndCleanup() {
        synchronized (QREader.class) {
            if (started == this) {
                started = null;
            }
        }
    }

    private void read() {
        final String text;
        synchronized (QREader.class) {
            text = codeInView;
            // Each shown code is delivered once and then cleared, whereas the library keeps
            // reporting a code for as long as its detector sees it.
            codeInView = null;
        }
        if (text != null && listener != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    listener.onDetected(text);
                }
            }, "qreader-detector").start();
        }
    }

    /** Collects the reader's settings. */
    public static class Builder {
        private final QRDataListener listener;
        private int facing = BACK_CAM;
        private boolean autofocus;
        private int width;
        private int height;

        /** The listener gets the text of each code read. */
        public Builder(Context context, SurfaceView surfaceView, QRDataListener listener) {
            this.listener = listener;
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
