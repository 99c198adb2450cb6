/*
 * Deletes every food row under the current order number and posts whether the deletion succeeded.
 */
package com.melterio.yugu.goretail.ui.home.cart

internal fun HomeCartViewModel.deleteBeforeOrderFoodsInDB() {
    val orderNo = this.order.orderNo
    val isSuccess =
        this.orderFoodDBService.deleteOrderFoodByOrderNo(
            orderNo
        )
    deleteBoforeOrderFoodsLiveData.postValue(isSuccess)
}
