/*
 * Maps a side record to its category id string.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import com.melterio.yugu.goretail.litepal.model.Tb_Sides

private object FoodSideCateId : Function1<Tb_Sides, String> {
    override fun invoke(it: Tb_Sides): String {
        return it.cate_id
    }
}
