/* Stand-in for the Gprinter SDK (com.gprinter, a vendor jar not on Maven Central): the settings a PortManager connects with. */
package com.gprinter.bean;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.gprinter.utils.CallbackListener;
import com.gprinter.utils.Command;
import com.gprinter.utils.ConnMethod;

public class PrinterDevices {
    private final Context context;
    private final ConnMethod connMethod;
    private final Command command;
    private final CallbackListener callbackListener;
    private final String ip;
    private final int port;
    private final UsbDevice usbDevice;

    private PrinterDevices(Build b) {
        context = b.context;
        connMethod = b.connMethod;
        command = b.command;
        callbackListener = b.callbackListener;
        ip = b.ip;
        port = b.port;
        usbDevice = b.usbDevice;
    }

    public Context getContext() { return context; }
    public ConnMethod getConnMethod() { return connMethod; }
    public Command getCommand() { return command; }
    public CallbackListener getCallbackListener() { return callbackListener; }
    public String getIp() { return ip; }
    public int getPort() { return port; }
    public UsbDevice getUsbDevice() { return usbDevice; }

    public static class Build {
        private Context context;
        private ConnMethod connMethod;
        private Command command;
        private CallbackListener callbackListener;
        private String ip;
        private int port = 9100;
        private UsbDevice usbDevice;

        public Build setContext(Context context) { this.context = context; return this; }
        public Build setConnMethod(ConnMethod connMethod) { this.connMethod = connMethod; return this; }
        public Build setCommand(Command command) { this.command = command; return this; }
        public Build setCallbackListener(CallbackListener l) { this.callbackListener = l; return this; }
        public Build setIp(String ip) { this.ip = ip; return this; }
        public Build setPort(int port) { this.port = port; return this; }
        public Build setUsbDevice(UsbDevice usbDevice) { this.usbDevice = usbDevice; return this; }

        public PrinterDevices build() { return new PrinterDevices(this); }
    }
}
