/*
 * Serializable holder for a single update address string, read and written only through its getter
 * and setter.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

public class ZipItemsUpdateBean implements Serializable {
    private String update_url;

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }
}
