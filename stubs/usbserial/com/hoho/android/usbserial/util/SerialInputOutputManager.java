/* Stand-in for usb-serial-for-android (com.hoho.android.usbserial, JitPack only, not on Maven Central): a thread that reads a port and hands the bytes to a
 * listener, and writes what writeAsync queued. */
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Reads and writes run on one thread that waits at most the read timeout, or 100 ms, between
 * writes; writeAsync queues into an unbounded buffer here, unlike usb-serial-for-android, whose
 * write buffer has a fixed size and throws BufferOverflowException when full.
 */
public class SerialInputOutputManager {
    /** Reads wait at most this long when no read timeout is set, so queued writes still go out. */
    private static final int POLL_MS = 100;

    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;
    private final ByteArrayOutputStream writeBuffer = new ByteArrayOutputStream();
    private volatile int readTimeout;
    private volatile int writeTimeout;
    private volatile Thread thread;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    public void setReadTimeout(int timeout) { readTimeout = timeout; }

    public void setWriteTimeout(int timeout) { writeTimeout = timeout; }

    public void writeAsync(byte[] data) {
        synchronized (writeBuffer) {
            writeBuffer.write(data, 0, data.length);
        }
    }

    public synchronized void start() {
        if (thread != null) throw new IllegalStateException("already started");
        Thread t = new Thread(this::run, "SerialInputOutputManager");
        thread = t;
        t.start();
    }

    public synchronized void stop() {
        Thread t = thread;
        thread = null;
        if (t != null) t.interrupt();
    }

    private void run() {
        Thread self = Thread.currentThread();
        byte[] buf = new byte[4096];
        try {
            while (thread == self) {
                int timeout = readTimeout > 0 ? readTimeout : POLL_MS;
                int n = port.read(buf, timeout);
                if (n > 0 && listener != null) listener.onNewData(Arrays.copyOf(buf, n));
                byte[] out;
                synchronized (writeBuffer) {
                    out = writeBuffer.toByteArray();
                    writeBuffer.reset();
                }
                if (out.length > 0) port.write(out, writeTimeout);
            }
        } catch (IOException | RuntimeException e) {
            if (thread == self) {
                thread = null;
                if (listener != null) listener.onRunError(e);
            }
        }
    }
}
