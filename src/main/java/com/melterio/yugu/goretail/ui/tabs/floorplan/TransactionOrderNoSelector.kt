/*
 * Keys a transaction by its order number so transactions group per order.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.litepal.model.Tb_Transaction

internal val transactionOrderNoSelector: (Tb_Transaction) -> String = { transaction ->
    transaction.orderNo
}
