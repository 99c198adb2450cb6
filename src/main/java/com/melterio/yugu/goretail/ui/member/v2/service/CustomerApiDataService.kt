/*
 * Member-related backend calls are exposed here as suspend functions, each returning a
 * SuspendResumeData whose first field is a status string. Each method fills an ordered
 * LinkedHashMap of form fields, appends a timestamp and a signature from SignUtils, and sends it
 * in one of two ways: posting through the lazily obtained EasyHttpRequestUtils instance, or going
 * through the inherited updateDataToService for the sync pushes. The callback then resumes the
 * suspended coroutine exactly once. Across the methods, "200" means success, "-404" means the
 * server answered but gave null or empty data, and "404" means an error response or a push the
 * server reported as failed.
 */
package com.melterio.yugu.goretail.ui.member.v2.service

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.BaseBean
import com.melterio.yugu.goretail.entity.PullDataBean
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.entity.ShuakaPayBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.EasyHttpRequestUtils
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.member.bean.MemberAccountData
import com.melterio.yugu.goretail.ui.member.bean.MemberEntity
import com.melterio.yugu.goretail.ui.member.bean.MemberGroup
import com.melterio.yugu.goretail.ui.member.bean.MemberRecharge
import com.melterio.yugu.goretail.ui.member.bean.MemberRechargeItem
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.SignUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no mutable state of its own; restaurantIDValue and updateDataToService come from
 * BaseApiDataService, and every call builds a fresh parameter map.
 */
class CustomerApiDataService: BaseApiDataService() {

    /**
     * The HTTP helper is fetched on first use and then shared by all requests made through this
     * instance.
     */
    private val httpService by lazy { EasyHttpRequestUtils.getInstance() }

    /**
     * Resolves to "200" with the parsed members, "-404" when the body is null or its list is
     * empty, or "404" with the error message when the request fails.
     */
    suspend fun getCustomerList(fuzzyWord: String?, pageIndex: Int, groupID: String?) =
        suspendCancellableCoroutine<SuspendResumeData<List<Member>>> { continuation ->
            val params = LinkedHashMap<String, String>()
            params["restaurant_id"] = restaurantIDValue
            params["content_type"] = "members"
            params["page_num"] = pageIndex.toString()
            // The timestamp and signature are added before the optional filters, and LinkedHashMap
            // keeps that insertion order in the posted form; the signature call takes only the
            // application context as input.
            params["timestamp"] = SignUtils.getTamp()
            params["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            // Filters are sent only when they have content, so a null or empty fuzzyWord or
            // groupID leaves the key out entirely instead of posting an empty value; the non-null
            // assertions rely on this check.
            if (!StringUtils.isNullOrEmpty(fuzzyWord)) {
                params["keyword"] = fuzzyWord!!
            }
            if (!StringUtils.isNullOrEmpty(groupID)) {
                params["group_id"] = groupID!!
            }
            LogUtils.dTag("会员列表 - /Syncservecontent/getSyncServeContentList",params.toString())
            httpService.noCachePostRequest(
                "/Syncservecontent/getSyncServeContentList",
                params,
                object : OnServiceResponseCallBack<MemberEntity>() {

                    override fun onSuccess(t: MemberEntity?) {
                        if (t != null) {
                            // An empty page is reported with the same "-404" as a null body, not
                            // as a success carrying an empty list, so callers paging through
                            // results see "-404" once pages run out.
                            if (t.list.isEmpty()) {
                                continuation.resume(SuspendResumeData("-404"))
                            } else {
                                val customerDatas: MutableList<Member> = ArrayList()
                                // Each entry carries its member as a JSON string in content_info,
                                // which is decoded with the customized Gson; this decode is not
                                // wrapped in a try, unlike the parsing in the later methods.
                                for (customer in t.list) {
                                    val bean =
                                        MyLitepalGson.customizeGson()
                                            .fromJson(customer.content_info, Member::class.java)
                                    customerDatas.add(bean)
                                }

                                continuation.resume(
                                    SuspendResumeData("200", null, customerDatas)
                                )
                            }
                        } else {
                            continuation.resume(SuspendResumeData("-404"))
                        }
                    }

                    // Unlike the "-404" cases, this path forwards the exception message so the
                    // caller can show it.
                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(SuspendResumeData("404", e.message))
                    }
                })
        }

