/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial, JitPack only, not on Maven Central): the serial port of a stand-in device.
 *
 * No USB hardware exists here, so every open port reads from one shared inbox (one scale) and
 * whatever the app writes is recorded. A try plays the scale with three public static methods:
 *   StandInSerialPort.feed(bytes)      queue bytes for the app to read, e.g. a weight frame;
 *   StandInSerialPort.setReply(bytes)  queue these bytes again after every write (a polled scale
 *                                      answering "W\r" or "S14\r"); null stops it;
 *   StandInSerialPort.sent()           the chunks the app has written, oldest first. */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class StandInSerialPort implements UsbSerialPort {
    private static final ArrayDeque<Byte> INBOX = new ArrayDeque<>();
    private static final List<byte[]> SENT = new ArrayList<>();
    private static byte[] reply;

    private final UsbSerialDriver driver;
    private volatile boolean open;

    StandInSerialPort(UsbSerialDriver driver) {
        this.driver = driver;
    }

    public static void feed(byte[] data) {
        synchronized (INBOX) {
            for (byte b : data) INBOX.add(b);
            INBOX.notifyAll();
        }
    }

    public static synchronized void setReply(byte[] bytes) {
        reply = bytes == null ? null : bytes.clone();
    }

    public static List<byte[]> sent() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    @Override
    public UsbSerialDriver getDriver() { return driver; }

    @Override
    public void open(UsbDeviceConnection connection) throws IOException {
        if (open) throw new IOException("Already open");
        open = true;
    }

    @Override
    public void close() throws IOException {
        if (!open) throw new IOException("Already closed");
        open = false;
        synchronized (INBOX) {
            INBOX.notifyAll();
        }
    }

    @Override
    public boolean isOpen() { return open; }

    @Override
    public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
        if (!open) throw new IOException("Not open");
        if (baudRate <= 0 || dataBits < DATABITS_5 || dataBits > DATABITS_8
                || stopBits < STOPBITS_1 || stopBits > STOPBITS_1_5 || parity < PARITY_NONE || parity > PARITY_SPACE) {
            throw new IllegalArgumentException("Invalid serial parameters");
        }
    }

    /** An interrupt while waiting returns 0; closing the port while waiting throws. */
    @Override
    public int read(byte[] dest, int timeout) throws IOException {
        if (!open) throw new IOException("Not open");
        long end = timeout > 0 ? System.currentTimeMillis() + timeout : Long.MAX_VALUE;
        synchronized (INBOX) {
            while (INBOX.isEmpty()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return 0;
                try {
                    INBOX.wait(Math.min(left, 100));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return 0;
                }
                if (!open) throw new IOException("Connection closed");
            }
            int n = 0;
            while (n < dest.length && !INBOX.isEmpty()) dest[n++] = INBOX.poll();
            return n;
        }
    }

    @Override
    public void write(byte[] src, int timeout) throws IOException {
        if (!open) throw new IOException("Not open");
        synchronized (SENT) {
            SENT.add(src.clone());
        }
        byte[] answer;
        synchronized (StandInSerialPort.class) {
            answer = reply;
        }
        if (answer != null) feed(answer);
    }
}
