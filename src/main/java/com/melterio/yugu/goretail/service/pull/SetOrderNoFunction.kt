/*
 * A reusable action that writes one fixed order number into every Bt_OrderFoods it is applied to,
 * for example in forEach.
 */
package com.melterio.yugu.goretail.service.pull

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

class SetOrderNoFunction(private val newOrderNo: String) : (Bt_OrderFoods) -> Unit {
    override fun invoke(it: Bt_OrderFoods) {
        it.orderNo = newOrderNo
    }
}
