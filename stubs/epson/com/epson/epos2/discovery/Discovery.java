/* Stand-in for the Epson ePOS2 SDK (com.epson.epos2, a vendor jar not on Maven Central): printer search.
 * There are no Epson devices here, so a search runs until stop() and finds nothing. */
package com.epson.epos2.discovery;

import android.content.Context;

import com.epson.epos2.Epos2Exception;

public class Discovery {
    public static final int PORTTYPE_ALL = 0;
    public static final int PORTTYPE_TCP = 1;
    public static final int TYPE_ALL = 0;
    public static final int TYPE_PRINTER = 1;

    private static DiscoveryListener running;

    /** Starts a search; only one may run at a time, as with the SDK. */
    public static synchronized void start(Context context, FilterOption filter, DiscoveryListener listener) throws Epos2Exception {
        if (context == null || filter == null || listener == null) throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        if (running != null) throw new Epos2Exception(Epos2Exception.ERR_PROCESSING);
        running = listener;
    }

    public static synchronized void stop() throws Epos2Exception {
        if (running == null) throw new Epos2Exception(Epos2Exception.ERR_PROCESSING);
        running = null;
    }
}
