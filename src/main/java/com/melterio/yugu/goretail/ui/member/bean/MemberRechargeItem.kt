/*
 * Holds one member balance transaction as plain strings; action_type is classified by comparing it
 * to the companion constants.
 */
package com.melterio.yugu.goretail.ui.member.bean

data class MemberRechargeItem(
    var cashier_id: String = "",
    var balance: String = "",
    var pre_balance: String = "",
    var add_balance: String = "",
    var tran_id: String = "",
    var action_type: String = "",
    var order_no: String = "",
    var shop_id: String = "",
    var restaurant_id: String = "",
    var addtime: String = "",
) {

    companion object {
        const val ACTION_TYPE_ADD = "add"
        const val ACTION_TYPE_SUB = "subtract"
        const val ACTION_TYPE_EQUAL = "equal"
        const val ACTION_TYPE_REFUND = "refund"
    }

    /**
     * Exact, case-sensitive match: equal, refund or empty action_type makes both checks false.
     */
    fun isSUB() = ACTION_TYPE_SUB == action_type
    fun isADD() = ACTION_TYPE_ADD == action_type
}
