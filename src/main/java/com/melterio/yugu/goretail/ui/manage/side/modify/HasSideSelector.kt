/*
 * Picks the nullable has_side string of a Tb_Foods, for selecting or grouping.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Foods

private object HasSideSelector : (Tb_Foods) -> String? {
    override fun invoke(it: Tb_Foods): String? {
        return it.has_side
    }
}
