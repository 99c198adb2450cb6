/*
 * Stores one manager password per LitePal row. It has bare getters and setters and no logic.
 * manager_id identifies the manager, and restaurant_id ties the row to its restaurant.
 */
package com.melterio.yugu.goretail.litepal.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A manager password of a restaurant, from the login data's manager_pass list.
 */
public class Tb_ManagePwd extends LitePalSupport implements Serializable {
    /**
     * LitePal's local row id, filled in on save. It is separate from manager_id and has no
     * accessor here.
     */
    private long id;
    private String restaurant_id;
    private String manager_id;
    private String manager_name;
    private String manager_password;

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public String getManager_password() {
        return manager_password;
    }

    public void setManager_password(String manager_password) {
        this.manager_password = manager_password;
    }

}
