/*
 * Maps a Bt_OrderFoods line to its type_id, the same field CategoryTypeIdByPrint reads.
 */
package com.melterio.yugu.goretail.ui.reports

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

internal object CategoryTypeIdByUi : (Bt_OrderFoods) -> String {
    override fun invoke(item: Bt_OrderFoods): String = item.type_id
}
