package com.melterio.yugu.goretail.litepal.model;

import java.io.Serializable;

/**
 * 退货销售订单
 */
public class Tb_RefundOrder extends Tb_OrderList implements Serializable {



}
