/*
 * Builds CPCL label-printer commands as text lines and sends each one straight away through the
 * device connection held by BasePrinter. Nearly every builder writes its fields into a
 * StringBuilder and hands it to sendLine, which adds CRLF and sends it at once; nothing is
 * buffered in this class. The methods return this so calls can be chained. In CPCL a label begins
 * with the "!" header from initializePrinter and ends with PRINT from addPrint, so drawing
 * commands go between those two. getBtMac and printerStatus write a query and then read the reply
 * asynchronously through deviceConnection.readData.
 */
package net.posprinter;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.List;

import net.posprinter.utils.BitmapUtils;
import net.posprinter.utils.HexUtils;
import net.posprinter.utils.ImageConverter;
import net.posprinter.model.AlgorithmType;
import net.posprinter.posprinterface.IStatusCallback;
import net.posprinter.posprinterface.IStrCallback;

public class CPCLPrinter extends BasePrinter {
    public CPCLPrinter(IDeviceConnection connection) {
        super(connection);
    }

    /**
     * Writes BARCODE-TEXT with the font, offset and width given; addBarcodeText calls it as 7, 0,
     * 0.
     */
    private CPCLPrinter addBarcodeTextCommand(int font, int offset, int width) {
        StringBuilder sb = new StringBuilder();
        sb.append("BARCODE-TEXT ").append(font).append(" ").append(offset).append(" ")
                .append(width);
        sendLine(sb);
        return this;
    }

    /**
     * 发送命令
     */
    private void sendLine(StringBuilder sb) {
        // Every command line ends in CRLF; without it the printer would read the next command as
        // part of this one.
        sb.append("\r\n");
        sendData(getBytes(sb.toString()));
    }

    /**
     * align
     * arg1	文字对齐参数<br/>LEFT 左对齐<br/>CENTER 居中<br/>RIGHT 右对齐
     *
     * @return CPCLPrinter
     */
    public CPCLPrinter addAlign(String arg1) {
        return addAlign(arg1, -1);
    }

    /**
     * align
     * arg1	文字对齐参数<br/>LEFT 左对齐<br/>CENTER 居中<br/>RIGHT 右对齐
     * height 纵向高度
     *
     * @return CPCLPrinter
     */
    public CPCLPrinter addAlign(String arg1, int height) {
        StringBuilder sb = new StringBuilder();
        sb.append(arg1);
        // Zero or negative heights leave the height field out, which is how the one-argument
        // overload gets a bare keyword: ("CENTER", -1) sends "CENTER", ("CENTER", 200) sends
        // "CENTER 200".
        if (height > 0) {
            sb.append(" ").append(height);
        }
        sendLine(sb);
        return this;
    }

    /**
     * barcode
     * barcode type	CODE128--条码类型
     * setup--设定窄宽的宽窄比和条码的宽窄
     * htpos height--条码高度
     * xpos ypos--下一条命令位置的x,y坐标
     *
     * @return CPCLPrinter
     */
    public CPCLPrinter addBarcode(int setup1, int setup2, String barcodeType, int ratio
            , int barcodeWidth, int barcodeHeight, String barcodeData) {
        StringBuilder sb = new StringBuilder();
        // Field order is type, ratio, width, height, then setup1 and setup2 in the position slots,
        // then data; addBarcode(10, 20, "128", 50, "123") sends "BARCODE 128 1 1 50 10 20 123".
        sb.append("BARCODE ").append(barcodeType).append(" ").append(ratio).append(" ")
                .append(barcodeWidth).append(" ").append(barcodeHeight).append(" ")
                .append(setup1).append(" ").append(setup2).append(" ").append(barcodeData);
        sendLine(sb);
        return this;
    }

    public CPCLPrinter addBarcode(int setup1, int setup2, String barcodeType
            , int barcodeHeight, String barcodeData) {
        // The short form fixes both ratio and width at 1.
        return addBarcode(setup1, setup2, barcodeType, 1, 1, barcodeHeight, barcodeData);
    }

    /**
     * 打开barcode下面的文字
     *
     * @return CPCLPrinter
     */
    public CPCLPrinter addBarcodeText() {
        return addBarcodeTextCommand(7, 0, 0);
    }

