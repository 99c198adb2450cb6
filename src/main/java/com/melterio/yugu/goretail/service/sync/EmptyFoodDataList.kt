package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.litepal.model.Tb_Foods

/**
 * Function object that returns a new empty food list on each call.
 */
object EmptyFoodDataList : () -> MutableList<Tb_Foods> {
    override fun invoke(): MutableList<Tb_Foods> {
        return ArrayList()
    }
}
