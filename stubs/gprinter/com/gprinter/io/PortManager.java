/* Stand-in for the Gprinter SDK (com.gprinter, a vendor jar not on Maven Central): one printer link. */
package com.gprinter.io;

import android.graphics.Bitmap;

import com.gprinter.bean.PrinterDevices;
import com.gprinter.command.LabelCommand;
import com.gprinter.utils.CallbackListener;

import java.io.IOException;
import java.util.Vector;

public abstract class PortManager {
    protected final PrinterDevices devices;
    protected volatile boolean connected;

    protected PortManager(PrinterDevices devices) {
        this.devices = devices;
    }

    /** Opens the link on the calling thread, then reports through the device's CallbackListener. */
    public abstract boolean openPort();

    public abstract boolean closePort();

    /** Sends one job; every job is also kept in the print-out folder. */
    public abstract boolean writeDataImmediately(Vector<Byte> data) throws IOException;

    public boolean getConnectStatus() {
        return connected;
    }

    /**
     * Prints the bitmap as one TSPL label: SIZE from the bitmap at 8 dots a mm, GAP 2 mm, CLS, the
     * bitmap scaled to {@code width} dots, PRINT 1,1. The three flags and the last number are
     * accepted as the SDK takes them and not used. False when the port is not connected or the
     * write fails.
     */
    public boolean writeBitmapToTsc(Bitmap bitmap, int width, boolean flag1, boolean flag2, boolean flag3, int value) {
        if (bitmap == null || width <= 0 || !connected) return false;
        int height = Math.round((float) bitmap.getHeight() * width / bitmap.getWidth());
        LabelCommand label = new LabelCommand();
        label.addSize((width + 7) / 8, (height + 7) / 8);
        label.addGap(2);
        label.addCls();
        label.drawXmlImage(0, 0, width, bitmap);
        label.addPrint(1, 1);
        try {
            return writeDataImmediately(label.getCommand());
        } catch (IOException e) {
            return false;
        }
    }

    protected CallbackListener listener() {
        CallbackListener l = devices == null ? null : devices.getCallbackListener();
        return l != null ? l : NO_LISTENER;
    }

    protected void reportConnected() {
        connected = true;
        CallbackListener l = listener();
        l.onConnecting();
        l.onCheckCommand();
        l.onSuccess(devices);
    }

    protected static byte[] toArray(Vector<Byte> data) {
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = data.get(i);
        return bytes;
    }

    private static final CallbackListener NO_LISTENER = new CallbackListener() {
        public void onConnecting() {}
        public void onCheckCommand() {}
        public void onSuccess(PrinterDevices d) {}
        public void onReceive(byte[] data) {}
        public void onFailure() {}
        public void onDisconnect() {}
    };
}
