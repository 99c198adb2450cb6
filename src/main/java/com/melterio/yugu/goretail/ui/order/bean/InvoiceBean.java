/*
 * Serializable holder for one list of invoice strings; the getter returns the same list object
 * that was set, or null before any set.
 */
package com.melterio.yugu.goretail.ui.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发票信息
 */
public class InvoiceBean implements Serializable {

    /**发票列表*/
    private List<String> invoice_list;

    public List<String> getInvoice_list() {
        return invoice_list;
    }

    public void setInvoice_list(List<String> invoice_list) {
        this.invoice_list = invoice_list;
    }

}
