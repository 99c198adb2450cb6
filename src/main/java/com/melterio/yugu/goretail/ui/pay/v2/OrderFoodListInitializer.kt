/*
 * Returns a separate empty ArrayList of Bt_OrderFoods each time it is invoked.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

internal object OrderFoodListInitializer : () -> MutableList<Bt_OrderFoods> {
    override fun invoke(): MutableList<Bt_OrderFoods> {
        return ArrayList()
    }
}
