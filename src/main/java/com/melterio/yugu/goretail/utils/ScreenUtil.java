/*
 * Reads the screen's width and height in pixels from the system's display metrics, without needing
 * an app context.
 */
package com.melterio.yugu.goretail.utils;

import android.content.res.Resources;

/**
 * Screen size in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
