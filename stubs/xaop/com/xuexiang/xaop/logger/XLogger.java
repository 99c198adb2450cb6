/* Stand-in for XAOP (com.xuexiang.xaop), not served by Maven Central: the calls this app makes. There is no AspectJ weaving: annotated methods run as plain calls. */
package com.xuexiang.xaop.logger;

import android.util.Log;

import com.xuexiang.xaop.XAOP;

/** XAOP's log, to android.util.Log under the tag "XAOP", while XAOP.debug(true) is on. */
public final class XLogger {

    private XLogger() {
    }

    public static void d(String msg) {
        if (XAOP.isDebugEnabled()) {
            Log.d("XAOP", msg);
        }
    }
}
