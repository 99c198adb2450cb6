/*
 * A node-tree adapter with two row kinds, a parent provider that spans the full row and a child
 * provider, chosen for each node by getItemType.
 */
package com.melterio.yugu.goretail.adapters

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.melterio.yugu.goretail.entity.treenode.ParentNode
import com.melterio.yugu.goretail.entity.treenode.foodconfirm.FoodConfirmTitleNode
import com.melterio.yugu.goretail.entity.treenode.side.SideCategoryNode
import com.melterio.yugu.goretail.ui.tabs.adapter.TabsParentNode

class TreeDataAdapter(parentNodeAdapter: BaseNodeProvider,childNodeAdapter: BaseNodeProvider) : BaseNodeAdapter() {

    companion object {
        // adapters中不同item类型的标识常量
        const val ITEM_TYPE_PARENT_NODE = 0
        const val ITEM_TYPE_CHILD_NODE = 1
    }

    /**
     * The item type that getItemType returns for a row decides which of these registered providers
     * binds it.
     */
    init {
        // 设置适配器中不同item类型具体的provider
        addFullSpanNodeProvider(parentNodeAdapter)
        addNodeProvider(childNodeAdapter)
    }

    // 如果有多类item 需要重写该方法
    override fun getItemType(data: List<BaseNode>, position: Int): Int {

        // Checked in order: ParentNode, SideCategoryNode, TabsParentNode and FoodConfirmTitleNode
        // all yield 0 and use the full-span parent layout, and any other node class yields 1 and
        // goes to the child provider.
        return when (data[position]) {
            is ParentNode -> ITEM_TYPE_PARENT_NODE
            is SideCategoryNode -> ITEM_TYPE_PARENT_NODE
            is TabsParentNode -> ITEM_TYPE_PARENT_NODE
            is FoodConfirmTitleNode -> ITEM_TYPE_PARENT_NODE
            else -> ITEM_TYPE_CHILD_NODE
        }
    }
}
