/* Replacement for QRGenerator's QRGContents (androidmads.library.qrgenearator, not served here) on zxing: content types. */
package androidmads.library.qrgenearator;

/**
 * The kinds of content {@link QRGEncoder} can put in a QR code.
 */
public final class QRGContents {

    private QRGContents() {
    }

    /** Content type names passed to the {@link QRGEncoder} constructor. */
    public static final class Type {

        /** Plain text (a URL, for example), encoded as given. */
        public static final String TEXT = "TEXT_TYPE";

        /**
         * Only TEXT is defined; QRGenerator also defines EMAIL, PHONE, SMS, CONTACT and LOCATION.
         */
        private Type() {
        }
    }
}
