/*
 * Wraps the server calls that pull a restaurant's data onto the device as suspend functions:
 * product archives, cashier settings, issued foods, side dishes, member groups and update links.
 * Each fetch builds a form map of restaurant id, timestamp and signature, posts it without caching
 * through the shared EasyHttpRequestUtils instance, and suspends until a callback resumes it with
 * a SuspendResumeData. All fetches share one status convention. "200" comes with data, "404"
 * carries the error message when the request fails, and "-404" means the server answered but the
 * payload was null, empty or lacked its required URL. The two download methods differ: they start
 * an EasyHttp download and report only through the caller's callback.
 */
package com.melterio.yugu.goretail.service.sync

import com.blankj.utilcode.util.LogUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.FoodAndCategory
import com.melterio.yugu.goretail.entity.SideAndSidetype
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.entity.SyncCashierSetting
import com.melterio.yugu.goretail.entity.ZipItemsUpdateBean
import com.melterio.yugu.goretail.entity.ZipPackoutBean
import com.melterio.yugu.goretail.http.EasyHttpRequestUtils
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.member.bean.MemberEntity
import com.melterio.yugu.goretail.ui.member.bean.MemberGroup
import com.melterio.yugu.goretail.utils.SignUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Keeps no per-request state; its only field is the HTTP helper shared by every method.
 */
class SyncRestaurantApiDataService : BaseApiDataService() {
    /**
     * Resolved lazily, so the helper singleton is fetched on the first request rather than when
     * the service is constructed.
     */
    private val httpService: EasyHttpRequestUtils by lazy { EasyHttpRequestUtils.getInstance() }

    /**
     * 获取Zip商品数据
     */
    suspend fun getZipDataByRestaurant(restaurantID: String): SuspendResumeData<ZipPackoutBean> {
        // Bridges the callback API to a coroutine: the caller is suspended here and continues with
        // whichever SuspendResumeData the callback passes to resume.
        return suspendCancellableCoroutine { continuation ->
            val hashMap = LinkedHashMap<String, String>()
            hashMap["restaurant_id"] = restaurantID
            hashMap["timestamp"] = SignUtils.getTamp()
            // The signature is computed from the application context alone, not from the map's
            // contents. Adding it last keeps the LinkedHashMap's insertion order as restaurant_id,
            // timestamp, signYugu.
            hashMap["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            httpService.noCachePostRequest("/Zipsync/zipPackout", hashMap, object :
                    OnServiceResponseCallBack<ZipPackoutBean?>() {
                    override fun onErrorResponse(e: NetErrorException) {
                        // Transport or server failure: status "404" carries the exception message
                        // so callers can show or log it.
                        continuation.resume(SuspendResumeData("404", e.message))
                    }

                    override fun onSuccess(t: ZipPackoutBean?) {
                        if (t != null) {
                            // A parsed response without a food archive URL is treated like no
                            // data: for example, food_zip_url = "" yields "-404", not "200".
                            if (StringUtils.isNullOrEmpty(t.getFood_zip_url())) {
                                continuation.resume(SuspendResumeData("-404"))
                            } else {
                                continuation.resume(SuspendResumeData("200", data = t))
                            }
                        } else {
                            // A null body also maps to "-404", so callers must check the status
                            // before reading data.
                            continuation.resume(SuspendResumeData("-404"))
                        }
                    }
                })
        }
    }

    /**
     * 获取数据压缩包下载
     */
    suspend fun downLoadZipDataByUrl(
        url: String,
        saveName: String,
        downLoadPath: String,
        callBack: SimpleDownLoadCallBack<String>
    ) {
        // Unlike the fetch methods, nothing suspends here. The download is started and the
        // function returns, and completion, progress and failure reach the caller only through
        // callBack.
        val downloadS = EasyHttp.downLoad(url)
        // The target location is downLoadPath plus saveName; both are set on the request before
        // execute starts the task.
        downloadS.savePath(downLoadPath)//文件路径
            .saveName(saveName)//文件名称
            .execute(callBack)//下载的任务
    }

    /**
     * 下载更新安装包
     */
    suspend fun downLoadUpdateApkDataByUrl(
        url: String,
        saveName: String,
        downLoadPath: String,
        callBack: SimpleDownLoadCallBack<String>
    ) {
        // Same download flow as downLoadZipDataByUrl; only the intended file differs, so a change
        // to one should be mirrored in the other.
        val downloadS = EasyHttp.downLoad(url)
        downloadS.savePath(downLoadPath)//文件路径
            .saveName(saveName)//文件名称
            .execute(callBack)//下载的任务
    }


