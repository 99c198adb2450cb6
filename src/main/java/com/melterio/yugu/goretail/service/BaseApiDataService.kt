/*
 * Wraps the cash register's calls to the back-end server: each method builds a form-style string
 * map and posts it through EasyHttpRequestUtils, and most methods also add the restaurant id, a
 * timestamp and a signature to that map. Callback methods pass the caller's callback straight to
 * the HTTP layer. The suspend methods wrap the same calls in suspendCancellableCoroutine and turn
 * every outcome into a SuspendResumeData. In that result, "200" carries data, "-404" means the
 * reply came back empty or unusable, and "404" means the request failed or the server refused it.
 * One method reads a product by barcode from an XML service and maps the comma-separated text it
 * contains onto a Tb_Foods.
 */
package com.melterio.yugu.goretail.service

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.AdvertisementBean
import com.melterio.yugu.goretail.entity.ApkUpdateBean
import com.melterio.yugu.goretail.entity.BaseBean
import com.melterio.yugu.goretail.entity.EquipmentBean
import com.melterio.yugu.goretail.entity.ListenOnlineStatusBean
import com.melterio.yugu.goretail.entity.PullDataBean
import com.melterio.yugu.goretail.entity.PushOrder
import com.melterio.yugu.goretail.entity.RestaurantLogoBean
import com.melterio.yugu.goretail.entity.SkuCodeBean
import com.melterio.yugu.goretail.entity.SubscriptionBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.EasyHttpRequestUtils
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.NewSkuCode
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.Tb_MenuOperationList
import com.melterio.yugu.goretail.ui.swipe.bean.SwipeAddBean
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.SignUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.File
import java.io.StringReader

/**
 * Open base class whose protected values (restaurant id, signature, token, timestamp, system name)
 * give subclasses the same request fields that these methods use.
 */
open class BaseApiDataService {

    /**
     * Key order for the barcode lookup: the Nth comma-separated field of the XML text is stored
     * under the Nth key, so changing this order changes which field becomes the name or the price.
     */
    private val xmlKeyArray by lazy {
        return@lazy arrayOf(
            MSG, NAME, CODE, SUPPLIER_CODE,
            PRICE, CAT, SCAT, SSCAT
        )
    }


    /**
     * Read once, on first use, and then cached for the life of this instance, so a restaurant id
     * changed later in GlobalValueManager is not seen by an instance that has already read it.
     */
    private val restaurantID by lazy {
        return@lazy GlobalValueManager.getRestaurantID()
    }


    /**
     * Protected view of the cached restaurant id; it returns the same value as restaurantID, not a
     * fresh read.
     */
    protected val restaurantIDValue: String
        get() = restaurantID

    /**
     * Computed again on every access, so each request map gets a signature taken at the moment it
     * is built.
     */
    protected val signYugu: String
        get() = SignUtils.toMapSign(MyApplication.context)


    /**
     * Fetched from MMKV on every access rather than cached, so a token stored later is picked up
     * by the next read.
     */
    protected val token: String
        get() = MyMMKVUtils.getToken()

    /**
     * Also recomputed on every access; reading timesTemp twice while building one request could
     * give two different values.
     */
    protected val timesTemp: String
        get() = SignUtils.getTamp()


    /**
     * Callback form of the sync upload; the caller's map is posted as given, so any restaurant id,
     * timestamp or signature must already be in it.
     */
    fun <T> updateDataToService(
        param: Map<String, String>,
        callBack: OnServiceResponseCallBack<T>
    ) {
        EasyHttpRequestUtils.getInstance()
            .noCachePostRequest(
                "/Cashiersync/cashierSyncUpdate",
                param,
                callBack
            )
    }


    /**
     * 上传废物单
     */
    fun <T> updateWastageOrderToService(
        param: Map<String, String>,
        callBack: OnServiceResponseCallBack<T>
    ) {
        // Same no-cache POST as updateDataToService, only sent to the wastage endpoint; the map is
        // not changed before sending.
        EasyHttpRequestUtils.getInstance()
            .noCachePostRequest(
                "/pushorder/pushWastageOrder",
                param,
                callBack
            )
    }


