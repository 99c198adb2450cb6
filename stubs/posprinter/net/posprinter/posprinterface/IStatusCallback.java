/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): receives a status byte (-1: no reply). */
package net.posprinter.posprinterface;

public interface IStatusCallback {
    void receive(int status);
}
