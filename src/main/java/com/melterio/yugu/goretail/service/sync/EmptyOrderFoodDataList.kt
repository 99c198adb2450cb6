package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

/**
 * Function object that returns a new empty list of order foods on each call.
 */
object EmptyOrderFoodDataList : () -> MutableList<Bt_OrderFoods> {
    override fun invoke(): MutableList<Bt_OrderFoods> {
        return ArrayList()
    }
}