    /**
     * 协程上传同步数据
     */
    suspend fun updateDataToService(
        param: Map<String, String>
    ): SuspendResumeData<String> {
        // This version never yields "-404". A null success body becomes "200" with an empty
        // data.
        return suspendCancellableCoroutine { continuation ->
            updateDataToService(param, object : OnServiceResponseCallBack<String?>() {
                // The success branch unwraps a nullable body into a non-null string, so callers
                // always get a String in data even when the body was null.
                override fun onSuccess(t: String?) {
                    continuation.resume(
                        SuspendResumeData(
                            resultCode = "200",
                            data = StringUtils.getNotNullValueWithEmpty(t)
                        )
                    )
                }

                // The base class handler runs first, then the coroutine resumes with "404" and the
                // exception message; each branch resumes exactly once, because a second resume of
                // the same continuation would throw.
                override fun onErrorResponse(e: NetErrorException) {
                    super.onErrorResponse(e)
                    continuation.resume(
                        SuspendResumeData(
                            resultCode = "404",
                            errorMsg = e.message
                        )
                    )
                }
            })
        }

    }


    /**
     * 协程上传废物单
     */
    suspend fun updateWastageOrder(
        param: Map<String, String>
    ): SuspendResumeData<String> {
        // A null success body becomes "200" with an empty data, never "-404".
        return suspendCancellableCoroutine { continuation ->
            updateWastageOrderToService(param, object : OnServiceResponseCallBack<String?>() {
                // Same handling as the sync upload: a null body still resumes with "200" and an
                // empty string instead of "-404".
                override fun onSuccess(t: String?) {
                    continuation.resume(
                        SuspendResumeData(
                            resultCode = "200",
                            data = StringUtils.getNotNullValueWithEmpty(t)
                        )
                    )
                }

                // Calls the base error handling before resuming, so whatever
                // OnServiceResponseCallBack does on errors still happens for this call.
                override fun onErrorResponse(e: NetErrorException) {
                    super.onErrorResponse(e)
                    continuation.resume(
                        SuspendResumeData(
                            resultCode = "404",
                            errorMsg = e.message
                        )
                    )
                }
            })
        }

    }


    /**
     * [createStore] 为 true 时 restaurant_id 传 "0"
     */
    protected fun uploadPictureToService(
        createStore: Boolean = false,
        file: List<File>,
        callBack: OnServiceResponseCallBack<RestaurantLogoBean.DataBean>
    ) {
        val parm = mutableMapOf<String, String>()
        // With createStore true, "0" goes out instead of the cached id. For example, uploading a
        // logo while a store is being created sends restaurant_id=0, and later uploads send the
        // real id.
        parm["restaurant_id"] = if (createStore) {
            "0"
        } else {
            restaurantIDValue
        }
        parm["timestamp"] = timesTemp
        parm["signYugu"] = signYugu
        // The files list and the signed map go out together as a multipart upload; the null
        // argument is passed in the same position as in sendBillToEmail.
        EasyHttpRequestUtils
            .getInstance()
            .noCachePostUpLoadFileRequest(
                "/Cashierimage/uploadImage",
                file,
                parm,
                null,
                callBack
            )
    }


    /**
     * 获取店铺订阅信息
     */
    suspend fun getRestaurantSubscribeData(): SuspendResumeData<SubscriptionBean> {
        // The shop id comes from MMKV on every call, while the restaurant id comes from the lazy
        // cache; both go into the same signed request.
        val suspendCancellableCoroutine =
            suspendCancellableCoroutine<SuspendResumeData<SubscriptionBean>> { continuation ->
                val parm = mutableMapOf<String, String>()
                parm["shop_id"] = MyMMKVUtils.getShopId()
                parm["restaurant_id"] = restaurantID
                parm["timestamp"] = timesTemp
                parm["signYugu"] = signYugu
                EasyHttpRequestUtils
                    .getInstance()
                    .noCachePostRequest(
                        "/Iossubscription/getCurrentSubscription",
                        parm,
                        callBack = object : OnServiceResponseCallBack<SubscriptionBean?>() {
                            override fun onSuccess(t: SubscriptionBean?) {
                                // A parsed but null subscription becomes "-404" with no message,
                                // which lets callers tell "no subscription data" apart from a
                                // failed request.
                                if (t != null) {
                                    continuation.resume(
                                        SuspendResumeData("200", data = t)
                                    )
                                } else {
                                    continuation.resume(
                                        SuspendResumeData(resultCode = "-404")
                                    )
                                }
                            }

                            // This handler skips the base class's error handling and only resumes
                            // with "404" and the exception message.
                            override fun onErrorResponse(e: NetErrorException) {
                                continuation.resume(
                                    SuspendResumeData(
                                        resultCode = "404",
                                        errorMsg = e.message
                                    )
                                )
                            }
                        }
                    )
            }
        return suspendCancellableCoroutine
    }


