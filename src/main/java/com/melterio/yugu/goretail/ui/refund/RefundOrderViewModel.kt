/*
 * Runs a partial or full refund of one stored order. initOrder loads the order, its normal food
 * lines and its transactions on an IO coroutine and posts them. Each add, remove or refund-all of
 * lines recomputes the refund amounts and posts them. A refund then goes through startRefundCredit
 * (member balance first) or straight to startRefundPay, which builds a transaction, fills a cloned
 * order as the refund order, saves both and the line changes, then books cash and prints. Call
 * getRefundedTotal, getPaymentTotal and, with cash management on, initCashReport before refunding,
 * since they fill state the refund reads.
 */
package com.melterio.yugu.goretail.ui.refund

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity3
import com.melterio.yugu.goretail.entity.PaymentReasonBean
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.CashReport
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.service.CashManagementDBService
import com.melterio.yugu.goretail.litepal.service.OperationDBService
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.member.v2.service.CustomerApiDataService
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.utils.DataUtils
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MacAddressUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate
import com.melterio.yugu.goretail.utils.calculate.OrderCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RefundOrderViewModel : BaseViewModel() {

    /**
     * Source tag that logInToBack passes with each remote log entry.
     */
    private val TAG = RefundOrderViewModel::class.java.simpleName

    internal val orderDBService by lazy { OrderDBService() }
    internal val orderFoodDBService by lazy { OrderFoodDBService() }
    internal val transactionDBService by lazy { TransactionDBService() }
    internal val customerApiDataService by lazy { CustomerApiDataService() }
    private val operationDBService by lazy { OperationDBService() }
    private val cashManagementDBService by lazy { CashManagementDBService() }
    /**
     * Set only by initCashReport when cash management is on; summaryCash reads it under the same
     * check, so initCashReport must run before a cash refund.
     */
    private lateinit var cashReport: CashReport

    /**
     * Assigned only when getOrderData finds the order; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var order: Tb_OrderList
    /**
     * Posted once per successful load with the order, its normal lines and the first member, or
     * null if the order has no member JSON.
     */
    val dataEntity3LiveData by lazy { MutableLiveData<DataEntity3<Tb_OrderList, List<Bt_OrderFoods>, Member?>>() }
    /**
     * Triple of (origin total, member discount, final subtotal) for the selected lines;
     * fillRefundOrder reads the first value as the refund order's subtotal.
     */
    val refundSubTotalLiveData by lazy { MutableLiveData<Triple<String, String, String>>() }
    val reasonListLiveData = MutableLiveData<List<PaymentReasonBean>>()
    /**
     * Receives the refund transaction only after it and the refund order are saved.
     */
    val successTransactionLiveData = MutableLiveData<Tb_Transaction>()

    /**
     * Lines of the original order as loaded; saveOrderToDB puts them back on order before
     * generating operations.
     */
    internal val orderFoodList by lazy { mutableListOf<Bt_OrderFoods>() }
    internal val transactionList by lazy { mutableListOf<Tb_Transaction>() }
    /**
     * Lines picked for refund; refundFoodCarIDList keeps their carIDs in step so the original rows
     * can be marked refunded.
     */
    internal val refundFoodList by lazy { mutableListOf<Bt_OrderFoods>() }
    internal val refundFoodCarIDList by lazy { mutableListOf<String>() }
    private val refundReasonList = mutableListOf<PaymentReasonBean>()

    /**
     * Stays "0" until getPaymentTotal runs, and overRefundTotal compares against it.
     */
    private var paymentTotalAmo = "0" //已经付款的
    /**
     * Set by getRefundedTotal; fillRefundOrder adds it to the new refund to give the refund
     * order's totalPrice.
     */
    private var oldRefundTotalAmo = "0"
    /**
     * Member discount rate after percent2Decimal; "0" when the member has no preferential type
     * "1".
     */
    internal var memberDiscount = "0"
    var orderNo = ""
        private set
    var refundReason = ""
    /**
     * Final subtotal from the last calculateRefundTotal; it is the amount sent to the balance API
     * and stored on the transaction.
     */
    var refundTotal = ""

    //用户折扣金额（折扣增加后的）
    internal var orderCustomerDiscountTotalPrice = "0"

    var email = ""
        private set


    val orderCustomerDisc: String get() = orderCustomerDiscountTotalPrice

    fun getTableNo() = StringUtils.getNotNullValue(order.customTableNo, order.tableNo)

    /**
     * Sets the number and reason, then loads asynchronously; results arrive through
     * dataEntity3LiveData, not on return.
     */
    fun initOrder(orderNo: String, refundReason: String) {
        this.orderNo = orderNo
        this.refundReason = refundReason
        getOrderData()
    }

    fun initCashReport() {
        if (GlobalValueManager.cashManagementEnable()) {
            cashReport = cashManagementDBService.getNotEndShiftReport()
        }
    }

    /**
     * If the order is missing, all lists and LiveData keep their previous contents and only the DB
     * error is raised.
     */
    private fun getOrderData() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val order = orderDBService.getOrderByOrderNo(orderNo)
                val orderFoodList = orderFoodDBService.getFoodListByOrderNoIsNormal(orderNo)
                val transactionList = transactionDBService.getAllTransactionList(orderNo)
                if (order != null) {
                    this@RefundOrderViewModel.order = order
                    // Reset first because calculateOrderCustomerDisc adds to this value when the
                    // order stores a member discount, so a reload would otherwise add it twice.
                    orderCustomerDiscountTotalPrice = "0"
                    this@RefundOrderViewModel.orderFoodList.clear()
                    this@RefundOrderViewModel.orderFoodList.addAll(orderFoodList)
                    this@RefundOrderViewModel.transactionList.clear()
                    this@RefundOrderViewModel.transactionList.addAll(transactionList)
                    // Any earlier selection is dropped because the line objects are reloaded.
                    refundFoodList.clear()
                    refundFoodCarIDList.clear()
                    var member: Member? = null
                    if (!StringUtils.isNullOrEmpty(order.members_json)) {
                        val memberList: List<Member> = MyApplication.gson.fromJson(
                            order.members_json,
                            object : TypeToken<List<Member>>() {}.type
                        )
                        // Only the first member of the JSON list is used.
                        member = memberList.firstOrNull()
                        var disc = if ("1" == member?.members_preferential_type) {
                            member.members_discount
                        } else {
                            "0"
                        }
                        // With no member or a non-"1" type, the rate falls back to "0".
                        disc = StringUtils.getNotNullValue(disc, "0")
                        memberDiscount = BizCalculate.percent2Decimal(disc)
                        calculateOrderCustomerDisc()
                        // Only set when member JSON exists; otherwise the earlier email stays.
                        email = StringUtils.getNotNullValueWithEmpty(member?.members_email)
                    }
                    // The selection was just cleared, so this posts zeros and sets refundTotal to
                    // "0".
                    calculateRefundTotal()
                    dataEntity3LiveData.postValue(
                        DataEntity3(
                            order,
                            orderFoodList,
                            member
                        )
                    )
                } else {
                    posDBErrorMsg()
                }

            }
        }
    }

    /**
     * Each call refills the same list with four reasons, with ids "0" to "3".
     */
    fun getReasonList() {
        refundReasonList.clear()
        refundReasonList.add(
            PaymentReasonBean(
                "0",
                LanguageUtil.getString(R.string.refund_reason_1)
            )
        )
        refundReasonList.add(
            PaymentReasonBean(
                "1",
                LanguageUtil.getString(R.string.refund_reason_2)
            )
        )
        refundReasonList.add(
            PaymentReasonBean(
                "2",
                LanguageUtil.getString(R.string.refund_reason_3)
            )
        )
        refundReasonList.add(
            PaymentReasonBean(
                "3",
                LanguageUtil.getString(R.string.refund_reason_4)
            )
        )
        reasonListLiveData.postValue(refundReasonList)
    }

    fun getRefundedTotal(): String {
        // With no transactions the early return leaves oldRefundTotalAmo unchanged.
        if (transactionList.isEmpty()) return "0"
        // Only transactions with is_DiscountOrCash "2" count as earlier refunds.
        val list = mutableListOf<Tb_Transaction>()
        for (item in transactionList) {
            if (item.is_DiscountOrCash == "2") {
                list.add(item)
            }
        }
        oldRefundTotalAmo = OrderCalculate.getTransactionTotalByRefund(list)
        return oldRefundTotalAmo
    }

    fun getPaymentTotal(): String {
        if (transactionList.isEmpty()) return "0"
        // All transactions go to the sum, with no filter by type.
        paymentTotalAmo = OrderCalculate.getPaymentTotal(transactionList)
        return paymentTotalAmo
    }

    /**
     * If the order stores a positive member discount total, it is added to the current value;
     * otherwise rate × (subtotal − no_members_total_price), e.g. rate 0.1, subtotal 100,
     * no_members_total_price 20 gives 8.
     */
    internal fun calculateOrderCustomerDisc() {
        val amo = if (BizCalculate.greaterZero(order.memberDiscountTotalPrice)) {
            BizCalculate.add(orderCustomerDiscountTotalPrice, order.memberDiscountTotalPrice)
        } else {
            val total = BizCalculate.sub(order.subtotal, order.no_members_total_price)
            BizCalculate.multiply(memberDiscount, total)
        }
        orderCustomerDiscountTotalPrice = amo
    }

    /**
     * Adding the same line twice appends it twice; removeReadyRefundFood removes only the first
     * match from each list.
     */
    fun addReadyRefundFood(food: Bt_OrderFoods) {
        refundFoodList.add(food)
        refundFoodCarIDList.add(food.carID)
        calculateRefundTotal()
    }

    fun removeReadyRefundFood(food: Bt_OrderFoods) {
        refundFoodList.remove(food)
        refundFoodCarIDList.remove(food.carID)
        calculateRefundTotal()
    }

    /**
     * Replaces the selection and rebuilds the carID list from it so both lists stay in step.
     */
    fun refundAllFood(foodList: List<Bt_OrderFoods>) {
        refundFoodList.clear()
        refundFoodList.addAll(foodList)
        notifyBeTransferFoodIDList()
        calculateRefundTotal()
    }

    /**
     * 说明:通知对应的原商品
     */
    private fun notifyBeTransferFoodIDList() {
        refundFoodCarIDList.clear()
        refundFoodCarIDList.addAll(List2MapUtils.convertAttribute(refundFoodList) { it.carID })
    }

    internal fun calculateRefundTotal() {
        // An empty selection posts zeros, then falls through; the empty loop posts zeros again and
        // sets refundTotal to "0".
        if (refundFoodList.isEmpty()) refundSubTotalLiveData.postValue(Triple("0", "0", "0"))
        var promoFoodTotalPrice = "0"
        // This local shadows the rate field, which is read below through
        // this@RefundOrderViewModel.
        var memberDiscount = "0"
        var originTotal = "0"
        for (foods in refundFoodList) {
            val origin = FoodCalculate.calculateOriginTotalPrice(foods)
            // Per line, origin minus promo_total_price is summed; the member discount is taken off
            // only for lines with isApplyMemberDiscount. E.g. origin 50, promo_total_price 5 gives
            // 45; a line discount of 4.5 leaves a final subtotal of 40.5.
            val promo = BizCalculate.sub(origin, foods.promo_total_price)
            if (foods.isApplyMemberDiscount) {
                val foodDiscount = FoodCalculate.calculateByMemberDiscount(
                    foods,
                    this@RefundOrderViewModel.memberDiscount
                )
                memberDiscount = BizCalculate.add(memberDiscount, foodDiscount)
            }
            promoFoodTotalPrice = BizCalculate.add(promoFoodTotalPrice, promo)
            originTotal = BizCalculate.add(origin, originTotal)
        }
        val finalSubtotal = BizCalculate.sub(promoFoodTotalPrice, memberDiscount)
        refundSubTotalLiveData.postValue(
            Triple(
                originTotal,
                memberDiscount,
                finalSubtotal
            )
        )
        this.refundTotal = finalSubtotal
    }

    /**
     * Strictly greater, so a refund equal to the paid total passes.
     */
    fun overRefundTotal() = BizCalculate.greater(refundTotal, paymentTotalAmo)

    /**
     * 说明:能否退款的判断，退款金额大于0
     */
    fun canRefund() = BizCalculate.greaterZero(refundTotal)

    /**
     * The balance is adjusted through the API first; only on success does the refund get saved, as
     * pay type 6 with a fresh invoice. On failure nothing is saved and the API message is shown.
     */
    fun startRefundCredit() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val responseItem =
                    customerApiDataService.adjustCustomerBalance(
                        order.members_id,
                        "refund",
                        refundTotal
                    )
                if (responseItem.success()) {
                    logInToBack("会员余额退款${refundTotal}成功")
                    startRefundPay(
                        orderPayType = 6,
                        invoice = DataUtils.requestInvoice()
                    )
                } else {
                    logInToBack("会员余额退款${refundTotal}失败")
                    posApiErrorMsg(responseItem.errorMsg)
                }
            }
        }
    }

    fun startRefundPay(
        tranID: String = "",
        orderPayType: Int,
        cardReceipt: String = "",
        invoice: String = ""
    ) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val transactionItem =
                    generateTransactionItem(tranID, orderPayType, cardReceipt, invoice)
                // A serialized clone is filled as the refund order, so order keeps the original
                // number and state for the operation records.
                val tempOrder =
                    SerializationUtils.cloneObject(order) as Tb_OrderList
                tempOrder.receipt = cardReceipt
                fillRefundOrder(invoice, tempOrder, orderPayType)
                transactionItem.cardReceipt = cardReceipt
                if (saveOrderToDB(tempOrder, transactionItem)) {
                    //只有现金退款才记录退款
                    if (orderPayType == 1) {
                        // Cash refunds (type 1) also open the cash box.
                        summaryCash(refundTotal)
                        CreatePrintListHelper.startOpenBox()
                    }
                    // Posted before postResult(1); printing runs last, after both.
                    successTransactionLiveData.postValue(transactionItem)
                    postResult(1)
                    printReceipt(transactionItem)
                } else {
                    posDBErrorMsg()
                }
            }
        }
    }

    /**
     * Does nothing when cash management is off.
     */
    internal fun summaryCash(inCash: String) {
        if (GlobalValueManager.cashManagementEnable()) {
            var eodCash = cashReport.cashRedund //汇总前
            //日结报表-汇总，累计
            eodCash = BizCalculate.add(eodCash, BizCalculate.multiply(inCash, "100"))
            // Only the cashRedund column of the open shift report is updated, by reportID.
            val eodResult = cashManagementDBService.updateShiftReportByID(cashReport.reportID, ContentValues().apply {
                put("cashRedund", eodCash)
            })
            // Failure is only logged; the refund already saved stays.
            if (eodResult) {
                LogByDBUtil.record(
                    "orderNo = ${order.orderNo}；CashManagement 记录成功，汇总前 = ${
                        cashReport.cashRedund
                    }；本次销售 = $inCash；最新 = ${BizCalculate.divide(eodCash, "100")}", "CashManagement"
                )
            } else {
                LogByDBUtil.record(
                    "orderNo = ${order.orderNo}；CashManagement 记录失败，汇总前 = ${
                        cashReport.cashRedund
                    }；本次销售 = $inCash", "CashManagement"
                )
            }
        }
    }

    /**
     *
     * 说明:生成交易项
     **/
    internal fun generateTransactionItem(
        tranID: String = "",
        orderPayType: Int,
        cardReceipt: String = "",
        invoice: String = ""
    ): Tb_Transaction {
        // The transaction carries the original orderNo and table numbers, with refundTotal as
        // payPrice.
        val transactionItem =
            Tb_Transaction(
                orderNo,
                order.tableNo,
                order.customTableNo,
                tranID,
                "2",
                "1",
                orderPayType
            )
        transactionItem.payPrice = refundTotal
        // Local pay types 1 and 7 and customer pay types 6 and 10 get an empty card receipt.
        transactionItem.cardReceipt =
            if (isLocalPay(orderPayType) || isCustomerPay(orderPayType))
                ""
            else
                cardReceipt
        transactionItem.sourceMac = MacAddressUtils.getInstance().getLocalMacAddressFromWifiInfo()
        transactionItem.refundInvoice = invoice
        return transactionItem
    }

    /**
     * Mutates the order it is given. The new refund number replaces orderNo, status becomes "5"
     * and the sync counters reset. totalPrice is this refund plus earlier ones, e.g. 15 + 20 = 35.
     * subtotal is the posted origin total, or empty if none was posted.
     */
    internal fun fillRefundOrder(invoice: String, order: Tb_OrderList, payType: Int) {
        order.refundInvoice = invoice
        order.refundOrderNo = NoUtils.generateRefundOrderNumber()
        order.orderNo = order.refundOrderNo
        order.refundInvoiceTime = MyTimeUtils.getNowMillstoString()
        order.orderStatus = "5"
        order.orderUpdate = "0"
        order.updateFailureNum = "0"
        order.sourceMac = MacAddressUtils.getInstance().getLocalMacAddressFromWifiInfo()
        order.totalPrice = BizCalculate.add(refundTotal, oldRefundTotalAmo)
        order.refundTotal = refundTotal
        order.refundPayType = payType.toString()
        order.subtotal = StringUtils.getNotNullValueWithEmpty(refundSubTotalLiveData.value?.first)
    }

    /**
     *
     * 说明:先保存订单数据，再修改订单商品状态，若都修改成功后
     * 再推送数据到后台。
     **/
    internal fun saveOrderToDB(
        order: Tb_OrderList,
        transaction: Tb_Transaction
    ): Boolean {
        // The refund order row is saved first; its result is combined with the others only at the
        // end.
        order.orderUpdate = "0"
        val addOrder = orderDBService.saveOrder(order)
        var addTransaction: Boolean
        var updateFood = if (refundFoodList.isEmpty()) {
            true
        } else {
            val list = mutableListOf<Bt_OrderFoods>()
            // Each picked line is marked refunded and unpaid, then copied through a Gson round
            // trip into a new row on the refund order.
            for (item in refundFoodList) {
                item.is_refund = "1"
                item.refundReason = refundReason
                item.is_whetherPay = "0"
                val food: Bt_OrderFoods =
                    GsonUtils.fromJson(GsonUtils.toJson(item), Bt_OrderFoods::class.java)
                // Clearing the saved state on the copy makes LitePal insert a new row instead of
                // updating the original.
                food.clearSavedState() //新的id不能是已保存id
                food.orderNo = order.orderNo //退款订单
                list.add(food)
                item.clearSavedState()
            }
            val addOrderFood = orderFoodDBService.saveOrderFoodList(list)
            // The carIDs are quoted and comma-joined, e.g. 'a','b', and the original rows under
            // the old orderNo are marked refunded.
            val basFood =
                orderFoodDBService.refundFoodsByCarIDs(
                    refundFoodCarIDList.joinToString(",") { "'$it'" },
                    orderNo, refundReason
                )
            addOrderFood && basFood
        }

        // The refund order JSON stored on the transaction embeds the refunded lines.
        order.bt_orderFoods = refundFoodList
        transaction.orderModelStr = MyApplication.gson.toJson(order)
        // The transaction is saved even if an earlier step failed; the result is true only if all
        // three steps succeed.
        addTransaction = transactionDBService.saveTransaction(transaction)
        val saveResult = addOrder && addTransaction && updateFood
        // Sync pushes, operation records and the refresh event happen only on full success; the
        // operations use the original order with its full line list restored.
        if (saveResult) {
            PushSyncDataHelper.getInstance().pushOrderData(order.orderNo)
            this.order.bt_orderFoods = orderFoodList
            val operationItemRefunds =
                operationDBService.generateOperation(
                    this.order,
                    emptyList(),
                    2
                )
            operationItemRefunds?.let { PushSyncDataHelper.getInstance().pushOperationItem(it) }
            val operationItemPayGoods =
                operationDBService.generateOperationByRefund(this.order)
            operationItemPayGoods?.let { PushSyncDataHelper.getInstance().pushOperationItem(it) }
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_ORDER_REFUND, this.order.orderNo)
        }
        return saveResult
    }

    internal fun printReceipt(transaction: Tb_Transaction) {
        // The receipt is built from the transaction JSON under the "TransactionRefund" type.
        val jsonTransaction = GsonUtils.toJson(transaction)
        CreatePrintListHelper.startCreateTransaction(jsonTransaction, "TransactionRefund")
    }

    internal fun logInToBack(content: String) {
        PushLogToBackgroundUtils.putLog("Refund", TAG, content)
    }

    /**
     *
     * 说明:是否为用户支付
     **/
    private fun isCustomerPay(orderPayType: Int) =
        (10 == orderPayType) || (6 == orderPayType)

    /**
     *
     * 说明:是否为本地支付
     **/
    private fun isLocalPay(orderPayType: Int) =
        (1 == orderPayType) || (7 == orderPayType)
}
