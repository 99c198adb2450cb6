/* Stand-in for the Bixolon label printer SDK (com.bixolon.labelprinter, a vendor jar not on Maven Central).
 * connect(ip, port, timeout) opens a TCP socket; connect(UsbDevice, name) has no device here and just
 * "connects". draw* calls compose the label on a white canvas (x, y = top left, in dots); print() turns
 * it black and white and keeps it as a PNG in the print-out folder (the vendor's label language is not
 * rebuilt, so nothing is written to the socket). Events go to the Handler as the SDK sends them:
 * what 105 (state, arg1 0 none / 1 connecting / 2 connected), 106 (device name, data "device_name"),
 * 103 (network search result, obj String), 100 (read, arg1 2 = bytes from the printer in obj,
 * arg1 3 = output complete). */
package com.bixolon.labelprinter;

import standin.printout.PrintOut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BixolonLabelPrinter {
    private static final int MESSAGE_READ = 100;
    private static final int MESSAGE_NETWORK_DEVICE_SET = 103;
    private static final int MESSAGE_STATE_CHANGE = 105;
    private static final int MESSAGE_DEVICE_NAME = 106;
    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int READ_DATA = 2;
    private static final int OUTPUT_COMPLETE = 3;
    private static final int TEXT_DOTS = 24;

    private final Handler handler;
    private final List<Element> label = new ArrayList<>();
    private final List<byte[]> pending = new ArrayList<>();
    private final List<String> pendingNames = new ArrayList<>();
    private volatile boolean connected;
    private volatile Socket socket;
    private volatile String device;
    private boolean inTransaction;

    public BixolonLabelPrinter(Context context, Handler handler, Looper looper) {
        this.handler = handler;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connects on a background thread; the outcome comes as state messages. */
    public void connect(String ip, int port, int timeout) {
        new Thread(() -> {
            send(MESSAGE_STATE_CHANGE, STATE_CONNECTING, null);
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(ip, port), timeout);
            } catch (IOException | IllegalArgumentException e) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
                send(MESSAGE_STATE_CHANGE, STATE_NONE, null);
                return;
            }
            socket = s;
            connected(ip, "bixolon-net-" + ip + "-" + port);
            readLoop(s);
        }, "BixolonLabelPrinter-" + ip).start();
    }

    /** No USB device exists here: connects whenever it is given one, and keeps its labels only. */
    public void connect(UsbDevice usbDevice, String name) {
        send(MESSAGE_STATE_CHANGE, STATE_CONNECTING, null);
        if (usbDevice == null) {
            send(MESSAGE_STATE_CHANGE, STATE_NONE, null);
            return;
        }
        connected(name, "bixolon-usb-" + usbDevice.getVendorId() + "-" + usbDevice.getProductId());
    }

    /** Searches for timeout seconds; no printer answers here, so the result is an empty string. */
    public void findNetworkPrinters(int timeout) {
        new Thread(() -> {
            try {
                Thread.sleep(Math.max(0, timeout) * 1000L);
            } catch (InterruptedException ignored) {
            }
            send(MESSAGE_NETWORK_DEVICE_SET, 0, "");
        }, "BixolonLabelPrinter-find").start();
    }

    public void disconnect() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        if (connected) {
            connected = false;
            send(MESSAGE_STATE_CHANGE, STATE_NONE, null);
        }
    }

    public synchronized void beginTransactionPrint() {
        inTransaction = true;
    }

    /** Keeps the labels printed since beginTransactionPrint, then reports output complete. */
    public synchronized void endTransactionPrint() {
        inTransaction = false;
        flush();
    }

    /**
     * Text in the default face, TEXT_DOTS x hMul wide and TEXT_DOTS x vMul high per character, drawn
     * white on black when reverse; font, rightSpace, rotation and alignment are taken and not used.
     */
    public synchronized void drawText(String data, int x, int y, int font, int hMul, int vMul, int rightSpace,
                                      int rotation, boolean reverse, boolean bold, int alignment) {
        if (data == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TEXT_DOTS * Math.max(1, vMul));
        paint.setTextScaleX((float) Math.max(1, hMul) / Math.max(1, vMul));
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int w = (int) Math.ceil(paint.measureText(data));
        int h = (int) Math.ceil(fm.descent - fm.ascent);
        label.add(new Element(x, y, w, h) {
            void draw(Canvas c) {
                if (reverse) {
                    Paint back = new Paint();
                    back.setColor(Color.BLACK);
                    c.drawRect(new Rect(x, y, x + w, y + h), back);
                }
                paint.setColor(reverse ? Color.WHITE : Color.BLACK);
                c.drawText(data, x, y - fm.ascent, paint);
            }
        });
    }

    /**
     * The bitmap scaled to width dots (height in proportion), laid over what is drawn already (white
     * does not erase dots); level and dithering are not used.
     */
    public synchronized void drawBitmap(Bitmap bitmap, int x, int y, int width, int level, boolean dithering) {
        if (bitmap == null || width <= 0) return;
        int h = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, h, true);
        label.add(new Element(x, y, width, h) {
            void draw(Canvas c) {
                Paint darken = new Paint();
                darken.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                c.drawBitmap(scaled, x, y, darken);
            }
        });
    }

    public void drawBitmap(String path, int x, int y, int width, int level, boolean dithering) {
        drawBitmap(BitmapFactory.decodeFile(path), x, y, width, level, dithering);
    }

    /**
     * Ends the label: with a connection it becomes one PNG job (the device part of the file name ends
     * in x&lt;sets x copies&gt; when more than one is asked for); without one nothing is printed.
     */
    public synchronized void print(int sets, int copies) {
        List<Element> elements = new ArrayList<>(label);
        label.clear();
        if (!connected || elements.isEmpty()) return;
        int w = 1, h = 1;
        for (Element e : elements) {
            w = Math.max(w, e.x + e.w);
            h = Math.max(h, e.y + e.h);
        }
        Bitmap page = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        for (Element e : elements) e.draw(canvas);
        int[] px = new int[w * h];
        page.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int lum = (Color.red(px[i]) * 299 + Color.green(px[i]) * 587 + Color.blue(px[i]) * 114) / 1000;
            px[i] = lum < 128 ? Color.BLACK : Color.WHITE;
        }
        page.setPixels(px, 0, w, 0, 0, w, h);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        page.compress(Bitmap.CompressFormat.PNG, 100, png);
        page.recycle();
        int count = Math.max(1, sets) * Math.max(1, copies);
        pending.add(png.toByteArray());
        pendingNames.add(count > 1 ? device + "-x" + count : device);
        if (!inTransaction) flush();
    }

    private void flush() {
        if (pending.isEmpty()) return;
        boolean kept = true;
        for (int i = 0; i < pending.size(); i++) {
            try {
                PrintOut.save(pendingNames.get(i), pending.get(i), "png");
            } catch (IOException e) {
                kept = false;
            }
        }
        pending.clear();
        pendingNames.clear();
        if (kept) send(MESSAGE_READ, OUTPUT_COMPLETE, null);
    }

    private void connected(String name, String device) {
        this.device = device;
        connected = true;
        Bundle data = new Bundle();
        data.putString("device_name", name);
        send(MESSAGE_DEVICE_NAME, 0, null, data);
        send(MESSAGE_STATE_CHANGE, STATE_CONNECTED, null);
    }

    /** Bytes from the printer go to the Handler; the end of the stream means it went away. */
    private void readLoop(Socket s) {
        byte[] buf = new byte[256];
        try {
            InputStream in = s.getInputStream();
            int n;
            while ((n = in.read(buf)) > 0) send(MESSAGE_READ, READ_DATA, Arrays.copyOf(buf, n));
        } catch (IOException ignored) {
            // closed by disconnect or by the peer
        }
        if (socket == s) disconnect();
    }

    private void send(int what, int arg1, Object obj) {
        send(what, arg1, obj, null);
    }

    private void send(int what, int arg1, Object obj, Bundle data) {
        if (handler == null) return;
        Message msg = handler.obtainMessage(what, arg1, 0, obj);
        if (data != null) msg.setData(data);
        msg.sendToTarget();
    }

    private abstract static class Element {
        final int x, y, w, h;

        Element(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }

        abstract void draw(Canvas c);
    }
}
