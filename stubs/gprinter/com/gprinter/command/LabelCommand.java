/* Stand-in for the Gprinter SDK (com.gprinter, a vendor jar not on Maven Central): builds TSPL label commands. */
package com.gprinter.command;

import android.graphics.Bitmap;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

public class LabelCommand {
    public enum DIRECTION {
        BACKWARD(1);
        final int value;
        DIRECTION(int v) { value = v; }
    }

    public enum MIRROR {
        NORMAL(0);
        final int value;
        MIRROR(int v) { value = v; }
    }

    /** Print darkness 0..15; DNESITY is the SDK's spelling. */
    public enum DENSITY {
        DNESITY0(0);
        final int value;
        DENSITY(int v) { value = v; }
    }

    /** Cash drawer pin: F2 = pin 2, F5 = pin 5. */
    public enum FOOT {
        F2(0);
        final byte value;
        FOOT(int v) { value = (byte) v; }
    }

    private final Vector<Byte> command = new Vector<>();

    private void addLine(String line) {
        add((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) command.add(b);
    }

    /** SIZE w mm,h mm */
    public void addSize(int widthMm, int heightMm) { addLine("SIZE " + widthMm + " mm," + heightMm + " mm"); }

    /** GAP g mm,0 mm */
    public void addGap(int gapMm) { addLine("GAP " + gapMm + " mm,0 mm"); }

    /** DIRECTION n,m */
    public void addDirection(DIRECTION direction, MIRROR mirror) { addLine("DIRECTION " + direction.value + "," + mirror.value); }

    /** DENSITY n */
    public void addDensity(DENSITY density) { addLine("DENSITY " + density.value); }

    /** CLS: clears the image buffer. */
    public void addCls() { addLine("CLS"); }

    /**
     * BITMAP x,y,widthBytes,height,0,data: the bitmap scaled to {@code width} dots (height in
     * proportion), in overwrite mode; TSPL prints 0 bits, so dots are 0 and white is 1.
     */
    public void drawXmlImage(int x, int y, int width, Bitmap bitmap) {
        if (bitmap == null || width <= 0) return;
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        Bitmap scaled = (width == bitmap.getWidth()) ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
        height = scaled.getHeight();
        add(("BITMAP " + x + "," + y + "," + (width + 7) / 8 + "," + height + ",0,").getBytes(StandardCharsets.US_ASCII));
        add(EscCommand.toMono(scaled, false));
        add("\r\n".getBytes(StandardCharsets.US_ASCII));
        if (scaled != bitmap) scaled.recycle();
    }

    /** PRINT m,n: m labels, each n times. */
    public void addPrint(int m, int n) { addLine("PRINT " + m + "," + n); }

    public Vector<Byte> getCommand() { return command; }
}
