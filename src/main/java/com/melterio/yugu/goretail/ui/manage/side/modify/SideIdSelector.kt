/*
 * Picks the nullable side_id of a Tb_Sides, for selecting or sorting.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Sides

private object SideIdSelector : (Tb_Sides) -> String? {
    override fun invoke(it: Tb_Sides): String? {
        return it.side_id
    }
}
