/*
 * Asks model.loginApiDataService for new APK data and feeds the callback's outcome back into the
 * model. A non-null ApkUpdateBean is logged as JSON and posted to model.newApkData. A network
 * error or a null body both go to model.posApiErrorMsg.
 */
package com.melterio.yugu.goretail.ui.more

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.entity.ApkUpdateBean
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 检测数据
 */
internal class MoreMineViewModelCheckApkData(private val model: MoreMineViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loginApiDataService.getNewApkData(object :
            OnServiceResponseCallBack<ApkUpdateBean>() {
            override fun onErrorResponse(e: NetErrorException) {
                model.posApiErrorMsg()
            }

            override fun onSuccess(t: ApkUpdateBean?) {
                t?.let {
                    val updateJson = GsonUtils.toJson(t)
                    LogByDBUtil.recordJsonByDebug(updateJson, "更新")
                    // postValue accepts calls from any thread, so the bean reaches observers
                    // whichever thread runs this callback.
                    model.newApkData.postValue(it)
                } ?: run {
                    model.posApiErrorMsg()
                }

            }
        })
    }
}
