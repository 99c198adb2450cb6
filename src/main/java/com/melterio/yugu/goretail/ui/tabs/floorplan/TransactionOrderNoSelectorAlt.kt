/*
 * Gives the same order-number key as transactionOrderNoSelector, used where areas exist.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.litepal.model.Tb_Transaction

internal val transactionOrderNoSelectorAlt: (Tb_Transaction) -> String = { transaction ->
    transaction.orderNo
}
