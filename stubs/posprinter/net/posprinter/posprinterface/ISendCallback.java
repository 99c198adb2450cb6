/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): told after each send whether it went out. */
package net.posprinter.posprinterface;

public interface ISendCallback {
    void onSend(boolean success);
}
