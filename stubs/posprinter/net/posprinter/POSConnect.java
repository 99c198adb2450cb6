/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): makes printer connections. DEVICE_TYPE_ETHERNET connects a TCP socket to
 * "host:port" or "host" (port 9100); DEVICE_TYPE_USB has no device to talk to here: it connects when a
 * USB device of that name (UsbDevice.getDeviceName) is attached and keeps its jobs only. */
package net.posprinter;

import android.content.Context;

public class POSConnect {
    public static final int DEVICE_TYPE_USB = 1;
    public static final int DEVICE_TYPE_ETHERNET = 3;

    public static final int CONNECT_SUCCESS = 1;
    public static final int CONNECT_FAIL = 2;
    public static final int SEND_FAIL = 3;
    public static final int CONNECT_INTERRUPT = 4;

    static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A new, unconnected link of the type; null for other types. */
    public static IDeviceConnection createDevice(int type) {
        switch (type) {
            case DEVICE_TYPE_ETHERNET:
                return new NetConnection();
            case DEVICE_TYPE_USB:
                return new UsbConnection();
            default:
                return null;
        }
    }
}
