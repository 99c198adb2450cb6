package com.melterio.yugu.goretail.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The saved layout of the cart's function buttons: count is how many are shown ("4" or "8") and
 * list the button ids in order.
 */
public class FunctionLayoutBean implements Serializable {
    private String count;
    private List<String> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
