/*
 * Follow-up after kitchen printing: opens payment for orderNo when go2Pay is true, and otherwise
 * finishes the current order.
 */
package com.melterio.yugu.goretail.ui.home.cart

/**
 * 打印厨房后支付回调 - 根据 go2Pay 判断
 */
internal class VoidKitchenPaymentAction(
    private val go2Pay: Boolean,
    private val fragment: HomeCartFragment,
    private val orderNo: String
) : () -> Unit {

    override fun invoke() {
        if (go2Pay) {
            fragment.go2PaymentActivity(orderNo)
        } else {
            fragment.selfViewModel.finishThisOrder()
        }
    }
}
