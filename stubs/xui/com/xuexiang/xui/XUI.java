/* Stand-in for XUI (com.xuexiang.xui), not served by Maven Central: the calls this app makes, on Android's own views. */
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

/** Keeps the application context that the static helpers (DensityUtils) read. */
public final class XUI {
    private static Application sContext;
    private static boolean sDebug;

    private XUI() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    /** The application given to init, or null before it. */
    public static Context getContext() {
        return sContext;
    }
}
