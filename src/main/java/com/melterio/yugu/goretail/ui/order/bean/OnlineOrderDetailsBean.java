/*
 * Holds one food line of an online order as Serializable text fields, each read and written
 * through a plain getter and setter with no checks, so any field stays null until it is set.
 */
package com.melterio.yugu.goretail.ui.order.bean;

import java.io.Serializable;

/**
 * One food line of an online order. side holds the chosen options joined by '|'; carID keys the
 * line within the order.
 */
public class OnlineOrderDetailsBean implements Serializable {
    private String foodID;
    private String name;
    /**
     * The quantity is kept as text, not a number, so any arithmetic needs it parsed first, and
     * nothing here checks that it holds digits.
     */
    private String num;
    /**
     * The price is text too, and the setter accepts any string, including an empty one.
     */
    private String price;
    private String side;
    private String remark;
    private String image;
    /**
     * Two lines with the same carID are not told apart by anything in this class, since equals is
     * not overridden.
     */
    private String carID;
    private String type;
    private String typeID;
    private String kitchenName;

    public String getFoodID() {
        return foodID;
    }

    public void setFoodID(String foodID) {
        this.foodID = foodID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public String getKitchenName() {
        return kitchenName;
    }

    public void setKitchenName(String kitchenName) {
        this.kitchenName = kitchenName;
    }
}
