/*
 * Persists one row of display and ordering preferences per restaurant through LitePal, with each
 * option held as a string such as "1" or "0" rather than a boolean. A new instance stamps itself
 * with the restaurant id that MyMMKVUtils returns at construction, and getTb_Preference later
 * finds the stored row by matching the id MyMMKVUtils returns at that moment. A row saved under
 * one restaurant is therefore not returned after that id changes. The class is marked deprecated,
 * its accessors only read and write fields, and nothing reaches the database until LitePal save or
 * update is called.
 */
package com.melterio.yugu.goretail.litepal.model;

import com.melterio.yugu.goretail.utils.MyMMKVUtils;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

@Deprecated
public class Tb_Preference extends LitePalSupport {
    /**
     * LitePal primary key; it is zero on a new instance and receives the row id once the object is
     * saved.
     */
    private long id;
    private String payBellOpen = "1";//默认打开
    private String otherPayText;//Other Payment显示文本
    private String menuOperationOpen = "1";//点餐操作
    private String orderTypeOpen = "1";//开关订单类型
    /**
     * The annotation gives the database column a default of "1" and the field initializer gives
     * new Java objects the same value, so both start at 1, TAKE OUT in the list below.
     */
    @Column(defaultValue = "1")
    private String defaultOrderType = "1"; //默认的订单类型（订单类型开关打开时生效）
       /*     1:TAKE OUT
            2:DINE IN
            3:DILIVERY*/
    private String categoriesStyle = "1"; //左侧菜单显示样式
    private String deviceName = "#";
    private String startingNum = "";
    private String foodItemStyle = "1";
    /**
     * Evaluated at construction, not at save time, so an instance built before the current
     * restaurant id changes keeps the earlier id and is stored under it unless setRestaurant_id is
     * called.
     */
    private String restaurant_id = MyMMKVUtils.getRestaurantId();
    private String defaultPosDevice = "0";
    private String verifoneIP = "";
    private String clearableOpen = "1";
    private String sideOpen = "1";
    private String includeTax = "0";

    public static Tb_Preference getTb_Preference(){
       // Returns the first matching row, or null when the current restaurant has none yet, so
       // callers must handle null before reading any preference.
       return LitePal.where("restaurant_id = ?", MyMMKVUtils.getRestaurantId()).findFirst(Tb_Preference.class);
    }

    public String getCategoriesStyle() {
        return categoriesStyle;
    }

    public String getClearableOpen() {
        return clearableOpen;
    }

    public String getDefaultOrderType() {
        return defaultOrderType;
    }

    public String getDefaultPosDevice() {
        return defaultPosDevice;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFoodItemStyle() {
        return foodItemStyle;
    }

    public long getId() {
        return id;
    }

    public String getIncludeTax() {
        return includeTax;
    }

    public String getMenuOperationOpen() {
        return menuOperationOpen;
    }

    public String getOrderTypeOpen() {
        return orderTypeOpen;
    }

    public String getOtherPayText() {
        return otherPayText;
    }

    public String getPayBellOpen() {
        return payBellOpen;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public String getSideOpen() {
        return sideOpen;
    }

    public String getStartingNum() {
        return startingNum;
    }

    public String getVerifoneIP() {
        return verifoneIP;
    }

    public void setCategoriesStyle(String categoriesStyle) {
        this.categoriesStyle = categoriesStyle;
    }

    public void setClearableOpen(String clearableOpen) {
        this.clearableOpen = clearableOpen;
    }

    public void setDefaultOrderType(String defaultOrderType) {
        this.defaultOrderType = defaultOrderType;
    }

    public void setDefaultPosDevice(String defaultPosDevice) {
        this.defaultPosDevice = defaultPosDevice;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFoodItemStyle(String foodItemStyle) {
        this.foodItemStyle = foodItemStyle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIncludeTax(String includeTax) {
        this.includeTax = includeTax;
    }

    public void setMenuOperationOpen(String menuOperationOpen) {
        this.menuOperationOpen = menuOperationOpen;
    }

    public void setOrderTypeOpen(String orderTypeOpen) {
        this.orderTypeOpen = orderTypeOpen;
    }

    public void setOtherPayText(String otherPayText) {
        this.otherPayText = otherPayText;
    }

    public void setPayBellOpen(String payBellOpen) {
        this.payBellOpen = payBellOpen;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setSideOpen(String sideOpen) {
        this.sideOpen = sideOpen;
    }

    public void setStartingNum(String startingNum) {
        this.startingNum = startingNum;
    }

    public void setVerifoneIP(String verifoneIP) {
        this.verifoneIP = verifoneIP;
    }
}
