/*
 * Selector function that reads the side_id string from a side record.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Sides

private object SideIdSelector : (Tb_Sides) -> String {
    override fun invoke(it: Tb_Sides): String {
        return it.side_id
    }
}
