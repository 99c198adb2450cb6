/*
 * Untyped sync payload: the same type and data pair as the typed Sync*Json classes, but each
 * element is a plain Object, so callers must check or cast every element themselves.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;
import java.util.List;

public class SyncJsonBean implements Serializable {

    private String type;
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
