/* Stand-in for the Gprinter SDK (com.gprinter, a vendor jar not on Maven Central): a raw TCP link to
 * ip:port (port 9100 unless set); each write goes to the socket and is kept in the print-out folder. */
package com.gprinter.io;

import standin.printout.PrintOut;

import com.gprinter.bean.PrinterDevices;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Vector;

public class EthernetPort extends PortManager {
    private static final int CONNECT_TIMEOUT_MS = 4000;
    private Socket socket;

    public EthernetPort(PrinterDevices devices) {
        super(devices);
    }

    @Override
    public boolean openPort() {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(devices.getIp(), devices.getPort()), CONNECT_TIMEOUT_MS);
        } catch (IOException | IllegalArgumentException e) {
            closeQuietly(s);
            listener().onFailure();
            return false;
        }
        socket = s;
        reportConnected();
        Thread reader = new Thread(() -> readLoop(s), "EthernetPort-" + devices.getIp());
        reader.setDaemon(true);
        reader.start();
        return true;
    }

    /** Passes what the printer sends to onReceive; the end of the stream means the printer went away. */
    private void readLoop(Socket s) {
        byte[] buf = new byte[256];
        try {
            InputStream in = s.getInputStream();
            int n;
            while ((n = in.read(buf)) > 0) listener().onReceive(Arrays.copyOf(buf, n));
        } catch (IOException ignored) {
            // closed by closePort or by the peer
        }
        if (socket == s && connected) {
            connected = false;
            closeQuietly(s);
            listener().onDisconnect();
        }
    }

    @Override
    public synchronized boolean writeDataImmediately(Vector<Byte> data) throws IOException {
        Socket s = socket;
        if (s == null || !connected) return false;
        byte[] bytes = toArray(data);
        s.getOutputStream().write(bytes);
        s.getOutputStream().flush();
        PrintOut.save("gprinter-net-" + devices.getIp() + "-" + devices.getPort(), bytes, "bin");
        return true;
    }

    @Override
    public boolean closePort() {
        Socket s = socket;
        boolean was = connected;
        connected = false;
        socket = null;
        if (s != null) closeQuietly(s);
        if (was) listener().onDisconnect();
        return true;
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
