/*
 * Backs the More screen. It keeps LiveData for the menu option lists, a daily sales summary,
 * account state and update data, and fills them from coroutines launched on CoroutineUtil.ioScope.
 * Each public loader switches to Dispatchers.IO and publishes with postValue, so main-thread
 * callers return at once and observers receive values later. The daily summary combines four
 * sources: the day's local transactions, completed orders, on-hold orders and server statistics,
 * totalled with BizCalculate string arithmetic. Option lists are built once and reposted
 * afterwards. Logout submits the stored shop credentials again and reports success, an account
 * problem or a generic error.
 */
package com.melterio.yugu.goretail.ui.more

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.ApkUpdateBean
import com.melterio.yugu.goretail.entity.BaseEntity
import com.melterio.yugu.goretail.entity.StaticData
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.service.CashierDBService
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.ui.shoplogin.LoginApiDataService
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Summary fields hold money as decimal strings from BizCalculate and counts as Int; every write in
 * this class uses postValue, so writes may come from IO threads.
 */
class MoreMineViewModel : BaseViewModel() {

    companion object {
        /**
         * String keys for the screen's menu entries. Lookups compare exact strings, and SCALE's
         * value is upper case unlike the others, so use the constant rather than a retyped
         * literal.
         */
        const val STORE = "store"
        const val MENU_BUILDER = "menu_builder"
        const val PRODUCT = "product"
        const val ADD_PRODUCT = "add_product"
        const val SPEC_SETTINGS = "spec_settings"
        const val CATEGORIES_MANAGER = "categories_manager"
        const val LABEL_MANAGER = "label_manager"
        const val PRICE_LEVEL = "price_level"
        const val SUB_DISPLAY = "sub_display"
        const val SALE_DATA = "sale_data"
        const val TAX_RATES = "tax_rates"
        const val PRINTER = "printer"
        const val PAGE_SETUP = "page_setup"
        const val ADMIN_MANAGER = "admin_manager"
        const val PREFERENCES = "preferences"
        const val MANAGER_CASHIER = "manager_cashier"
        const val OTHER_PAY = "other_pay"
        const val CHECK_LIST_STAFF = "check_list_staff"
        const val CHECK_LIST_EFT_POS = "check_list_eft_pos"
        const val CHECK_LIST_PRINTERS = "check_list_printers"
        const val DAILY_SUMMARY = "daily_summary"
        const val EFTPOS = "eftpos"
        const val SCALE = "SCALE"
        const val LOCAL_ORDER = "local_order"
    }

    /**
     * 登录服务
     */
    internal val loginApiDataService: LoginApiDataService by lazy {
        // Built on first access through by lazy; internal rather than private so other code in the
        // same module can reach it.
        LoginApiDataService()
    }

    /**
     * 收银机DB Service
     */
    internal val cashierDBService: CashierDBService by lazy {
        // Lazy like the login service and also internal to the module.
        CashierDBService()
    }

    /**
     * 订单DB Service
     */
    private val orderDBService: OrderDBService by lazy {
        // Used here only by getSaleSummaryData, for the day's completed orders and for all on-hold
        // orders.
        OrderDBService()
    }

    /**
     * 交易Service
     */
    private val transactionDBService: TransactionDBService by lazy { TransactionDBService() }

    /**
     * 统计数据服务
     */
    private val baseApiDataService: BaseApiDataService by lazy { BaseApiDataService() }


    /**
     * 日期时间显示
     */
    val dateStr: MutableLiveData<Pair<String, String>> by lazy { MutableLiveData<Pair<String, String>>() }

    /**
     * 菜单选项 Report
     */
    val reportOptionList: MutableLiveData<MutableList<ItemEnum>> by lazy {
        // Stays unset until createReportOptions runs; an unset or empty list is what triggers
        // building it.
        MutableLiveData<MutableList<ItemEnum>>()
    }

    /**
     * 菜单选项 CheckList
     */
    val checkListOptionList: MutableLiveData<MutableList<ItemEnum>> by lazy {
        // Filled by createCheckListOptions under the same build-when-empty rule.
        MutableLiveData<MutableList<ItemEnum>>()
    }

