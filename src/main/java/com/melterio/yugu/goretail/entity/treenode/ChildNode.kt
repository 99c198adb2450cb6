/*
 * Leaf row for a node-tree adapter, holding an item's id, name, price and optional type, image,
 * colour and variant flag; it starts collapsed and has no children.
 */
package com.melterio.yugu.goretail.entity.treenode

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 三级-二级节点
 */
class ChildNode(
    //操作ID
    val id: String,
    //名称
    val name: String,
    val price: String,
    val typeID: String? = null,
    val image: String? = null,
    val colorValue: String? = null,
    val hasVariant: Boolean = false
) : BaseExpandNode() {
    init {
        isExpanded = false
    }

    override val childNode: MutableList<BaseNode>?
        get() {
            // Returning null marks this node as a leaf, so the adapter finds nothing to show
            // beneath it.
            return null
        }
}
