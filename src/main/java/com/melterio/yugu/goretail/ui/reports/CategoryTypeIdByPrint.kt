/*
 * Maps a Bt_OrderFoods line to its type_id string and returns it unchanged.
 */
package com.melterio.yugu.goretail.ui.reports

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

internal object CategoryTypeIdByPrint : (Bt_OrderFoods) -> String {
    override fun invoke(item: Bt_OrderFoods): String = item.type_id
}
