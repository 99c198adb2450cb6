/*
 * Pairs a list of foods with a list of food categories for Gson, under the JSON keys food_list and
 * type_list; both lists start null and the setters keep the caller's lists by reference.
 */
package com.melterio.yugu.goretail.entity;

import com.google.gson.annotations.SerializedName;
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys;
import com.melterio.yugu.goretail.litepal.model.Tb_Foods;

import java.io.Serializable;
import java.util.List;

public class FoodAndCategory implements Serializable{

    /**
     * The annotation fixes the JSON key, so renaming the field does not change what Gson reads.
     */
    @SerializedName("food_list")
    private List<Tb_Foods> food_list;
    @SerializedName("type_list")
    private List<Tb_FoodCategorys> type_list;

    public List<Tb_Foods> getFood_list() {
        return food_list;
    }

    public List<Tb_FoodCategorys> getType_list() {
        return type_list;
    }

    public void setFood_list(List<Tb_Foods> food_list) {
        this.food_list = food_list;
    }

    public void setType_list(List<Tb_FoodCategorys> type_list) {
        this.type_list = type_list;
    }

}
