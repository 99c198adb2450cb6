/*
 * Sync payload of side categories: a type string plus a list of Tb_SideCategorys objects that Gson
 * reads from the JSON key "data", as SerializedName maps it.
 */
package com.melterio.yugu.goretail.entity;

import com.google.gson.annotations.SerializedName;
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncSideTypeJson implements Serializable {

    private String type;
    /**
     * Starts as an empty list. The setter stores the caller's reference as it is, without copying.
     */
    @SerializedName("data")
    private List<Tb_SideCategorys> tb_sideCategorys = new ArrayList<>();

    public List<Tb_SideCategorys> getTb_sideCategorys() {
        return tb_sideCategorys;
    }

    public String getType() {
        return type;
    }

    public void setTb_sideCategorys(List<Tb_SideCategorys> tb_sideCategorys) {
        this.tb_sideCategorys = tb_sideCategorys;
    }

    public void setType(String type) {
        this.type = type;
    }
}
