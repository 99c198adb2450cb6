/*
 * Serializable wrapper around one list of side categories; the list starts null and the setter
 * keeps the caller's list by reference.
 */
package com.melterio.yugu.goretail.entity;

import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys;

import java.io.Serializable;
import java.util.List;

public class FoodSideInfoBean implements Serializable {

    private List<Tb_SideCategorys> side_type_list;

    public List<Tb_SideCategorys> getSide_type_list() {
        return side_type_list;
    }


    public void setSide_type_list(List<Tb_SideCategorys> side_type_list) {
        this.side_type_list = side_type_list;
    }

}
