/*
 * Describes a dining table as a LitePal row: its number, desktop id, area, customer, open and
 * preset flags kept as "0"/"1" strings, open time, open count, price, tea fee and item count. Each
 * object is tagged with the restaurant id current when it is built. Two fields are marked to be
 * ignored by LitePal, so the selection flag and the attached order list live only in memory and
 * are not restored when a row is reloaded. Implementing Serializable lets instances be written
 * through Java serialization.
 */
package com.melterio.yugu.goretail.litepal.model;

import com.melterio.yugu.goretail.utils.MyMMKVUtils;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Tb_PresetTable extends LitePalSupport implements Serializable {
    private long id;
    private String is_preset = "0";//是否是预定餐桌
    private String customer = "";
    private String is_Open = "0";
    /**
     * Holds a count as text, so ordering or comparing by this column in the database compares
     * strings, where "10" sorts before "9"; numeric use needs parsing.
     */
    private String sort_num;//开桌次数

    /**
     * Not a column, so every object loaded from the database starts with false and the flag lasts
     * only for the in-memory instance.
     */
    @Column(ignore = true)
    private boolean is_select;//用于list item 弹出框防误触方法  开窗的时候判断 清除点击的事件=》flase

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    /**
     * Read once at construction, so a table created before the restaurant changes stays tagged
     * with the earlier id unless setRestaurant_id is called.
     */
    private String restaurant_id = MyMMKVUtils.getRestaurantId();

    /**
     * Starts at "0" like the other string flags here; its getter and setter are declared above
     * this field.
     */
    private String is_delete = "0";
    private long openTime;
    /**
     * Boxed Integer defaulting to 0, so it is non-null on new objects, though passing null to
     * setArea_id stores null.
     */
    private Integer area_id = 0;
    /**
     * Excluded from the table, so the order list attached to a table must be set again after the
     * table is reloaded from the database.
     */
    @Column(ignore = true)
    private Tb_OrderList orderList;
    /**
     * Money amounts are held as strings defaulting to "0", so any arithmetic on them requires the
     * caller to parse them first.
     */
    private String tea_fee = "0";
    private String price = "0";
    private Integer count = 0;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Tb_OrderList getOrderList() {
        return orderList;
    }

    public void setOrderList(Tb_OrderList orderList) {
        this.orderList = orderList;
    }

    public String getTea_fee() {
        return tea_fee;
    }

    public void setTea_fee(String tea_fee) {
        this.tea_fee = tea_fee;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public Integer getArea_id() {
        return area_id;
    }

    public void setArea_id(Integer area_id) {
        this.area_id = area_id;
    }

    public String getSort_num() {
        return sort_num;
    }

    public void setSort_num(String sort_num) {
        this.sort_num = sort_num;
    }

    public boolean getIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public String getIs_Open() {
        return is_Open;
    }

    public void setIs_Open(String is_Open) {
        this.is_Open = is_Open;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getIs_preset() {
        return is_preset;
    }

    public void setIs_preset(String is_preset) {
        this.is_preset = is_preset;
    }

    private String number;

    public String getMark_id() {
        return mark_id;
    }

    public void setMark_id(String mark_id) {
        this.mark_id = mark_id;
    }

    private String mark_id;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getDesktop_id() {
        return desktop_id;
    }

    public void setDesktop_id(String desktop_id) {
        this.desktop_id = desktop_id;
    }

    private String desktop_id;
}
