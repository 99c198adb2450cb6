/*
 * Returns a new empty mutable map from String keys to ChoseOptionBean on every call, so callers do
 * not share one.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean

internal object SideQuaMapProvider : (() -> MutableMap<String, ChoseOptionBean>) {
    override fun invoke(): MutableMap<String, ChoseOptionBean> {
        return mutableMapOf()
    }
}
