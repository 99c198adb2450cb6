/*
 * Holds one refunded line as bare fields with getters and setters and no logic.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

/**
 * One refunded line in a pushed refund: price is set for custom-priced foods, food_price for the
 * others.
 */
public class PushRefundFood implements Serializable {
    private String food_name;
    private String count;
    /**
     * The only numeric field. Java defaults it to 0.0, so a line that uses food_price instead
     * carries a price of 0.0 rather than an absent value.
     */
    private double price;
    private String food_price;

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getFood_price() {
        return food_price;
    }

    public void setFood_price(String food_price) {
        this.food_price = food_price;
    }
}
