/*
 * Serializable result of a payment status check, with a numeric code, a status word, a message,
 * and receipt and button text, each held as is behind plain getters and setters.
 */
package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

public class CheckPosStranstatusBean implements Serializable {


    /**
     * status_code : 0
     * pay_status : Completed
     * pay_msg : transcation successful
     */

    private Integer status_code;
    private String pay_status;
    private String pay_msg;
    private String receipt;
    private String btn;

    public String getBtn() {
        return btn;
    }

    public String getPay_msg() {
        return pay_msg;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getReceipt() {
        return receipt;
    }

    /**
     * Returns the boxed Integer, which is null when never set; unboxing that into an int throws
     * NullPointerException, so check for null before comparing it with 0.
     */
    public Integer getStatus_code() {
        return status_code;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public void setPay_msg(String pay_msg) {
        this.pay_msg = pay_msg;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }
}
