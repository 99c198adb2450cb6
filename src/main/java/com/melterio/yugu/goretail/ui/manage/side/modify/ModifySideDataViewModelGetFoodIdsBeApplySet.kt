/*
 * Rebuilds applySetFoodIDs from the new sides linked to cateID and posts how many entries were
 * found.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

/**
 * 获取应用了该组 Side 的所有菜品编号
 */
suspend fun ModifySideDataViewModel.getFoodIDsBeApplySet(cateID: String) {
    // Clearing first keeps repeated calls from piling up old ids.
    applySetFoodIDs.clear()
    val list = getNewSidesByCateID(cateID)
    // The count includes entries whose food_id is null.
    foodCountLiveData.postValue(list.size)
    list.forEach {
        it.food_id?.let { it1 -> applySetFoodIDs.add(it1.toString()) }
    }
}
