/*
 * A single side item in the expandable tree, holding its category ID and a price that can be
 * reassigned.
 */
package com.melterio.yugu.goretail.entity.treenode.side

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class SideNode( val cateID: String, val sideID: String, val sideName: String,var price: String,val childData:MutableList<BaseNode> =  mutableListOf()) :
    BaseExpandNode() {


    /**
     * Returns the childData list itself, so adding to either changes the children.
     */
    override val childNode: MutableList<BaseNode>
        get() = childData
}
