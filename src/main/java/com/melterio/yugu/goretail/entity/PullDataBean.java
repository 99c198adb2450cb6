/*
 * Serializable pair of sync info and sync type strings, with a toString that prints both in single
 * quotes for logging.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

public class PullDataBean implements Serializable {

    private String sync_info;
    private String sync_type;

    @Override
    public String toString() {
        // Example: info "a" and type "b" give PullDataBean{sync_info='a', sync_type='b'}; a null
        // field prints as 'null'.
        return "PullDataBean{" +
                "sync_info='" + sync_info + '\'' +
                ", sync_type='" + sync_type + '\'' +
                '}';
    }

    public String getSync_info() {
        return sync_info;
    }

    public String getSync_type() {
        return sync_type;
    }

    public void setSync_info(String sync_info) {
        this.sync_info = sync_info;
    }

    public void setSync_type(String sync_type) {
        this.sync_type = sync_type;
    }
}
