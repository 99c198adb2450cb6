/* Stand-in for the Gprinter SDK (com.gprinter, a vendor jar not on Maven Central): how a printer is reached. */
package com.gprinter.utils;

public enum ConnMethod {
    USB, WIFI
}
