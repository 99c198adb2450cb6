/*
 * Gson-mapped container that carries one order together with its payment records, each field bound
 * through @SerializedName to the JSON keys orderModelJson and payJson.
 */
package com.melterio.yugu.goretail.entity;

import com.google.gson.annotations.SerializedName;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateContentBean implements Serializable {

    @SerializedName("orderModelJson")
    private Tb_OrderList orderModelJson;

    /**
     * payJson starts as an empty list, so getPayJson returns a list rather than null until a
     * setter or deserialization assigns another value; setPayJson(null) would undo that.
     */
    @SerializedName("payJson")
    private List<Tb_Transaction> payJson = new ArrayList<>();

    public Tb_OrderList getOrderModelJson() {
        return orderModelJson;
    }

    public List<Tb_Transaction> getPayJson() {
        return payJson;
    }

    public void setOrderModelJson(Tb_OrderList orderModelJson) {
        this.orderModelJson = orderModelJson;
    }

    public void setPayJson(List<Tb_Transaction> payJson) {
        this.payJson = payJson;
    }

}
