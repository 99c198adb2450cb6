/*
 * Adapts the view model's food check into a plain string predicate.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

internal class CheckInFoodLambda(
    private val activity: ModifyProductActivity
) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return activity.dataViewModel.checkInFood(it)
    }
}
