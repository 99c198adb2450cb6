/*
 * Picks the nullable food_id string of a Tb_Foods, for selecting or sorting.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Foods

private object FoodIdSelector : (Tb_Foods) -> String? {
    override fun invoke(it: Tb_Foods): String? {
        return it.food_id
    }
}