    /**
     * 版本更新
     */
    fun getNewApkData(callBack: OnServiceResponseCallBack<ApkUpdateBean>) {
        val parm = mutableMapOf<String, String>()
        // The installed version code is sent as a decimal string, for example version code 57
        // gives code=57, so the server can compare it with its newest build.
        parm["code"] = AppUtils.getAppVersionCode().toString()
        parm["timestamp"] = timesTemp
        parm["signYugu"] = signYugu
        EasyHttpRequestUtils
            .getInstance()
            .noCachePostRequest(
                "/Gomenusetting/getGomenuAndroidUpdate",
                parm,
                callBack = callBack
            )
    }

    /**
     * 广告
     */
    fun getAdList(callBack: OnServiceResponseCallBack<AdvertisementBean>) {
        val parm = mutableMapOf<String, String>()
        // This request carries only the device id under the mac_address key, with no timestamp,
        // signature or restaurant id.
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId()
        parm["mac_address"] = uniqueDeviceId
        EasyHttpRequestUtils
            .getInstance()
            .noCachePostRequest(
                "/ad/getAdList",
                parm,
                callBack = callBack
            )
    }

    /**
     * 获取设备码
     */
    suspend fun getDeviceCode(): SuspendResumeData<EquipmentBean> {
        // Asks the server to bind this device to the shop and restaurant ids; a non-null
        // EquipmentBean becomes "200" with that bean.
        return suspendCancellableCoroutine { continuation ->
            val params = mutableMapOf<String, String>()
            params["shop_id"] = MyMMKVUtils.getShopId()
            params["restaurant_id"] = restaurantID
            params["timestamp"] = timesTemp
            params["signYugu"] = signYugu
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "/Equipment/bangdingEquipmentToShop",
                    params,
                    callBack = object : OnServiceResponseCallBack<EquipmentBean?>() {
                        override fun onSuccess(t: EquipmentBean?) {
                            // A null parsed bean maps to "-404", so callers only get data from a
                            // "200" result.
                            if (t != null) {
                                continuation.resume(
                                    SuspendResumeData("200", data = t)
                                )
                            } else {
                                continuation.resume(
                                    SuspendResumeData(resultCode = "-404")
                                )
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            continuation.resume(
                                SuspendResumeData(
                                    resultCode = "404",
                                    errorMsg = e.message
                                )
                            )
                        }
                    }
                )
        }
    }


    /**
     * Looks up a product by barcode with the fixed user and pwd fields in this map, then builds a
     * Tb_Foods only when the reply says the item was found. The request goes to a full address
     * instead of a server-relative path, and every failure path resumes with "-404" or "404" and
     * no Tb_Foods.
     */
    suspend fun getFoodFromGPos(barcode: String): SuspendResumeData<Tb_Foods> {
        val suspendCancellableCoroutine = suspendCancellableCoroutine<SuspendResumeData<Tb_Foods>> { continuation ->
            val parm = mutableMapOf<String, String>()
            parm["barcode"] = barcode
            parm["user"] = "YOUR_SERVICE_USER"
            parm["pwd"] = "YOUR_SERVICE_PASSWORD"
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "https://products.example/service/item.asmx/GetItem",
                    parm,
                    callBack = object : OnServiceResponseCallBack<String?>() {
                        override fun onSuccess(t: String?) {
                            // Both a null body and an empty body end here with "-404", before any
                            // XML parsing is tried.
                            if (StringUtils.isNullOrEmpty(t)) {
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            } else {
                                //有数据过来了 XML解析
                                val parseXmlString = parseXMLWithPull(
                                    StringUtils.getNotNullValueWithEmpty(t)
                                )
                                //按','拆分，依次对应 xmlKeyArray 中的键
                                if (!StringUtils.isNullOrEmpty(parseXmlString)) {
                                    // The XML text is split on every comma, so a field that itself
                                    // contains a comma moves all later fields to the wrong key.
                                    val split = parseXmlString.split(",")
                                    val pairsArrayList = mutableMapOf<String, String>()
                                    val size = xmlKeyArray.size
                                    // Only indexes below size - 1 (0 to 6 for the eight keys) are
                                    // stored. For example, "found,Milk,123,S9,2.50,A,B,C" fills
                                    // msg=found, name=Milk, price=2.50, cat=A and s_cat=B, and the
                                    // eighth field "C" is never stored under ss_cat.
                                    split.forEachIndexed { index, subString ->
                                        if (index < size - 1) {
                                            val keyIndex = xmlKeyArray[index]
                                            pairsArrayList[keyIndex] = subString
                                        }
                                    }
                                    //msg 为 found 时表示找到
                                    if (FOUND == pairsArrayList[MSG]) {
                                        //找到该数据
                                        val tb_foods = Tb_Foods()
                                        //food_name
                                        tb_foods.food_name =
                                            StringUtils.getNotNullValueWithEmpty(pairsArrayList[NAME])
                                        //food_barcode
                                        tb_foods.bar_code = barcode
                                        //原价
                                        tb_foods.price =
                                            StringUtils.getNotNullValueWithEmpty(pairsArrayList[PRICE])
                                        //零售价
                                        tb_foods.retailPrice = tb_foods.price


                                        // The Tb_Foods is built only from name and price plus the
                                        // barcode that was passed in; the code, supplier and
                                        // category fields are read but not copied.
                                        continuation.resume(
                                            SuspendResumeData(resultCode =
                                            "200",
                                                data = tb_foods)
                                        )
                                    } else {
                                        continuation.resume(SuspendResumeData(resultCode = "-404"))
                                    }
                                } else {
                                    // This branch covers parseXMLWithPull returning "", whether no
                                    // string element was present or parsing threw.
                                    continuation.resume(SuspendResumeData(resultCode = "-404"))
                                }
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            continuation.resume(
                                SuspendResumeData(
                                    resultCode = "404",
                                    errorMsg = e.message
                                )
                            )
                        }
                    }
                )
        }
        return suspendCancellableCoroutine
    }


