/*
 * Carries one member recharge: transaction and order identifiers, payment URL, member ID, and
 * recharge, gift and total amounts, all as strings.
 */
package com.melterio.yugu.goretail.ui.member.bean

data class MemberRecharge(
    var tran_id: String = "",
    var order_no: String = "",
    var pay_url: String = "",
    var memberID: String = "",
    var rechargeAmo: String = "",
    var giftAmo: String = "",
    var totalRechargeAmo: String = "",
    var rechargeType: String = "",
) {

    /**
     * Lists all eight properties, each value wrapped in single quotes.
     */
    override fun toString(): String {
        return "MemberRecharge(tran_id='$tran_id', order_no='$order_no', pay_url='$pay_url', memberID='$memberID', rechargeAmo='$rechargeAmo', giftAmo='$giftAmo', totalRechargeAmo='$totalRechargeAmo', rechargeType='$rechargeType')"
    }

}
