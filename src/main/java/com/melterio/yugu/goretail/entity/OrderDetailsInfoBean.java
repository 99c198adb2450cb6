/*
 * Serializable bundle of one order record and its food lines. The food list starts empty rather
 * than null, so reading it before any set gives zero items, while the order record starts null.
 */
package com.melterio.yugu.goretail.entity;

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailsInfoBean implements Serializable {

    private Tb_OrderList tb_orderList;

    private List<Bt_OrderFoods> tb_foods = new ArrayList<>();

    public List<Bt_OrderFoods> getTb_foods() {
        return tb_foods;
    }

    public Tb_OrderList getTb_orderList() {
        return tb_orderList;
    }

    /**
     * Passing null here replaces the empty list, after which getTb_foods returns null.
     */
    public void setTb_foods(List<Bt_OrderFoods> tb_foods) {
        this.tb_foods = tb_foods;
    }

    public void setTb_orderList(Tb_OrderList tb_orderList) {
        this.tb_orderList = tb_orderList;
    }


}
