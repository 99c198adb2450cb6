package com.melterio.yugu.goretail.litepal.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * Maps a barcode (a food's main bar_code or one of its extra barcodes) to the food_id it scans to,
 * per restaurant.
 */
public class Tb_BarcodeToFood extends LitePalSupport implements Serializable {
    private long id;
    private String barcode;
    private String restaurant_id;
    private String food_id;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getFood_id() {
        return food_id;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

}
