/*
 * Each invoke returns a new empty mutable map from keys to side lists.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.litepal.model.Tb_Sides

internal object SideMapProvider : () -> MutableMap<String, List<Tb_Sides>> by { mutableMapOf() }
