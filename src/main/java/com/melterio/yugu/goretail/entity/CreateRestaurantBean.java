/*
 * Holds the parsed create-restaurant reply as plain fields with getters and setters. The new id
 * sits one level down, so callers check that getCode() is 0 and then read
 * getData().getRestaurant_id().
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

/**
 * The reply to creating a restaurant; code 0 means created and data.restaurant_id is its id.
 */
public class CreateRestaurantBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Stays null until set, so getData() can return null.
     */
    private DataBean data;

    /**
     * The new restaurant's id.
     */
    public static class DataBean implements Serializable {
        private String restaurant_id;

        public String getRestaurant_id() {
            return restaurant_id;
        }

        public void setRestaurant_id(String restaurant_id) {
            this.restaurant_id = restaurant_id;
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
