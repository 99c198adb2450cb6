package com.melterio.yugu.goretail.ui.order.bean;

import java.io.Serializable;

/**
 * A row of the online order list. type: 1 dine in, 2 pick up, 3 delivery. isNew marks an order
 * that arrived since the list was last looked at.
 */
public class OnlineOrderBean implements Serializable {
    private String orderNo;
    private String tableNumber;
    private String amount;
    private int type;
    private String orderTime;

    private boolean isNew;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
