/*
 * Holds the Tb_Swipe object that Gson reads from a response's pos_info JSON field; the bean itself
 * implements Serializable.
 */
package com.melterio.yugu.goretail.ui.swipe.bean;

import com.google.gson.annotations.SerializedName;
import com.melterio.yugu.goretail.litepal.model.Tb_Swipe;

import java.io.Serializable;

public class SwipeAddBean implements Serializable {
    @SerializedName("pos_info")
    private Tb_Swipe pos_info;

    public Tb_Swipe getPos_info() {
        return pos_info;
    }

    public void setPos_info(Tb_Swipe pos_info) {
        this.pos_info = pos_info;
    }
}
