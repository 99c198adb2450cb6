/*
 * Holds one printer's setup as a LitePal row: its name, how tickets are routed to it, how it
 * connects (IP, USB identity, interface type) and how output is laid out (copies, fonts, paper
 * size, resolution, padding). Saving, updating and deleting come from LitePalSupport. Most members
 * are plain accessors. isPrintClassPart, isShowDocketItemCount and getShowUsbSerialNumber derive
 * values from stored fields without changing them. clearOldData wipes only the connection fields
 * and changes nothing in the database until the object is saved.
 */
package com.melterio.yugu.goretail.litepal.model;

import com.melterio.yugu.goretail.utils.MyMMKVUtils;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * pos小票打印配置
 */
public class Tb_Printer extends LitePalSupport implements Serializable {

    /**
     * LitePal treats a long field named id as the row's primary key and fills it in when the
     * object is saved, so it stays 0 until then.
     */
    private long id;

    /**
     * 打印机名称， 主要用于APP显示
     */
    private String name;

    /**
     * 返回当前打印接收单据类型，1：聚合打印/小票打印  2：厨房打印 3：前台小票 4：前台大票   5：公用（小票和大票）
     */
    private String printerSortClass;
    /**
     * 传给curl打印的类型，和print_modes不一样， 所以需要不同字段存储， 该值当前界面不会使用， 只用于curl打印
     * 1：小票打印  2：厨房打印 3：前台小票 4：前台大票
     */
    @Column(defaultValue = "")
    private String printerTacticsName;
    /**
     * 前台小票样式，专门用于前台小票， 解析不同POS数据专用
     */
    private String printOnlineClass;

    /**
     * 前台大票样式，专门用于前台大票， 解析不同POS数据专用
     */
    private String printPosClass;

    /**
     * 分类选择（可以选择多个分类与案例）
     */
    private String zone_area_ids;

    /**
     * 前台分布打印开关, 默认没有，获取api数据需要设置为true
     */
    private boolean isPrintSort = false;

    /**
     * 分类选择， 默认没有，获取api数据需要设置为true
     */
    private boolean isCategory = false;

    private boolean isCashBox;

    /**
     * 标签打印， 默认没有，获取api数据需要设置为true
     */
    private boolean isReceipt;
    private boolean qrReceipt = false;
    private boolean qrDocket = false;
    private boolean isSeparately;

    /**
     * 是否选中
     */

    @Column(index = false)
    private boolean isEnable;

    /**
     * 打印砌数
     */

    @Column(defaultValue = "1")
    private int copies = 1;

    /**
     * Kept apart from copies so the two counts can differ. Both start at 1 in Java, and their
     * column defaults are also 1, so rows that get these columns from the database default match
     * new objects.
     */
    @Column(defaultValue = "1")
    private int receipt_copies = 1;
    /**
     *  端口IP地址
     */

    @Column(defaultValue = "")
    private String printer_ip;


    /**
     * The numeric routing value that getPrinterTactics returns. It is stored separately from the
     * string printerTacticsName, and setting one never updates the other.
     */
    @Column(defaultValue = "0")
    private int printerTactics;

    /**
     * 1:不用的打印机，但是使用ip是一样的
     */
    private int print_id;
    /**
     * 打印机的品牌和型号，比如（SM-T227），用于解析数据和打印
     */

    @Column(defaultValue = "")
    private String printer_class = "";
    /**
     * 打印机品牌， EPSON，Star,通用（美团POS机）
     */
    @Column(defaultValue = "")
    private String print_brand = "";

    /**
     * 字体赠小(默认1)、1->18号字、2->24号字、3->36号字
     */

    @Column(defaultValue = "1")
    private String font_size = "1";
    /**
     *打印订单号前位的数量 (默认1),只允许输入整数(测试时使用)
     */

    @Column(defaultValue = "1")
    private String order_number_top = "1";

    /**
     * 打印类型口字样前缀(默认不进行前缀)
     */

    @Column(defaultValue = "0")
    private String order_type_top = "0";

    /**
     *  打印分辨率(0300dpi,E0200dpi默认300dpi，可选项200dpi或300dpi)
     */

    @Column(defaultValue = "0")
    private String print_resolution = "0";

    /**
     *  打印尺寸（单位mm,尺寸间用”x”连接, 默认40x30mm,可选项: 40x30mm或40x60mm 或58x60mm）
     */

    @Column(defaultValue = "1")
    private String print_ratio = "40x30";

    /**
     *  打印模式（默认0，可选项 0：标签打印 1：富文本打印，具体查看小票模式对照）
     */

    @Column(defaultValue = "0")
    private String print_mode = "0";

    /**
     * Horizontal print offset, 0 by default. clearOldData puts it back to 0 together with the
     * connection fields, so a printer moved to new hardware loses its old adjustment.
     */
    @Column(defaultValue = "0")
    private int adjustXPositon = 0;

