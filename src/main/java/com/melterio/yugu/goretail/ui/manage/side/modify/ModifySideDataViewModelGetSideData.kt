/*
 * Loads a side category and its sides from the local database by cateID. On success it stores the
 * category on the view model and then posts the category and the side list.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.LanguageUtil

suspend fun ModifySideDataViewModel.getSideDataInIo(cateID: String) {
    val result = sideDBService.getSideAllDataByCateID(cateID)
    val sideCategory = result.data1.firstOrNull()
    val sideData = result.data2
    // If there is no category, only an error is posted, and the earlier sideCategory and LiveData
    // values stay as they were.
    if (sideCategory == null) {
        //未获取到 Side 分类数据
        postErrorMsg(null, LanguageUtil.getString(R.string.failed_to_obtain_spec))
        return
    } else {
        //保存并发送 Side 分类及其数据
        this@getSideDataInIo.sideCategory = sideCategory
        sideCategoryLiveData.postValue(sideCategory)
        sideDataLiveData.postValue(sideData.toMutableList())
    }
}
