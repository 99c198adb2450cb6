/*
 * Writes sorted foods back into the current section's food_list through SortFoodIdSelector, and
 * does nothing when getSection() returns null.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.List2MapUtils

fun MenuModifyViewModel.applySortedFoods(sortResult: List<Tb_Foods>) {
    getSection()?.run {
        food_list = List2MapUtils.convertAttribute(
            sortResult,
            SortFoodIdSelector
        ).toMutableList()
    }
}
