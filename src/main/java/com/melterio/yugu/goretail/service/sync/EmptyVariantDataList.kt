package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.litepal.model.Variant

/**
 * Function object that returns a new empty variant list on each call.
 */
object EmptyVariantDataList : () -> MutableList<Variant> {
    override fun invoke(): MutableList<Variant> {
        return mutableListOf()
    }
}
