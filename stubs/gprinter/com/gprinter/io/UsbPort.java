/* Stand-in for the Gprinter SDK (com.gprinter, a vendor jar not on Maven Central): a USB printer link.
 * There is no USB device here: the port "connects" when it is given a UsbDevice and each write is
 * only kept in the print-out folder. */
package com.gprinter.io;

import standin.printout.PrintOut;

import android.hardware.usb.UsbDevice;

import com.gprinter.bean.PrinterDevices;

import java.io.IOException;
import java.util.Vector;

public class UsbPort extends PortManager {

    public UsbPort(PrinterDevices devices) {
        super(devices);
    }

    @Override
    public boolean openPort() {
        if (devices == null || devices.getUsbDevice() == null) {
            listener().onFailure();
            return false;
        }
        reportConnected();
        return true;
    }

    @Override
    public synchronized boolean writeDataImmediately(Vector<Byte> data) throws IOException {
        if (!connected) return false;
        UsbDevice d = devices.getUsbDevice();
        PrintOut.save("gprinter-usb-" + d.getVendorId() + "-" + d.getProductId(), toArray(data), "bin");
        return true;
    }

    @Override
    public boolean closePort() {
        boolean was = connected;
        connected = false;
        if (was) listener().onDisconnect();
        return true;
    }
}
