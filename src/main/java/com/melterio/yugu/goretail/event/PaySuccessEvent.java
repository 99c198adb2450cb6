package com.melterio.yugu.goretail.event;

import java.io.Serializable;

/**
 * A finished payment or refund, for the result dialog and the customer display: the table, the
 * amount paid, a second figure with its title (change or cash out) and the customer's e-mail.
 * type: 0 payment with change, 1 refund, 2 payment with cash out.
 */
public class PaySuccessEvent implements Serializable {
    private String tableNo;
    private String total;
    private String otherTitle;
    private String otherPrice;
    private String email;
    private int type;

    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOtherTitle() {
        return otherTitle;
    }

    public void setOtherTitle(String otherTitle) {
        this.otherTitle = otherTitle;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
