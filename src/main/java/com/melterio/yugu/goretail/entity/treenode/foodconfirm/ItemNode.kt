/*
 * Leaf row under a food-confirmation header. itemType marks it as a side, remark or promotion
 * entry, and it also holds the item id, names, quantity-edit flag, promotion type and kitchen
 * name.
 */
package com.melterio.yugu.goretail.entity.treenode.foodconfirm

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class ItemNode(
    val itemType: Int = 0,
    val itemID: String = "",
    val name: String = "",
    val subName: String = "",
    val canModifyQua: Boolean = false,
    val promotionType: String = "",
    val kitchenName: String = "",
) : BaseExpandNode() {
    override val childNode: MutableList<BaseNode>?
        get() {
            // Builds a new empty list on each read, so the node never has children and any edits
            // to the returned list are lost.
            return mutableListOf()
        }

    companion object {
        /**
         * These are the values for itemType; the default of 0 means ITEM_SIDE.
         */
        const val ITEM_SIDE = 0
        const val ITEM_REMARK = 1
        const val ITEM_PROMOTION = 2
    }
}
