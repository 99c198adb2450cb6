/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial, JitPack only, not on Maven Central): the driver of a serial device, with one port. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.Collections;
import java.util.List;

class StandInSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final List<UsbSerialPort> ports;

    StandInSerialDriver(UsbDevice device) {
        this.device = device;
        this.ports = Collections.singletonList(new StandInSerialPort(this));
    }

    @Override
    public UsbDevice getDevice() { return device; }

    @Override
    public List<UsbSerialPort> getPorts() { return ports; }
}
