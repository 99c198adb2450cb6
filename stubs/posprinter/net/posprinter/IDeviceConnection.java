/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): one printer link, made by POSConnect.createDevice. */
package net.posprinter;

import net.posprinter.posprinterface.IDataCallback;
import net.posprinter.posprinterface.ISendCallback;

public interface IDeviceConnection {
    /** Connects on the calling thread and reports the result to the listener. */
    void connectSync(String info, IConnectListener listener);

    /** Sends bytes; jobs are kept in the print-out folder (a job ends with a cut, a CPCL PRINT or the close). */
    void sendData(byte[] data);

    /** Waits up to delay ms for bytes from the printer and hands them (maybe none) to the callback on another thread. */
    void readData(int delay, IDataCallback callback);

    void setSendCallback(ISendCallback callback);

    /** Closes at once. */
    void close();

    /** Closes and waits until the link is down. */
    void closeSync();
}
