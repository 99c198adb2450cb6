/*
 * Event carrying one order number, plus string status codes that are kept as public constants and
 * never stored in the event itself.
 */
package com.melterio.yugu.goretail.event;

/**
 * @ClassName UpdateOrderEvent
 * @Description: (更新订单回调)
 */
public class UpdateOrderEvent {

    /**
     * These codes are strings, not numbers: CAR has five characters with leading zeros, and each
     * of the others has four.
     */
    public static final String CAR = "00001";
    public static final String HOLD = "1000";// 挂账标记
    public static final String PENDING = "2000";// 待处理订单标记
    public static final String COMPLETE = "3000";
    public static final String CANCEL = "4000";// 取消标记
    public static final String JILU = "5000";// 记录标记

    private String orderNo;

    public UpdateOrderEvent(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
