/*
 * Sync payload of side records: a type string plus a list of Tb_NewSide objects that Gson reads
 * from the JSON key "data" because of the SerializedName annotation.
 */
package com.melterio.yugu.goretail.entity;

import com.google.gson.annotations.SerializedName;
import com.melterio.yugu.goretail.litepal.model.Tb_NewSide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncFoodSideJson implements Serializable {

    private String type;
    /**
     * Starts as an empty list, so the getter returns non-null until the setter stores null.
     */
    @SerializedName("data")
    private List<Tb_NewSide> tb_newSides = new ArrayList<>();

    public List<Tb_NewSide> getTb_newSides() {
        return tb_newSides;
    }

    public String getType() {
        return type;
    }

    public void setTb_newSides(List<Tb_NewSide> tb_newSides) {
        this.tb_newSides = tb_newSides;
    }

    public void setType(String type) {
        this.type = type;
    }
}
