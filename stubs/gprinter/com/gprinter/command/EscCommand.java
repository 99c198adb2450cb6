/* Stand-in for the Gprinter SDK (com.gprinter, a vendor jar not on Maven Central): builds ESC/POS receipt bytes. */
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {
    public enum ENABLE {
        OFF(0), ON(1);
        final byte value;
        ENABLE(int v) { value = (byte) v; }
    }

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1);
        final byte value;
        JUSTIFICATION(int v) { value = (byte) v; }
    }

    public enum CHARACTER_SET {
        UK(3);
        final byte value;
        CHARACTER_SET(int v) { value = (byte) v; }
    }

    /** Character width factor, in the high nibble of GS ! n. */
    public enum WIDTH_ZOOM {
        MUL_1(0x00), MUL_2(0x10);
        final byte value;
        WIDTH_ZOOM(int v) { value = (byte) v; }
    }

    /** Character height factor, in the low nibble of GS ! n. */
    public enum HEIGHT_ZOOM {
        MUL_1(0x00), MUL_2(0x01), MUL_3(0x02);
        final byte value;
        HEIGHT_ZOOM(int v) { value = (byte) v; }
    }

    private static final Charset GBK = Charset.forName("GBK");
    private final Vector<Byte> command = new Vector<>();

    private void add(byte... bytes) {
        for (byte b : bytes) command.add(b);
    }

    /** ESC @ */
    public void addInitializePrinter() { add((byte) 0x1B, (byte) 0x40); }

    /** ESC R n */
    public void addSelectInternationalCharacterSet(CHARACTER_SET set) { add((byte) 0x1B, (byte) 0x52, set.value); }

    /** ESC a n */
    public void addSelectJustification(JUSTIFICATION j) { add((byte) 0x1B, (byte) 0x61, j.value); }

    /** GS ! n */
    public void addSetCharcterSize(WIDTH_ZOOM w, HEIGHT_ZOOM h) { add((byte) 0x1D, (byte) 0x21, (byte) (w.value | h.value)); }

    /** ESC E n */
    public void addTurnEmphasizedModeOnOrOff(ENABLE e) { add((byte) 0x1B, (byte) 0x45, e.value); }

    /** The text in GBK, as the printer's default code page reads it. */
    public void addText(String text) {
        if (text != null) add(text.getBytes(GBK));
    }

    /** LF */
    public void addPrintAndLineFeed() { add((byte) 0x0A); }

    /** ESC d n */
    public void addPrintAndFeedLines(byte lines) { add((byte) 0x1B, (byte) 0x64, lines); }

    /** GS V 1: partial cut. */
    public void addCutPaper() { add((byte) 0x1D, (byte) 0x56, (byte) 0x01); }

    /** ESC p m t1 t2: a pulse on the cash drawer pin (m), on for t1 x 2 ms, off for t2 x 2 ms. */
    public void addGeneratePlus(LabelCommand.FOOT foot, byte t1, byte t2) {
        add((byte) 0x1B, (byte) 0x70, foot.value, t1, t2);
    }

    /** GS v 0: the bitmap as a raster image, one bit a dot, 1 = black. */
    public void drawImage(Bitmap bitmap) {
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight(), rowBytes = (w + 7) / 8;
        add((byte) 0x1D, (byte) 0x76, (byte) 0x30, (byte) 0x00,
                (byte) rowBytes, (byte) (rowBytes >> 8), (byte) h, (byte) (h >> 8));
        add(toMono(bitmap, true));
    }

    public Vector<Byte> getCommand() { return command; }

    /**
     * Packs the bitmap into rows of (width + 7) / 8 bytes, most significant bit first. A pixel is a
     * dot when its luminance is below 128 after blending on white; a dot is a 1 bit when
     * {@code dotIsOne}, else a 0 bit (padding bits are always white).
     */
    static byte[] toMono(Bitmap bitmap, boolean dotIsOne) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), rowBytes = (w + 7) / 8;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] out = new byte[rowBytes * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < rowBytes * 8; x++) {
                boolean dot = x < w && isDark(pixels[y * w + x]);
                if (dot == dotIsOne) out[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return out;
    }

    private static boolean isDark(int argb) {
        int a = Color.alpha(argb);
        int lum = (Color.red(argb) * 299 + Color.green(argb) * 587 + Color.blue(argb) * 114) / 1000;
        lum = (lum * a + 255 * (255 - a)) / 255;
        return lum < 128;
    }
}
