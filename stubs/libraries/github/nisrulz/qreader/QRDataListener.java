/* Stand-in for QREader (github.nisrulz.qreader, not served here): the callback for a read QR code. */
package github.nisrulz.qreader;

/**
 * Receives the text of each QR code the camera reads.
 */
public interface QRDataListener {

    void onDetected(String data);
}
