/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): connection events; codes as POSConnect.CONNECT_* / SEND_FAIL / CONNECT_INTERRUPT. */
package net.posprinter;

public interface IConnectListener {
    void onStatus(int code, String connInfo, String msg);
}
