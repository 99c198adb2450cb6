/*
 * Opens a reprint dialog for one held order number on the cart fragment's parent fragment manager.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.ui.order.reprint.ReprintDialog

internal class HoldOrderPrintAction(
    private val holdOrderNo: String,
    private val fragment: HomeCartFragment
) : () -> Unit {
    override fun invoke() {
        val dialog = ReprintDialog(holdOrderNo)
        // showNow adds the dialog with no tag and commits at once, so the dialog is attached
        // before invoke returns.
        dialog.showNow(fragment.parentFragmentManager, null)
    }
}
