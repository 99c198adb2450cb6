/*
 * Holds one order line for an outgoing order push. It is a plain holder with a getter and setter
 * per field and no logic of its own. Every value except variant is kept as a String, so count,
 * price, change_price and food_cost travel as already-formatted text that nothing here parses or
 * checks.
 */
package com.melterio.yugu.goretail.entity;

import com.melterio.yugu.goretail.litepal.model.VariantJson;

import java.io.Serializable;

/**
 * One order line as pushed to the server with an order (see PushSyncDataHelper). food_id holds
 * the food name for custom foods; count is the weight for weighed foods.
 */
public class PushOrderDetail implements Serializable {
    /**
     * No format is enforced here. A custom food puts its name in this field, so code reading it
     * must not assume it is a numeric id.
     */
    private String food_id;
    private String type;
    /**
     * Kept as text, so a weighed quantity keeps its decimals exactly as they were set.
     */
    private String count;
    private String price;
    private String change_price;
    private String food_cost;
    private String remark;
    private String side;
    private String car_id;
    /**
     * The only field that is not a String. It holds the VariantJson object itself rather than its
     * text.
     */
    private VariantJson variant;

    public String getFood_id() {
        return food_id;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChange_price() {
        return change_price;
    }

    public void setChange_price(String change_price) {
        this.change_price = change_price;
    }

    public String getFood_cost() {
        return food_cost;
    }

    public void setFood_cost(String food_cost) {
        this.food_cost = food_cost;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public VariantJson getVariant() {
        return variant;
    }

    public void setVariant(VariantJson variant) {
        this.variant = variant;
    }
}