    /**
     * 请使用RechargeHelper
     */
    @Deprecated("请使用RechargeHelper")
    suspend fun rechargeCustomerData(
        memberID: String,
        rechargeAmo: String,
        giftAmo: String,
        totalRechargeAmo: String,
        rechargeType: String
    ) = suspendCancellableCoroutine<SuspendResumeData<MemberRecharge>> { continuation ->
        val cashierID = GlobalValueManager.getCashierID()
        // The map holds store identity (restaurant and shop), the member, the amounts, the
        // transaction type and the cashier; voucher_amount takes rechargeAmo while add_balance
        // takes totalRechargeAmo.
        val params = LinkedHashMap<String, String>()
        params["restaurant_id"] = restaurantIDValue
        params["shop_id"] = MyMMKVUtils.getShopId()
        params["member_id"] = memberID
        params["voucher_amount"] = rechargeAmo
        params["add_balance"] = totalRechargeAmo
        params["tran_type"] = rechargeType
        // When no cashier ID is available, the value goes through StringUtils.getNotNullValue with
        // "0" as the fallback, so the key is always present here.
        params["cashier_id"] = StringUtils.getNotNullValue(cashierID, "0")
        params["timestamp"] = SignUtils.getTamp()
        params["signYugu"] = SignUtils.toMapSign(MyApplication.context)
        // The request is recorded through LogByDBUtil rather than only the debug log, which leaves
        // a persistent trace of the money operation.
        LogByDBUtil.record("会员充值 - Gomenumember/memberVoucher", params.toString())
        httpService.noCachePostRequest(
            "Gomenumember/memberVoucher",
            params,
            object : OnServiceResponseCallBack<MemberRecharge>() {
                // A non-null MemberRecharge is passed to the caller as the payload; a null body
                // becomes "-404" with no data.
                override fun onSuccess(t: MemberRecharge?) {
                    if (t != null) {
                        continuation.resume(
                            SuspendResumeData("200", null, t)
                        )
                    } else {
                        continuation.resume(
                            SuspendResumeData("-404")
                        )
                    }
                }

                override fun onErrorResponse(e: NetErrorException) {
                    continuation.resume(
                        SuspendResumeData("404", e.message)
                    )
                }
            }
        )
    }

