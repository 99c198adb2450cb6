/*
 * A category row in an expandable side-item tree, whose children come straight from childData.
 */
package com.melterio.yugu.goretail.entity.treenode.side

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class SideCategoryNode(val cateID: String, val cateName: String,val chooseNum:String,val  forcedSelect:String,val forcedSelectNum:String,
                            val childData:MutableList<BaseNode> =  mutableListOf()) :
    BaseExpandNode() {
    /**
     * 是否是必须勾选的
     */
    fun isRequired():Boolean{
        // Only the exact string "1" counts as required, so "01" or " 1" return false.
        return "1" == forcedSelect
    }
    override val childNode: MutableList<BaseNode>
        get() = childData
}
