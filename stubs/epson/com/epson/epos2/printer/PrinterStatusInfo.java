/* Stand-in for the Epson ePOS2 SDK (com.epson.epos2, a vendor jar not on Maven Central): the printer's state. */
package com.epson.epos2.printer;

public class PrinterStatusInfo {
    private final int connection;

    PrinterStatusInfo(int connection) {
        this.connection = connection;
    }

    /** Printer.TRUE while connected, else Printer.FALSE. */
    public int getConnection() { return connection; }
}
