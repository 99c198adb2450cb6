/* Stand-in for RxEasyHttp (com.zhouyou.http), not served by Maven Central: the calls this app makes, on OkHttp 3 and Gson. */
package com.zhouyou.http.utils;

import android.util.Log;

/** Logs only when EasyHttp.debug(tag, true) was called. */
public final class HttpLog {
    public static String tag = "EasyHttp";
    public static boolean enabled;

    private HttpLog() {
    }

    public static void e(String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
