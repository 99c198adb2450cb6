package com.melterio.yugu.goretail.litepal.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * The payment-display settings of a restaurant (is_show_pay in the login data). Only
 * restaurant_id is read by the app; the row is replaced on every login and sync.
 */
public class Tb_showPay extends LitePalSupport implements Serializable {
    private long id;
    private String restaurant_id;

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

}
