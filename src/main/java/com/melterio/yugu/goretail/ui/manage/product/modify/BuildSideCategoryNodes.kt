/*
 * Turns the given side categories into tree nodes whose children are only the sides already linked
 * in inFoodSideMap, and rebuilds inFoodSideCategoryID to match.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.chad.library.adapter.base.entity.node.BaseNode
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys

internal fun ModifyProductViewModel.buildSideCategoryNodes(
    newData: List<Tb_SideCategorys>
): List<BaseNode> {
    // Clearing first makes the ID list match newData exactly and in the same order.
    inFoodSideCategoryID.clear()
    val categoryNodes = arrayListOf<BaseNode>()
    newData.forEach { category ->
        val sideNodes: MutableList<BaseNode> = arrayListOf()
        val cateID = category.cate_id
        inFoodSideCategoryID.add(cateID)
        // A category with no linked sides still gets a node, just with no children.
        val sideList = inFoodSideMap[cateID] ?: mutableListOf()
        sideNodes.addAll(convertChildNode(cateID, sideList))

        val categoryNode = convertSideCategoryNode(cateID, category, sideNodes)
        categoryNodes.add(categoryNode)
    }
    return categoryNodes
}
