/*
 * Gives the same quoting as quotedOrderNoSelector1, used where areas exist.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.litepal.model.Tb_OrderList

internal val quotedOrderNoSelector2: (Tb_OrderList) -> CharSequence = { order ->
    "'${order.orderNo}'"
}
