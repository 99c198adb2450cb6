/*
 * Holds the merchant and shop profile as a LitePal row: ids, name, tax numbers, contact details,
 * address, currency, take-number settings and receipt footer. Most string fields start as ""
 * rather than null, currency starts as "$" and consumption as "0". The static getTb_Restaurant
 * finds the row whose restaurant_id equals the id stored in MyMMKVUtils, so that id must match a
 * saved row for the lookup to return anything.
 */
package com.melterio.yugu.goretail.litepal.model;

import com.melterio.yugu.goretail.utils.MyMMKVUtils;

import java.io.Serializable;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * 商户信息
 */
public class Tb_Restaurant extends LitePalSupport implements Serializable {

    /**
     * 门店ID
     */
    private String shop_id = "";
    /**
     * 门店链接
     */
    private String shop_url = "";
    /**
     * logo
     */
    private String logo = "";
    /**
     * 商户ID，唯一
     */
    private String restaurant_id = MyMMKVUtils.getRestaurantId();
    /**
     * 商户名称
     */
    private String restaurant_name = "";
    /**
     * 税务id
     */
    private String gst_number = "";
    /**
     * GST
     */
    private String tax_number = "";
    /**
     * 商户联系方式
     */
    private String contacts = "";
    /**
     * 门店地址
     */
    private String address = "";
    /**
     * 是否启用自选特惠
     */
    private String consumption = "0";
    /**
     * 货币
     */
    private String currency = "$";
    /**
     * 取号标记
     */
    private String take_number_mark = "";
    /**
     * 起始号  0 无起始号  1 以1开头  B000-B999
     */
    private int take_start_num = 0;
    /**
     * 全部自选特惠  0 关闭  1 开启
     */
    private String quick_discount = "";
    /**
     * 小票结尾
     */
    private String receip_footer = "";
    /**
     * 忠诚度是否启用  0 关闭  1 启用
     */
    private String loyalty_value = "";

    /**
     * 取号标记  0 无取号标记  1 TA取号  2 顺序取号  3 数字取号
     */
    private String open_order = "";


    /**
     * Unlike the other strings it has no initializer, and neither constructor sets it, so it is
     * null until setStaff_password_type is called or a row is loaded.
     */
    private String staff_password_type;

    public String getStaff_password_type() {
        return staff_password_type;
    }

    public void setStaff_password_type(String staff_password_type) {
        this.staff_password_type = staff_password_type;
    }

    /**
     * Sets thirteen of the fields from its arguments. The restaurant_id argument replaces the
     * default read from MyMMKVUtils. tax_number, receip_footer, loyalty_value, open_order and
     * staff_password_type keep their initial values ("" or null).
     */
    public Tb_Restaurant(String shop_id, String shop_url, String logo, String restaurant_id, String restaurant_name, String gst_number, String contacts, String address, String consumption, String currency, String take_number_mark, int take_start_num, String quick_discount) {
        this.shop_id = shop_id;
        this.shop_url = shop_url;
        this.logo = logo;
        this.restaurant_id = restaurant_id;
        this.restaurant_name = restaurant_name;
        this.gst_number = gst_number;
        this.contacts = contacts;
        this.address = address;
        this.consumption = consumption;
        this.currency = currency;
        this.take_number_mark = take_number_mark;
        this.take_start_num = take_start_num;
        this.quick_discount = quick_discount;
    }

    /**
     * Leaves every field at its initializer, including restaurant_id from MyMMKVUtils. LitePal
     * builds objects from query results through a no-argument constructor.
     */
    public Tb_Restaurant() {

    }

    /**
     * Queries with the current restaurant id as a bound parameter. findFirst returns the first
     * matching row, or null when none matches, so callers must handle null. If several rows share
     * the id, only the first is returned.
     */
    public static Tb_Restaurant getTb_Restaurant() {
        Tb_Restaurant restaurant_tb = LitePal.where("restaurant_id = ?", MyMMKVUtils.getRestaurantId()).findFirst(Tb_Restaurant.class);
        return restaurant_tb;
    }

    public String getAddress() {
        return address;
    }

    public String getConsumption() {
        return consumption;
    }

    public String getContacts() {
        return contacts;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGst_number() {
        return gst_number;
    }

    public String getLogo() {
        return logo;
    }

    public String getLoyalty_value() {
        return loyalty_value;
    }

    public String getOpen_order() {
        return open_order;
    }

    public String getQuick_discount() {
        return quick_discount;
    }

    public String getReceip_footer() {
        return receip_footer;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_url() {
        return shop_url;
    }

    public String getTake_number_mark() {
        return take_number_mark;
    }

    /**
     * Per the field comment, 0 means no start number and 1 means numbers begin at 1. A new object
     * starts at 0.
     */
    public int getTake_start_num() {

        return take_start_num;
    }

    public String getTax_number() {
        return tax_number;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGst_number(String gst_number) {
        this.gst_number = gst_number;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLoyalty_value(String loyalty_value) {
        this.loyalty_value = loyalty_value;
    }

    public void setOpen_order(String open_order) {
        this.open_order = open_order;
    }

    public void setQuick_discount(String quick_discount) {
        this.quick_discount = quick_discount;
    }

    public void setReceip_footer(String receip_footer) {
        this.receip_footer = receip_footer;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    public void setTake_number_mark(String take_number_mark) {
        this.take_number_mark = take_number_mark;
    }

    public void setTake_start_num(int take_start_num) {
        this.take_start_num = take_start_num;
    }

    public void setTax_number(String tax_number) {
        this.tax_number = tax_number;
    }
}
