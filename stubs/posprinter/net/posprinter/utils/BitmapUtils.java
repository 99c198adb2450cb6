/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): bitmap scaling. */
package net.posprinter.utils;

import android.graphics.Bitmap;

public class BitmapUtils {
    /** The bitmap scaled to width, height in proportion (the same bitmap when it already fits). */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        if (bitmap.getWidth() == width || width <= 0) return bitmap;
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
