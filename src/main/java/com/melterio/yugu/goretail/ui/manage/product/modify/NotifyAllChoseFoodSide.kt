/*
 * Builds the full side tree for a product from its linked sides, grouped by category, and posts it
 * to sideDataLiveData. For each category, the linked sides come first as child nodes and are
 * recorded in inFoodSideList and inFoodSideID. The category's other sides are then queried from
 * sideDBService, appended after them, and recorded in notInFoodSideList and notInFoodSideMap.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.chad.library.adapter.base.entity.node.BaseNode
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.utils.StringUtils

internal suspend fun ModifyProductViewModel.notifyAllChoseFoodSide(
    sideList: MutableMap<String, MutableList<Tb_Sides>>,
    sidesList: MutableList<Tb_SideCategorys>
) {
    val sideCategorys: MutableList<BaseNode> = arrayListOf()
    // putAll stores the same list objects, so later edits through inFoodSideMap also change the
    // caller's lists.
    inFoodSideMap.putAll(sideList)
    sidesList.forEach { category ->
        val categoryID = category.cate_id
        inFoodSideCategoryID.add(categoryID)
        val inList = sideList[categoryID] ?: emptyList()

        val sideNodes: MutableList<BaseNode> = arrayListOf()
        val inSideID = with(inList) {
            if (isNotEmpty()) {
                inFoodSideList.addAll(inList)
                forEach {
                    inFoodSideID.add(it.side_id)
                    sideNodes.add(convertChildNode(categoryID, it))
                }
                // Sides with IDs a and b give "a,b", which the exclusion query takes as the IDs to
                // skip.
                joinToString(",") { it.side_id }
            } else {
                ""
            }
        }
        // With no linked side, the plain category query is used, because there are no IDs to
        // exclude.
        val notInList = if (StringUtils.isNullOrEmpty(inSideID)) {
            sideDBService.getSideDataByCateID(categoryID)
        } else {
            sideDBService.getSideDataByCateIDNotInSideIDs(categoryID, inSideID)
        }
        if (notInList.isNotEmpty()) {
            sideNodes.addAll(convertChildNode(categoryID, notInList))
            // 未关联map
            when (val notIn = notInFoodSideMap[categoryID]) {
                null -> notInFoodSideMap[categoryID] = ArrayList(notInList)
                else -> notIn.addAll(notInList)
            }
            notInFoodSideList.addAll(notInList)
        }
        sideCategorys += convertSideCategoryNode(categoryID, category, sideNodes)
    }
    sideDataLiveData.postValue(sideCategorys)
}
