/* Stand-in for the Epson ePOS2 SDK (com.epson.epos2, a vendor jar not on Maven Central): an ESC/POS receipt
 * printer. connect("TCP:host") opens a raw TCP socket to host:9100 ("TCP:host:port" picks the port);
 * a "USB:" or "BT:" target has no device here and only keeps its jobs. add* calls buffer ESC/POS bytes;
 * sendData writes the buffer to the socket, keeps it in the print-out folder and reports to the
 * ReceiveListener. */
package com.epson.epos2.printer;

import standin.printout.PrintOut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.epson.epos2.Epos2Exception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class Printer {
    public static final int FALSE = 0;
    public static final int TRUE = 1;
    public static final int PARAM_DEFAULT = -2;

    private static final int CODE_SUCCESS = 0;
    private static final int CODE_FAILURE = 255;
    private static final int DEFAULT_TIMEOUT_MS = 15000;

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private String target;
    private Socket socket;
    private ReceiveListener receiveListener;
    private boolean inTransaction;

    public Printer(int series, int lang, Context context) {
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        receiveListener = listener;
    }

    public synchronized void connect(String target, int timeout) throws Epos2Exception {
        if (this.target != null) throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        if (target == null) throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        if (target.startsWith("TCP:")) {
            String host = target.substring(4);
            int port = 9100;
            int colon = host.lastIndexOf(':');
            if (colon > 0 && host.indexOf(':') == colon && host.substring(colon + 1).matches("\\d+")) {
                port = Integer.parseInt(host.substring(colon + 1));
                host = host.substring(0, colon);
            }
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(host, port), timeout > 0 ? timeout : DEFAULT_TIMEOUT_MS);
            } catch (IOException | IllegalArgumentException e) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
                throw new Epos2Exception(Epos2Exception.ERR_CONNECT);
            }
            socket = s;
        } else if (!target.startsWith("USB:") && !target.startsWith("BT:")) {
            throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
        this.target = target;
    }

    public synchronized void disconnect() throws Epos2Exception {
        if (target == null) throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        target = null;
    }

    public synchronized PrinterStatusInfo getStatus() {
        boolean up = target != null && (socket == null || !socket.isClosed());
        return new PrinterStatusInfo(up ? TRUE : FALSE);
    }

    public synchronized void beginTransaction() throws Epos2Exception {
        if (target == null) throw new Epos2Exception(Epos2Exception.ERR_DISCONNECT);
        inTransaction = true;
    }

    /** Ends the transaction begun, also when the listener of its sendData has disconnected meanwhile. */
    public synchronized void endTransaction() throws Epos2Exception {
        if (target == null && !inTransaction) throw new Epos2Exception(Epos2Exception.ERR_DISCONNECT);
        inTransaction = false;
    }

    /**
     * GS v 0 raster of the (x, y, width, height) part of the bitmap. A pixel prints when its
     * luminance, on white and raised to the power 1 / brightness, is below half; color, mode,
     * halftone and compress are taken as the SDK takes them and not used.
     */
    public synchronized void addImage(Bitmap data, int x, int y, int width, int height, int color, int mode,
                                      int halftone, double brightness, int compress) throws Epos2Exception {
        if (data == null || x < 0 || y < 0 || width <= 0 || height <= 0) throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        width = Math.min(width, data.getWidth() - x);
        height = Math.min(height, data.getHeight() - y);
        if (width <= 0 || height <= 0) throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        double gamma = brightness > 0 ? 1.0 / brightness : 1.0;
        int[] pixels = new int[width * height];
        data.getPixels(pixels, 0, width, x, y, width, height);
        int rowBytes = (width + 7) / 8;
        byte[] raster = new byte[rowBytes * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int p = pixels[row * width + col];
                int a = Color.alpha(p);
                double lum = (Color.red(p) * 0.299 + Color.green(p) * 0.587 + Color.blue(p) * 0.114) / 255.0;
                lum = (lum * a + (255 - a)) / 255.0;
                if (Math.pow(lum, gamma) < 0.5) raster[row * rowBytes + col / 8] |= (byte) (0x80 >> (col % 8));
            }
        }
        write(0x1D, 0x76, 0x30, 0x00, rowBytes & 0xFF, rowBytes >> 8, height & 0xFF, height >> 8);
        buffer.write(raster, 0, raster.length);
    }

    /** GS V 66 0: feed to the cutter and cut. */
    public synchronized void addCut(int type) throws Epos2Exception {
        write(0x1D, 0x56, 0x42, 0x00);
    }

    /**
     * Sends the buffer (which stays buffered until clearCommandBuffer). The listener then gets code 0,
     * or a non-zero code if the socket write failed.
     */
    public void sendData(int timeout) throws Epos2Exception {
        byte[] job;
        Socket s;
        String device;
        synchronized (this) {
            if (target == null) throw new Epos2Exception(Epos2Exception.ERR_DISCONNECT);
            job = buffer.toByteArray();
            s = socket;
            device = "epson-" + target;
        }
        int code = CODE_SUCCESS;
        try {
            if (s != null) {
                s.getOutputStream().write(job);
                s.getOutputStream().flush();
            }
            PrintOut.save(device, job, "bin");
        } catch (IOException e) {
            code = CODE_FAILURE;
        }
        ReceiveListener l = receiveListener;
        if (l != null) l.onPtrReceive(this, code, getStatus(), "");
    }

    public synchronized void clearCommandBuffer() {
        buffer.reset();
    }

    private void write(int... bytes) {
        for (int b : bytes) buffer.write(b);
    }
}
