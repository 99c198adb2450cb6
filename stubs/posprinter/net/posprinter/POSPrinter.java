/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): ESC/POS receipt commands, each sent at once over the connection. */
package net.posprinter;

import android.graphics.Bitmap;

import net.posprinter.model.AlgorithmType;
import net.posprinter.utils.BitmapUtils;
import net.posprinter.utils.ImageConverter;

import java.io.ByteArrayOutputStream;

public class POSPrinter extends BasePrinter {

    public POSPrinter(IDeviceConnection connection) {
        super(connection);
    }

    /** ESC @ */
    public POSPrinter initializePrinter() {
        sendData(new byte[]{0x1B, 0x40});
        return this;
    }

    /**
     * ESC a alignment (0 left, 1 centre, 2 right), then the bitmap as a GS v 0 raster, scaled down to
     * width dots when it is wider.
     */
    public POSPrinter printBitmap(Bitmap bitmap, int alignment, int width) {
        Bitmap print = bitmap.getWidth() > width ? BitmapUtils.scaleToWidth(bitmap, width) : bitmap;
        int rowBytes = (print.getWidth() + 7) / 8, h = print.getHeight();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeBytes(out, new byte[]{0x1B, 0x61, (byte) alignment,
                0x1D, 0x76, 0x30, 0x00, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) h, (byte) (h >> 8)});
        writeBytes(out, ImageConverter.toBinaryBytes(print, AlgorithmType.Threshold, false));
        if (print != bitmap) print.recycle();
        sendData(out.toByteArray());
        return this;
    }

    /** LF */
    public POSPrinter feedLine() {
        sendData(new byte[]{0x0A});
        return this;
    }

    /** GS V 66 n: feed n dots past the cutter and cut partly. */
    public POSPrinter cutHalfAndFeed(int distance) {
        sendData(new byte[]{0x1D, 0x56, 0x42, (byte) distance});
        return this;
    }
}
