/*
 * Voids the kitchen print by first building the void kitchen print job for the order. It then asks
 * the view model to mark the void confirmed, handing over the follow-up that either pays or
 * finishes.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.printer.CreatePrintListHelper

/**
 * 作废厨房打印回调
 */
internal class VoidKitchenPrintAction(
    private val infoData: OrderDetailsInfoBean,
    private val orderNo: String,
    private val fragment: HomeCartFragment,
    private val go2Pay: Boolean
) : () -> Unit {

    override fun invoke() {
        CreatePrintListHelper.startCreateVoidKitchen(infoData, orderNo)
        fragment.selfViewModel.markPrintKitchenVoidConfirm(
            VoidKitchenPaymentConfirmAction(go2Pay, fragment, orderNo)
        )
    }
}
