/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): receives the bytes read from the printer (empty when none came in time). */
package net.posprinter.posprinterface;

public interface IDataCallback {
    void receive(byte[] data);
}
