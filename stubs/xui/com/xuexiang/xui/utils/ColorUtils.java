/* Stand-in for XUI (com.xuexiang.xui), not served by Maven Central: the calls this app makes, on Android's own views. */
package com.xuexiang.xui.utils;

import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** True when the colour's perceived brightness is below half (white text reads better on it). */
    public static boolean isColorDark(int color) {
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return brightness / 255 < 0.5;
    }
}
