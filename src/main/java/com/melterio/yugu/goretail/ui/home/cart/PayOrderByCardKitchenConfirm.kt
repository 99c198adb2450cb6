/*
 * A no-argument callback that, when invoked, posts orderNo to the view model's goToPayByCard
 * LiveData.
 */
package com.melterio.yugu.goretail.ui.home.cart

internal class PayOrderByCardKitchenConfirm(private val viewModel: HomeCartViewModel, private val orderNo: String) : () -> Unit {
    override fun invoke(){
        viewModel.goToPayByCard.postValue(orderNo)
    }
}
