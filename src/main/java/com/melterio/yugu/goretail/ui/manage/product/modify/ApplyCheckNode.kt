/*
 * Moves one side between the linked and unlinked collections when its check state changes, taking
 * the new state from whether inFoodSideID holds sideID.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Sides

internal fun ModifyProductViewModel.applyCheckNode(
    sideCategoryID: String,
    sideID: String
) {
    val categoryInList: MutableList<Tb_Sides>? = inFoodSideMap[sideCategoryID]
    // 非选中状态，移除
    if (!inFoodSideID.contains(sideID)) {
        // This first call throws if no side matches, so an unchecked side must currently be in
        // inFoodSideList.
        val side: Tb_Sides = inFoodSideList.first { sideID == it.side_id }
        notInFoodSideList.add(side)
        inFoodSideList.remove(side)
        // 移除
        categoryInList?.firstOrNull { sideID == it.side_id }?.let {
            categoryInList.remove(it)
        }
    } else {// 添加至已关联中
        val side: Tb_Sides = notInFoodSideList.first { sideID == it.side_id }
        inFoodSideList.add(side)
        notInFoodSideList.remove(side)
        if (categoryInList != null) {
            categoryInList.add(side)
        } else {
            // A category with no linked side yet gets a fresh list here.
            inFoodSideMap[sideCategoryID] = arrayListOf(side)
        }
    }
}
