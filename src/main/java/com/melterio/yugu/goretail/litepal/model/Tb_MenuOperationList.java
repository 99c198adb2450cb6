/*
 * Stores one queued order operation per LitePal row. Field initializers stamp each new object with
 * a generated operation_id, the current restaurant id and the current time in milliseconds, and
 * they start updateStatus and is_delete at "0". Both constructors keep those stamps, because the
 * initializers run before either constructor body.
 */
package com.melterio.yugu.goretail.litepal.model;

import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import com.melterio.yugu.goretail.utils.MyTimeUtils;
import com.melterio.yugu.goretail.utils.NoUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * An order operation waiting to be pushed to the server (multiple registers). contenJson holds an
 * UpdateContentBean (order and payments) as JSON. type: 0 order change, 1 refund, 2 finish.
 * updateStatus "0" means not uploaded yet, "1" uploaded. operationTime is the creation time in
 * milliseconds.
 */
public class Tb_MenuOperationList extends LitePalSupport implements Serializable {
    private long id;
    /**
     * A fresh id is generated each time an object is constructed.
     */
    private String operation_id = NoUtils.generateOperationId();
    /**
     * Taken from the current restaurant at construction time. An operation built after switching
     * restaurants therefore belongs to the new one.
     */
    private String restaurant_id = MyMMKVUtils.getRestaurantId();
    private String order_id;
    /**
     * An int with no initializer, so it defaults to 0, meaning an order change.
     */
    private int type;
    private String updateStatus = "0";
    private String is_delete = "0";
    private String orderStatus;
    private String contenJson;
    /**
     * The construction time in milliseconds, kept as text.
     */
    private String operationTime = MyTimeUtils.getNowMillstoString();

    /**
     * Keeps every default: updateStatus "0", is_delete "0", with type 0 and orderStatus and
     * contenJson null.
     */
    public Tb_MenuOperationList() {
    }

    /**
     * Sets six fields while operation_id, restaurant_id and operationTime keep their initializer
     * values. The arguments replace the defaults, so passing null for updateStatus stores null
     * rather than "0".
     */
    public Tb_MenuOperationList(String order_id, int type, String updateStatus, String is_delete,
                                String orderStatus, String contenJson) {
        this.order_id = order_id;
        this.type = type;
        this.updateStatus = updateStatus;
        this.is_delete = is_delete;
        this.orderStatus = orderStatus;
        this.contenJson = contenJson;
    }

    public String getOperation_id() {
        return operation_id;
    }

    public void setOperation_id(String operation_id) {
        this.operation_id = operation_id;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getContenJson() {
        return contenJson;
    }

    public void setContenJson(String contenJson) {
        this.contenJson = contenJson;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

}