    /**
     * 关闭barcode下面的文字
     *
     * @return CPCLPrinter
     */
    public CPCLPrinter addBarcodeTextOff() {
        StringBuilder sb = new StringBuilder();
        sb.append("BARCODE-TEXT OFF");
        sendLine(sb);
        return this;
    }

    /**
     * 竖向条码,参数作用同上
     *
     * @return CPCLPrinter
     */
    public CPCLPrinter addBarcodeV(int setup1, int setup2, String barcodeType
            , int ratio, int barcodeWidth, int barcodeHeight, String barcodeData) {
        StringBuilder sb = new StringBuilder();
        sb.append("VBARCODE ").append(barcodeType).append(" ").append(ratio).append(" ")
                .append(barcodeWidth).append(" ").append(barcodeHeight).append(" ")
                .append(setup1).append(" ").append(setup2).append(" ").append(barcodeData);
        sendLine(sb);
        return this;
    }

    public CPCLPrinter addBarcodeV(int setup1, int setup2, String barcodeType
            , int barcodeHeight, String barcodeData) {
        return addBarcodeV(setup1, setup2, barcodeType, 1, 1, barcodeHeight, barcodeData);
    }

    /**
     * Beep
     * 蜂鸣器发声，时间（mS）
     *
     * @return CPCLPrinter
     */
    public CPCLPrinter addBeep(int time) {
        StringBuilder sb = new StringBuilder();
        sb.append("BEEP ").append(time);
        sendLine(sb);
        return this;
    }


    /**
     * Box
     * 绘制矩形框
     *
     * @param tlx 左上角Ｘ坐标
     * @param tly 左上角Ｙ坐标
     * @param brx 矩形宽度
     * @param bry 矩形高度
     * @param thickness 边缘粗度
     * @return CPCLPrinter
     */
    public CPCLPrinter addBox(int tlx, int tly, int brx, int bry, int thickness) {
        StringBuilder sb = new StringBuilder();
        // brx and bry are treated as width and height and added to the top-left to form the
        // bottom-right corner: tlx 10, brx 100 gives x 110.
        sb.append("BOX ").append(tlx).append(" ").append(tly).append(" ").append(tlx + brx).append(" ").append(tly + bry)
                .append(" ").append(thickness);
        sendLine(sb);
        return this;
    }

    /**
     * 使用二值化（Threshold)算法压缩的图片命令
     *
     * @param x      x坐标
     * @param y      y坐标
     * @param width  打印的width
     * @param bitmap bitmap
     * @return CPCLPrinter
     */
    public CPCLPrinter addCGraphics(int x, int y, int width, Bitmap bitmap) {
        return addCGraphics(x, y, width, bitmap, AlgorithmType.Threshold);
    }