    /**
     * 获取餐厅收银设置
     */
    suspend fun getCashierSetting(restaurantID: String): SuspendResumeData<SyncCashierSetting> {
        return suspendCancellableCoroutine { continuation ->
            val hashMap = LinkedHashMap<String, String>()
            hashMap["restaurant_id"] = restaurantID
            hashMap["timestamp"] = SignUtils.getTamp()
            hashMap["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            // Same endpoint as getCashierSettingDeBug, but the typed callback delivers a parsed
            // SyncCashierSetting instead of raw text.
            httpService.noCachePostRequest("/Cashiersetting/syncCashierSetting",
                hashMap,
                object : OnServiceResponseCallBack<SyncCashierSetting?>() {
                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(SuspendResumeData("404", e.message))
                    }

                    override fun onSuccess(t: SyncCashierSetting?) {
                        if (t != null) {
                            // Any non-null settings object counts as success; unlike the zip
                            // calls, no field inside it is checked.
                            continuation.resume(SuspendResumeData("200", data = t))
                        } else {
                            continuation.resume(SuspendResumeData("-404"))
                        }
                    }
                })
        }
    }

    /**
     * 获取收银设置Json数据  DeBug
     */
    suspend fun getCashierSettingDeBug(restaurantID: String): SuspendResumeData<String> {
        return suspendCancellableCoroutine { continuation ->
            val hashMap = LinkedHashMap<String, String>()
            hashMap["restaurant_id"] = restaurantID
            hashMap["timestamp"] = SignUtils.getTamp()
            hashMap["signYugu"] = SignUtils.toMapSign(MyApplication.context)

            // Passes a SimpleCallBack<String>, so the raw response text arrives unparsed and
            // failures come as ApiException rather than NetErrorException.
            httpService.noCachePostRequest("/Cashiersetting/syncCashierSetting",
                hashMap,
                object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        continuation.resume(SuspendResumeData("404", e.message))
                    }
                    override fun onSuccess(t: String?) {
                        // Logging runs before the null check. A null body is recorded as the text
                        // "null", because Kotlin's toString on a null reference returns that
                        // string.
                        LogByDBUtil.recordJsonByDebug(t.toString(),"同步餐厅")
                        if (t != null) {
                            continuation.resume(SuspendResumeData("200", data = t))
                        } else {
                            continuation.resume(SuspendResumeData("-404"))
                        }
                    }
                })
        }
    }

    /**
     * 获取发行商品
     */
    suspend fun getIssuedFoodList(restaurantID: String): SuspendResumeData<FoodAndCategory> {
        return suspendCancellableCoroutine { continuation ->
            val hashMap = LinkedHashMap<String, String>()
            hashMap["restaurant_id"] = restaurantID
            hashMap["timestamp"] = SignUtils.getTamp()
            hashMap["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            // Foods and their categories arrive together in one FoodAndCategory response; a
            // non-null object is returned as is.
            httpService.noCachePostRequest("/Cashierfood/getFoodAndCategory",
                hashMap,
                object : OnServiceResponseCallBack<FoodAndCategory>() {
                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(SuspendResumeData("404", e.message))
                    }

                    override fun onSuccess(t: FoodAndCategory?) {
                        if (t != null) {
                            continuation.resume(SuspendResumeData("200", data = t))
                        } else {
                            continuation.resume(SuspendResumeData("-404"))
                        }
                    }
                })
        }
    }

    /**
     * 获取发行商品-套餐
     */
    suspend fun getFoodSideAndSideType(restaurantID: String): SuspendResumeData<SideAndSidetype> {
        return suspendCancellableCoroutine { continuation ->
            val hashMap = LinkedHashMap<String, String>()
            hashMap["restaurant_id"] = restaurantID
            hashMap["timestamp"] = SignUtils.getTamp()
            hashMap["signYugu"] = SignUtils.toMapSign(MyApplication.context)

            // Same request shape and status mapping as getIssuedFoodList; only the endpoint and
            // result type differ.
            httpService.noCachePostRequest("/Cashierfood/getFoodSideAndSideType",
                hashMap,
                object : OnServiceResponseCallBack<SideAndSidetype?>() {
                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(SuspendResumeData("404", e.message))
                    }

                    override fun onSuccess(t: SideAndSidetype?) {
                        if (t != null) {
                            continuation.resume(SuspendResumeData("200", data = t))
                        } else {
                            continuation.resume(SuspendResumeData("-404"))
                        }
                    }
                })
        }
    }

    /**
     * 获取会员分组
     */
    suspend fun getMemberGroupData(restaurantID: String): SuspendResumeData<MutableList<MemberGroup>> {
        return suspendCancellableCoroutine { continuation ->
            val hashMap = LinkedHashMap<String, String>()
            hashMap["restaurant_id"] = restaurantID
            // content_type selects which kind of sync content the generic endpoint returns.
            // page_num is fixed at "1", so only the first page of groups is ever requested.
            hashMap["content_type"] = "member_group"
            hashMap["page_num"] = "1"
            hashMap["timestamp"] = SignUtils.getTamp()
            hashMap["signYugu"] = SignUtils.toMapSign(MyApplication.context)

            // Logs the full request map under a tag naming the endpoint, with the timestamp and
            // signature included.
            LogUtils.dTag("会员分组 - /Syncservecontent/getSyncServeContentList", hashMap.toString())
            httpService.noCachePostRequest("/Syncservecontent/getSyncServeContentList",
                hashMap,
                object : OnServiceResponseCallBack<MemberEntity?>() {
                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(SuspendResumeData("404", e.message))
                    }

                    override fun onSuccess(t: MemberEntity?) {
                        if (t != null) {
                            // An empty list is reported as "-404", the same as a null response, so
                            // callers cannot tell "no groups" from "no body".
                            if (t.list.isEmpty()) {
                                continuation.resume(SuspendResumeData("-404"))
                            } else {
                                //解析每条内容中的会员分组数据
                                val memberGroups = ArrayList<MemberGroup>()
                                for (bean in t.list) {
                                    // Each entry's content_info is itself a JSON string and is
                                    // parsed separately with the app-wide Gson instance. For
                                    // example, a list of three entries yields three MemberGroup
                                    // objects in the server's order.
                                    val memberGroup = MyApplication.gson.fromJson(
                                        bean.content_info,
                                        MemberGroup::class.java
                                    )
                                    memberGroups.add(memberGroup)
                                }
                                continuation.resume(SuspendResumeData("200", data = memberGroups))
                            }
                        } else {
                            continuation.resume(SuspendResumeData("-404"))
                        }
                    }
                })
        }
    }

    /**
     * 获取商品数据通过Zip压缩包
     */
    suspend fun getFoodDataByZip(restaurantID: String): SuspendResumeData<ZipPackoutBean> {
        return suspendCancellableCoroutine { continuation ->
            val hashMap = LinkedHashMap<String, String>()
            hashMap["restaurant_id"] = restaurantID
            hashMap["timestamp"] = SignUtils.getTamp()
            hashMap["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            // Different endpoint from getZipDataByRestaurant, but the request is identical and the
            // result gets the same food_zip_url check.
            httpService.noCachePostRequest("/Zipsync/getFoodZipSync",
                hashMap,
                object : OnServiceResponseCallBack<ZipPackoutBean>() {
                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(SuspendResumeData("404", e.message))
                    }

                    override fun onSuccess(t: ZipPackoutBean?) {
                        if (t != null) {
                            if (StringUtils.isNullOrEmpty(t.getFood_zip_url())) {
                                continuation.resume(SuspendResumeData("-404"))
                            } else {
                                continuation.resume(SuspendResumeData("200", data = t))
                            }
                        } else {
                            continuation.resume(SuspendResumeData("-404"))
                        }
                    }
                })
        }
    }

    /**
     * 获取商品数据更新的下载链接
     */
    suspend fun getFoodDataQuicklyByZip(restaurantID: String): SuspendResumeData<ZipItemsUpdateBean> {
        return suspendCancellableCoroutine { continuation ->
            val hashMap = LinkedHashMap<String, String>()
            hashMap["restaurant_id"] = restaurantID
            hashMap["timestamp"] = SignUtils.getTamp()
            hashMap["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            // Returns a link for updating product data rather than a full archive, so the result
            // type is ZipItemsUpdateBean.
            httpService.noCachePostRequest("/Zipsync/updateZipUrl",
                hashMap,
                object : OnServiceResponseCallBack<ZipItemsUpdateBean?>() {
                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(SuspendResumeData("404", e.message))
                    }

                    override fun onSuccess(t: ZipItemsUpdateBean?) {
                        if (t != null) {
                            // Here success depends on update_url rather than food_zip_url: an
                            // object whose update_url is null or empty still resumes with "-404".
                            if (StringUtils.isNullOrEmpty(t.getUpdate_url())) {
                                continuation.resume(SuspendResumeData("-404"))
                            } else {
                                continuation.resume(SuspendResumeData("200", data = t))
                            }
                        } else {
                            continuation.resume(SuspendResumeData("-404"))
                        }
                    }
                })
        }
    }

}
