/*
 * Holds the print switches of one restaurant as a LitePal row of int flags, found again by
 * matching the restaurant id MyMMKVUtils gives at construction and at lookup. Most flags use 1 for
 * on, and the boolean helpers such as printCardReceiptIsOpen test for exactly 1, so 0 or any other
 * number reads as off. Settings without a helper, such as auto_printReceipt, move_print_kitchen,
 * print_bill and void_print_kitchen, are read through their int getters and interpreted by
 * callers.
 */
package com.melterio.yugu.goretail.litepal.model;

import com.melterio.yugu.goretail.utils.MyMMKVUtils;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class Tb_PrintSetup extends LitePalSupport {
    private long id;
    /**
     * Defaults to 2, which the ==1 helpers would treat as off, but no helper reads this field, so
     * callers receive the raw int.
     */
    private int auto_printReceipt = 2;//部分打印所有只保存的订单
    private int auto_printKitchen = 0;// 0 打印所有订单     1只打印新增菜品
    /**
     * Read when the object is built, so a setup created under one restaurant stays linked to that
     * restaurant unless setRestaurant_id is called.
     */
    private String restaurant_id = MyMMKVUtils.getRestaurantId();
    private int sent_auto_printKitchen = 0;//0off 1on
    private int move_print_kitchen = 1;//fl_move_table //fl_move_food
    private int print_bill = 0;//fl_print_bill

    /**
     * Starts at 1, so printCardReceiptIsOpen is true for a fresh setup until the value is changed.
     */
    private int print_card_receipt = 1;//刷卡结算是否打印签购单
    /**
     * Starts at 0, so printReceiptLogoIsOpen returns false until the flag is set to 1.
     */
    private int print_receipt_logo = 0;//小票上的logo
    private int print_receipt_orderno = 1;
    /**
     * Still persisted as a column despite the deprecation, and printReceiptQROrderIsOpen still
     * reads it.
     */
    @Deprecated
    private int print_receipt_qr_order = 1;//单据打印二维码，上传截图
    private int tab_payment_kitchen = 0;//tab开桌打印
    private int tab_payment_receipt = 0;//tab提前打印
    public int getTab_confirm_receipt() {
        return tab_confirm_receipt;
    }

    public void setTab_confirm_receipt(int tab_confirm_receipt) {
        this.tab_confirm_receipt = tab_confirm_receipt;
    }

    private int tab_confirm_receipt = 0;//tab打印开关


    public int getVoid_print_kitchen() {
        return void_print_kitchen;
    }

    public void setVoid_print_kitchen(int void_print_kitchen) {
        this.void_print_kitchen = void_print_kitchen;
    }

    /**
     * No ==1 helper exists for this flag, so callers compare the int from getVoid_print_kitchen
     * themselves.
     */
    private int void_print_kitchen = 0;//void打印
    public int getPrint_receipt_orderno() {
        return print_receipt_orderno;
    }

    public boolean printReceiptOrderNoIsOpen() {
        // For example, a stored 1 gives true, while 0, 2 or -1 all give false.
        return print_receipt_orderno == 1;
    }

    @Deprecated
    public boolean printReceiptQROrderIsOpen() {
        return print_receipt_qr_order == 1;
    }

    public boolean printCardReceiptIsOpen() {
        return print_card_receipt == 1;
    }

    public boolean printReceiptLogoIsOpen() {
        return print_receipt_logo == 1;
    }

    public boolean tabPaymentKitchenIsOpen() {
        return tab_payment_kitchen == 1;
    }

    public boolean tabPaymentReceiptIsOpen() {
        return tab_payment_receipt == 1;
    }

    public boolean tabConfirmReceiptIsOpen() {
        return tab_confirm_receipt == 1;
    }

    public void setPrint_receipt_orderno(int print_receipt_orderno) {
        this.print_receipt_orderno = print_receipt_orderno;
    }

    @Deprecated
    public int getPrint_receipt_qr_order() {
        return print_receipt_qr_order;
    }

    @Deprecated
    public void setPrint_receipt_qr_order(int print_receipt_qr_order) {
        this.print_receipt_qr_order = print_receipt_qr_order;
    }

    /**
     * 获取是否打印小票logo
     */
    public int getPrint_receipt_logo() {
        return print_receipt_logo;
    }

    /**
     * 设置是否打印小票logo
     */
    public void setPrint_receipt_logo(int print_receipt_logo) {
        this.print_receipt_logo = print_receipt_logo;
    }

    public int getPrint_card_receipt() {
        return print_card_receipt;
    }

    public void setPrint_card_receipt(int print_card_receipt) {
        this.print_card_receipt = print_card_receipt;
    }

    public int getPrint_bill() {
        return print_bill;
    }

    public void setPrint_bill(int print_bill) {
        this.print_bill = print_bill;
    }

    public int getMove_print_kitchen() {
        return move_print_kitchen;
    }

    public int getSent_auto_printKitchen() {
        return sent_auto_printKitchen;
    }

    public void setSent_auto_printKitchen(int sent_auto_printKitchen) {
        this.sent_auto_printKitchen = sent_auto_printKitchen;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public int getAuto_printKitchen() {
        return auto_printKitchen;
    }

    public void setAuto_printKitchen(int auto_printKitchen) {
        this.auto_printKitchen = auto_printKitchen;
    }

    public int getAuto_printReceipt() {
        return auto_printReceipt;
    }

    public void setAuto_printReceipt(int auto_printReceipt) {
        this.auto_printReceipt = auto_printReceipt;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMove_print_kitchen(int move_print_kitchen) {
        this.move_print_kitchen = move_print_kitchen;
    }

    public int getTab_payment_kitchen() {
        return tab_payment_kitchen;
    }

    public void setTab_payment_kitchen(int tab_payment_kitchen) {
        this.tab_payment_kitchen = tab_payment_kitchen;
    }

    public int getTab_payment_receipt() {
        return tab_payment_receipt;
    }

    /**
     * 查询打印设置
     */
    public static Tb_PrintSetup getTb_PrintSetup() {
        // Returns null when no row exists for the current restaurant, so callers must create and
        // save one before reading flags; with no order clause, which of several rows for one
        // restaurant comes back is not fixed here.
        Tb_PrintSetup tb_printSetup = LitePal.where("restaurant_id = ?", MyMMKVUtils.getRestaurantId()).findFirst(Tb_PrintSetup.class);
        return tb_printSetup;
    }


    public void setTab_payment_receipt(int tab_payment_receipt) {
        this.tab_payment_receipt = tab_payment_receipt;
    }
}
