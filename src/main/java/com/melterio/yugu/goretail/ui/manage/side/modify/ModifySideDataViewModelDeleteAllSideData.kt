/*
 * Deletes a whole side category: it marks the category, its current sides and any sides already
 * removed in the editor as deleted. It then pushes the category to the server, then the sides, and
 * only then clears the local database by cate_id. Each step runs only if the one before it
 * succeeded. Full success posts result 2, and any failure posts an error message and stops there.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 删除全部 Side 的数据
 */
suspend fun ModifySideDataViewModel.deleteAllSideData(sideData: List<Tb_Sides>) {
    //将其标记为 Side Category 的删除标识
    sideCategory.apply { is_delete = "1" }
    //用于上传到服务器的 Side Data数据
    val updateServerData = mutableListOf<Tb_Sides>().apply {
        //赋值所有 Side 的删除状态
        sideData.forEach {
            // This changes the caller's Tb_Sides objects in place, not copies of them.
            it.lang_id = ""
            //将其状态标记为删除的状态
            it.is_delete = "1"
        }
        //添加待删除的数据
        addAll(sideData)
        // Sides the user removed earlier go in the same upload, so the server marks them deleted
        // as well.
        if (beenDeleteSide.size > 0) {
            //赋值所有已移除 Side 的删除状态
            beenDeleteSide.forEach {
                it.lang_id = ""
                //将其状态标记为删除的状态
                it.is_delete = "1"
            }
            //添加已移除的数据
            addAll(beenDeleteSide)
        }
    }

    //更新服务器的 Side Category 数据
    val dataResponse = mutableListOf(sideCategory).let {
        // The category is sent as a one-element list.
        sideApiDataService.updateSideCategories(it)
    }
    // When this request fails, neither the side upload nor the local delete runs.
    if (dataResponse.success()) {
        //远程更新 Side Data 数据
        val response1 = sideApiDataService.updateSideData(updateServerData)
        //判断请求成功状态
        if (response1.success()) {
            //删除本地数据库的数据
            val deleteSuccess =
                sideDBService.deleteSideCategoryAndSideDataByCateID(sideCategory.cate_id)
            // The local rows go only after both server updates have succeeded.
            if (deleteSuccess) {
                //发送成功状态
                postResult(2)
            } else {
                //修改本地数据库失败
                postErrorMsg(null, LanguageUtil.getString(R.string.failed_to_update_local_database))
            }
        } else {
            // The server's errorMsg and the generic failed_to_update text go to
            // StringUtils.getNotNullValue to build the message.
            postErrorMsg(
                null, StringUtils.getNotNullValue(
                    response1.errorMsg,
                    LanguageUtil.getString(R.string.failed_to_update)
                )
            )
        }
    } else {
        postErrorMsg(
            null, StringUtils.getNotNullValue(
                dataResponse.errorMsg,
                LanguageUtil.getString(R.string.failed_to_update)
            )
        )
    }


}