    /**
     * 解析
     */
    private fun parseXMLWithPull(xmlData: String): String {
        // Walks the pull parser's events and keeps the text of the last element named "string";
        // with several such elements, each one overwrites the one before.
        try {
            val factory = XmlPullParserFactory.newInstance()
            val xmlPullParser = factory.newPullParser()
            xmlPullParser.setInput(StringReader(xmlData))
            // For events other than tags, name is null, so the "string" comparisons below are
            // false and those events are skipped.
            var eventType = xmlPullParser.eventType
            var address = ""
            while (eventType != XmlPullParser.END_DOCUMENT) {
                val nodeName = xmlPullParser.name
                when (eventType) {
                    // 开始解析某个节点
                    XmlPullParser.START_TAG -> {
                        if ("string" == nodeName) {
                            // nextText() reads the element's text and leaves the parser on that
                            // element's end tag, and the next() at the bottom of the loop then
                            // moves past that end tag.
                            address = xmlPullParser.nextText()
                        }
                    }
                    // 完成解析某个节点
                    XmlPullParser.END_TAG -> {
                        if ("string" == nodeName) {
                            Log.d("BaseApiDataService", "parseXML: data = $address")
                        }
                    }
                    else -> {}
                }
                eventType = xmlPullParser.next()
            }
            // Returns "" when the document has no "string" element, which getFoodFromGPos treats
            // the same as not found.
            return address
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception; any parse error is printed and turned into an empty
        // string instead of being thrown.
        return ""
    }


    /**
     * 添加注册Pos机
     */
    suspend fun addPosSwipe(
        map: Map<String, String>,
        sandBoxState: Boolean
    ): SuspendResumeData<SwipeAddBean?> {
        // Registers a card terminal for the cached restaurant; the reply is parsed as a
        // SwipeAddBean.
        return suspendCancellableCoroutine { continuation ->
            val requestParam = mutableMapOf<String, String>()
            requestParam["restaurant_id"] = restaurantID
            requestParam["timestamp"] = timesTemp
            requestParam["signYugu"] = signYugu
            // The is_test key is added only in sandbox mode and is left out entirely otherwise, so
            // it is never sent as "0".
            if (sandBoxState) {
                requestParam["is_test"] = "1"
            }
            // Caller entries are merged last, so a key in map such as restaurant_id or timestamp
            // replaces the value set above.
            requestParam.putAll(map)
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "/Cashierpos/registerPos",
                    requestParam,
                    callBack = object : OnServiceResponseCallBack<SwipeAddBean?>() {
                        override fun onSuccess(t: SwipeAddBean?) {
                            if (t != null) {
                                continuation.resume(
                                    SuspendResumeData("200", data = t)
                                )
                            } else {
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            super.onErrorResponse(e)
                            continuation.resume(
                                SuspendResumeData(
                                    resultCode = "404",
                                    errorMsg = e.message
                                )
                            )
                        }
                    }
                )
        }
    }


    /**
     * 设备绑定POS机
     */
    suspend fun bindPosSwipe(map: MutableMap<String, String>): SuspendResumeData<String?> {
        // Binds a terminal to this device; the reply comes back as a raw string and is checked
        // here for a business code, unlike the other calls.
        return suspendCancellableCoroutine { continuation ->
            val requestParam = mutableMapOf<String, String>()
            requestParam["restaurant_id"] = restaurantID
            requestParam["timestamp"] = timesTemp
            requestParam["signYugu"] = signYugu
            // The device id goes out under equipment_mac, the same key unbindSwipe uses, so bind
            // and unbind name the same device.
            requestParam["equipment_mac"] = DeviceUtils.getUniqueDeviceId()
            // Entries from map come last and win on key clashes, including equipment_mac.
            requestParam.putAll(map)
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "/Cashierpos/bangdingPos",
                    requestParam,
                    callBack = object : OnServiceResponseCallBack<String?>() {
                        override fun onSuccess(t: String?) {
                            if (t != null) {
                                // The raw reply is parsed as BaseBean inside runCatching, so
                                // malformed JSON gives null, not an exception. Only code == 0
                                // counts as success, and then the unparsed string is returned as
                                // data.
                                if (runCatching {
                                        MyApplication.gson.fromJson(
                                            t,
                                            BaseBean::class.java
                                        )
                                    }.getOrNull()?.code == 0
                                ) {
                                    continuation.resume(
                                        SuspendResumeData("200", data = t)
                                    )
                                } else {
                                    // A parse failure or any non-zero code resumes with "404" and
                                    // no errorMsg, the same code a network failure gives, so
                                    // callers cannot tell the two apart by code alone.
                                    continuation.resume(SuspendResumeData(resultCode = "404"))
                                }
                            } else {
                                // A null body is still reported as "-404", separately from a
                                // rejected or unreadable one.
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            continuation.resume(
                                SuspendResumeData(
                                    resultCode = "404",
                                    errorMsg = e.message
                                )
                            )
                        }
                    }
                )
        }
    }


    /**
     * 删除绑定
     */
    suspend fun unbindSwipe(): SuspendResumeData<SwipeAddBean?> {
        // Removes the binding for this device id and the cached restaurant id; no caller arguments
        // are involved.
        return suspendCancellableCoroutine { continuation ->
            val requestParam = mutableMapOf<String, String>()
            requestParam["timestamp"] = timesTemp
            requestParam["signYugu"] = signYugu
            requestParam["equipment_mac"] = DeviceUtils.getUniqueDeviceId()
            requestParam["restaurant_id"] = restaurantID
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "/Cashierpos/unbundingPos",
                    requestParam,
                    callBack = object : OnServiceResponseCallBack<SwipeAddBean?>() {
                        override fun onSuccess(t: SwipeAddBean?) {
                            if (t != null) {
                                continuation.resume(
                                    SuspendResumeData("200", data = t)
                                )
                            } else {
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            // Unlike most methods here, the error result carries no errorMsg, so
                            // e.message is lost.
                            continuation.resume(SuspendResumeData(resultCode = "404"))
                        }
                    }
                )
        }
    }


    /**
     * 删除POS机
     */
    suspend fun deleteSwipe(posID: String): SuspendResumeData<String?> {
        // Deletes the terminal with the given posID; any non-null body, even an empty string,
        // counts as "200".
        return suspendCancellableCoroutine { continuation ->
            val requestParam = mutableMapOf<String, String>()
            requestParam["timestamp"] = timesTemp
            requestParam["signYugu"] = signYugu
            requestParam["pos_id"] = posID
            requestParam["restaurant_id"] = restaurantID
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "/Cashierpos/deletePos",
                    requestParam,
                    callBack = object : OnServiceResponseCallBack<String?>() {
                        override fun onSuccess(t: String?) {
                            if (t != null) {
                                continuation.resume(
                                    SuspendResumeData("200", data = t)
                                )
                            } else {
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            // Resumes with "404" and no error message, and skips the base error
                            // handling.
                            continuation.resume(SuspendResumeData(resultCode = "404"))
                        }
                    }
                )
        }
    }


    /**
     * 上传设备运行日志
     */
    fun uploadLog(logContent: String, key: String) {
        // Fire-and-forget log upload: the result is only written to Logcat and never returned to
        // the caller.
        val parm = mutableMapOf<String, String>()
        parm["timestamp"] = timesTemp
        parm["signYugu"] = signYugu
        parm["content"] = logContent
        parm["restaurant_id"] = restaurantID
        parm["remark"] = key
        EasyHttpRequestUtils
            .getInstance()
            .noCachePostRequest(
                "/Pushlog/equipmentRunLog",
                parm,
                callBack = object : SimpleCallBack<String>() {
                    // Uses the library's SimpleCallBack instead of OnServiceResponseCallBack, so
                    // failures arrive as a possibly null ApiException, and a null exception is
                    // logged as an empty line.
                    override fun onError(e: ApiException?) {
                        val errorMessage = e?.message ?: ""
                        Log.d("LogUpload", errorMessage)
                    }

                    override fun onSuccess(t: String?) {
                        Log.d("LogUpload", "上传成功")
                    }
                })
    }


    /**
     * 发送到用户邮箱
     *
     * @param email    用户邮箱
     * @param file     Billfile
     * @param orderNo  order_no
     * @param callBack 回调
     */
    fun sendBillToEmail(
        email: String, file: File, orderNo: String,
        callBack: SimpleCallBack<String>
    ) {
        // Callback form: the bill file is wrapped in a one-element list, and the caller's
        // SimpleCallBack receives the raw outcome.
        val parm = mutableMapOf<String, String>()
        parm["timestamp"] = timesTemp
        parm["signYugu"] = signYugu
        parm["email"] = email
        parm["order_no"] = orderNo
        parm["restaurant_id"] = restaurantID
        EasyHttpRequestUtils
            .getInstance()
            .noCachePostUpLoadFileRequest(
                "/Sendbill/sendBillToUser",
                mutableListOf(file),
                parm,
                null,
                callBack
            )
    }

    /**
     * 发送到用户邮箱
     *
     * @param email    用户邮箱
     * @param file     Billfile
     * @param orderNo  order_no
     */
    suspend fun sendBillToEmail(
        email: String, file: File, orderNo: String
    ): SuspendResumeData<String?> {
        // Suspend form of the same upload to the same endpoint with the same fields; only the way
        // the result is delivered differs.
        return suspendCancellableCoroutine { continuation ->
            val parm = mutableMapOf<String, String>()
            parm["timestamp"] = timesTemp
            parm["signYugu"] = signYugu
            parm["email"] = email
            parm["order_no"] = orderNo
            parm["restaurant_id"] = restaurantID
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostUpLoadFileRequest(
                    "/Sendbill/sendBillToUser",
                    mutableListOf(file),
                    parm,
                    null,
                    object : OnServiceResponseCallBack<String?>() {
                        override fun onSuccess(t: String?) {
                            if (t != null) {
                                continuation.resume(
                                    SuspendResumeData("200", data = t)
                                )
                            } else {
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            // Upload errors resume with "404" and no message, so a caller sees
                            // only the code.
                            continuation.resume(SuspendResumeData(resultCode = "404"))
                        }
                    }
                )
        }
    }

    /**
     * 获取skuCode
     */
    suspend fun getSomeSkuCode(): SuspendResumeData<List<NewSkuCode>?> {
        // Fetches SKU codes and pairs each one with the cached restaurant id.
        return suspendCancellableCoroutine { continuation ->
            val parm = mutableMapOf<String, String>()
            parm["timestamp"] = timesTemp
            parm["signYugu"] = signYugu
            parm["restaurant_id"] = restaurantID
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "/Cashiersetting/getSomeSkuCode",
                    parm,
                    callBack = object : OnServiceResponseCallBack<SkuCodeBean?>() {
                        override fun onSuccess(t: SkuCodeBean?) {
                            if (t != null) {
                                // An empty sku_list is treated like a missing body and gives
                                // "-404", so a "200" result always holds at least one NewSkuCode.
                                if (t.sku_list.isEmpty()) {
                                    continuation.resume(SuspendResumeData(resultCode = "-404"))
                                } else {
                                    val data = arrayListOf<NewSkuCode>()
                                    // The list order is kept. For example, sku_list ["A1","B2"]
                                    // becomes two NewSkuCode entries, each with the same
                                    // restaurant id, in that order.
                                    t.sku_list.forEach { sku ->
                                        data.add(NewSkuCode(restaurantID, sku))
                                    }
                                    continuation.resume(SuspendResumeData("200", data = data))
                                }
                            } else {
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            continuation.resume(SuspendResumeData(resultCode = "404"))
                        }
                    }
                )
        }
    }


    /**
     * 拉取订单信息
     */
    suspend fun listenerData(restaurantId: String): SuspendResumeData<PullDataBean> {
        // Pulls pending order data for the restaurant id passed in, not the cached one, so a
        // caller can poll another restaurant.
        return suspendCancellableCoroutine { continuation ->
            val parm = mutableMapOf<String, String>()
            parm["restaurant_id"] = restaurantId
            parm["timestamp"] = timesTemp
            parm["signYugu"] = signYugu
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "/Cashiersync/cashierPullOrderInfo",
                    parm,
                    callBack = object : OnServiceResponseCallBack<PullDataBean?>() {
                        override fun onSuccess(t: PullDataBean?) {
                            if (t != null) {

                                continuation.resume(
                                    SuspendResumeData("200", data = t))
                            } else {
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            continuation.resume(
                                SuspendResumeData(
                                    resultCode = "404",
                                    errorMsg = e.message
                                )
                            )
                        }
                    })
        }
    }


    /**
     * 监听在线状态
     */
    suspend fun listenerOnLineState(restaurantId: String): SuspendResumeData<ListenOnlineStatusBean> {
        // Online status poll for the restaurantId passed in; the bean is returned as parsed, with
        // no checks on its fields.
        return suspendCancellableCoroutine { continuation ->
            val parm = mutableMapOf<String, String>()
            parm["restaurant_id"] = restaurantId
            parm["timestamp"] = timesTemp
            parm["signYugu"] = signYugu
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "/Cashieronlineorder/listenOnlineStatus",
                    parm,
                    callBack = object : OnServiceResponseCallBack<ListenOnlineStatusBean?>() {
                        override fun onSuccess(t: ListenOnlineStatusBean?) {
                            if (t != null) {
                                continuation.resume(
                                    SuspendResumeData("200", data = t)
                                )
                            } else {
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            continuation.resume(
                                SuspendResumeData(
                                    resultCode = "404",
                                    errorMsg = e.message
                                )
                            )
                        }
                    })
        }
    }


    /**
     * 上传菜单操作记录
     */
    suspend fun pushOrderOperationDetail(
        restaurantId: String,
        operation: Tb_MenuOperationList
    ): SuspendResumeData<String?> {
        // Uploads one menu operation record; the whole record is also sent as JSON alongside a few
        // fields taken out of it.
        return suspendCancellableCoroutine { continuation ->
            val parm = mutableMapOf<String, String>()
            parm["restaurant_id"] = restaurantId
            parm["timestamp"] = timesTemp
            parm["signYugu"] = signYugu
            // operation_id is sent as sync_mark and order_id as order_no.
            parm["sync_mark"] = operation.operation_id
            parm["order_no"] = operation.order_id
            // Serialised with MyLitepalGson's custom Gson rather than MyApplication.gson.
            val toJson = MyLitepalGson.customizeGson().toJson(operation)
            parm["sync_content"] = toJson //json

            // is_finish comes from two fields. Type 2 always sends "2"; any other type sends "1"
            // when orderStatus is "2" and "0" otherwise. For example, type 1 with status "2" gives
            // "1", and type 1 with status "0" gives "0".
            parm["is_finish"] = if (operation.type != 2) {
                if (operation.orderStatus == "2") "1" else "0"
            } else {
                "2"
            }

            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "/Cashiersync/cashierSyncOrder",
                    parm,
                    callBack = object : OnServiceResponseCallBack<String?>() {
                        override fun onSuccess(t: String?) {
                            if (t != null) {
                                continuation.resume(
                                    SuspendResumeData("200", data = t)
                                )
                            } else {
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            continuation.resume(
                                SuspendResumeData(
                                    resultCode = "404",
                                    errorMsg = e.message
                                )
                            )
                        }
                    })
        }
    }

    /**
     * 上传订单数据
     */
    suspend fun pushOrderDataDetail(
        parm: MutableMap<String, String>,
        restaurantId: String
    ): SuspendResumeData<PushOrder?> {
        // Posts a cashier order; the reply is parsed into PushOrder, and a null parse gives
        // "-404".
        return suspendCancellableCoroutine { continuation ->
            val requestParam = mutableMapOf<String, String>()
            requestParam["restaurant_id"] = restaurantId
            requestParam["timestamp"] = timesTemp
            requestParam["signYugu"] = signYugu
            // Caller entries are merged after the base fields, so a caller can override
            // restaurant_id, timestamp or signYugu.
            requestParam.putAll(parm)
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "/Pushorder/pushCashierOrder",
                    requestParam,
                    callBack = object : OnServiceResponseCallBack<PushOrder?>() {
                        override fun onSuccess(t: PushOrder?) {
                            if (t != null) {
                                continuation.resume(SuspendResumeData("200", data = t))
                            } else {
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            continuation.resume(
                                SuspendResumeData(
                                    resultCode = "404",
                                    errorMsg = e.message
                                )
                            )
                        }
                    })
        }
    }

    /**
     * 上传退款订单数据
     */
    suspend fun pushRefundOrderDetail(
        parm: MutableMap<String, String>,
        restaurantId: String
    ): SuspendResumeData<String?> {
        // Same request layout as pushOrderDataDetail but for refund amounts, and the reply stays a
        // raw string.
        return suspendCancellableCoroutine { continuation ->
            val requestParam = mutableMapOf<String, String>()
            requestParam["restaurant_id"] = restaurantId
            requestParam["timestamp"] = timesTemp
            requestParam["signYugu"] = signYugu
            requestParam.putAll(parm)
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "/Pushorder/pushRefundAmountOrder",
                    requestParam,
                    callBack = object : OnServiceResponseCallBack<String?>() {
                        override fun onSuccess(t: String?) {
                            if (t != null) {
                                continuation.resume(SuspendResumeData("200", data = t))
                            } else {
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            continuation.resume(
                                SuspendResumeData(
                                    resultCode = "404",
                                    errorMsg = e.message
                                )
                            )
                        }
                    })
        }
    }


    /**
     * 自助点餐单拉取
     */
    suspend fun getSelfScanOrderData(
        restaurantId: String
    ): SuspendResumeData<String?> {
        // Pulls self-scan orders for the given restaurant and returns the raw reply string
        // unparsed.
        return suspendCancellableCoroutine { continuation ->
            val requestParam = mutableMapOf<String, String>()
            requestParam["restaurant_id"] = restaurantId
            requestParam["timestamp"] = timesTemp
            requestParam["signYugu"] = signYugu
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "/Cashierselfscanorder/getSelfScanOrderInfo",
                    requestParam,
                    callBack = object : OnServiceResponseCallBack<String?>() {
                        override fun onSuccess(t: String?) {
                            if (t != null) {
                                continuation.resume(SuspendResumeData("200", data = t))
                            } else {
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            continuation.resume(
                                SuspendResumeData(
                                    resultCode = "404",
                                    errorMsg = e.message
                                )
                            )
                        }
                    })
        }
    }

    /**
     * 获取统计数据
     */
    suspend fun getStatisticsData(
        startDay: String,
        endDay: String
    ): SuspendResumeData<String?> {
        // Sends the date range as startTime and endTime exactly as given, with no checks on format
        // or order.
        return suspendCancellableCoroutine { continuation ->
            val requestParam = mutableMapOf<String, String>()
            requestParam["restaurant_id"] = restaurantIDValue
            requestParam["timestamp"] = timesTemp
            requestParam["signYugu"] = signYugu
            requestParam["startTime"] = startDay
            requestParam["endTime"] = endDay
            EasyHttpRequestUtils
                .getInstance()
                .noCachePostRequest(
                    "/Statistics/getStatisticaldata",
                    requestParam,
                    callBack = object : OnServiceResponseCallBack<String?>() {
                        override fun onSuccess(t: String?) {
                            // Unlike the null-only checks elsewhere, an empty string here also
                            // gives "-404", so a "200" result always has a non-empty body.
                            if (StringUtils.isNullOrEmpty(t)) {
                                continuation.resume(SuspendResumeData(resultCode = "-404"))
                            } else {
                                continuation.resume(
                                    SuspendResumeData(
                                        resultCode = "200",
                                        data = t
                                    )
                                )
                            }
                        }

                        override fun onErrorResponse(e: NetErrorException) {
                            continuation.resume(
                                SuspendResumeData(
                                    resultCode = "404",
                                    errorMsg = e.message
                                )
                            )
                        }
                    }
                )
        }
    }


    /**
     * Fixed system name for subclasses; it is not added to any request built in this class.
     */
    protected val systemNo: String
        get() = "retail"


    /**
     * Keys for the barcode lookup: all but FOUND and NOT_FOUND appear in xmlKeyArray in that
     * order, while FOUND is the msg value that marks a hit.
     */
    companion object {
        private const val MSG = "msg"
        private const val NAME = "name"
        private const val CODE = "code"
        private const val SUPPLIER_CODE = "supplier_code"
        private const val PRICE = "price"
        private const val CAT = "cat"
        private const val SCAT = "s_cat"
        private const val SSCAT = "ss_cat"
        /**
         * Matched exactly and with case mattering against the msg field; any other value,
         * including an uppercase "FOUND", is treated as a miss.
         */
        private const val FOUND = "found"
        private const val NOT_FOUND = "not found"
    }

}
