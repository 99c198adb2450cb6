/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): the command sender that POSPrinter and the project's CPCLPrinter extend. */
package net.posprinter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.List;

public class BasePrinter {
    private static final Charset GBK = Charset.forName("GBK");

    protected IDeviceConnection deviceConnection;

    public BasePrinter(IDeviceConnection connection) {
        this.deviceConnection = connection;
    }

    /** Sends at once; without a connection it throws IllegalStateException. */
    public BasePrinter sendData(byte[] bytes) {
        if (deviceConnection == null) throw new IllegalStateException("no printer connection");
        deviceConnection.sendData(bytes);
        return this;
    }

    public BasePrinter sendData(List<byte[]> bytes) {
        for (byte[] b : bytes) sendData(b);
        return this;
    }

    /** Text in GBK, the printers' default code page. */
    protected byte[] getBytes(String text) {
        return text.getBytes(GBK);
    }

    protected void writeBytes(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
