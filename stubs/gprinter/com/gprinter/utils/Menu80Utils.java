/* Stand-in for the Gprinter SDK (com.gprinter, a vendor jar not on Maven Central): text layout for 80 mm receipts (48 columns of Font A). */
package com.gprinter.utils;

import java.nio.charset.Charset;

public class Menu80Utils {
    private static final int LINE_COLUMNS = 48;
    private static final Charset GBK = Charset.forName("GBK");

    /**
     * One line with {@code left} at the start and {@code right} at the end, ending in "\n". A wide
     * character (two GBK bytes) takes two columns. When both do not fit, {@code left} gets its own
     * line and {@code right} is set flush right on the next one.
     */
    public static String printTwoData(String left, String right) {
        left = left == null ? "" : left;
        right = right == null ? "" : right;
        int leftWidth = left.getBytes(GBK).length;
        int rightWidth = right.getBytes(GBK).length;
        StringBuilder sb = new StringBuilder(left);
        if (leftWidth + rightWidth >= LINE_COLUMNS) {
            sb.append('\n');
            leftWidth = 0;
        }
        for (int i = leftWidth + rightWidth; i < LINE_COLUMNS; i++) {
            sb.append(' ');
        }
        return sb.append(right).append('\n').toString();
    }
}
