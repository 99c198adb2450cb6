/*
 * Turns a Tb_NewSide's food_id into a CharSequence by calling toString on it.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.litepal.model.Tb_NewSide

private object ModifyFoodIdCharSequence: (Tb_NewSide) -> CharSequence {
    override fun invoke(it: Tb_NewSide): CharSequence {
        return it.food_id.toString()
    }

}