    /**
     * 同Graphics命令使用的二值化算法,压缩图片
     *
     * @param x             x坐标
     * @param y             y坐标
     * @param width         打印的width
     * @param bitmap        bitmap
     * @param algorithmType algorithmType
     * @return CPCLPrinter
     */
    public CPCLPrinter addCGraphics(int x, int y, int width, Bitmap bitmap, AlgorithmType algorithmType) {
        int bitWidth = bitmap.getWidth();
        Bitmap bitmapPrint;
        // Bitmaps at least as wide as the target are scaled to it; narrower ones are printed at
        // their own width, which then replaces width.
        if (bitWidth >= width) {
            bitmapPrint = BitmapUtils.scaleToWidth(bitmap, width);
        } else {
            bitmapPrint = bitmap;
            width = bitWidth;
        }
        // In every path the bitmap passed in ends up recycled, here or after sending, so the
        // caller must not draw or reuse it after this call.
        if (bitmapPrint != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // Converts the pixel width into bytes per row, rounding up so a partial byte still gets
        // space: 203 pixels gives 210 / 8 = 26 bytes.
        width += 7;
        width /= 8;
        int height = bitmapPrint.getHeight();
        // The image data is raw binary, so the command is put together in a byte stream and sent
        // as a single block rather than through the text path in sendLine.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        writeBytes(outputStream, getBytes("COMPRESSED-GRAPHICS " + width + " " + height + " " + x + " " + y + " "));
        writeBytes(outputStream, ImageConverter.toBinaryBytes(bitmapPrint, algorithmType, false));
        writeBytes(outputStream, getBytes("\r\n"));
        sendData(outputStream.toByteArray());
        if (!bitmapPrint.isRecycled()) {
            bitmapPrint.recycle();
        }
        return this;
    }

    /**
     * 同Graphics命令使用的二值化算法,压缩图片
     *
     * @return CPCLPrinter
     */
    public CPCLPrinter addEGraphics(int x, int y, int width, Bitmap bitmap) {
        return addEGraphics(x, y, width, bitmap, AlgorithmType.Threshold);
    }

    public CPCLPrinter addEGraphics(int x, int y, int width, Bitmap bitmap, AlgorithmType algorithmType) {
        int bitWidth = bitmap.getWidth();
        Bitmap bitmapPrint;
        if (bitWidth >= width) {
            bitmapPrint = BitmapUtils.scaleToWidth(bitmap, width);
        } else {
            bitmapPrint = bitmap;
            width = bitWidth;
        }
        if (bitmapPrint != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        width += 7;
        width /= 8;
        int height = bitmapPrint.getHeight();
        StringBuilder sb = new StringBuilder();
        // Same scaling and byte-width rules as addCGraphics, but the image bytes are sent as a hex
        // string inside an ordinary text line.
        sb.append("EXPANDED-GRAPHICS ").append(width).append(" ").append(height)
                .append(" ").append(x).append(" ").append(y)
                .append(" ").append(HexUtils.toHexString(ImageConverter.toBinaryBytes(bitmapPrint, algorithmType, false)));
        sendLine(sb);
        if (!bitmapPrint.isRecycled()) {
            bitmapPrint.recycle();
        }
        return this;
    }

    /**
     * 定义表单打印
     */
    public CPCLPrinter addForm() {
        StringBuilder sb = new StringBuilder();
        sb.append("FORM");
        sendLine(sb);

        return this;
    }

    /**
     * 绘制反显直线
     */
    public CPCLPrinter addInverseLine(int xstart, int ystart, int xend, int yend, int width) {
        StringBuilder sb = new StringBuilder();
        sb.append("INVERSE-LINE ").append(xstart).append(" ").append(ystart).append(" ")
                .append(xend).append(" ").append(yend).append(" ").append(width);
        sendLine(sb);

        return this;
    }

    /**
     * 绘制直线
     */
    public CPCLPrinter addLine(int xstart, int ystart, int xend, int yend, int width) {
        StringBuilder sb = new StringBuilder();
        sb.append("LINE ").append(xstart).append(" ").append(ystart).append(" ")
                .append(xend).append(" ").append(yend).append(" ").append(width);
        sendLine(sb);

        return this;
    }

    /**
     * 设定打印纸宽度
     */
    public CPCLPrinter addPageWidth(int width) {
        StringBuilder sb = new StringBuilder();
        sb.append("PAGE-WIDTH ").append(width);
        sendLine(sb);
        return this;
    }

    /**
     * 表单打印命令
     */
    public void addPrint() {
        StringBuilder sb = new StringBuilder();
        sb.append("PRINT");
        sendLine(sb);
    }

    /**
     * Qrcode
     */
    public CPCLPrinter addQRCode(int posx, int posy, int size, int gap, String data) {
        StringBuilder sb = new StringBuilder();
        // The command holds embedded CRLFs and so takes three lines, "BARCODE QR x y M size U
        // gap", "MA,data" and "ENDQR", with sendLine ending the last.
        sb.append("BARCODE QR ").append(posx).append(" ").append(posy).append(" M ").append(size)
                .append(" U ").append(gap).append("\r\nMA,").append(data).append("\r\nENDQR");
        sendLine(sb);

        return this;
    }

    public CPCLPrinter addQRCode(int posx, int posy, String data) {
        // Defaults the two size fields to 2 and 6.
        return addQRCode(posx, posy, 2, 6, data);
    }


    /**
     * 设置打印速度
     * 取值0-5，超过5按5，小于0按0
     */
    public CPCLPrinter addSpeed(int gear) {
        // Out-of-range gears are clamped rather than rejected: 7 becomes 5 and -3 becomes 0.
        if (gear > 5) {
            gear = 5;
        }
        if (gear < 0) {
            gear = 0;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SPEED ").append(gear);
        sendLine(sb);
        return this;
    }

    /**
     * Text
     */
    public CPCLPrinter addText(int posx, int posy, String data) {
        // The overloads pass down to the full form with "TEXT" and font "0"; addText(10, 20, "Hi")
        // sends "TEXT 0 0 10 20 Hi", where the middle 0 is a fixed size field.
        return addText(posx, posy, "0", data);
    }

    public CPCLPrinter addText(int posx, int posy, String font, String data) {
        return addText(posx, posy, "TEXT", font, data);
    }

    public CPCLPrinter addText(int posx, int posy, String posCommand, String font, String data) {
        StringBuilder sb = new StringBuilder();
        sb.append(posCommand).append(" ").append(font).append(" 0 ").append(posx).append(" ")
                .append(posy).append(" ").append(data);
        sendLine(sb);
        return this;
    }

    /**
     * 获取蓝牙mac
     */
    public void getBtMac(int delay, final IStrCallback iStrCallback) {
        // The query is sent first and the reply is read after the given delay; the callback runs
        // from readData, not on this call.
        sendData(getBytes("BT GETMAC\r\n"));
        deviceConnection.readData(delay, data -> {
            String macStr = "";
            // The MAC is the text after the first "=", trimmed, so "MAC=00:11" gives "00:11"; an
            // empty reply or one with no "=" gives an empty string.
            if (data.length > 0) {
                String temp = new String(data);
                String[] tempArray = temp.split("=");
                if (tempArray.length > 1) {
                    macStr = tempArray[1].trim();
                }
            }

            iStrCallback.receive(macStr);
        });
    }

    /**
     * Initial the Printer
     *
     * @return the CPCLPrinter
     */
    public CPCLPrinter initializePrinter(int yOffset) {
        // initializePrinter(400) turns into initializePrinter(0, 400, 1) and sends "! 0 200 200
        // 400 1".
        return initializePrinter(yOffset, 1);
    }

    /**
     * Initial the Printer
     *
     * @param h      height
     * @return CPCL
     */
    public CPCLPrinter initializePrinter(int h, int offset) {
        return initializePrinter(0, h, offset);
    }

    /**
     * Send ！ command
     *
     * @param horizontalOffset horizontal offset
     * @return CPCLPrinter
     */
    public CPCLPrinter initializePrinter(int horizontalOffset, int anInt, int bnInt) {
        StringBuilder sb = new StringBuilder();
        // The two 200 fields are fixed; horizontalOffset comes first, and anInt and bnInt fill the
        // last two header fields.
        sb.append("! ").append(horizontalOffset).append(" 200").append(" 200 ").append(anInt).append(" ").append(bnInt);
        sendLine(sb);
        return this;
    }

    public void printerStatus(int delay, final IStatusCallback iStatusCallback) {
        // A fixed query sequence sent as-is; the reply is read below.
        byte[] real = new byte[]{0x1b, 0x21, 0x65, 0x78, 0x69, 0x74, 0xd, 0xa,
                0x7e, 0x21, 0x45, 0x1b, 0x21, 0x3f, 0x1b, 0x21, 0x44};
        sendData(real);
        deviceConnection.readData(delay, data -> {
            int status = -1;
            // No reply gives -1, a one-byte reply gives that byte, and a longer one gives its
            // second byte; bytes are signed, so values over 127 come out negative.
            if (data == null || data.length == 0) {
                status = -1;
            } else if (data.length == 1) {
                status = (int) data[0];
            } else {
                status = (int) data[1];
            }
            iStatusCallback.receive(status);
        });
    }

    public void printerStatus(final IStatusCallback iStatusCallback) {
        // Uses a fixed delay of 5000 for reading the reply.
        printerStatus(5000, iStatusCallback);
    }

    /**
     * 发送数据
     */
    @Override
    public CPCLPrinter sendData(List<byte[]> bytes) {
        // Overridden only to narrow the return type, so chains that end in sendData keep
        // CPCLPrinter methods.
        super.sendData(bytes);
        return this;
    }

    /**
     * send data
     */
    @Override
    public CPCLPrinter sendData(byte[] bytes) {
        super.sendData(bytes);
        return this;
    }
    public CPCLPrinter setMag(int hor, int ver) {
        // Both factors are clamped to 1..16: 20 becomes 16 and 0 becomes 1.
        if (hor > 16) {
            hor = 16;
        }
        if (hor < 1) {
            hor = 1;
        }
        if (ver > 16) {
            ver = 16;
        }
        if (ver < 1) {
            ver = 1;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SETMAG").append(" ").append(hor).append(" ").append(ver);
        sendLine(sb);
        return this;
    }
}
