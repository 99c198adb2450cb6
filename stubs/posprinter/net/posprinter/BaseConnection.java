/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): what the links share: sends, the job kept in the print-out folder, bytes read. */
package net.posprinter;

import standin.printout.PrintOut;

import net.posprinter.posprinterface.IDataCallback;
import net.posprinter.posprinterface.ISendCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

abstract class BaseConnection implements IDeviceConnection {
    private static final byte[] CPCL_PRINT = "PRINT\r\n".getBytes();

    private final ByteArrayOutputStream job = new ByteArrayOutputStream();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private IConnectListener listener;
    private ISendCallback sendCallback;
    private String info;
    private String device;
    protected volatile boolean connected;

    /** Opens the link; the device name for the kept files, or null when it failed. */
    abstract String open(String info);

    abstract void transmit(byte[] data) throws IOException;

    abstract void shut();

    @Override
    public void connectSync(String info, IConnectListener listener) {
        if (connected) closeSync();
        this.listener = listener;
        this.info = info;
        device = info == null ? null : open(info);
        connected = device != null;
        status(connected ? POSConnect.CONNECT_SUCCESS : POSConnect.CONNECT_FAIL, connected ? "connected" : "connect failed");
    }

    @Override
    public synchronized void sendData(byte[] data) {
        boolean ok = connected;
        try {
            if (ok) {
                transmit(data);
                job.write(data, 0, data.length);
                // Writing jobs to the print-out folder belongs only to this stub: the vendor SDK
                // sends the bytes to the printer.
                if ((data.length >= 2 && data[0] == 0x1D && data[1] == 0x56) || Arrays.equals(data, CPCL_PRINT)) keepJob();
            }
        } catch (IOException e) {
            ok = false;
        }
        if (!ok) status(POSConnect.SEND_FAIL, "send failed");
        if (sendCallback != null) sendCallback.onSend(ok);
    }

    private void keepJob() throws IOException {
        if (job.size() == 0) return;
        byte[] bytes = job.toByteArray();
        job.reset();
        PrintOut.save(device, bytes, "bin");
    }

    @Override
    public void readData(int delay, IDataCallback callback) {
        new Thread(() -> {
            long end = System.currentTimeMillis() + Math.max(0, delay);
            byte[] data;
            synchronized (received) {
                while (received.size() == 0 && System.currentTimeMillis() < end) {
                    try {
                        received.wait(Math.max(1, end - System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                data = received.toByteArray();
                received.reset();
            }
            callback.receive(data);
        }, "POSConnect-read").start();
    }

    /** For links that read: bytes from the printer, handed to the next readData. */
    void onReceived(byte[] data, int length) {
        synchronized (received) {
            received.write(data, 0, length);
            received.notifyAll();
        }
    }

    /** For links that notice the printer going away. */
    void onLost() {
        if (!connected) return;
        connected = false;
        status(POSConnect.CONNECT_INTERRUPT, "connection interrupted");
    }

    @Override
    public void setSendCallback(ISendCallback callback) {
        sendCallback = callback;
    }

    @Override
    public void close() {
        closeSync();
    }

    @Override
    public synchronized void closeSync() {
        try {
            if (connected) keepJob();
        } catch (IOException ignored) {
            // the unfinished job cannot be kept
        }
        job.reset();
        connected = false;
        shut();
    }

    private void status(int code, String msg) {
        if (listener != null) listener.onStatus(code, info, msg);
    }
}
