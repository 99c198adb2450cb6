/* Stand-in for the Epson ePOS2 SDK (com.epson.epos2, a vendor jar not on Maven Central): the result of a sendData. */
package com.epson.epos2.printer;

public interface ReceiveListener {
    /** code 0: the job was delivered; any other code: it failed. */
    void onPtrReceive(Printer printer, int code, PrinterStatusInfo status, String printJobId);
}
