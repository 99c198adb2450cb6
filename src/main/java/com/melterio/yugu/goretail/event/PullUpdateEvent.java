/*
 * Event carrying a sync type and an order number; the constructor takes sync_type first and
 * order_no second, the reverse of the field order.
 */
package com.melterio.yugu.goretail.event;

public class PullUpdateEvent {

    private String order_no;
    private String sync_type;// 同步类型

    public PullUpdateEvent(String sync_type, String order_no) {
        this.sync_type = sync_type;
        this.order_no = order_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getSync_type() {
        return sync_type;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setSync_type(String sync_type) {
        this.sync_type = sync_type;
    }
}
