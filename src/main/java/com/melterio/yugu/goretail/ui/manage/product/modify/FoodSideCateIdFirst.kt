/*
 * Maps a Tb_Sides row to its cate_id, for use as a selector.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Sides

object FoodSideCateIdFirst : (Tb_Sides) -> String {
    override fun invoke(it: Tb_Sides): String {
        return it.cate_id
    }
}
