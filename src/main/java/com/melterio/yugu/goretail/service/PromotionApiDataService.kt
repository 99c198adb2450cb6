/*
 * Fetches promotions and surcharges for the current restaurant and switches a promotion on or off
 * on the server. getPromotionData posts a signed request and, on a successful reply, passes both
 * lists to handlePromotionData. That method fills in JSON-string and restaurant fields, writes
 * both lists through PromotionDBService on an IO coroutine, refreshes the surcharge and promotion
 * helpers and then posts a cart recalculation event. updatePromotionState suspends its caller
 * until the server answers and reports the outcome as a SuspendResumeData code. Both requests
 * share one lazily created HTTP helper and the restaurant ID from the base class.
 */
package com.melterio.yugu.goretail.service

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.BaseBean
import com.melterio.yugu.goretail.entity.BaseEntity
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.http.EasyHttpRequestUtils
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.litepal.model.surcharge.Surcharge
import com.melterio.yugu.goretail.litepal.service.PromotionDBService
import com.melterio.yugu.goretail.utils.SignUtils
import com.melterio.yugu.goretail.utils.calculate.PromotionHelper
import com.melterio.yugu.goretail.utils.calculate.SurchargeHelper
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * <pre>
 * desc   : 获取和更改Promotion数据
 * </pre>
 */
class PromotionApiDataService : BaseApiDataService() {

    /**
     * Created on first use; every request in this class goes through this one helper instance.
     */
    private val httpService: EasyHttpRequestUtils by lazy { EasyHttpRequestUtils.getInstance() }

    private val promotionDBService: PromotionDBService by lazy { PromotionDBService() }

    /**
     * Returns as soon as the request is handed off, without telling the caller when data arrives;
     * handlePromotionData posts a refresh event once the data is stored.
     */
    fun getPromotionData() {
        val myParam = LinkedHashMap<String, String>()
        myParam["restaurant_id"] = restaurantIDValue
        myParam["timestamp"] =
            SignUtils.getTamp()
        myParam["signYugu"] =
            SignUtils.toMapSign(MyApplication.context)
        httpService.noCachePostRequest(
            "/Promoaction/promoactionList",
            myParam,
            object : OnServiceResponseCallBack<String>() {
                override fun onSuccess(t: String) {
                    // The anonymous TypeToken keeps the generic arguments Promotion and Surcharge,
                    // which a plain class token would lose to type erasure.
                    val promotionBaseBean =
                        MyApplication.gson.fromJson<BaseBean<Promotion, Surcharge>>(
                            t,
                            object : TypeToken<BaseBean<Promotion, Surcharge>>() {
                            }.type
                        )

                    // A reply that reports failure has no data; the stored promotions stay.
                    if (promotionBaseBean.isSuccess) {
                        handlePromotionData(
                            promotionBaseBean.data.list,
                            promotionBaseBean.data.surcharge_list
                        )
                    }
                }
            })
    }

    /**
     * 链接服务器更改 promotion 的数据，更改是否启用promotion
     */
    suspend fun updatePromotionState(id: String): SuspendResumeData<String> {
        // A network failure resumes with "404" and its message. A reply counts as "200" only with
        // code 0; any other resumes with "404" and the reply's message.
        return suspendCancellableCoroutine { continuation ->
            val myParam = LinkedHashMap<String, String>()
            myParam["promo_id"] = id
            myParam["restaurant_id"] = restaurantIDValue
            myParam["timestamp"] =
                SignUtils.getTamp()
            myParam["signYugu"] =
                SignUtils.toMapSign(MyApplication.context)
            httpService.noCachePostRequest("/Promoaction/changePromotionStatus", myParam,
                object : OnServiceResponseCallBack<String>() {
                    override fun onErrorResponse(e: OnServiceResponseCallBack.NetErrorException) {
                        continuation.resume(SuspendResumeData("404", e.message))
                    }

                    override fun onSuccess(t: String) {
                        // runCatching turns an unparseable reply into null; reply?.code is then
                        // null rather than 0, so the call resumes with "404" and a null message.
                        val reply = runCatching { MyApplication.gson.fromJson(t, BaseEntity::class.java) }.getOrNull()
                        if (reply?.code == 0) {
                            continuation.resume(SuspendResumeData("200"))
                        } else {
                            continuation.resume(SuspendResumeData("404", reply?.msg))
                        }
                    }
                })
        }
    }

    /**
     * 处理promotion查询结果
     */
    private fun handlePromotionData(
        promotionList: List<Promotion>,
        surchargeData: List<Surcharge>
    ) {

        // The work runs on the shared IO scope, so the HTTP callback returns at once;
        // withContext(Dispatchers.IO) keeps the database writes on the IO dispatcher whatever
        // dispatcher ioScope uses.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                promotionList.apply {
                    if (isNotEmpty()) {
                        this.forEach {
                            // Each promotion's nested settings are flattened to JSON strings
                            // before storing: the whole promo_set_content, and separately its
                            // date_set and week_set, with the current restaurant ID stamped on.
                            it.promo_set_content_str = MyApplication.gson.toJson(
                                it.promo_set_content
                            )
                            it.restaurant_id = GlobalValueManager.getRestaurantID()
                            it.promo_set_content.dateSetStr = MyApplication.gson.toJson(
                                it.promo_set_content.date_set
                            )
                            it.promo_set_content.weekSetStr = MyApplication.gson.toJson(
                                it.promo_set_content.week_set
                            )
                        }
                    }
                }

                // Called even when the list is empty, so the DB service also receives an empty
                // result for this restaurant.
                promotionDBService.notifyPromotionByRestaurantID(promotionList)

                if (surchargeData.isNotEmpty()) {
                    surchargeData.forEach {
                        // Surcharge settings are flattened the same way, into setContentJson.
                        it.setContentJson = MyApplication.gson.toJson(
                            it.surcharge_set_content
                        )
                        it.restaurant_id = GlobalValueManager.getRestaurantID()
                    }
                }
                promotionDBService.notifySurchargeByRestaurantID(surchargeData)
                // The helpers are refreshed only after both lists are written, and the cart event
                // is posted after both helpers, so listeners see the new data.
                SurchargeHelper.getInstance().notifySurchargeData()
                PromotionHelper.getInstance().notifyPromotionData()

                //通知Surcharge和Promotion数据已更新
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_CART_FOOD_CALCULATE)
            }
        }
    }
}
