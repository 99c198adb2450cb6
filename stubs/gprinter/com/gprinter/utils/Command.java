/* Stand-in for the Gprinter SDK (com.gprinter, a vendor jar not on Maven Central): the printer's command language. */
package com.gprinter.utils;

public enum Command {
    /** ESC/POS receipt commands. */
    ESC,
    /** TSPL label commands. */
    TSC
}
