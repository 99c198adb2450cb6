/*
 * Serializable pair of a side type, held as a String, and the list of SideListBean options under
 * it; both start null and are set and read without checks.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;
import java.util.List;

public class NewSideContent implements Serializable {


    private String side_type;
    private List<SideListBean> side_list;

    public List<SideListBean> getSide_list() {
        return side_list;
    }

    public String getSide_type() {
        return side_type;
    }

    public void setSide_list(List<SideListBean> side_list) {
        this.side_list = side_list;
    }

    public void setSide_type(String side_type) {
        this.side_type = side_type;
    }


}
