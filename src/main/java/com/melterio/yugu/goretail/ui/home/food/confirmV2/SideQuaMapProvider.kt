/*
 * Each invoke returns a new empty mutable map from keys to ChoseOptionBean selections.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean

internal object SideQuaMapProvider :
    () -> MutableMap<String, ChoseOptionBean> by { mutableMapOf() }
