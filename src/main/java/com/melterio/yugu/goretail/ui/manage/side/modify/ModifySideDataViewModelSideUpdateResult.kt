/*
 * Merges the edited sides with the view model's beenDeleteSide list, sends them in one
 * updateSideData call and, on success, writes the returned sync ids back onto the edited sides.
 * The cate id stamped on each edited side is whatever sideCategory holds at call time, so for a
 * new category it depends on sideCategories having stored the server id first.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.StringUtils

internal suspend fun ModifySideDataViewModel.sideUpdateResult(
    sideData: List<Tb_Sides>
): Boolean{
    val allSideData = mutableListOf<Tb_Sides>()
    val cateId = sideCategory.cate_id
    if (sideData.isNotEmpty()) {
        sideData.forEach {
            it.cate_id = cateId
            it.lang_id = ""
        }
        allSideData.addAll(sideData)
    }
    if (beenDeleteSide.isNotEmpty()){
        allSideData.forEach {
            it.lang_id = ""
            it.cate_id = cateId
        }
        allSideData.addAll(beenDeleteSide)
    }
    LogByDBUtil.recordByDebug("allSideData = ${GsonUtils.toJson(allSideData)}")
    // When there is nothing to send, no request is made and the call counts as success.
    if (allSideData.isEmpty()) return true
    val response = sideApiDataService.updateSideData(allSideData)
    val isSuccess = response.success()
    if (isSuccess) {
        // Copy the server-assigned ids back onto the sides, matched by mark id
        val newAddOptionsMap = List2MapUtils.convert2Map(sideData, MarkIdKeySelector)
        val resultList = response.data?.data ?: emptyList()
        if (newAddOptionsMap.isNotEmpty() && resultList.isNotEmpty()) {
            resultList.forEach { bean ->
                if (!StringUtils.isNullOrEmpty(bean.mark_id)) {
                    newAddOptionsMap[bean.mark_id]?.let {
                        it.side_id = bean.sync_id
                        it.sort_num = it.side_id
                    }
                }
            }
        }
    }
    // Success is reported by the request outcome alone, even when no ids were copied back.
    return isSuccess
}
