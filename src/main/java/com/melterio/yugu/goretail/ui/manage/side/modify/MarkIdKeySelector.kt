/*
 * Gives each side's mark id as its key, which sideUpdateResult uses to map sides.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Sides

val MarkIdKeySelector:(Tb_Sides) -> String = {
    it.mark_id
}
