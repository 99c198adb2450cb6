/*
 * Serializable value holder that pairs a numeric table type id with its name; both are set through
 * the constructor and can be changed later through the setters.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

public class TableTypeBean implements Serializable {

    private int table_type_id;
    private String table_name;

    /**
     * There is no no-argument constructor, so each instance needs both values when it is created.
     */
    public TableTypeBean(int table_type_id, String table_name) {
        this.table_type_id = table_type_id;
        this.table_name = table_name;
    }

    public String getTable_name() {
        return table_name;
    }

    public int getTable_type_id() {
        return table_type_id;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public void setTable_type_id(int table_type_id) {
        this.table_type_id = table_type_id;
    }
}