    /**
     * This request sends only the member ID, timestamp and signature, with no restaurant or shop
     * field, and resolves to the member's account data, "-404" on a null body, or "404" with the
     * message.
     */
    suspend fun getCustomerBalance(memberID: String) =
        suspendCancellableCoroutine<SuspendResumeData<MemberAccountData>> { continuation ->
            val params = LinkedHashMap<String, String>()
            params["member_id"] = memberID
            params["timestamp"] = SignUtils.getTamp()
            params["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            httpService.noCachePostRequest(
                "/Gomenumember/memberBalance",
                params,
                object : OnServiceResponseCallBack<MemberAccountData>() {
                    override fun onSuccess(t: MemberAccountData?) {
                        if (t != null) {
                            continuation.resume(
                                SuspendResumeData("200", null, t)
                            )
                        } else {
                            continuation.resume(SuspendResumeData("-404"))
                        }
                    }

                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(
                            SuspendResumeData("404", e.message)
                        )
                    }
                }
            )
        }

    /**
     * The callback is typed as String so the reply can be decoded here with a TypeToken for the
     * generic BaseBean<MemberRechargeItem, *>, which a plain class literal cannot express.
     */
    suspend fun getRechargeHistoryList(pageIndex: Int, memberID: String) =
        suspendCancellableCoroutine<SuspendResumeData<List<MemberRechargeItem>>> { continuation ->
            val params = LinkedHashMap<String, String>()
            params["member_id"] = memberID
            params["page_num"] = pageIndex.toString()
            params["timestamp"] = SignUtils.getTamp()
            params["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            LogUtils.dTag("获取会员账户变动记录 - /Gomenumember/memberBalanceChangeLog",params.toString())
            httpService.noCachePostRequest(
                "/Gomenumember/memberBalanceChangeLog",
                params,
                object : OnServiceResponseCallBack<String>() {
                    override fun onSuccess(t: String?) {
                        // Any parse exception is turned into null, so malformed JSON and a missing
                        // data field both end up in the "-404" branch below instead of throwing
                        // inside the callback.
                        val memberResponse = try {
                            MyLitepalGson.customizeGson()
                                .fromJson<BaseBean<MemberRechargeItem, *>>(
                                    t,
                                    object :
                                        TypeToken<BaseBean<MemberRechargeItem, *>>() {}.type
                                )
                        } catch (e: Exception) {
                            null
                        }
                        // Only a null data object gives "-404"; if data is present with an empty
                        // list, the result is still "200" with that list, which differs from
                        // getCustomerList.
                        val rechargeData = memberResponse?.data
                        if (rechargeData != null) {
                            continuation.resume(
                                SuspendResumeData("200", null, rechargeData.list)
                            )
                        } else {
                            continuation.resume(SuspendResumeData("-404"))
                        }
                    }

                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(
                            SuspendResumeData("404", e.message)
                        )
                    }
                })
        }

    /**
     * The whole member list is serialized with the customized Gson into one sync_content string,
     * and sync_type "members" tells the sync endpoint what kind of content it carries; the push
     * goes through updateDataToService rather than a direct post.
     */
    suspend fun updateCustomerData(memberList: List<Member>) =
        suspendCancellableCoroutine<SuspendResumeData<PushDataBean>> { continuation ->
            val params = LinkedHashMap<String, String>()
            params["restaurant_id"] = restaurantIDValue
            val jsonStr = MyLitepalGson.customizeGson().toJson(memberList)
            params["sync_content"] = jsonStr
            params["sync_type"] = "members"
            params["timestamp"] = SignUtils.getTamp()
            params["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            updateDataToService(params, object : OnServiceResponseCallBack<String>() {
                override fun onSuccess(t: String) {
                    val beaconBeanBaseBean = try {
                        MyLitepalGson.customizeGson().fromJson(t, PushDataBean::class.java)
                    } catch (e: Exception) {
                        PushDataBean().apply {
                            this.code = 1001
                            this.msg = LanguageUtil.getString(R.string.parsing_error)
                        }
                    }
                    if (beaconBeanBaseBean.isSuccess) {
                        continuation.resume(
                            SuspendResumeData("200", null, beaconBeanBaseBean)
                        )
                    } else {
                        // A reply that arrives but is not successful becomes "404" carrying the
                        // server's msg, the same status used for a transport error.
                        continuation.resume(
                            SuspendResumeData("404", beaconBeanBaseBean.msg)
                        )
                    }
                }

                override fun onErrorResponse(e: NetErrorException) {
                    continuation.resume(
                        SuspendResumeData("404", e.message)
                    )
                }
            })
        }

    suspend fun updateCustomerGroupData(memberGroupData: List<MemberGroup>) =
        suspendCancellableCoroutine<SuspendResumeData<PushDataBean>> { continuation ->
            val params = LinkedHashMap<String, String>()
            params["restaurant_id"] = restaurantIDValue
            val jsonStr = MyLitepalGson.customizeGson().toJson(memberGroupData)
            params["sync_content"] = jsonStr
            params["sync_type"] = "member_group"
            params["timestamp"] = SignUtils.getTamp()
            params["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            updateDataToService(params, object : OnServiceResponseCallBack<String>() {
                override fun onSuccess(t: String) {
                    val beaconBeanBaseBean = try {
                        GsonUtils.fromJson(t, PushDataBean::class.java)
                    } catch (e: Exception) {
                        PushDataBean().apply {
                            this.code = 1010
                            this.msg = LanguageUtil.getString(R.string.parsing_error)
                        }
                    }
                    if (beaconBeanBaseBean.isSuccess) {
                        continuation.resume(
                            SuspendResumeData("200", null, beaconBeanBaseBean)
                        )
                    } else {
                        continuation.resume(
                            SuspendResumeData("404", beaconBeanBaseBean.msg)
                        )
                    }
                }

                override fun onErrorResponse(e: NetErrorException) {
                    continuation.resume(
                        SuspendResumeData("404", e.message)
                    )
                }
            })
        }

    /**
     * Pays an order from the member's stored balance, sending the order number and amount along
     * with shop and cashier; a missing cashier falls back to "0" as in the recharge call.
     */
    suspend fun updateCustomerBalance(memberID: String, orderNo: String, orderAmo: String) =
        suspendCancellableCoroutine<SuspendResumeData<ShuakaPayBean>> { continuation ->
            val cashierID = GlobalValueManager.getCashierID()
            val params = LinkedHashMap<String, String>()
            params["restaurant_id"] = restaurantIDValue
            params["shop_id"] = MyMMKVUtils.getShopId()
            params["order_no"] = orderNo
            params["member_id"] = memberID
            params["order_amount"] = orderAmo
            params["cashier_id"] = StringUtils.getNotNullValue(cashierID,"0")
            params["timestamp"] = SignUtils.getTamp()
            params["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            httpService.noCachePostRequest(
                "/Gomenumember/useMemberVoucherPay",
                params,
                object : OnServiceResponseCallBack<ShuakaPayBean>() {
                    // Any success callback, even one with a null body, resolves to "200" without a
                    // payload, so the caller only learns that the deduction call went through.
                    override fun onSuccess(t: ShuakaPayBean?) {
                        continuation.resume(
                            SuspendResumeData("200")
                        )
                    }

                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(
                            SuspendResumeData("404", e.message)
                        )
                    }
                }
            )
        }

    /**
     * The single loyalty value is wrapped in a one-entry map before serialization, so sync_content
     * is a JSON object such as {"loyalty_value":"5"}, pushed with sync_type "restaurant".
     */
    suspend fun updateCustomerLoyalty(value: String) =
        suspendCancellableCoroutine<SuspendResumeData<PushDataBean>> { continuation ->
            val params = LinkedHashMap<String, String>()
            val contentMap = LinkedHashMap<String, String>()
            contentMap["loyalty_value"] = value
            params["restaurant_id"] = restaurantIDValue
            val jsonStr = MyLitepalGson.customizeGson().toJson(contentMap)
            params["sync_content"] = jsonStr
            params["sync_type"] = "restaurant"
            params["timestamp"] = SignUtils.getTamp()
            params["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            updateDataToService(params, object : OnServiceResponseCallBack<String>() {
                override fun onSuccess(t: String) {
                    val beaconBeanBaseBean = try {
                        GsonUtils.fromJson(t, PushDataBean::class.java)
                    } catch (e: Exception) {
                        PushDataBean().apply {
                            this.code = 1010
                            this.msg = LanguageUtil.getString(R.string.parsing_error)
                        }
                    }
                    if (beaconBeanBaseBean.isSuccess) {
                        continuation.resume(
                            SuspendResumeData("200", null, beaconBeanBaseBean)
                        )
                    } else {
                        continuation.resume(
                            SuspendResumeData("404", beaconBeanBaseBean.msg)
                        )
                    }
                }

                // This error path returns "404" without passing the exception message, so callers
                // get no error text from it.
                override fun onErrorResponse(e: NetErrorException) {
                    continuation.resume(
                        SuspendResumeData("404")
                    )
                }
            })
        }

    /**
     * Spends member points on an order; the order amount is converted to a whole number and sent
     * both as order_amount and as use_point.
     */
    suspend fun updateCustomerBalancePoints(memberID: String, orderNo: String, orderAmo: String) =
        suspendCancellableCoroutine<SuspendResumeData<PullDataBean>> { continuation ->
            val amount = BizCalculate.convertBigDecimal(orderAmo).toInt().toString()
            val cashierID = GlobalValueManager.getCashierID()
            val params = LinkedHashMap<String, String>()
            params["restaurant_id"] = restaurantIDValue
            params["order_no"] = orderNo
            params["member_id"] = memberID
            params["order_amount"] = amount
            params["use_point"] = amount
            // Unlike the balance calls, cashier_id is left out entirely when no cashier ID is set,
            // instead of being sent as "0".
            cashierID?.let {
                params["cashier_id"] = cashierID
            }
            params["timestamp"] = SignUtils.getTamp()
            params["signYugu"] = SignUtils.toMapSign(MyApplication.context)
            LogUtils.dTag("使用会员积分 - /Gomenumember/useMemberPointsPay",params.toString())
            httpService.noCachePostRequest(
                "/Gomenumember/useMemberPointsPay",
                params,
                object : OnServiceResponseCallBack<PullDataBean>() {
                    // Success is reported as a bare "200" whatever the body holds, and the error
                    // branch below also drops the exception message.
                    override fun onSuccess(t: PullDataBean?) {
                        continuation.resume(
                            SuspendResumeData("200")
                        )
                    }

                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(
                            SuspendResumeData("404")
                        )
                    }
                })
        }

    /**
     * Adjusts a member's stored balance by amo. adjustType and the amount are passed through
     * unchanged as strings, so their format and meaning are up to the caller and the server.
     */
    suspend fun adjustCustomerBalance(
        memberID: String,
        adjustType: String,
        amo: String
    ) = suspendCancellableCoroutine<SuspendResumeData<Any>> { continuation ->
        val cashierID = GlobalValueManager.getCashierID()
        val params = LinkedHashMap<String, String>()
        params["restaurant_id"] = restaurantIDValue
        params["shop_id"] = MyMMKVUtils.getShopId()
        params["member_id"] = memberID
        params["adjust_amount"] = amo
        params["adjust_type"] = adjustType
        // The cashier is optional here too; a null ID means the cashier_id key is omitted from the
        // signed request.
        cashierID?.let {
            params["cashier_id"] = cashierID
        }
        params["timestamp"] = SignUtils.getTamp()
        params["signYugu"] = SignUtils.toMapSign(MyApplication.context)
        // Like the recharge call, this money-changing request is written to the database log
        // before it is sent.
        LogByDBUtil.record("调整会员余额 - /Gomenumember/adjustMemberVoucherAmount", params.toString())
        httpService.noCachePostRequest(
            "/Gomenumember/adjustMemberVoucherAmount",
            params,
            object : OnServiceResponseCallBack<PullDataBean>() {
                // Success carries no data; only the "200" status tells the caller the adjustment
                // was accepted, while errors come back as "404" with the message.
                override fun onSuccess(t: PullDataBean?) {
                    continuation.resume(
                        SuspendResumeData("200")
                    )
                }

                override fun onErrorResponse(e: NetErrorException) {
                    continuation.resume(
                        SuspendResumeData("404", e.message)
                    )
                }
            })
    }
}
