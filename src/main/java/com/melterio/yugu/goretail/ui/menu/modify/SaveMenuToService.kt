/*
 * Uploads a copy of the edited menu with its preview content serialized to JSON. On success, it
 * stores the sync_id returned by the server as the menu_id and saves the menu locally. Result 1 is
 * posted on success. A local save failure, a missing sync entry or a failed request each posts its
 * own error.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringUtils

suspend fun MenuModifyViewModel.saveMenuToService() {
    tempMenu.copy().apply {
        val contentData = getPreviewData()
        val contentStr = MyLitepalGson.customizeGson().toJson(contentData)
        this.content = contentStr
        val data = updateToService(this)
        if (data.success()) {
            MyApplication.gson.fromJson(
                data.data as String,
                PushDataBean::class.java
            )?.data?.firstOrNull()?.run {
                this@apply.menu_id = sync_id
                this@apply.assignBaseObjId(tempMenu.id)
                if (menuDBService.saveMenu(this@apply)) {
                    postResult(1)
                } else {
                    posDBErrorMsg()
                }
                // Returning Unit keeps the block non-null, so the elvis error runs only when no
                // sync entry exists.
                Unit
            } ?: posApiErrorMsg("Error sync id")
        } else {
            postErrorMsg(
                null, StringUtils.getNotNullValueWithEmpty(data.errorMsg)
            )
        }
    }
}
