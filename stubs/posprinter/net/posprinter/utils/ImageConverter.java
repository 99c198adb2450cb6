/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): 1-bit image rows. */
package net.posprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import net.posprinter.model.AlgorithmType;

public class ImageConverter {
    /**
     * Rows of (width + 7) / 8 bytes, most significant bit first, 1 = black dot (0 when
     * {@code reverse}); pixels are blended on white, padding bits are white.
     */
    public static byte[] toBinaryBytes(Bitmap bitmap, AlgorithmType type, boolean reverse) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), rowBytes = (w + 7) / 8;
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        byte[] out = new byte[rowBytes * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < rowBytes * 8; x++) {
                boolean black = false;
                if (x < w) {
                    int p = px[y * w + x], a = Color.alpha(p);
                    int lum = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                    black = (lum * a + 255 * (255 - a)) / 255 < 128;
                }
                if (black != reverse) out[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return out;
    }
}
