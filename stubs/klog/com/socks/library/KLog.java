/* Stand-in for KLog (com.socks.library), not served by Maven Central: the calls this app makes, on android.util.Log. */
package com.socks.library;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Debug log that is silent until init(true, ...); json() prints JSON indented. */
public final class KLog {

    private static boolean enabled;
    private static String globalTag = "KLog";

    private KLog() {
    }

    /** @param tag used when a call passes an empty tag; an empty one keeps "KLog" */
    public static void init(boolean isShowLog, String tag) {
        enabled = isShowLog;
        if (!TextUtils.isEmpty(tag)) {
            globalTag = tag;
        }
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag(tag), msg);
        }
    }

    /** Logs the text as indented JSON; text that is not JSON is logged as it is. */
    public static void json(String tag, String json) {
        if (!enabled) {
            return;
        }
        String text = json;
        try {
            String trimmed = json == null ? "" : json.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            // not JSON: logged as given
        }
        Log.d(tag(tag), String.valueOf(text));
    }

    private static String tag(String tag) {
        return TextUtils.isEmpty(tag) ? globalTag : tag;
    }
}
