/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial, JitPack only, not on Maven Central): the serial driver of one USB device. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

public interface UsbSerialDriver {
    UsbDevice getDevice();

    List<UsbSerialPort> getPorts();
}
