/*
 * No-argument callback that finishes the current order through the fragment's view model.
 */
package com.melterio.yugu.goretail.ui.home.cart

/**
 * 厨房打印提示回调 - 完成订单
 */
internal class FinishThisOrderAction(
    private val fragment: HomeCartFragment
) : () -> Unit {

    override fun invoke() {
        fragment.selfViewModel.finishThisOrder()
    }
}
