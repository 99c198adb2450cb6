/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): a USB link. There is no device to talk to here: it connects when a USB
 * device with that name (UsbDevice.getDeviceName) is attached, and its jobs are only kept. */
package net.posprinter;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

class UsbConnection extends BaseConnection {

    @Override
    String open(String info) {
        Context context = POSConnect.appContext;
        UsbManager manager = context == null ? null : (UsbManager) context.getSystemService(Context.USB_SERVICE);
        UsbDevice device = manager == null ? null : manager.getDeviceList().get(info);
        return device == null ? null : "xprinter-usb-" + device.getVendorId() + "-" + device.getProductId();
    }

    @Override
    void transmit(byte[] data) {
    }

    @Override
    void shut() {
    }
}
