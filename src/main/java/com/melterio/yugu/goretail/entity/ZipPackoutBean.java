/*
 * Serializable holder for one address string, food_zip_url, exposed through a plain getter and
 * setter.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

public class ZipPackoutBean implements Serializable {
    private String food_zip_url;

    public String getFood_zip_url() {
        return food_zip_url;
    }

    public void setFood_zip_url(String food_zip_url) {
        this.food_zip_url = food_zip_url;
    }
}
