/*
 * Serializable holder for one device code, kept as a String such as "3876" behind a plain getter
 * and setter.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

/**
 * 一个设备的模型
 */
public class EquipmentBean implements Serializable {

    /**
     * equipment_code : 3876
     */

    private String equipment_code;//设备编码

    public String getEquipment_code() {
        return equipment_code;
    }

    public void setEquipment_code(String equipment_code) {
        this.equipment_code = equipment_code;
    }
}
