/*
 * Header node in a food-confirmation tree. It groups the child nodes in childData, uses type to
 * tell a side-dish category from a plain title, and flags groups whose selection is forced.
 */
package com.melterio.yugu.goretail.entity.treenode.foodconfirm

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class FoodConfirmTitleNode(
    val cateID: String = "",
    val name: String = "",
    val chooseNum: String = "",
    val forcedSelect: String = "",
    val forcedSelectNum: String = "",
    //0 边菜category ,1正常的title
    val type: Int = 0,
    val childData: MutableList<BaseNode> = mutableListOf(),
) : BaseExpandNode() {
    fun isRequired(): Boolean {
        // Only the exact string "1" counts as required; any other value, including the default,
        // gives false.
        return "1" == forcedSelect
    }

    override val childNode: MutableList<BaseNode>?
        get() {
            return childData
        }

    companion object {
        /**
         * These are the values for type; the default of 0 means SIDE_CATEGORY.
         */
        const val SIDE_CATEGORY = 0
        const val NORMAL_TITLE = 1
    }
}
