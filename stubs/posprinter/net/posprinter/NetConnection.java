/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): a raw TCP link to "host:port" or "host" (port 9100). */
package net.posprinter;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

class NetConnection extends BaseConnection {
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private volatile Socket socket;

    @Override
    String open(String info) {
        String host = info.trim();
        int port = 9100;
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(':') == colon) {
            try {
                port = Integer.parseInt(host.substring(colon + 1));
                host = host.substring(0, colon);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
        } catch (IOException | IllegalArgumentException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            return null;
        }
        socket = s;
        Thread reader = new Thread(() -> readLoop(s), "POSConnect-" + host);
        reader.setDaemon(true);
        reader.start();
        return "xprinter-net-" + host + "-" + port;
    }

    private void readLoop(Socket s) {
        byte[] buf = new byte[256];
        try {
            InputStream in = s.getInputStream();
            int n;
            while ((n = in.read(buf)) > 0) onReceived(buf, n);
        } catch (IOException ignored) {
            // closed by shut or by the peer
        }
        if (socket == s) onLost();
    }

    @Override
    void transmit(byte[] data) throws IOException {
        Socket s = socket;
        if (s == null) throw new IOException("not connected");
        s.getOutputStream().write(data);
        s.getOutputStream().flush();
    }

    @Override
    void shut() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
