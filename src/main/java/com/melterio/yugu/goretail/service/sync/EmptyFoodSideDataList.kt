package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.litepal.model.Tb_NewSide

/**
 * Function object that returns a new empty list of sides on each call.
 */
object EmptyFoodSideDataList : () -> MutableList<Tb_NewSide> {
    override fun invoke(): MutableList<Tb_NewSide> {
        return ArrayList()
    }
}
