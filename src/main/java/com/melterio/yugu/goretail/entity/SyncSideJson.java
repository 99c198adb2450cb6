/*
 * Sync payload of sides: a type string plus a list of Tb_Sides objects that Gson takes from the
 * JSON key "data" through the SerializedName annotation.
 */
package com.melterio.yugu.goretail.entity;

import com.google.gson.annotations.SerializedName;
import com.melterio.yugu.goretail.litepal.model.Tb_Sides;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncSideJson implements Serializable {

    private String type;
    /**
     * Starts empty, so the getter stays non-null unless the setter replaces it with null.
     */
    @SerializedName("data")
    private List<Tb_Sides> tb_sides=new ArrayList<>();

    public List<Tb_Sides> getTb_sides() {
        return tb_sides;
    }

    public String getType() {
        return type;
    }

    public void setTb_sides(List<Tb_Sides> tb_sides) {
        this.tb_sides = tb_sides;
    }

    public void setType(String type) {
        this.type = type;
    }
}
