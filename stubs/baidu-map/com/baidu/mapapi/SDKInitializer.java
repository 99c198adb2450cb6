/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: the calls this app makes. No map tiles are drawn; addresses come from android.location.Geocoder. */
package com.baidu.mapapi;

import android.content.Context;

/** Keeps the application context the searches use, and the app's privacy consent and coordinate type. */
public final class SDKInitializer {

    private static Context context;
    private static boolean agreePrivacy;
    private static CoordType coordType = CoordType.GCJ02;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context ctx, boolean agree) {
        agreePrivacy = agree;
    }

    /** Must follow setAgreePrivacy(ctx, true), as with the real SDK. */
    public static void initialize(Context ctx) {
        if (!agreePrivacy) {
            throw new IllegalStateException("setAgreePrivacy(context, true) must be called before initialize");
        }
        context = ctx.getApplicationContext();
    }

    /** Coordinates are passed through as Android reports them; the type is only kept. */
    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    /** The application context given to initialize(), or null before it. */
    public static Context getContext() {
        return context;
    }
}
