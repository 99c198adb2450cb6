package com.melterio.yugu.goretail.litepal.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * One restaurant setting, keyed by setting_type per restaurant: "categorySort" (comma-separated
 * type_ids), "otherPayName" (the extra payment names) and "tableCanvas" (the floor plan). The
 * value is the text in setting_content.
 */
public class Tb_RestaurantSetting extends LitePalSupport implements Serializable {
    private long id;
    private String restaurant_id;
    private String setting_type;
    private String setting_content;

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getSetting_type() {
        return setting_type;
    }

    public void setSetting_type(String setting_type) {
        this.setting_type = setting_type;
    }

    public String getSetting_content() {
        return setting_content;
    }

    public void setSetting_content(String setting_content) {
        this.setting_content = setting_content;
    }

}
