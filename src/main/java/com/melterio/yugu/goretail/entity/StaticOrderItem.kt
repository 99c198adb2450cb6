package com.melterio.yugu.goretail.entity

/**
 * All amounts and counts are stored as strings that default to "", so callers must parse them and
 * handle the empty default. pay_from defaults to an empty list, and equals/copy cover every field.
 */
data class StaticOrderItem(
    var cashTotal: String = "", //现金收
    var vipTotal: String = "", //会员卡收
    var top_up_total: String = "", //充值总和
    var top_up_cash_num: String = "", //	充值现金次数
    var top_up_cash: String = "", //充值现金总额
    var top_up_card_num: String = "", //充值会员卡次数
    var top_up_card: String = "", //充值会员卡总额
    var posTotal: String = "", //POS收
    var total: String = "", //小计
    var onlinePay: String = "",  //在线支付收
    var refund: String = "", //退款支出
    var orderNum: String = "",//总订单数
    var orderNumC: String = "", //小订单数
    var orderSum: String = "",  //营业总额
    var refundNum: String = "",  //退款订单数量
    var caseNum: String = "",   //现金订单数
    var vipNum: String = "", //会员卡（预付卡）订单数
    var posNum: String = "", //pos机付款订单数
    var onlineNum: String = "", //在线支付订单数
    var tip_money: String = "", //小费
    var misc_money: String = "", //零钱
    var credit_money: String = "", //	信用卡
    var foodSum: String = "", //取外卖总和
    var foodSumOrder: String = "", //取外卖订单量
    var noPaySum: String = "",
    var noPayNum: String = "", //未付款订单量
    var discount_sum: String = "",
    var discount_num: String = "",

    var pay_from : List<PayFromItem> = emptyList()
)
