/*
 * Immutable holder for an order summary's totals: money amounts are strings defaulting to "0", and
 * promotionMap pairs each promotion name with its item count and total.
 */
package com.melterio.yugu.goretail.ui.home.cart

data class OrderSummaryItem(
    val count: Int = 0, // 订单中所有商品总数量
    val totalPrice: String = "0", // 总价格
    val balancePrice: String = "0", // 结余
    val promotionTotalPrice: String = "0", // 促销总金额
    val promotionMap: Map<String, Pair<Int, String>> = mutableMapOf(), // 促销数量和总金额,key:促销名称,value:(数量,总金额)
    val memberTotalDiscountPrice: String = "0", // 会员折扣总金额
    val surcharge: Pair<String, String> = Pair("0", ""), // 附加费总金额,value:(附加费总金额,查看明细)
    val subTotal:String = "0",
)
