/*
 * Turns a new side's food id into display text with toString.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.litepal.model.Tb_NewSide

val SideFoodIdText: (Tb_NewSide) -> CharSequence = { side ->
    side.food_id.toString()
}
