/*
 * Holds one row of an expandable tabs list. The row is either an order, with its table, balance
 * and time, or a placeholder; type selects which, with 0 meaning an order and the companion codes
 * marking the two empty kinds.
 */
package com.melterio.yugu.goretail.ui.tabs.adapter

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class TabsChildNode(
    val orderNo: String = "",
    val tableNo: String = "",
    val balance: String = "",
    val customerName: String? = null,

    val type: Int = 0,
    val orderTime: String = "",
    val areaID: String = "",
    override val childNode: MutableList<BaseNode> = mutableListOf()
) : BaseExpandNode() {
    val isEmptyOrderTabs
        get() = type == EMPTY_ORDER_TABS
    val isEmptyOrderTables
        get() = type == EMPTY_ORDER_TABLES
    val isOrder
        get() = type == 0


    companion object {
        const val EMPTY_ORDER_TABLES = 2
        const val EMPTY_ORDER_TABS = 1
    }

}
