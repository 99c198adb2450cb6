/*
 * Carries one ordered food line with the same fields and accessors as CartIdBean, plus a boolean
 * move flag, and implements Serializable so a line can be passed or stored whole. Values are
 * Strings with no parsing or checks, except sort_num, an int defaulting to 0, and isMove,
 * defaulting to false. count_model starts as "0". Unlike in CartIdBean, num has no default and
 * stays null until setNum is called. Each getter returns the stored field as is.
 */
package com.melterio.yugu.goretail.ui.order.bean;

import java.io.Serializable;

public class OrderFoods implements Serializable {
    private String cart_id;
    private String cashier_name;
    private String kitchen_name;
    private String count_model = "0";//可选0
    private String custom_no;
    private String food_id;
    private String food_name;
    private String food_type;
    private String has_side;//可选0//是否有配菜,0为没有，1为有
    private String lang_id;
    /**
     * Starts null, unlike the "1" default in CartIdBean, so a line whose quantity was never set
     * reads back null and any parsing of it must allow for that.
     */
    private String num;
    private String order_no;
    private String package_food;//可选0,//是否是套餐，0为不是，1为是
    private String price;
    private String remark;
    private String restaurant_id;
    private String selectOptionId;//可选,传0
    private String selectOptionName;//可选，传""
    private String shortcut_code;
    private String side_cate_id;//可选0
    /**
     * Primitive int, so an unset line carries sort value 0 and the field can never be null, unlike
     * the String fields around it.
     */
    private int sort_num;
    private String tableTitle;
    private String transaction_no;
    private String type_id;
    /**
     * Defaults to false. The accessors isMove and setMove follow the boolean bean pattern, so
     * introspection sees a property named move.
     */
    private boolean isMove = false;

    public String getCart_id() {
        return cart_id;
    }

    public String getCashier_name() {
        return cashier_name;
    }

    public String getCount_model() {
        return count_model;
    }

    public String getCustom_no() {
        return custom_no;
    }

    public String getFood_id() {
        return food_id;
    }

    public String getFood_name() {
        return food_name;
    }

    public String getFood_type() {
        return food_type;
    }

    public String getHas_side() {
        return has_side;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public String getLang_id() {
        return lang_id;
    }

    public String getNum() {
        return num;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPackage_food() {
        return package_food;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public String getSelectOptionId() {
        return selectOptionId;
    }

    /**
     * Returns selectOptionName, but the setter is setSelectOptionName, so accessor-pairing tools
     * see selectOptionText as read-only and selectOptionName as write-only.
     */
    public String getSelectOptionText() {
        return selectOptionName;
    }

    public String getShortcut_code() {
        return shortcut_code;
    }

    public String getSide_cate_id() {
        return side_cate_id;
    }

    public int getSort_num() {
        return sort_num;
    }

    public String getTableTitle() {
        return tableTitle;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public String getType_id() {
        return type_id;
    }

    /**
     * Java allows a field and a method to share the name isMove; this method returns the flag's
     * current value.
     */
    public boolean isMove() {
        return isMove;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setCashier_name(String cashier_name) {
        this.cashier_name = cashier_name;
    }

    public void setCount_model(String count_model) {
        this.count_model = count_model;
    }

    public void setCustom_no(String custom_no) {
        this.custom_no = custom_no;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public void setFood_type(String food_type) {
        this.food_type = food_type;
    }

    public void setHas_side(String has_side) {
        this.has_side = has_side;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    /**
     * Sets the flag directly; the parameter is named move while the field is isMove, so no this
     * qualifier is needed.
     */
    public void setMove(boolean move) {
        isMove = move;
    }

    /**
     * Stores any text, null included, with no check that it is a positive number.
     */
    public void setNum(String num) {
        this.num = num;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPackage_food(String package_food) {
        this.package_food = package_food;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setSelectOptionId(String selectOptionId) {
        this.selectOptionId = selectOptionId;
    }

    public void setSelectOptionName(String selectOptionName) {
        this.selectOptionName = selectOptionName;
    }

    public void setShortcut_code(String shortcut_code) {
        this.shortcut_code = shortcut_code;
    }

    public void setSide_cate_id(String side_cate_id) {
        this.side_cate_id = side_cate_id;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public void setTableTitle(String tableTitle) {
        this.tableTitle = tableTitle;
    }

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
