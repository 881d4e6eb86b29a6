/* Replacement for QRGenerator's QRGEncoder (androidmads.library.qrgenearator, not served here) on zxing: QR code bitmaps. */
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * Draws content as a square QR code bitmap, black modules on white, with zxing.
 */
public class QRGEncoder {

    private final String contents;
    private final int dimension;

    /**
     * @param data      the content
     * @param bundle    extra fields for structured types; plain text needs none
     * @param type      a {@link QRGContents.Type}; only {@link QRGContents.Type#TEXT} is supported
     * @param dimension the bitmap's width and height in pixels
     */
    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        // Any other type throws, unlike QRGenerator, which also encodes e-mail, phone, SMS,
        // contact and location content, the last two from the bundle, which is ignored here.
        if (!QRGContents.Type.TEXT.equals(type)) {
            throw new IllegalArgumentException("Unsupported QR content type: " + type);
        }
        this.contents = data;
        this.dimension = dimension;
    }

    /** Encodes the content; fails when it is empty or too long for a QR code. */
    public Bitmap getBitmap() throws WriterException {
        if (contents == null || contents.isEmpty()) {
            throw new WriterException("No content to encode");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (!StandardCharsets.ISO_8859_1.newEncoder().canEncode(contents)) {
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        }
        BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
