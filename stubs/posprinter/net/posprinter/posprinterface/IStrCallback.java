/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): receives a text reply. */
package net.posprinter.posprinterface;

public interface IStrCallback {
    void receive(String str);
}
