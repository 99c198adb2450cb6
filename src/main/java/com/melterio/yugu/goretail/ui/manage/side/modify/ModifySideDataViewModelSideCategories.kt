/*
 * Pushes the view model's side category to the server as a one-item list with a blank lang id, and
 * returns the raw response.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.entity.SuspendResumeData

internal suspend fun ModifySideDataViewModel.sideCategories(isNew: Boolean): SuspendResumeData<PushDataBean> {
    sideCategory.lang_id = ""
    val response = sideApiDataService.updateSideCategories(mutableListOf(sideCategory))
    if (response.success() && isNew) {
        // A new category takes the id assigned by the server
        response.data?.data?.first()?.sync_id?.let {
            // Only the first returned item is read, and a null data or sync id leaves cate_id as
            // it was.
            sideCategory.cate_id = it
        }
    }
    // The response is returned whether it succeeded or not, so the caller decides what failure
    // means.
    return response
}
