/*
 * Returns a food's food_id; applySortedFoods converts sorted foods through it.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Foods

internal val SortFoodIdSelector: (Tb_Foods) -> String = { it.food_id }
