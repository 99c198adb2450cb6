/*
 * Models one queued print job stored through LitePal: what to print (type, content string, order
 * and transaction numbers, cash drawer flag) plus a copy of the target printer's settings.
 * Creating an instance stamps it with the current time, restaurant id, cashier id and name from
 * MyMMKVUtils and a fresh print id from NoUtils. The full constructor then copies address, name,
 * font sizes, resolution, mode, brand, strategy, vendor id, x offset and USB path from a
 * Tb_Printer. The two static lookups read jobs back for the current restaurant, limited to status
 * "0" and fewer than five errors, returning either the newest such job or the one with a given
 * print id.
 */
package com.melterio.yugu.goretail.litepal.model;

import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import com.melterio.yugu.goretail.utils.MyTimeUtils;
import com.melterio.yugu.goretail.utils.NoUtils;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Tb_PrintList extends LitePalSupport {
    /**
     * Codes stored in print_type as strings, so comparisons against them should use equals rather
     * than reference equality.
     */
    public static final String PRINT_TYPE_1 = "1";// 主单
    public static final String PRINT_TYPE_2 = "2";// 视频
    public static final String PRINT_TYPE_3 = "3";// 邮件

    public static final String PRINT_TYPE_4 = "4";//厨房单
    public static final String PRINT_TYPE_5 = "5";//转菜单
    public static final String PRINT_TYPE_6 = "6";//退菜单
    public static final String PRINT_TYPE_7 = "7";//结算单
    public static final String PRINT_TYPE_8 = "8";//收据
    public static final String PRINT_TYPE_9 = "9";//日结、月结
    public static final String PRINT_TYPE_10 = "10";//交班
    public static final String PRINT_TYPE_200 = "200";//筛选打印截图
    public static final String PRINT_TYPE_2000 = "2000";//餐桌二维码查询打印
    public static final String OPEN_BOX = "1000";// 打开钱箱

    /**
     * LitePal primary key, filled in when the job is saved.
     */
    private long id;
    private String print_status;//0 为打印 1 已经打印 ...4已忽略
    @Column(defaultValue = "")
    private String print_name;
    private String print_ip;
    /**
     * These initializers run for both constructors, so even the no-argument form produces a job
     * with a timestamp, restaurant id and newly generated print id.
     */
    private long add_time = MyTimeUtils.getNowMills();
    private String restaurant_id = MyMMKVUtils.getRestaurantId();
    /**
     * getPrintInfoByPrintID looks jobs up by this value, so it is the handle for finding one
     * particular job again after it is saved.
     */
    private String print_id = NoUtils.generatePrintId();
    private String transaction_no;
    /**
     * Counts failed attempts; both lookups skip a job once this reaches 5, so a job with 4 errors
     * is still returned and one with 5 is not.
     */
    private int error_num = 0;

    private String font_size;
    private String order_number_top = "1";//订单号字体大小
    private String order_type_top = "0";//订单类型字体大小

    /**
     * Cashier id and name are copied when the job object is created, not when it is printed, so
     * they record who queued the job.
     */
    private String cashierId = MyMMKVUtils.getCashierId();
    private String cashier_name = MyMMKVUtils.getCashierName();
    private String moveTableNo;
    private String print_food_car_id;

    public String getCardReceipt() {
        return cardReceipt;
    }

    public void setCardReceipt(String cardReceipt) {
        this.cardReceipt = cardReceipt;
    }

    private String cardReceipt = "";


    private String print_resolution = "0";//打印分辨率
    private String print_mode = "0";//打印机模式
    private String print_type;
    private boolean open_box;
    private String str_content;
    private String order_no;
    @Column(defaultValue = "")
    private String print_brand;//打印机品牌

    public int getAdjustXPositon() {
        return adjustXPositon;
    }

    private int adjustXPositon;  //x的偏移量
    private int vID;  //Vendor ID

    public int getvID() {
        return vID;
    }

    public void setvID(int vID) {
        this.vID = vID;
    }

    private int printerTactics;//打印机策略 0 默认策略  1用餐 2外卖 3自取 4手叫

    public void setAdjustXPositon(int adjustXPositon) {
        this.adjustXPositon = adjustXPositon;
    }

    public String getUsbPath() {
        return usbPath;
    }

    public void setUsbPath(String usbPath) {
        this.usbPath = usbPath;
    }

    private String usbPath;

    public int getPrinterTactics() {
        return printerTactics;
    }

    public void setPrinterTactics(int printerTactics) {
        this.printerTactics = printerTactics;
    }

    public Tb_PrintList() {
    }

    /**
     * Calls methods on printer immediately, so printer must not be null; every printer-specific
     * setting is copied into the job at this moment, so changing the Tb_Printer afterwards does
     * not alter jobs already built.
     */
    public Tb_PrintList(String print_status, Tb_Printer printer, String transaction_no, String print_type,
                        boolean open_box, String str_content, String order_no) {
        this.print_status = print_status;
        this.print_ip = printer.getPrinter_ip();
        this.print_name = printer.getName();
        this.font_size = printer.getFont_size();
        // The printer's values replace the field defaults, so a printer returning null leaves null
        // here instead of "1" or "0".
        this.order_number_top = printer.getOrder_number_top();
        this.order_type_top = printer.getOrder_type_top();
        this.print_resolution = printer.getPrint_resolution();
        this.print_mode = printer.getPrint_mode();
        this.print_brand = printer.getPrint_brand();
        this.transaction_no = transaction_no;
        this.print_type = print_type;
        this.open_box = open_box;
        this.str_content = str_content;
        this.order_no = order_no;
        this.printerTactics = printer.getPrinterTactics();
        this.vID = printer.getVendorId();
        this.adjustXPositon = printer.getAdjustXPositon();
        this.usbPath = printer.getUsbPath();
    }

    /**
     * 查找未完成的打印任务
     */
    public static Tb_PrintList getPrintInfo() {
        String restaurant_id = MyMMKVUtils.getRestaurantId();
        // Picks the most recently added pending job (add_time descending), so newer jobs are
        // served before older ones still waiting. Jobs with printerTactics 1 or 2, dine-in and
        // takeout in the field's own comment, are never returned here. The result is null when
        // nothing matches.
        Tb_PrintList tb_printList = LitePal.where("restaurant_id = ? and print_status = 0 and error_num < 5 and printerTactics <> 1 and printerTactics <> 2", restaurant_id).order("add_time desc").findFirst(Tb_PrintList.class);
        return tb_printList;
    }

    /**
     * 查找未完成的打印任务
     */
    public static Tb_PrintList getPrintInfoByPrintID(String printID) {
        String restaurant_id = MyMMKVUtils.getRestaurantId();
        // Unlike getPrintInfo this excludes no printerTactics value and sets no ordering, so it
        // can return a strategy 1 or 2 job; the status and error limits still apply, and null
        // means the job no longer has status 0 or has reached five errors.
        Tb_PrintList tb_printList = LitePal.where("restaurant_id = ? and print_id = ? and print_status = 0 and error_num < 5", restaurant_id, printID).findFirst(Tb_PrintList.class);
        return tb_printList;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getError_num() {
        return error_num;
    }

    public void setError_num(int error_num) {
        this.error_num = error_num;
    }

    public String getFont_size() {
        return font_size;
    }

    public void setFont_size(String font_size) {
        this.font_size = font_size;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isOpen_box() {
        return open_box;
    }

    public void setOpen_box(boolean open_box) {
        this.open_box = open_box;
    }

    public String getOrder_number_top() {
        return order_number_top;
    }

    public void setOrder_number_top(String order_number_top) {
        this.order_number_top = order_number_top;
    }

    public String getOrder_type_top() {
        return order_type_top;
    }

    public void setOrder_type_top(String order_type_top) {
        this.order_type_top = order_type_top;
    }

    public String getPrint_id() {
        return print_id;
    }

    public void setPrint_id(String print_id) {
        this.print_id = print_id;
    }

    public String getPrint_ip() {
        return print_ip;
    }

    public void setPrint_ip(String print_ip) {
        this.print_ip = print_ip;
    }

    public String getPrint_mode() {
        return print_mode;
    }

    public void setPrint_mode(String print_mode) {
        this.print_mode = print_mode;
    }

    public String getPrint_name() {
        return print_name;
    }

    public void setPrint_name(String print_name) {
        this.print_name = print_name;
    }

    public String getPrint_resolution() {
        return print_resolution;
    }

    public void setPrint_resolution(String print_resolution) {
        this.print_resolution = print_resolution;
    }

    public String getPrint_status() {
        return print_status;
    }

    public void setPrint_status(String print_status) {
        this.print_status = print_status;
    }

    public String getPrint_type() {
        return print_type;
    }

    public void setPrint_type(String print_type) {
        this.print_type = print_type;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getStr_content() {
        return str_content;
    }

    public void setStr_content(String str_content) {
        this.str_content = str_content;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }
}
