/*
 * No-argument callback that also finishes the current order through the fragment's view model.
 */
package com.melterio.yugu.goretail.ui.home.cart

/**
 * 打印厨房确认回调 - 完成订单
 */
internal class FinishThisOrderKitchenAction(
    private val fragment: HomeCartFragment
) : () -> Unit {

    override fun invoke() {
        fragment.selfViewModel.finishThisOrder()
    }
}
