/* Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by Maven Central: the calls this app makes, on android.util.DisplayMetrics. */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Adapts a Resources' density so that a design of the given dp size fills the screen. */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /**
     * Sets density, densityDpi and scaledDensity of the resources' DisplayMetrics so that the screen is
     * sizeInDp wide (isBaseOnWidth) or high. The metrics' pixel sizes are not changed, so calling it again
     * gives the same values; Android resets the metrics on a configuration change, hence the call on
     * every getResources().
     */
    @SuppressWarnings("deprecation")
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (resources == null) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int pixels = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        if (pixels <= 0 || sizeInDp <= 0) {
            return;
        }
        float density = pixels / sizeInDp;
        float fontScale = AutoSizeConfig.getInstance().isExcludeFontScale()
                ? 1f : resources.getConfiguration().fontScale;
        if (metrics.density != density) {
            AutoSizeConfig.getInstance().log("density " + metrics.density + " -> " + density);
        }
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }
}
