/*
 * Collapsible group node that gives the adapter its children from the mutable childData list. It
 * also keeps count and isAllSelect, which nothing here updates, so callers must keep them in step
 * with childData.
 */
package com.melterio.yugu.goretail.entity.treenode

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 三级节点
 */
data class ParentNode(
    //操作ID
    val id: String,
    //名称
    val name: String? = null,
    //当前节点被选中的个数
    var count: Int = 0,
    //二级数据
    var childData: MutableList<BaseNode> = mutableListOf(),
    var type: Int = 0,
    //childData的条目是否都被选中
    var isAllSelect: Boolean = false,

    ) : BaseExpandNode() {
    init {
        isExpanded = false
    }

    override val childNode: MutableList<BaseNode>?
        get() {
            // Returns the same list object, so changes to childData show up in the children the
            // adapter reads next.
            return childData
        }
}
