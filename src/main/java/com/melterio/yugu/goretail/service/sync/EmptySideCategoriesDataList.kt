package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys

/**
 * Function object that builds a new empty list of side categories each time it is called.
 */
object EmptySideCategoriesDataList : () -> MutableList<Tb_SideCategorys> {
    override fun invoke(): MutableList<Tb_SideCategorys> {
        return ArrayList()
    }
}
