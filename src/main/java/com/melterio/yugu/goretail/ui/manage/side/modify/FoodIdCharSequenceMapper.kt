/*
 * Maps a Tb_Foods to its food_id as a CharSequence, shaped for joinToString.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Foods

private object FoodIdCharSequenceMapper : (Tb_Foods) -> CharSequence {
    override fun invoke(it: Tb_Foods): CharSequence {
        return it.food_id
    }
}
