/*
 * Serializable holder for an order number, a payment URL and a transaction id, all kept as Strings
 * with plain getters and setters.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

public class ShuakaPayBean implements Serializable {

    /**
     * order_no : 20e16841c4a19a3a274b8f55ba0b887e
     * tran_id : 210426221917220
     */

    private String order_no;
    private String pay_url;
    private String tran_id;

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_url() {
        return pay_url;
    }

    /**
     * The id stays a String, so a long run of digits keeps any leading zeros and never overflows a
     * number type.
     */
    public String getTran_id() {
        return tran_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public void setTran_id(String tran_id) {
        this.tran_id = tran_id;
    }
}
