/*
 * Serializable record of one table: a numeric id, a name, the number of diners this time and an
 * in-use flag, all set together by the only constructor and changeable through setters.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

public class TableInfoBean implements Serializable {

    /**
     * table_id : 37
     * table_name : 唯一名称
     * table_people : 人数
     */

    private int table_id;                  //桌台id
    private String table_name;                //桌台名称
    /**
     * The people count and the in-use flag are separate fields; nothing here keeps them in step,
     * so 0 people with has_people true is possible.
     */
    private int table_people;              //本次点餐人数
    private boolean has_people;          //是否用餐

    /**
     * No no-argument constructor is declared, so code builds instances by passing all four values,
     * for example new TableInfoBean(37, "A1", 4, true).
     */
    public TableInfoBean(int table_id, String table_name, int table_people, boolean has_people) {
        this.table_id = table_id;
        this.table_name = table_name;
        this.table_people = table_people;
        this.has_people = has_people;
    }

    public int getTable_id() {
        return table_id;
    }

    public String getTable_name() {
        return table_name;
    }

    public int getTable_people() {
        return table_people;
    }

    public boolean isHas_people() {
        return has_people;
    }

    public void setHas_people(boolean has_people) {
        this.has_people = has_people;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public void setTable_people(int table_people) {
        this.table_people = table_people;
    }

}
