/*
 * Wraps two callback-style uploads to the server as suspend functions, one sending a list of
 * preset tables and the other a single table area, each returning a SuspendResumeData whose code
 * is "200" or "404". Both methods build the same ordered form map (sync type, JSON content,
 * restaurant id, timestamp, signature), hand it to the inherited updateDataToService, and resume
 * the coroutine from whichever callback fires. A "200" result carries the parsed PushDataBean,
 * while any "404" result carries only a message, which may be null.
 */
package com.melterio.yugu.goretail.ui.tabs.service

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.SignUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class TabsTableApiDataService : BaseApiDataService() {

    /**
     * 修改预设桌台
     */
    suspend fun updatePresetTable(presetTable: List<Tb_PresetTable>): SuspendResumeData<PushDataBean> {
        // Every callback branch below resumes exactly once, because resuming a cancellable
        // continuation a second time throws.
        return suspendCancellableCoroutine { coroutine ->

            val map = LinkedHashMap<String, String>()

            // The whole list is serialized into a single JSON string, so the server receives every
            // preset table in one request.
            val json = MyLitepalGson.customizeGson().toJson(presetTable);
            // "desktop" is the sync type for preset tables; updateTableArea sends "desktop_area"
            // instead.
            map["sync_type"] = "desktop"
            map["sync_content"] = json
            map["restaurant_id"] = restaurantIDValue
            val tamp = SignUtils.getTamp()
            map["timestamp"] = tamp
            val key: String = SignUtils.toMapSign(MyApplication.context)
            map["signYugu"] = key

            updateDataToService(map, object : OnServiceResponseCallBack<String>() {

                override fun onErrorResponse(e: NetErrorException) {
                    coroutine.resume(SuspendResumeData("404", e.message))
                }

                override fun onSuccess(t: String) {
                    // A body that fails to parse becomes null instead of throwing, so it is
                    // reported as "404" with a null message.
                    val pushDataBean = try { MyLitepalGson.customizeGson().fromJson(t, PushDataBean::class.java) } catch (e: Exception) { null }
                    if (pushDataBean == null) { coroutine.resume(SuspendResumeData("404", null)); return }
                    // An HTTP success is not enough: only a bean whose isSuccess is true yields
                    // "200", and otherwise the server's own message is passed back.
                    if (pushDataBean.isSuccess) {
                        coroutine.resume(SuspendResumeData("200", null,pushDataBean))
                    } else {
                        coroutine.resume(SuspendResumeData("404", pushDataBean.getMsg()))
                    }
                }
            })
        }
    }


    /**
     * 修改桌台区域
     */
    suspend fun updateTableArea(area: Tb_Area): SuspendResumeData<PushDataBean> {
        // Same request and response handling as updatePresetTable, but for one area instead of a
        // list.
        return suspendCancellableCoroutine { coroutine ->

            val map = LinkedHashMap<String, String>()

            // A single area object is serialized, not a list, so sync_content holds a JSON object
            // rather than an array.
            val json = MyLitepalGson.customizeGson().toJson(area);
            map["sync_type"] = "desktop_area"
            map["sync_content"] = json
            map["restaurant_id"] = restaurantIDValue
            val tamp = SignUtils.getTamp()
            map["timestamp"] = tamp
            val key: String = SignUtils.toMapSign(MyApplication.context)
            map["signYugu"] = key

            updateDataToService(map, object : OnServiceResponseCallBack<String>() {

                override fun onErrorResponse(e: NetErrorException) {
                    coroutine.resume(SuspendResumeData("404", e.message))
                }

                override fun onSuccess(t: String) {
                    val pushDataBean = try { MyLitepalGson.customizeGson().fromJson(t, PushDataBean::class.java) } catch (e: Exception) { null }
                    // Unparseable responses fall back to "404" with no message, the same as in
                    // updatePresetTable.
                    if (pushDataBean == null) { coroutine.resume(SuspendResumeData("404", null)); return }
                    if (pushDataBean.isSuccess) {
                        coroutine.resume(SuspendResumeData("200", null, pushDataBean))
                    } else {
                        coroutine.resume(SuspendResumeData("404", pushDataBean.getMsg()))
                    }
                }
            })
        }
    }
}