    public int getAdjustXPositon() {
        return adjustXPositon;
    }

    public void setAdjustXPositon(int adjustXPositon) {
        this.adjustXPositon = adjustXPositon;
    }
    /**
     * 端口连接类型 EPSON：0: 自动选择 1: 手机端网络连接 2: Wi-Fi连接 3: Loc蓝牙连接 4:SDK不指定
     * STAR：true：手机端网络连接 false：局域网接口设备
     * 其他：0：网路连接 1：USB
     */

    private int interfaceType = -1;

    /**
     * 1:打印服务单 其他:不打印服务单
     */
    private int orderDocketItemCount = 1;

    /**
     * 字体赠小 (默认1)、1->18号字、2->24号字、3->36号字
     */
    private String fontSizeReceipt = "1";
    /**
     * 单张标签纸长度
     */
    private String onceLength = "500";

    /**
     * Stored as a string like onceLength, so callers must parse it before using it as a number. A
     * new object starts at "1500".
     */
    private String criticalHeight = "1500";

    /**
     * Starts at 2. No accessor limits or checks the value.
     */
    private int graphicQuality = 2;
    /**
     * 标签打印头部空格
     */
    private int headerPadding = 0;
    /**
     * A separate flag from isPrintSort, with its own accessor isIs_printerSort. Both start false,
     * and setting one leaves the other unchanged.
     */
    private boolean is_printerSort = false;

    /**
     * 黑色标签机，true小票订单汇总信息设置默认1（ 黑色标签机获取api专用1）,
     */
    private boolean isPrintOrderSummary = false;
    /**
     * 0:不同的分类打印到同一个票据 1:不同的分类打印到不同票据
     */
    private int printerPart = 0;

    /**
     * usbPath, vendorId, productId and usbSerialNumber together identify a USB printer.
     * clearOldData resets all four to their column defaults ("" or 0).
     */
    @Column(defaultValue = "")
    private String usbPath;

    @Column(defaultValue = "0")
    private int vendorId;
    @Column(defaultValue = "0")
    private int productId;
    @Column(defaultValue = "")
    private String usbSerialNumber;

    /**
     * Joins vendor id, product id and serial number with hyphens for display. For example,
     * vendorId 1208, productId 514 and serial "A1" give "1208-514-A1". A null serial becomes the
     * text "null" through Java string concatenation.
     */
    public String getShowUsbSerialNumber() {
        return vendorId + "-" + productId + "-" + usbSerialNumber;
    }

    /**
     * Resets the IP address, the USB path and ids, the serial and the X offset to the same values
     * as their column defaults. Name, copies and layout settings are kept. The change exists only
     * in memory until save() or update() is called.
     */
    public void clearOldData() {
        setUsbPath("");
        setPrinter_ip("");
        setVendorId(0);
        setProductId(0);
        setUsbSerialNumber("");
        setAdjustXPositon(0);
    }

    /**
     * Every new object takes the restaurant id from MyMMKVUtils at construction. setRestaurant_id
     * can replace it afterwards.
     */
    @Column(defaultValue = "")
    private String restaurant_id = MyMMKVUtils.getRestaurantId();

    /**
     * Number of copies printed. It starts at 1 and the setter does not check the range.
     */
    public int getCopies() {
        return copies;
    }

    public String getCriticalHeight() {
        return criticalHeight;
    }

    public String getFontSizeReceipt() {
        return fontSizeReceipt;
    }

    public String getFont_size() {
        return font_size;
    }

    public int getGraphicQuality() {
        return graphicQuality;
    }

