package com.melterio.yugu.goretail.ui.home.cart

/** Recalculates the order from the current order food list. */
internal suspend fun HomeCartViewModel.runRecalculateOrder() {
    // Unlike the remove and split paths, this call passes no second argument.
    calculateOrderFood(orderFoodList)
}
