/* Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by Maven Central: the calls this app makes, on android.util.DisplayMetrics. */
package me.jessyan.autosize;

import android.util.Log;

/** The app-wide settings AutoSizeCompat reads. */
public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean log;
    private boolean excludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Logs each density change to android.util.Log under the tag "AutoSize". */
    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    /** True: sp sizes ignore the system font scale and scale like dp. */
    public AutoSizeConfig setExcludeFontScale(boolean exclude) {
        excludeFontScale = exclude;
        return this;
    }

    boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    void log(String msg) {
        if (log) {
            Log.d("AutoSize", msg);
        }
    }
}
