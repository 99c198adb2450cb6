package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.litepal.model.Tb_Sides

/**
 * Function object that returns a new empty side list on each call.
 */
object EmptySideDataList : () -> MutableList<Tb_Sides> {
    override fun invoke(): MutableList<Tb_Sides> {
        return ArrayList()
    }
}