    /**
     * 菜单选项 Setting
     */
    val settingOptionList: MutableLiveData<MutableList<ItemEnum>> by lazy {
        // Filled by createSettingOptions under the same build-when-empty rule.
        MutableLiveData<MutableList<ItemEnum>>()
    }

    /**
     * 菜单选项 Product
     */
    val productOptionList: MutableLiveData<MutableList<ItemEnum>> by lazy {
        // Filled by createProductOptions under the same build-when-empty rule.
        MutableLiveData<MutableList<ItemEnum>>()
    }

    /**
     * 登出
     */
    val logOut: MutableLiveData<Boolean> by lazy {
        // Posted true only after the credential request in loginOut succeeds.
        MutableLiveData<Boolean>()
    }

    /**
     * 账号异常
     */
    val accountException: MutableLiveData<Boolean> by lazy {
        // Posted true when the stored account or password is missing, or when the login request
        // fails with code 1010 or 1051.
        MutableLiveData<Boolean>()
    }

    // Daily Summary 报表相关
    /**
     * Gross Sales
     */
    val grossTotal: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Sales
     */
    val salesTotal: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * OnHold
     */
    val onHoldTotalLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }


    /**
     * Net Total
     */
    val netTotal: MutableLiveData<String> by lazy { MutableLiveData<String>() }


    /**
     * Discount Total
     */
    val discountTotal: MutableLiveData<String> by lazy { MutableLiveData<String>() }


    /**
     * Refund Total
     */
    val refundTotal: MutableLiveData<String> by lazy { MutableLiveData<String>() }


    /**
     * 所有收银机数据
     */
    val cashierListLiveData: MutableLiveData<MutableList<Tb_Cashier>> = MutableLiveData()

    /**
     * 收银机数据
     */
    fun getAllCashierData() {
        // Returns at once; loadAllCashiers then runs on the IO dispatcher, because withContext
        // moves the body there whatever dispatcher ioScope uses.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                loadAllCashiers()
            }
        }
    }

    /**
     * Apk新版本数据
     */
    val newApkData: MutableLiveData<ApkUpdateBean> by lazy { MutableLiveData<ApkUpdateBean>() }


    /**
     * 设备号
     */
    val deviceCodeLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * 获取Dashboard 展示数据
     */
    fun fetchData(haveSummaryDataPermission: Boolean) {
        // Passes the permission flag to fetchDataBody on the IO dispatcher; the call returns
        // before any data is loaded.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                fetchDataBody(haveSummaryDataPermission)
            }
        }
    }


    fun notifySaleSummaryData() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // Calendar.getInstance() gives the device's current time, so this always
                // summarises today.
                getSaleSummaryData(Calendar.getInstance())
            }
        }
    }

    /**
     * 获取Daily Summary 报表相关所有数据
     */
    internal suspend fun getSaleSummaryData(calendar: Calendar) {
        // The same day is formatted twice: yyyy-MM-dd for the statistics request and dd/MM/yyyy
        // for the local transaction and order queries.
        val date = MyTimeUtils.date2Str(calendar.time, "yyyy-MM-dd")
        val todayDate = MyTimeUtils.date2Str(calendar.time, "dd/MM/yyyy")
        LogByDBUtil.recordByDebug("serviceDate = $date , localDate = $todayDate")
        // Requests statistics for one day, with the same start and end date, and suspends until
        // they arrive. The result is cast directly, so any type other than SuspendResumeData
        // throws ClassCastException.
        val suspendResumeData =
            baseApiDataService.getStatisticsData(date, date) as SuspendResumeData
        // 获取交易数据
        val transactionList =
            transactionDBService.getTransactionList("", todayDate, "")
        // 获取已支付( 完成 ) 的订单
        val orderList = orderDBService.geCompleteOrderList(
            "2", "", todayDate, ""
        )
        // 获取已暂挂订单
        val onHoldList = orderDBService.getOnHoldOrderList()
        // 毛总销售额 = SUM(现金，刷卡，其它付款) - SUM(退款金额)
        var grossTotalCash = "0.0"
        // 折扣 -- 数量
        var discountCount = 0
        // 折扣 ( 订单中的折扣 )
        var saleItemDis = "0.0"
        // Per-tender counters; each payment transaction of that tender adds one.
        var cashPayCount = 0
        // 现金 ( SUM(现金) - 退款(现金) )
        var cashTotal = "0.0"
        var eftposPayCount = 0
        // 刷卡 ( SUM(刷卡) - 退款(刷卡) )
        var eftposTotal = "0.0"
        var ippPayCount = 0
        // IPP ( SUM(IPP) - 退款(IPP) )
        var ippTotal = "0.0"

        // 退款(Manual)
        var refundTypei = "0.0"
        // 退款(现金)
        var refundCash = "0.0"
        // 退款(刷卡)
        var refundEftpos = "0.0"
        // 退款(IPP)
        var refundIpp = "0.0"
        // 退款合计
        var refundTotalPrice = "0.0"
        // 退款数量
        var refundCount = 0

        // 暂挂总数量
        val onHoldCount = onHoldList.size
        // 暂挂价格
        var onHoldTotal = ""
        // 充值 -- 数量
        var topUpCount = 0
        // 充值 -- 价格
        var topUpTotal = "0"
        // 会员折扣
        var memberDisPrice = "0.00"

        // 充值(现金)
        var topUpCashPrice = "0"
        // 充值(刷卡)
        var topUpCardPrice = "0"

        // Receives the parsed server StaticData once the statistics response is decoded below.
        var order: StaticData? = null

        // 已收款数量
        val collectedPayCount = orderList.size
        // 收款表数据
        val collectedPayMap = mutableMapOf<String, Triple<String, Int, String>>()

        //完成的订单编号 用于避免同一订单重复统计折扣
        val paidOrderNoList = arrayListOf<String>()
        // Single pass over the day's transactions. is_DiscountOrCash selects the kind: "0"
        // discount, "1" payment, "2" refund, "4" manual refund, "5" top-up; other values are
        // ignored. Until the loop ends, grossTotalCash holds payments only, and refunds are
        // subtracted afterwards.
        transactionList.forEach {
            // orderModelStr carries the order as JSON and is parsed only when non-empty. A null
            // order skips the item-discount scan in every payment branch.
            val orders = if (!TextUtils.isEmpty(it.orderModelStr)) {
                GsonUtils.fromJson(it.orderModelStr, Tb_OrderList::class.java)
            } else {
                null
            }
            when (it.is_DiscountOrCash) {
                // 折扣
                "0" -> {
                    // A whole-order discount row, where payPrice is the discount amount itself.
                    discountCount += 1
                    saleItemDis =
                        BizCalculate.add(saleItemDis, it.payPrice)
                }

                // 收款
                "1" -> {
                    // orderPayType picks the tender: 1 cash, 2 Eftpos, 3 discount, 6 IPP, 7 other.
                    // Payment rows with any other code add to no total.
                    when (it.orderPayType) {
                        // 现金
                        1 -> {
                            cashPayCount += 1
                            // Cash counts what the shop kept, not what the customer handed over:
                            // payPrice 50.00 with changePrice 8.50 adds 41.50 to both cashTotal
                            // and grossTotalCash.
                            cashTotal = BizCalculate.add(
                                cashTotal,
                                BizCalculate.sub(it.payPrice, it.changePrice)
                            )

                            // 毛总销售额 + 找零后的金额
                            grossTotalCash = BizCalculate.add(
                                grossTotalCash,
                                BizCalculate.sub(it.payPrice, it.changePrice)
                            )

                            // Item discounts are read from the order snapshot. An order paid in
                            // several transactions would otherwise add them once per transaction,
                            // so paidOrderNoList records the orders already counted.
                            if (null != orders && !orders.bt_orderFoods.isNullOrEmpty()) {
                                var isExistDiscount = false
                                // The paidOrderNoList check runs for each food, but the order
                                // number is added only after the loop, so every food of the first
                                // qualifying transaction is counted.
                                orders.bt_orderFoods.forEach { food ->
                                    if (!paidOrderNoList.contains(it.orderNo)) {
                                        // 获取单品折扣
                                        if (BizCalculate.greaterZero(food.promo_total_price)) {
                                            // promo_total_price is added only when it is greater
                                            // than zero.
                                            saleItemDis = BizCalculate.add(
                                                saleItemDis,
                                                food.promo_total_price
                                            )
                                            isExistDiscount = true
                                        }

                                        // 改价，状态是1时，改价格才生效
                                        if (food.modify_price > 0 && food.is_modify_price == 1) {
                                            // A manual price change counts only when modify_price
                                            // is positive and is_modify_price is 1. The discount
                                            // is price minus modify_price, so a price of 12.00
                                            // changed to 9.00 adds 3.00.
                                            var disPrice = BizCalculate.sub(
                                                food.price,
                                                food.modify_price.toString()
                                            )
                                            // For weighted foods, side_price minus price replaces
                                            // the value just computed.
                                            if (food.isWeightFood()) disPrice =
                                                BizCalculate.sub(food.side_price, food.price)
                                            saleItemDis = BizCalculate.add(saleItemDis, disPrice)
                                            isExistDiscount = true
                                        }
                                    }
                                }
                                // Orders with no item discount are not recorded, so a later
                                // transaction for the same order scans its foods again and still
                                // adds nothing.
                                if (isExistDiscount) paidOrderNoList.add(it.orderNo)
                            }
                        }
                        // Eftpos
                        2 -> {
                            // Eftpos adds payPrice in full, because there is no change to deduct.
                            eftposPayCount += 1
                            eftposTotal =
                                BizCalculate.add(eftposTotal, it.payPrice)

                            // 毛总销售额 + 刷卡的金额
                            grossTotalCash = BizCalculate.add(grossTotalCash, it.payPrice)

                            // Same item scan as the cash branch. All branches share
                            // paidOrderNoList, so an order split between cash and card has its
                            // item discounts counted once.
                            if (null != orders && !orders.bt_orderFoods.isNullOrEmpty()) {
                                var isExistDiscount = false
                                orders.bt_orderFoods.forEach { food ->
                                    if (!paidOrderNoList.contains(it.orderNo)) {
                                        // 获取单品折扣
                                        if (BizCalculate.greaterZero(food.promo_total_price)) {
                                            saleItemDis = BizCalculate.add(
                                                saleItemDis,
                                                food.promo_total_price
                                            )
                                            isExistDiscount = true
                                        }
                                        // 改价，状态是1时，改价格才生效
                                        if (food.modify_price > 0 && food.is_modify_price == 1) {
                                            var disPrice = BizCalculate.sub(
                                                food.price,
                                                food.modify_price.toString()
                                            )
                                            if (food.isWeightFood()) disPrice = BizCalculate.sub(
                                                food.side_price,
                                                food.price
                                            )
                                            saleItemDis = BizCalculate.add(saleItemDis, disPrice)
                                            isExistDiscount = true
                                        }
                                    }
                                }
                                if (isExistDiscount) paidOrderNoList.add(it.orderNo)
                            }
                        }
                        // 折扣
                        3 -> {
                            // A discount recorded as a payment row is treated the same as kind
                            // "0".
                            discountCount += 1
                            saleItemDis = BizCalculate.add(saleItemDis, it.payPrice)
                        }
                        // EFTPOS IPP
                        6 -> {
                            // IPP mirrors Eftpos, with its own total and its own refund bucket.
                            ippPayCount += 1
                            ippTotal =
                                BizCalculate.add(ippTotal, it.payPrice)

                            // 毛总销售额 + 刷卡的金额
                            grossTotalCash = BizCalculate.add(grossTotalCash, it.payPrice)

                            if (null != orders && !orders.bt_orderFoods.isNullOrEmpty()) {
                                var isExistDiscount = false
                                orders.bt_orderFoods.forEach { food ->
                                    if (!paidOrderNoList.contains(it.orderNo)) {
                                        // 获取单品折扣
                                        if (BizCalculate.greaterZero(food.promo_total_price)) {
                                            saleItemDis = BizCalculate.add(
                                                saleItemDis,
                                                food.promo_total_price
                                            )
                                            isExistDiscount = true
                                        }

                                        // 改价，状态是1时，改价格才生效
                                        if (food.modify_price > 0 && food.is_modify_price == 1) {
                                            var disPrice = BizCalculate.sub(
                                                food.price,
                                                food.modify_price.toString()
                                            )
                                            if (food.isWeightFood()) disPrice =
                                                BizCalculate.sub(food.side_price, food.price)
                                            saleItemDis = BizCalculate.add(saleItemDis, disPrice)
                                            isExistDiscount = true
                                        }
                                    }
                                }
                                if (isExistDiscount) paidOrderNoList.add(it.orderNo)
                            }
                        }

                        // 其它付款
                        7 -> {
                            //存在其他支付方式
                            if (it.otherPayName != null && !StringUtils.isNullOrEmpty(it.otherPayName)) {

                                // collectedPayMap keeps one Triple per other-payment name: the
                                // name, the number of transactions and their summed payPrice. Two
                                // rows named A for 10 and 5 end as (A, 2, 15).
                                val data = if (collectedPayMap[it.otherPayName!!] == null) {
                                    // 将其它付款记到收款表里面
                                    Triple(it.otherPayName!!, 1, it.payPrice)
                                } else {
                                    collectedPayMap[it.otherPayName!!]?.let { markTriple ->
                                        Triple(
                                            it.otherPayName!!, markTriple.second + 1,
                                            BizCalculate.add(markTriple.third, it.payPrice)
                                        )
                                    }
                                }
                                // The else branch runs only when the key exists, so both branches
                                // yield a non-null Triple and the !! holds.
                                collectedPayMap[it.otherPayName!!] = data!!

                                // 毛总销售额 + 其它付款的金额
                                grossTotalCash = BizCalculate.add(grossTotalCash, it.payPrice)

                                if (null != orders && !orders.bt_orderFoods.isNullOrEmpty()) {
                                    var isExistDiscount = false
                                    orders.bt_orderFoods.forEach { food ->
                                        if (!paidOrderNoList.contains(it.orderNo)) {
                                            // 获取单品折扣
                                            if (BizCalculate.greaterZero(food.promo_total_price)) {
                                                saleItemDis = BizCalculate.add(
                                                    saleItemDis,
                                                    food.promo_total_price
                                                )
                                                isExistDiscount = true
                                            }

                                            // 改价，状态是1时，改价格才生效
                                            if (food.modify_price > 0 && food.is_modify_price == 1) {
                                                var disPrice = BizCalculate.sub(
                                                    food.price,
                                                    food.modify_price.toString()
                                                )
                                                if (food.isWeightFood()) disPrice =
                                                    BizCalculate.sub(
                                                        food.side_price,
                                                        food.price
                                                    )
                                                saleItemDis = BizCalculate.add(saleItemDis, disPrice)
                                                isExistDiscount = true
                                            }
                                        }
                                    }
                                    if (isExistDiscount) paidOrderNoList.add(it.orderNo)
                                }
                            }
                        }
                    }
                }
                //退款
                "2" -> {
                    // Every refund row adds to refundTotalPrice whatever its tender. Only types 1,
                    // 2 and 6 also feed a per-tender bucket used in the final figures.
                    refundCount += 1
                    refundTotalPrice = BizCalculate.add(refundTotalPrice, it.payPrice)
                    when (it.orderPayType) {
                        1 -> refundCash = BizCalculate.add(refundCash, it.payPrice)
                        2 -> refundEftpos = BizCalculate.add(refundEftpos, it.payPrice)
                        6 -> refundIpp = BizCalculate.add(refundIpp, it.payPrice)
                    }
                }
                //退款(Manual)
                "4" -> {
                    // Manual refunds count only with orderPayType 8 and are kept apart from
                    // refundTotalPrice.
                    if (it.orderPayType == 8) {
                        refundTypei =
                            BizCalculate.add(refundTypei, it.payPrice)
                    }
                }
                "5" -> {
                    when (it.orderPayType) {
                        // Top-ups count only with orderPayType 11.
                        11 -> {
                            topUpCount += 1
                            topUpTotal =
                                BizCalculate.add(it.payPrice, topUpTotal)
                        }
                    }
                }
            }
        }

        // Member discounts come from completed orders, not from transactions. Null entries are
        // skipped, and only positive memberDiscountTotalPrice values are added.
        orderList.forEach {
            it?.let {
                if (BizCalculate.greaterZero(it.memberDiscountTotalPrice)) {
                    memberDisPrice =
                        BizCalculate.add(
                            memberDisPrice,
                            it.memberDiscountTotalPrice
                        )
                }
            }
        }
        // Sums totalPrice over the non-null on-hold orders, while the count posted later is the
        // full list size, nulls included.
        onHoldList.forEach {
            it?.let {
                // 暂挂金额 汇总
                onHoldTotal = BizCalculate.add(onHoldTotal, it.totalPrice)
            }
        }

        // Statistics are decoded with the customized Gson into BaseEntity<StaticData>. A failed
        // response, or a null parse result, falls back to an empty StaticData, so the code below
        // always has an entity.
        val entity = if (suspendResumeData.success()) {
            val staticData = MyLitepalGson.customizeGson().fromJson<BaseEntity<StaticData>>(
                suspendResumeData.data as String,
                object : TypeToken<BaseEntity<StaticData>>() {}.type
            )
            staticData ?: BaseEntity(data = StaticData())
        } else {
            BaseEntity(data = StaticData())
        }


        // Cash and card top-up amounts come from the server's order block, not from the local
        // top-up rows counted above.
        entity.data?.let {
            order = it
            topUpCashPrice = it.order.top_up_cash
            topUpCardPrice = it.order.top_up_card
        }


        // Gross = 合计 - 退款
        grossTotalCash = BizCalculate.sub(grossTotalCash, refundTotalPrice)

        // 现金 = 现金 - 退款(现金)
        cashTotal = BizCalculate.sub(cashTotal, refundCash)
        // Eftpos = Eftpos - 退款(Eftpos)
        eftposTotal = BizCalculate.sub(eftposTotal, refundEftpos)
        // IPP = IPP - 退款(IPP)
        ippTotal = BizCalculate.sub(ippTotal, refundIpp)

        // Each tender first loses its own refunds and then gains the server's top-ups. For
        // example, cash 200 with 20 of cash refunds and 30 of cash top-ups gives 210.
        cashTotal = BizCalculate.add(cashTotal, topUpCashPrice)
        eftposTotal = BizCalculate.add(eftposTotal, topUpCardPrice)

        // Gross adds back what was taken off: net takings plus item and member discounts plus
        // cash, Eftpos and IPP refunds. Example: payments 100, a cash refund of 10, item discount
        // 5 and member discount 2 give net 90 and gross 90 + 7 + 10 = 107.
        grossTotal.postValue(
            BizCalculate.add(
                BizCalculate.add(grossTotalCash, saleItemDis, memberDisPrice),
                BizCalculate.add(refundCash, refundEftpos, refundIpp)
            )
        )
        // Sales is the number of completed orders, not the number of payment transactions.
        salesTotal.postValue(collectedPayCount)
        onHoldTotalLiveData.postValue(onHoldCount)
        // Net is the payment total after every refund counted in refundTotalPrice, which is 90 in
        // the example above.
        netTotal.postValue(grossTotalCash)
        // Combines item-level and member discounts, which is 5 + 2 = 7 in the example above.
        discountTotal.postValue(BizCalculate.add(saleItemDis, memberDisPrice))
        refundTotal.postValue(refundTotalPrice)
    }

    /**
     * 创建设置选项参数
     */
    fun createSettingOptions() {
        // The builder runs only when the list is unset or empty; it runs on IO and is invoked with
        // the coroutine scope. Otherwise the current list is posted again, so active observers are
        // notified once more without a rebuild.
        if (checkOptionsCreated(settingOptionList.value ?: arrayListOf())) {
            CoroutineUtil.ioScope.launch {
                val list = withContext(Dispatchers.IO) {
                    MoreMineViewModelCreateSettingOptions()(this)
                }
                settingOptionList.postValue(list)
            }
        } else {
            settingOptionList.postValue(settingOptionList.value)
        }
    }

    /**
     * 创建产品选项参数
     */
    fun createProductOptions() {
        // Same build-once rule as createSettingOptions, applied to productOptionList.
        if (checkOptionsCreated(productOptionList.value ?: arrayListOf())) {
            CoroutineUtil.ioScope.launch {
                val list = withContext(Dispatchers.IO) {
                    MoreMineViewModelCreateProductOptions()(this)
                }
                productOptionList.postValue(list)
            }
        } else {
            productOptionList.postValue(productOptionList.value)
        }
    }

    /**
     * 创建Reports 选项参数
     */
    fun createReportOptions() {
        // Same build-once rule as createSettingOptions, applied to reportOptionList.
        if (checkOptionsCreated(reportOptionList.value ?: arrayListOf())) {
            CoroutineUtil.ioScope.launch {
                val list = withContext(Dispatchers.IO) {
                    MoreMineViewModelCreateReportOptions()(this)
                }
                reportOptionList.postValue(list)
            }
        } else {
            reportOptionList.postValue(reportOptionList.value)
        }
    }

    /**
     * 创建CheckList 选项参数
     */
    fun createCheckListOptions() {
        // Same build-once rule as createSettingOptions, applied to checkListOptionList.
        if (checkOptionsCreated(checkListOptionList.value ?: arrayListOf())) {
            CoroutineUtil.ioScope.launch {
                val list = withContext(Dispatchers.IO) {
                    MoreMineViewModelCreateCheckListOptions()(this)
                }
                checkListOptionList.postValue(list)
            }
        } else {
            checkListOptionList.postValue(checkListOptionList.value)
        }
    }

    /**
     * 选项集合为空时需要创建
     */
    private fun checkOptionsCreated(options: MutableList<ItemEnum>): Boolean {
        // Returns true when the list is empty, meaning the caller still has to build it.
        return options.size == 0
    }

    /**
     * 获取语言ID
     */
    fun getLanguageID(): String {
        // Reads the stored language id through MyMMKVUtils on the caller's thread.
        return MyMMKVUtils.getLanguage()
    }

    /**
     * 退出登录
     */
    fun loginOut() {
        // The stored shop credentials are checked first. If either is missing, no request is made
        // and accountException is raised.
        val account = MyMMKVUtils.getShopAccount()
        val password = MyMMKVUtils.getShopPassword()
        if (StringUtils.isNullOrEmpty(account)
            || StringUtils.isNullOrEmpty(password)
        ) {
            accountException.postValue(true)
            return
        }
        // Sends the stored account and password to loginApiDataService.login, and the callback
        // below decides the outcome.
        loginApiDataService.login(
            account,
            password,
            object : OnServiceResponseCallBack<String>() {
                override fun onErrorResponse(e: OnServiceResponseCallBack.NetErrorException) {
                    // Codes 1010 and 1051 are reported as an account problem. Any other code goes
                    // to postErrorMsg with the code as text and a message that is never null.
                    if (1010 == e.code || 1051 == e.code) {
                        accountException.postValue(true)
                    } else {
                        postErrorMsg(
                            e.code.toString(),
                            StringUtils.getNotNullValueWithEmpty(e.message)
                        )
                    }
                }

                override fun onSuccess(t: String?) {
                    // The response body is ignored, and any success posts logOut.
                    logOut.postValue(true)
                }
            })
    }

    /**
     * 检查Apk更新
     */
    fun checkApkData() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // Passes this ViewModel to the update-check helper and invokes the helper with the
                // IO coroutine scope.
                MoreMineViewModelCheckApkData(this@MoreMineViewModel)(this)
            }
        }
    }

    /**
     * 获取设备号
     */
    fun getDeviceCode(){
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // Runs loadDeviceCode on the IO dispatcher; the call returns before the code is
                // loaded.
                loadDeviceCode()
            }
        }
    }
}
