/*
 * Sync payload of food records: a type string plus a list of Tb_Foods objects that Gson fills from
 * the JSON key "data", as the SerializedName annotation directs.
 */
package com.melterio.yugu.goretail.entity;

import com.google.gson.annotations.SerializedName;
import com.melterio.yugu.goretail.litepal.model.Tb_Foods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncFoodJson implements Serializable {

    private String type;
    /**
     * Starts empty; Gson builds this class through its no-argument constructor, so a missing
     * "data" key leaves an empty list.
     */
    @SerializedName("data")
    private List<Tb_Foods> tb_foods = new ArrayList<>();

    public List<Tb_Foods> getTb_foods() {
        return tb_foods;
    }

    public String getType() {
        return type;
    }

    public void setTb_foods(List<Tb_Foods> tb_foods) {
        this.tb_foods = tb_foods;
    }

    public void setType(String type) {
        this.type = type;
    }
}
