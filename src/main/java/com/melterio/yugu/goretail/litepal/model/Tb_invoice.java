package com.melterio.yugu.goretail.litepal.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * An invoice number handed out by the server for this restaurant. Each is used once: the row is
 * deleted when its number is taken.
 */
public class Tb_invoice extends LitePalSupport implements Serializable {
    private long id;
    private String invoice_no;
    private String restaurant_id;

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

}
