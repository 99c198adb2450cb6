/*
 * Printer connection codes: Wi-Fi 0, USB 1, Bluetooth 2.
 */
package com.melterio.yugu.goretail.constans;

public @interface PrinterInterface {
    int WIFI = 0;
    int USB = 1;
    int BLUE_TOOTH = 2;
}
