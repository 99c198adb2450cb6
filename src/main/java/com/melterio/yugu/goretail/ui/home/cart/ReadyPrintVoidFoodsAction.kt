package com.melterio.yugu.goretail.ui.home.cart

/** After the void foods are printed, either goes on to payment or finishes the order. */
internal class ReadyPrintVoidFoodsAction(
    private val go2Pay: Boolean,
    private val model: HomeCartViewModel,
    private val orderNo: String,
) : Function0<Unit> {

    override fun invoke() {
        if (go2Pay) {
            // postValue lets this callback run off the main thread; observers receive the order
            // number.
            model.go2Pay.postValue(orderNo)
        } else {
            model.finishThisOrder()
        }
    }
}
