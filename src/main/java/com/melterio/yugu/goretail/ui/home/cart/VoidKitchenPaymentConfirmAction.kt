/*
 * Passed to markPrintKitchenVoidConfirm; when run, it opens payment for orderNo if go2Pay is true,
 * and otherwise finishes the current order.
 */
package com.melterio.yugu.goretail.ui.home.cart

/**
 * 标记已打印厨房后确认支付回调
 */
internal class VoidKitchenPaymentConfirmAction(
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
