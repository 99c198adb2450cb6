/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial, JitPack only, not on Maven Central): finds serial drivers for USB devices. A device counts as
 * serial when its vendor is a USB-serial chip maker (FTDI 0x0403, Silicon Labs 0x10C4, Prolific 0x067B,
 * WCH 0x1A86) or it has a CDC interface (class 2 or 10); its driver has one StandInSerialPort. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class UsbSerialProber {
    private static final int[] SERIAL_VENDORS = {0x0403, 0x10C4, 0x067B, 0x1A86};
    private static final UsbSerialProber DEFAULT = new UsbSerialProber();

    public static UsbSerialProber getDefaultProber() {
        return DEFAULT;
    }

    /** The driver for the device, or null when it is not a serial device. */
    public UsbSerialDriver probeDevice(UsbDevice device) {
        return device != null && isSerial(device) ? new StandInSerialDriver(device) : null;
    }

    /** A driver for each attached serial device. */
    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> drivers = new ArrayList<>();
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            UsbSerialDriver driver = probeDevice(device);
            if (driver != null) drivers.add(driver);
        }
        return drivers;
    }

    private static boolean isSerial(UsbDevice device) {
        for (int vendor : SERIAL_VENDORS) {
            if (device.getVendorId() == vendor) return true;
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            int c = device.getInterface(i).getInterfaceClass();
            if (c == UsbConstants.USB_CLASS_COMM || c == UsbConstants.USB_CLASS_CDC_DATA) return true;
        }
        return false;
    }
}
