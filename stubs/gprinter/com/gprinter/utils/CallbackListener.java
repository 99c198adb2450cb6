/* Stand-in for the Gprinter SDK (com.gprinter, a vendor jar not on Maven Central): connection events of a PortManager. */
package com.gprinter.utils;

import com.gprinter.bean.PrinterDevices;

public interface CallbackListener {
    /** The link is open; the port is about to check the printer. */
    void onConnecting();

    void onCheckCommand();

    /** The port is connected and ready for writes. */
    void onSuccess(PrinterDevices printerDevices);

    /** Bytes the printer sent back. */
    void onReceive(byte[] data);

    void onFailure();

    void onDisconnect();
}