    public int getHeaderPadding() {
        return headerPadding;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns -1 when no interface type has been set, which matches none of the documented values.
     */
    public int getInterfaceType() {
        return interfaceType;
    }

    public String getName() {
        return name;
    }

    public String getOnceLength() {
        return onceLength;
    }

    public int getOrderDocketItemCount() {
        return orderDocketItemCount;
    }

    public String getOrder_number_top() {
        return order_number_top;
    }

    public String getOrder_type_top() {
        return order_type_top;
    }

    public String getPrintOnlineClass() {
        return printOnlineClass;
    }

    public String getPrintPosClass() {
        return printPosClass;
    }

    public String getPrint_brand() {
        return print_brand;
    }

    public int getPrint_id() {
        return print_id;
    }

    public String getPrint_mode() {
        return print_mode;
    }

    public String getPrint_ratio() {
        return print_ratio;
    }

    public String getPrint_resolution() {
        return print_resolution;
    }

    public int getPrinterPart() {
        return printerPart;
    }

    public String getPrinterSortClass() {
        return printerSortClass;
    }

    public int getPrinterTactics() {
        return printerTactics;
    }

    public String getPrinterTacticsName() {
        return printerTacticsName;
    }

    public String getPrinter_class() {
        return printer_class;
    }

    public String getPrinter_ip() {
        return printer_ip;
    }

    public int getProductId() {
        return productId;
    }

    public int getReceipt_copies() {
        return receipt_copies;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public String getUsbPath() {
        return usbPath;
    }

    public String getUsbSerialNumber() {
        return usbSerialNumber;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getZone_area_ids() {
        return zone_area_ids;
    }

    public boolean isCashBox() {
        return isCashBox;
    }

    public boolean isCategory() {
        return isCategory;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isIs_printerSort() {
        return is_printerSort;
    }

    /**
     * True only when printerPart is exactly 1, meaning each category goes to its own ticket. 0,
     * and any other value such as 2, gives false, so categories share one ticket.
     */
    public boolean isPrintClassPart() {
        return 1 == printerPart;
    }

    public boolean isPrintOrderSummary() {
        return isPrintOrderSummary;
    }

    public boolean isPrintSort() {
        return isPrintSort;
    }

    public boolean isQrDocket() {
        return qrDocket;
    }

    public boolean isQrReceipt() {
        return qrReceipt;
    }

    public boolean isReceipt() {
        return isReceipt;
    }

    public boolean isSeparately() {
        return isSeparately;
    }

    /**
     * True only when orderDocketItemCount is exactly 1. It starts at 1, so a new printer prints
     * the service docket. Setting 0 or 2 turns it off.
     */
    public boolean isShowDocketItemCount() {
        return orderDocketItemCount == 1;// 1打印服务单
    }

    public void setCashBox(boolean cashBox) {
        isCashBox = cashBox;
    }

    public void setCategory(boolean category) {
        isCategory = category;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setCriticalHeight(String criticalHeight) {
        this.criticalHeight = criticalHeight;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setFontSizeReceipt(String fontSizeReceipt) {
        this.fontSizeReceipt = fontSizeReceipt;
    }

    public void setFont_size(String font_size) {
        this.font_size = font_size;
    }

    public void setGraphicQuality(int graphicQuality) {
        this.graphicQuality = graphicQuality;
    }

    public void setHeaderPadding(int headerPadding) {
        this.headerPadding = headerPadding;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInterfaceType(int interfaceType) {
        this.interfaceType = interfaceType;
    }

    public void setIs_printerSort(boolean is_printerSort) {
        this.is_printerSort = is_printerSort;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnceLength(String onceLength) {
        this.onceLength = onceLength;
    }

    public void setOrderDocketItemCount(int orderDocketItemCount) {
        this.orderDocketItemCount = orderDocketItemCount;
    }

    public void setOrder_number_top(String order_number_top) {
        this.order_number_top = order_number_top;
    }

    public void setOrder_type_top(String order_type_top) {
        this.order_type_top = order_type_top;
    }

    public void setPrintOnlineClass(String printOnlineClass) {
        this.printOnlineClass = printOnlineClass;
    }

    public void setPrintOrderSummary(boolean printOrderSummary) {
        isPrintOrderSummary = printOrderSummary;
    }

    public void setPrintPosClass(String printPosClass) {
        this.printPosClass = printPosClass;
    }

    public void setPrintSort(boolean printSort) {
        isPrintSort = printSort;
    }

    public void setPrint_brand(String print_brand) {
        this.print_brand = print_brand;
    }

    public void setPrint_id(int print_id) {
        this.print_id = print_id;
    }

    public void setPrint_mode(String print_mode) {
        this.print_mode = print_mode;
    }

    public void setPrint_ratio(String print_ratio) {
        this.print_ratio = print_ratio;
    }

    public void setPrint_resolution(String print_resolution) {
        this.print_resolution = print_resolution;
    }

    public void setPrinterPart(int printerPart) {
        this.printerPart = printerPart;
    }

    public void setPrinterSortClass(String printerSortClass) {
        this.printerSortClass = printerSortClass;
    }

    public void setPrinterTactics(int printerTactics) {
        this.printerTactics = printerTactics;
    }

    public void setPrinterTacticsName(String printerTacticsName) {
        this.printerTacticsName = printerTacticsName;
    }

    public void setPrinter_class(String printer_class) {
        this.printer_class = printer_class;
    }

    public void setPrinter_ip(String printer_ip) {
        this.printer_ip = printer_ip;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setQrDocket(boolean qrDocket) {
        this.qrDocket = qrDocket;
    }

    public void setQrReceipt(boolean qrReceipt) {
        this.qrReceipt = qrReceipt;
    }

    public void setReceipt(boolean receipt) {
        isReceipt = receipt;
    }

    public void setReceipt_copies(int receipt_copies) {
        this.receipt_copies = receipt_copies;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setSeparately(boolean separately) {
        isSeparately = separately;
    }

    public void setUsbPath(String usbPath) {
        this.usbPath = usbPath;
    }

    public void setUsbSerialNumber(String usbSerialNumber) {
        this.usbSerialNumber = usbSerialNumber;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public void setZone_area_ids(String zone_area_ids) {
        this.zone_area_ids = zone_area_ids;
    }
}
