/*
 * Sync payload of food categories: a type string plus a list of Tb_FoodCategorys objects that Gson
 * reads from the JSON key "data", not from a key matching the field name.
 */
package com.melterio.yugu.goretail.entity;

import com.google.gson.annotations.SerializedName;
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncFoodTypeJson implements Serializable {

    private String type;
    /**
     * Starts empty. The getter returns this same list, so changes a caller makes through it change
     * the payload.
     */
    @SerializedName("data")
    private List<Tb_FoodCategorys> tb_foodCategorys = new ArrayList<>();

    public List<Tb_FoodCategorys> getTb_foodCategorys() {
        return tb_foodCategorys;
    }

    public String getType() {
        return type;
    }

    public void setTb_foodCategorys(List<Tb_FoodCategorys> tb_foodCategorys) {
        this.tb_foodCategorys = tb_foodCategorys;
    }

    public void setType(String type) {
        this.type = type;
    }
}
