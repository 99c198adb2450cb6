/* Stand-in for XAOP (com.xuexiang.xaop), not served by Maven Central: the calls this app makes. There is no AspectJ weaving: annotated methods run as plain calls. */
package com.xuexiang.xaop;

import android.app.Application;

import com.xuexiang.xaop.checker.Interceptor;

/** Holds the settings the app gives XAOP: the application, the debug-log switch and the interceptor. */
public final class XAOP {

    private static Application application;
    private static boolean debug;
    private static Interceptor interceptor;

    private XAOP() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** Switches XLogger's output on or off. */
    public static void debug(boolean enabled) {
        debug = enabled;
    }

    /** The interceptor an @Intercept aspect would ask; kept, since nothing here is woven. */
    public static void setInterceptor(Interceptor newInterceptor) {
        interceptor = newInterceptor;
    }

    /** Read by XLogger. */
    public static boolean isDebugEnabled() {
        return debug;
    }
}
