/*
 * Callback that calls the activity's dataViewModel.createProductOptions() when invoked.
 */
package com.melterio.yugu.goretail.ui.more

internal class CreateProductOptionsAction(private val activity: MoreMineActivity) : () -> Unit {
    override fun invoke() {
        activity.dataViewModel.createProductOptions()
    }
}
