/*
 * Wraps an order number in single quotes for a joined ID list.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.litepal.model.Tb_OrderList

internal val quotedOrderNoSelector1: (Tb_OrderList) -> CharSequence = { order ->
    "'${order.orderNo}'"
}
