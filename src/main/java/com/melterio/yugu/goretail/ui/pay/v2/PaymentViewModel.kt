/*
 * Runs payment for one order: it holds the order, its foods and its transactions, turns each
 * tender into a Tb_Transaction, and reports every outcome to the screen through MutableLiveData.
 * Money is held as decimal strings and worked out with BizCalculate, except in the cash rounding,
 * which uses Double. Each tender builds a transaction, builds a cloned order carrying the new
 * status and balance, and saves both together with a JSON snapshot of the order. Only after a
 * successful save does it replace the in-memory order and refresh the balance. Printing then runs
 * in a fixed order: kitchen first, then receipt, and only when both are confirmed does it post the
 * result and move to the next split or close splitting.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.entity.DataEntity4
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.event.PaySuccessEvent
import com.melterio.yugu.goretail.event.UpdateOrderEvent
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.CashRecord
import com.melterio.yugu.goretail.litepal.model.CashReport
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.service.CashManagementDBService
import com.melterio.yugu.goretail.litepal.service.OperationDBService
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.member.bean.MemberAccountData
import com.melterio.yugu.goretail.ui.member.v2.service.CustomerApiDataService
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.utils.DataUtils
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.MacAddressUtils
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate
import com.melterio.yugu.goretail.utils.calculate.OrderCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Most database and payment work is launched on CoroutineUtil.ioScope, so results come back only
 * through the LiveData fields, set with postValue.
 */
class PaymentViewModel : BaseViewModel() {
    internal val orderDBService: OrderDBService by lazy { OrderDBService() }
    internal val orderFoodDBService: OrderFoodDBService by lazy { OrderFoodDBService() }
    internal val transactionDBService: TransactionDBService by lazy { TransactionDBService() }
    private val operationDBService: OperationDBService by lazy { OperationDBService() }
    internal val customerApiDataService: CustomerApiDataService by lazy { CustomerApiDataService() }
    /**
     * Set by initOrderNo and put in front of every log line by logInToBack.
     */
    internal var orderNo: String = ""
    /**
     * lateinit: any method that reads order (balance, totals, isComplete, transaction building)
     * throws UninitializedPropertyAccessException until it has been assigned.
     */
    internal lateinit var order: Tb_OrderList
    internal var member: Member = Member()
    /**
     * Every food line of the order. updatePayItemToDB flips is_whetherPay on these same objects,
     * so the in-memory list changes when foods are marked paid.
     */
    internal val orderFoodList: MutableList<Bt_OrderFoods> by lazy { mutableListOf() }
    internal val needPrintFoodList: MutableList<Bt_OrderFoods> by lazy { mutableListOf() }
    /**
     * Transactions saved in this session. updatePayItemToDB appends to it, and balance, receipt
     * and result decisions read its last entry.
     */
    internal val transactionList: MutableList<Tb_Transaction> = mutableListOf()
    /**
     * The most recently saved transaction. The receipt print and the receipt prompt read it.
     */
    internal var thisTransaction: Tb_Transaction? = null

    val orderDataEntityLiveData: MutableLiveData<DataEntity4<Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>, Member>> by lazy { MutableLiveData() }
    val memberAccountLiveData: MutableLiveData<MemberAccountData> by lazy { MutableLiveData() }
    val updateTransactionLiveData: MutableLiveData<List<Tb_Transaction>> by lazy { MutableLiveData() }
    val updateOnlyTransactionLiveData: MutableLiveData<List<Tb_Transaction>> by lazy { MutableLiveData() }
    val promptPrintReceiptLiveData: MutableLiveData<DataEntity2<Tb_Transaction, PaySuccessEvent>> by lazy { MutableLiveData() }
    val promptPrintKitchenLiveData: MutableLiveData<OrderDetailsInfoBean> by lazy { MutableLiveData() }
    /**
     * Amount tendered for the current payment. The cash rounding in generateTransactionItem may
     * overwrite it.
     */
    internal var payTotalAmo = "0"
    internal var changeAmo = "0"
    /**
     * Amount still owed, set by calculateBalance from the order total and transactionList. Cash
     * rounding can also rewrite it.
     */
    internal var balance = "0"
    /**
     * Running total of the split shares or items currently selected. notifySplitPayTotalAmo
     * changes it and reSetSplit sets it back to "0".
     */
    private var splitPayTotalAmo = "0"
    private var memberDiscountTotalPrice = "0"
    internal var promotionTotalPrice = "0"
    internal var memberDiscount = "0"

    val saveTransactionResult: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * Flag for the screen only. It is read and written through getPayingState and setPayingState
     * and nothing else here checks it.
     */
    private var isPaying = false

    val splittingStateLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val sendCloseSplittingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val splitPayTotalAmoLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    val splitResultLiveData: MutableLiveData<Pair<Boolean, List<ItemEnum>>> by lazy { MutableLiveData() }
    val refundTransactionLiveData: MutableLiveData<Tb_Transaction> by lazy { MutableLiveData() }
    val useCustomerLimitCreditLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    val useCustomerPointsLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    val verifyPayFailureLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    val startCustomerCreditPayLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val startCardPayLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    val surchargeLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * Assigned only when cash management is enabled. summaryCash and generateRecord read it under
     * the same condition.
     */
    private lateinit var cashReport: CashReport
    private val cashManagementDBService: CashManagementDBService by lazy { CashManagementDBService() }
    /**
     * Rebuilt by initOtherPay each time initOrderNo runs.
     */
    private val otherPayDataList: MutableList<ItemEnum> by lazy { mutableListOf() }

    val payResultSuccessLiveData: MutableLiveData<PaySuccessEvent> by lazy { MutableLiveData() }
    internal var splitting = false
    internal var partialing = false
    val splitByItemLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * Number of split entries selected for the current payment. allPrintConfirm subtracts it from
     * the current split count to get how many shares remain.
     */
    private var spitItemSize = 0

    val orderFinishByOtherDevice: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    //Cache the carID of the split
    internal val splitItemCarIDMap: MutableMap<String, String> by lazy { mutableMapOf() }


    /**
     * Loads the shift report that has not ended. Without this call, summaryCash fails on the
     * lateinit cashReport while cash management is on.
     */
    fun initCashReport() {
        if (GlobalValueManager.cashManagementEnable()) {
            cashReport = cashManagementDBService.getNotEndShiftReport()
        }
    }

    /**
     * The order of calls matters only for the synchronous parts: the pay list and the cash report
     * are ready when this returns, while getOrderData only launches its load.
     */
    fun initOrderNo(orderNo: String) {
        this.orderNo = orderNo
        initOtherPay()
        getOrderData()
        initCashReport()
    }

    /**
     * Returns at once. GetOrderDataLambda, given this view model, runs on the IO dispatcher.
     */
    fun getOrderData() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){
                getOrderDataInIo()
            }
        }
    }

    private suspend fun getOrderDataInIo() {
        GetOrderDataLambda(this)()
    }

    /**
     * Display order: new items first, then printed ones, then prepaid. The caller here passes only
     * all foods, prepaid ones included.
     */
    internal fun filterOrderFoodByShow(foodList: List<Bt_OrderFoods>): List<Bt_OrderFoods> {
        val newList = mutableListOf<Bt_OrderFoods>()
        val payList = mutableListOf<Bt_OrderFoods>()
        val revokePayList = mutableListOf<Bt_OrderFoods>()
        for (foods in foodList) {
            // The prepaid check comes first, so an item that is both paid and printed goes in the
            // prepaid group.
            if (foods.is_whetherPay == "1") {
                foods.markPrepaidFood()
                payList.add(foods)
            } else if (foods.is_Print == "1") {
                // 已下厨房
                foods.markPrintedFood()
                revokePayList.add(foods)
            } else {
                foods.markNewAddFood()
                newList.add(foods)
            }
        }
        // Example: foods [printed A, new B, prepaid C] come out as [B, A, C]; order is kept within
        // each group.
        val finalList: MutableList<Bt_OrderFoods> = mutableListOf()
        finalList.addAll(newList)
        finalList.addAll(revokePayList)
        finalList.addAll(payList)
        return finalList
    }

    fun getOtherPayTypeList(): List<ItemEnum> {
        return otherPayDataList
    }

    /**
     * The list always begins with the "-2" record-as-card entry. The "11" card-with-cash-out entry
     * follows only when a terminal IP is configured. Then comes one "7" entry for each configured
     * name.
     */
    private fun initOtherPay() {
        val otherPayData = GlobalValueManager.getOtherPayDataByStr()
        otherPayDataList.clear()
        otherPayDataList.add(ItemEnum("-2", LanguageUtil.getString(R.string.record_as_card), -1))
        if (!StringUtils.isNullOrEmpty(GlobalValueManager.getVerifoneIP())) {
            otherPayDataList.add(ItemEnum("11", LanguageUtil.getString(R.string.card_with_cash_out), -1))
        }
        if (StringUtils.isNullOrEmpty(otherPayData)) return
        // Example: "A,,B," splits to [A, "", B, ""]. dropLastWhile removes the trailing empty
        // entry, and the check below skips the inner one, so A and B are added.
        val list = otherPayData.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        list.forEach {
            if (!StringUtils.isNullOrEmpty(it)) {
                otherPayDataList.add(ItemEnum("7", it, -1))
            }
        }
    }

    /**
     * Returns true when there is no member, so a walk-in order does not fail. When the call
     * succeeds it copies quota, balance and points into member and posts them. A success with null
     * data still returns true. Only a failed call returns false.
     */
    internal suspend fun getMemberAccountData(): Boolean {
        if (StringUtils.isNullOrEmpty(member.members_id)) {
            return true
        }
        val data = customerApiDataService.getCustomerBalance(member.members_id)
        return if (data.success()) {
            val memberAccountData: MemberAccountData? = data.data
            memberAccountData?.let {
                member.member_quota = it.member_quota
                member.balance = it.balance
                member.member_points = it.member_points
                memberAccountLiveData.postValue(it)
            }
            true
        } else {
            false
        }
    }

    /**
     * Stores the remaining balance in the field as well as returning it. Other methods read that
     * field through getBalanceAmo and verifyCardPay.
     */
    fun calculateBalance(): String {
        val fTotalPrice = order.totalPrice
        balance = OrderCalculate.getOrderBalance(fTotalPrice, transactionList)
        return balance
    }

    /**
     * Order total without its surcharge. Example: total 55.00 with surcharge 5.00 gives 50.00.
     */
    fun getRealTotalAmo(): String {
        val fTotalPrice = order.totalPrice
        return BizCalculate.sub(fTotalPrice, order.surcharge_price)
    }

    fun getSubtotal(): String {
        return order.subtotal
    }

    fun getBalanceAmo(): String {
        return balance
    }

    fun getPayingState(): Boolean {
        return isPaying
    }

    fun setPayingState(payingState: Boolean) {
        isPaying = payingState
    }

    fun getSplittingState(): Boolean {
        return splitting
    }

    fun setSplittingState(state: Boolean) {
        splitting = state
    }

    fun getPartialState(): Boolean {
        return partialing
    }

    fun setPartialState(state: Boolean) {
        partialing = state
    }

    fun getMemberData(): Member {
        return member
    }

    fun getOrderNo(): String {
        return orderNo
    }

    fun getPayTotalAmo(): String {
        return payTotalAmo
    }

    fun getCustomerDiscountTotalPrice(): String {
        return memberDiscountTotalPrice
    }

    /**
     * payTotalAmo is the amount tendered and payAmo the amount due. Change is their difference
     * when tendered is greater, otherwise "0". Example: tendered 50, due 42.50 gives change 7.50.
     * Also stores the tendered amount in payTotalAmo.
     */
    fun calculateChangeAmo(payTotalAmo: String, payAmo: String): String {
        this.payTotalAmo = payTotalAmo
        changeAmo = if (BizCalculate.greater(payTotalAmo, payAmo)) {
            BizCalculate.sub(payTotalAmo, payAmo)
        } else {
            "0"
        }
        return changeAmo
    }

    /**
     * Recomputes from zero on each call. Promotion amounts are summed over every food. The member
     * discount is added only when a member is attached and the food allows it.
     */
    internal fun calculateCustomerDiscountTotalPrice() {
        memberDiscountTotalPrice = "0"
        promotionTotalPrice = "0"
        orderFoodList.forEach { food ->
            promotionTotalPrice = BizCalculate.add(promotionTotalPrice, food.promo_total_price)
            if (!StringUtils.isNullOrEmpty(member.members_id)) {
                if (food.isApplyMemberDiscount) {
                    val discountTotalPrice = FoodCalculate.calculateByMemberDiscount(food, memberDiscount)
                    memberDiscountTotalPrice = BizCalculate.add(discountTotalPrice, memberDiscountTotalPrice)
                }
            }
        }
    }

    fun clearCacheCarIDs() {
        splitItemCarIDMap.clear()
    }

    /**
     * The map is used as a set of selected carIDs, with key equal to value. updatePayItemToDB
     * marks these foods as prepaid.
     */
    fun cacheCarID(chose: Boolean, carID: String) {
        if (chose) {
            splitItemCarIDMap[carID] = carID
        } else {
            splitItemCarIDMap.remove(carID)
        }
    }

    /**
     * When splitting, the current balance is cut into qua shares, listed from index 0. When not
     * splitting, an empty list is posted. Either way the selected split total and count are reset
     * afterwards. If average returns null, an empty list is posted with true.
     */
    fun splitBalance(splitting: Boolean, qua: String = "2") {
        if (splitting) {
            val averageList = BizCalculate.average(getBalanceAmo(), qua)
            val enumList = mutableListOf<ItemEnum>()
            averageList?.withIndex()?.forEach {
                enumList.add(ItemEnum("${it.index}", it.value))
            }
            splitResultLiveData.postValue(true to enumList)
        } else {
            splitResultLiveData.postValue(false to mutableListOf())
        }
        reSetSplit()
    }

    /**
     * Reads the LiveData value directly, so it is false until something has set it.
     */
    fun isSplittingByItems(): Boolean {
        return this.splitByItemLiveData.value ?: false
    }

    fun reSetSplit() {
        spitItemSize = 0
        setSplitTotalAmo("0")
    }

    fun setSplitTotalAmo(amo: String) {
        splitPayTotalAmo = amo
        splitPayTotalAmoLiveData.postValue(splitPayTotalAmo)
    }

    /**
     * Selecting a share or item adds its value and deselecting subtracts it. size is kept for
     * allPrintConfirm to work out how many shares remain.
     */
    fun notifySplitPayTotalAmo(chose: Boolean, value: String, size: Int) {
        splitPayTotalAmo = if (chose) {
            BizCalculate.add(splitPayTotalAmo, value)
        } else {
            BizCalculate.sub(splitPayTotalAmo, value)
        }
        spitItemSize = size
        splitPayTotalAmoLiveData.postValue(splitPayTotalAmo)
    }

    /**
     * Member balance and quota are stored at 100 times the amount. Example: balance 2500 is 25.00.
     * If 30.00 is due, balance alone is short. With quota 1000 (10.00) the maximum is 35.00, so
     * 30.00 is posted for credit use. With zero quota the over-tender message is posted instead.
     */
    fun verifyMemberCreditPay() {
        val memberBalance = BizCalculate.divide(member.balance, "100")
        // The amount actually charged is tendered minus change.
        val needPayAmo = BizCalculate.sub(payTotalAmo, changeAmo)
        if (BizCalculate.greaterOrEqual(memberBalance, needPayAmo)) {
            //直接使用余额支付
            updateMemberBalance(needPayAmo)
        } else {
            val quota = BizCalculate.divide(member.member_quota, "100")
            if (!BizCalculate.greaterZero(quota)) {
                verifyPayFailureLiveData.postValue(LanguageUtil.getString(R.string.the_payment_amount_is_over_tendered_please_adjust_the_paid_amount_and_select_credit_payment_again))
                return
            }
            val maxCost = BizCalculate.add(quota, memberBalance)
            if (BizCalculate.greaterOrEqual(maxCost, needPayAmo)) {
                useCustomerLimitCreditLiveData.postValue(needPayAmo)
            } else {
                verifyPayFailureLiveData.postValue(LanguageUtil.getString(R.string.exceeding_credit_limit))
            }
        }
    }

    /**
     * Points also count at 100 per unit of money. Example: 1500 points cover 15.00; a 16.00 charge
     * fails.
     */
    fun verifyCustomerPointsPay() {
        val pointsValue = BizCalculate.divide(member.member_points, "100")
        val needPayAmo = BizCalculate.sub(payTotalAmo, changeAmo)
        if (BizCalculate.greaterOrEqual(pointsValue, needPayAmo)) {
            useCustomerPointsLiveData.postValue(needPayAmo)
        } else {
            verifyPayFailureLiveData.postValue(LanguageUtil.getString(R.string.the_loyalty_amount_is_insufficient_please_adjust_the_payment_amount_and_select_loyalty_payment_again))
        }
    }

    /**
     * Tells the screen to show the customer-balance dialog before the IO work starts.
     */
    fun updateMemberBalance(payAmo: String) {
        showUseCustomerBalanceDialog(true)
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                updateMemberBalanceInIo(payAmo)
            }
        }
    }

    fun updateMemberBalancePoints(payAmo: String) {
        showUseCustomerBalanceDialog(true)
        CoroutineUtil.ioScope.launch{
            updateMemberBalancePointsInIo(payAmo)
        }

    }

    internal fun showUseCustomerBalanceDialog(state: Boolean) {
        startCustomerCreditPayLiveData.postValue(state)
    }

    /**
     * Builds and saves a member-paid transaction the same way saveNewTransaction does. The
     * difference is the split-by-item case, where only the selected foods that are not yet printed
     * are sent to the kitchen.
     */
    internal fun generateTransactionItemByMemberPay(payType: Int) {
        val transactionItem: Tb_Transaction = generateTransactionItem(
            orderPayType = payType, splitting = splitting, partial = partialing)
        // The cloned order goes to the database first. order and the balance are replaced only
        // after the save succeeds, so a failed save leaves the screen state untouched.
        val newOrder: Tb_OrderList = updateOrderData(transactionItem, payType)
        val transaction: MutableList<Tb_Transaction> = mutableListOf()
        transaction.add(transactionItem)
        if (updatePayItemToDB(newOrder, transaction)) {
            notifyNewOrderNum()
            order = newOrder
            thisTransaction = transactionItem
            calculateBalance()
            val updateTransaction = mutableListOf<Tb_Transaction>()
            updateTransaction.add(transactionItem)
            updateTransactionLiveData.postValue(updateTransaction)
            notifySubScreenData()
            // Once the order is complete, the pending kitchen items are printed. Any other case
            // skips the kitchen step, so that the receipt step can still run.
            if (isComplete() && needPrintFoodList.isNotEmpty()) {
                val result = OrderDetailsInfoBean()
                result.tb_orderList = order
                result.tb_foods = needPrintFoodList
                readyPrintKitchen(result)
            } else if (isSplittingByItems()) {
                val list = orderFoodList.filter {
                    splitItemCarIDMap.containsKey(it.carID) && it.is_Print == "0"
                }
                val result = OrderDetailsInfoBean()
                result.tb_orderList = order
                result.tb_foods = list
                readyPrintKitchen(result)
            } else {
                markPrintKitchenOrderConfirm()
            }
        }
    }

    // Saves the new transactions with the updated order, then refreshes state and starts printing
    private fun saveNewTransaction(newOrder: Tb_OrderList, transaction: List<Tb_Transaction>): Boolean {
        if (!updatePayItemToDB(newOrder, transaction)) {
            return false
        }
        notifyNewOrderNum()
        order = newOrder
        thisTransaction = transaction.first()
        calculateBalance()
        updateTransactionLiveData.postValue(transaction)
        notifySubScreenData()
        if (isComplete() && needPrintFoodList.isNotEmpty()) {
            val result = OrderDetailsInfoBean()
            result.tb_orderList = order
            result.tb_foods = needPrintFoodList
            readyPrintKitchen(result)
        } else {
            markPrintKitchenOrderConfirm()
        }
        return true
    }

    fun generateTransactionItemByOther(payTypeName: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){
                generateTransactionItemByOtherInIo(payTypeName)
            }
        }
    }

    private suspend fun generateTransactionItemByOtherInIo(payTypeName: String) {
        GenerateTransactionItemByOtherLambda(this, payTypeName)()
    }

    /**
     * Every log line is prefixed with orderNo so it can be traced to its order.
     */
    internal fun logInToBack(content: String){
        PushLogToBackgroundUtils.putLog("Order", "PaymentViewModel", "$orderNo-$content")
    }

    /**
     * The cash, card, cash-out, discount and surcharge entry points all follow the same pattern.
     * Each launches its matching action or lambda with this view model on the IO dispatcher and
     * returns at once.
     */
    fun generateTransactionItemByCash() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                generateTransactionItemByCashInIo()
            }
        }
    }

    private fun generateTransactionItemByCashInIo() {
        GenerateTransactionItemByCashAction(this).run()
    }

    /**
     * Only when the database revocation succeeds: type "4" takes the amount back off the order
     * total and type "0" adds it back. The matching entries in transactionList are flagged deleted
     * and an operation record is pushed, then the order is reloaded.
     */
    fun revocationTransactionItem(payNo: String, discountCashType: String, payTotalAmo: String) {
        if (transactionDBService.revocationTransactionByPayNo(payNo)) {
            if (discountCashType == "4") {
                order.totalPrice = BizCalculate.sub(order.totalPrice, payTotalAmo)
                orderDBService.saveOrder(order)
            } else if (discountCashType == "0") {
                order.totalPrice = BizCalculate.add(order.totalPrice, payTotalAmo)
                orderDBService.saveOrder(order)
            }
            // apply returns the same list, so generateOperation receives transactionList with the
            // revoked entries already flagged.
            operationDBService.generateOperation(order, transactionList.apply {
                forEach {
                    if (it.payNo == payNo) {
                        it.is_delete = "1"
                    }
                }
            })?.let {
                PushSyncDataHelper.getInstance().pushOperationItem(it)
            }
            getOrderData()
        }
    }

    /**
     * type 0 adds to the shift's cashSale and any other type adds to payOut. Amounts are stored at
     * 100 times. Example: inCash 12.50 adds 1250. When record is true, a type-1 "Cash Out"
     * CashRecord is written as well.
     */
    internal fun summaryCash(inCash: String, type: Int, record: Boolean = false) {
        if (GlobalValueManager.cashManagementEnable()) {
            val last: String
            val new: String
            val values = ContentValues()
            if (type == 0) {
                // The previous total is read from the cashReport loaded in initCashReport.
                last = cashReport.cashSale
                new = BizCalculate.multiply(inCash, "100")
                values.put("cashSale", BizCalculate.add(last, new))
            } else {
                last = cashReport.payOut
                new = BizCalculate.multiply(inCash, "100")
                values.put("payOut", BizCalculate.add(last, new))
            }
            val updateShiftReportByID = cashManagementDBService.updateShiftReportByID(cashReport.reportID, values)
            if (record) {
                cashManagementDBService.recordNew(generateRecord(BizCalculate.multiply(inCash, "100"), 1, "Cash Out"))
            }
            logInToBack("orderNo = ${order.orderNo}；CashManagement 记录结果 = $updateShiftReportByID，类型 = $type；汇总前 = $last；本次金额 = $inCash；最新 = $new")
        }
    }

    /**
     * Refuses a card charge larger than the remaining balance. Otherwise it posts the tendered
     * amount to start the card payment.
     */
    fun verifyCardPay() {
        if (BizCalculate.greater(payTotalAmo, balance)) {
            verifyPayFailureLiveData.postValue(LanguageUtil.getString(R.string.tip_zhifujiner2))
            return
        }
        startCardPayLiveData.postValue(payTotalAmo)
    }

    fun generateTransactionItemByCard(cardReceipt: String, tranID: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                generateTransactionItemByCardInIo(tranID, cardReceipt)
            }
        }
    }

    private fun generateTransactionItemByCardInIo(tranID: String, cardReceipt: String) {
        GenerateTransactionItemByCardAction(this, tranID, cardReceipt).run()
    }

    fun generateTransactionItemByCashOut(cashOutPrice: String, cardReceipt: String, tranID: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                generateTransactionItemByCashOutInIo(tranID,cashOutPrice, cardReceipt)
            }
        }
    }

    private fun generateTransactionItemByCashOutInIo(tranID: String, cashOutPrice: String, cardReceipt: String) {
        GenerateTransactionItemByCashOutAction(this, tranID, cashOutPrice, cardReceipt).run()
    }

    fun generateTransactionItemByOnlyCashOut(cashOutPrice: String, cardReceipt: String, tranID: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                generateTransactionItemByOnlyCashOutInIo(tranID, cashOutPrice, cardReceipt)
            }
        }
    }

    private suspend fun generateTransactionItemByOnlyCashOutInIo(tranID: String, cashOutPrice: String, cardReceipt: String) {
        GenerateTransactionItemByOnlyCashOutLambda(this, tranID, cashOutPrice, cardReceipt)()
    }

    fun generateTransactionItemByDiscount() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                generateTransactionItemByDiscountInIo()
            }
        }
    }

    private suspend fun generateTransactionItemByDiscountInIo() {
        GenerateTransactionItemByDiscountLambda(this)()
    }

    fun generateTransactionItemBySurcharge() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                generateTransactionItemBySurchargeInIo()
            }
        }
    }

    private suspend fun generateTransactionItemBySurchargeInIo() {
        GenerateTransactionItemBySurchargeLambda(this)()
    }

    /**
     * Builds a transaction from payTotalAmo, changeAmo and balance without saving it. For pay type
     * 1 it first rounds the second decimal to a multiple of 5 cents. This may rewrite payTotalAmo,
     * changeAmo or balance as a side effect.
     */
    internal fun generateTransactionItem(
        tranID: String = "",
        orderPayType: Int,
        splitting: Boolean,
        partial: Boolean,
        cardReceipt: String = "",
        discountOrPay: String = "1"
    ): Tb_Transaction {
        // The amount actually charged is tendered minus change.
        var totalAmount: String = BizCalculate.sub(payTotalAmo, this.changeAmo)
        var roundingPrice: Double = totalAmount.toDouble()
        var roundingDigit = "0"
        var newBalance: String
        if (orderPayType == 1) ////现金查看是否四舍五入
        {
            // With split payments the rounding applies to this share's amount. Without splitting
            // it applies to the whole remaining balance.
            if (splitting) {
                try {
                    if (BizCalculate.equation(payTotalAmo, totalAmount)) {
                        logInToBack("分单  金额一样")
                        // Reads the digit two places after the point. If that position does not
                        // exist, the exception is caught below and no rounding happens.
                        val clientChar: Char = totalAmount.get(totalAmount.indexOf(".") + 2)
                        logInToBack("clientChar = $clientChar")
                        val clientData = clientChar.toString().toInt()
                        val clientStr = "0.0$clientData"
                        val clientNum = clientStr.toDouble()
                        // totalAmount 最后一位数
                        if (clientData > 5) {
                            roundingDigit = "" + (10 - clientData)   // 得到 舍掉尾数 要加的分
                            roundingPrice = totalAmount.toDouble() - clientNum + 0.10
                        } else {
                            roundingDigit = "-$clientData" // 得到 舍掉尾数 要减的分
                            roundingPrice = totalAmount.toDouble() - clientNum
                        }
                        totalAmount = "" + roundingPrice
                        payTotalAmo = "" + roundingPrice
                    } else if (BizCalculate.greater(payTotalAmo, totalAmount)) {
                        logInToBack("分单  金额不一样")
                        val clientChar: Char = totalAmount.get(totalAmount.indexOf(".") + 2)
                        logInToBack("clientChar = $clientChar")
                        val clientData = clientChar.toString().toInt()
                        val clientStr = "0.0$clientData"
                        val clientNum = clientStr.toDouble()
                        // totalAmount 最后一位数
                        if (clientData > 5) {
                            roundingDigit = "" + (10 - clientData)   // 得到 舍掉尾数 要加的分
                            roundingPrice = totalAmount.toDouble() - clientNum + 0.10
                        } else {
                            roundingDigit = "-$clientData" // 得到 舍掉尾数 要减的分
                            roundingPrice = totalAmount.toDouble() - clientNum
                        }
                        totalAmount = "" + roundingPrice
                        changeAmo = calculateChangeAmo(payTotalAmo, totalAmount)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    // The tendered amount exactly covers the balance, so both are replaced by the
                    // rounded balance.
                    if (BizCalculate.equation(payTotalAmo, balance)) {
                        logInToBack("不分单  金额一样")
                        val clientChar: Char = balance.get(balance.indexOf(".") + 2)
                        logInToBack("clientChar = $clientChar")
                        val clientData = clientChar.toString().toInt()
                        val clientStr = "0.0$clientData"
                        val clientNum = clientStr.toDouble()
                        // balance 最后一位数
                        if (clientData > 5) {
                            roundingDigit = "" + (10 - clientData)   // 得到 舍掉尾数 要加的分
                            roundingPrice = balance.toDouble() - clientNum + 0.10
                        } else {
                            roundingDigit = "-$clientData" // 得到 舍掉尾数 要减的分
                            roundingPrice = balance.toDouble() - clientNum
                        }
                        balance = "" + roundingPrice
                        payTotalAmo = "" + roundingPrice
                    } else if (BizCalculate.greater(payTotalAmo, balance)) {
                        logInToBack("不分单  金额不一样")
                        val clientChar: Char = balance.get(balance.indexOf(".") + 2)
                        logInToBack("clientChar = $clientChar")
                        val clientData = clientChar.toString().toInt()
                        val clientStr = "0.0$clientData"
                        val clientNum = clientStr.toDouble()
                        // balance 最后一位数
                        if (clientData > 5) {
                            roundingDigit = "" + (10 - clientData)   // 得到 舍掉尾数 要加的分
                            roundingPrice = balance.toDouble() - clientNum + 0.10
                        } else {
                            roundingDigit = "-$clientData" // 得到 舍掉尾数 要减的分
                            roundingPrice = balance.toDouble() - clientNum
                        }
                        balance = "" + roundingPrice
                        changeAmo = calculateChangeAmo(payTotalAmo, balance)
                    } else {
                        logInToBack("不分单  金额 小于")
                        // Underpayment: rounding applies only when less than 0.06 would remain.
                        // Example: balance 12.34 with 12.30 tendered leaves 0.04, so the balance
                        // rounds to 12.30 and the payment is treated as full.
                        if (BizCalculate.sub(
                                balance,
                                BizCalculate.sub(payTotalAmo, changeAmo)
                            ).toDouble() < 0.06
                        ) {
                            val clientChar: Char = balance.get(balance.indexOf(".") + 2)
                            logInToBack("clientChar = $clientChar")
                            val clientData = clientChar.toString().toInt()
                            val clientStr = "0.0$clientData"
                            val clientNum = clientStr.toDouble()
                            // balance 最后一位数
                            if (clientData > 5) {
                                roundingDigit = "" + (10 - clientData)   // 得到 舍掉尾数 要加的分
                                roundingPrice = balance.toDouble() - clientNum + 0.10
                            } else {
                                roundingDigit = "-$clientData" // 得到 舍掉尾数 要减的分
                                roundingPrice = balance.toDouble() - clientNum
                            }
                            balance = "" + roundingPrice
                            payTotalAmo = "" + roundingPrice
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Type 8 adds the tendered amount to the balance. Every other type subtracts the amount
        // charged. Either way the result is floored at 0.
        newBalance = if (orderPayType == 8) {
            BizCalculate.getMax(BizCalculate.add(balance, payTotalAmo), "0")
        } else {
            BizCalculate.getMax(BizCalculate.sub(balance, BizCalculate.sub(payTotalAmo, changeAmo)), "0")
        }
        // For cash, a remainder below 0.06 counts as fully paid.
        if (orderPayType == 1 && newBalance.toDouble() < 0.06) {
            newBalance = "0"
        }
        logInToBack("generateTransactionItem balance = $balance , newBalance = $newBalance , payTotalAmo = $payTotalAmo , changeAmo = $changeAmo , payTotalPrice = $totalAmount, roundingPrice = $roundingPrice, roundingDigit = $roundingDigit")
        val transactionItem = Tb_Transaction(
            orderNo, order.tableNo, order.customTableNo, tranID, discountOrPay, "1", orderPayType
        )
        transactionItem.changePrice = this.changeAmo
        transactionItem.payPrice = this.payTotalAmo
        transactionItem.rounding = roundingDigit
        transactionItem.totalPrice = totalAmount
        transactionItem.is_split = if (splitting) 1 else 0
        transactionItem.is_items = if (isSplittingByItems()) 1 else 0
        transactionItem.is_partial = if (partial) 1 else 0
        transactionItem.balancePrice = newBalance
        // The card receipt is dropped for types 1 and 7 and for customer types 6 and 10.
        transactionItem.cardReceipt =
            if (isLocalPay(orderPayType) || isCustomerPay(orderPayType)) "" else cardReceipt
        transactionItem.sourceMac = MacAddressUtils.getInstance().getLocalMacAddressFromWifiInfo()
        return transactionItem
    }

    /**
     * The cash-out record carries flag "5", no change, and the cash-out amount as both paid and
     * total. The balance after it comes from the caller, not from the fields here.
     */
    internal fun generateCashOutTransactionItem(
        tranID: String = "",
        orderPayType: Int,
        splitting: Boolean,
        partial: Boolean,
        cardReceipt: String = "",
        cashOutPrice: String,
        newBalance: String
    ): Tb_Transaction {
        val transactionItem = Tb_Transaction(
            orderNo, order.tableNo, order.customTableNo,
            tranID, "5", "1", orderPayType
        )
        transactionItem.changePrice = "0"
        transactionItem.payPrice = cashOutPrice
        transactionItem.totalPrice = cashOutPrice
        transactionItem.is_split = if (splitting) 1 else 0
        transactionItem.is_items = if (isSplittingByItems()) 1 else 0
        transactionItem.is_partial = if (partial) 1 else 0
        transactionItem.balancePrice = newBalance
        transactionItem.cardReceipt =
            if (isLocalPay(orderPayType) || isCustomerPay(orderPayType)) "" else cardReceipt
        transactionItem.sourceMac = MacAddressUtils.getInstance().getLocalMacAddressFromWifiInfo()
        return transactionItem
    }

    /**
     * Works on a clone, so order stays unchanged until the caller assigns the result after a
     * successful save.
     */
    internal fun updateOrderData(
        transactionItem: Tb_Transaction,
        orderPayType: Int,
        otherPayName: String = ""
    ): Tb_OrderList {
        // Paid in full when the transaction's balance is zero or less.
        val completePay = !BizCalculate.greaterZero(transactionItem.balancePrice)
        val newOrder = SerializationUtils.cloneObject(order) as Tb_OrderList
        if (completePay) {
            // Type 3 keeps the order open ("0") even when nothing is left to pay. Other full
            // payments get status "2" or "6", depending on auto close, plus an invoice number and
            // time.
            if (orderPayType == 3) {
                newOrder.setOrderStatus("0");
            } else {
                newOrder.setOrderStatus(if (GlobalValueManager.autoCloseTableEnable()) "2" else "6");
                newOrder.setInvoiceTime(MyTimeUtils.getNowMillstoString());
                newOrder.setInvoice(DataUtils.requestInvoice());
            }
        } else {
            newOrder.setOrderStatus("0");
        }
        newOrder.setOrderPayType(orderPayType.toString());
        newOrder.setOrderPayName(otherPayName);
        newOrder.setBalancePrice(transactionItem.balancePrice);
        newOrder.setOperatorID(MyMMKVUtils.getCashierId());
        newOrder.setOperatorName(MyMMKVUtils.getCashierName());
        newOrder.setSourceMac(MacAddressUtils.getInstance().getLocalMacAddressFromWifiInfo());
        newOrder.setOrderUpdate("0");
        newOrder.setUpdateFailureNum("0");
        newOrder.setReceipt(transactionItem.cardReceipt)
        newOrder.clearCashOutData();
        newOrder.setCashOutPrice("0");

        // Only item-level splits store the payment number on the order.
        newOrder.setPayNo(if (isSplittingByItems()) transactionItem.payNo else "");
        // Type 3 lowers the order total by the tendered amount and type 8 raises it. Types 6 and
        // 10 store the member as a one-element JSON list, but only when the order has a member id.
        when (orderPayType) {
            3 -> {
                newOrder.setTotalPrice(BizCalculate.sub(newOrder.getTotalPrice(), payTotalAmo));
            }
            6, 10 -> newOrder.setMembers_json(if (StringUtils.isNullOrEmpty(newOrder.getMembers_id())) "" else MyApplication.gson.toJson(
                arrayListOf(member)
            ));
            8 -> newOrder.setTotalPrice(BizCalculate.add(newOrder.getTotalPrice(), payTotalAmo));
        }
        return newOrder
    }

    /**
     * The order row is written first. If marking the selected foods prepaid then fails, the method
     * returns false with that order already saved and no transaction stored.
     */
    internal fun updatePayItemToDB(order: Tb_OrderList, transaction: List<Tb_Transaction>): Boolean {
        // Gives the object its existing row id so the save writes to that row.
        order.assignBaseObjId(order.id)
        val saveOrderResult = orderDBService.saveOrder(order)

        val updatePrepaidFoodResult =
            if (isSplittingByItems()) {
                // Joins the carIDs in quotes. Example: a and b become "a","b".
                val carIDs = splitItemCarIDMap.values.toList().joinToString(separator = ",", transform = { "\"" + it + "\"" })
                orderFoodDBService.prepaidFoodsByCarID(carIDs, orderNo)
            } else {
                true
            }
        logInToBack("saveOrderResult = $saveOrderResult , updatePrepaidFoodResult = $updatePrepaidFoodResult")
        if (!updatePrepaidFoodResult) {
            postDismissLoading()
            posDBErrorMsg()
            return false
        }

        // The snapshot stored on each transaction. For an item split it holds only the selected
        // foods, now marked paid, with subtotal and total recalculated from them and balance 0.
        // Otherwise it holds the foods not yet paid.
        val orderNewData: Tb_OrderList =
            SerializationUtils.cloneObject(order) as Tb_OrderList
        val prepaidFoods: List<Bt_OrderFoods>
        if (isSplittingByItems()) {
            orderNewData.setBalancePrice("0")
            val foodList: MutableList<Bt_OrderFoods> = mutableListOf()
            orderFoodList.forEach {
                if (splitItemCarIDMap.containsKey(it.carID)) {
                    it.is_whetherPay = "1"
                    foodList.add(it)
                }
            }
            prepaidFoods = foodList
            val totalPrice = OrderCalculate.getOrderTotal(prepaidFoods)
            orderNewData.subtotal = totalPrice
            orderNewData.totalPrice = totalPrice
        } else {
            prepaidFoods = orderFoodList.filter { it.is_whetherPay != "1" }
        }

        // Only status "2" marks the snapshot foods as paid. Status "6" does not. These are the
        // same objects as in orderFoodList.
        if (order.orderStatus == "2") {//完全支付
            prepaidFoods.forEach {
                it.is_whetherPay = "1"
            }
        }

        orderNewData.setBt_orderFoods(prepaidFoods)

        val jsonOrder = GsonUtils.toJson(orderNewData)
        transaction.forEach {
            it.orderModelStr = jsonOrder
        }
        val transactionResult = transactionDBService.saveTransaction(transaction)
        // On success the order is pushed for sync and the transactions are appended. The operation
        // record is built from the full food list. If generateOperation returns null the result is
        // false, even though both rows are already saved.
        return if (saveOrderResult && transactionResult) {
            PushSyncDataHelper.getInstance().pushOrderData(order.orderNo)
            transactionList.addAll(transaction)
            orderNewData.setBt_orderFoods(orderFoodList)
            operationDBService.generateOperation(orderNewData, transaction)?.let {
                PushSyncDataHelper.getInstance().pushOperationItem(it)
                true
            } ?: run {
                postDismissLoading()
                posDBErrorMsg()
                false
            }
        } else {
            postDismissLoading()
            posDBErrorMsg()
            false
        }
    }

    private fun generateRecord(amount: String, type: Int, description: String): CashRecord {
        return CashRecord(
            GlobalValueManager.restaurantID,
            cashReport.reportID,
            NoUtils.generateTodayNumber(),
            MyTimeUtils.getNowMillstoString(),
            amount,
            type,
            description,
            StringUtils.getNotNullValueWithEmpty(
                GlobalValueManager.getCashierID()
            ),
            StringUtils.getNotNullValueWithEmpty(
                GlobalValueManager.getCashierName()
            )
        )
    }

    fun getChangeAmo():String{
        return changeAmo
    }

    fun getTransactionList():MutableList<Tb_Transaction>{
        return transactionList
    }

    /**
     * Pay type 10 is the type whose balance is checked by verifyCustomerPointsPay.
     */
    fun haveCustomerPointPay(): Boolean {
        return transactionList.any { it.orderPayType == 10 }
    }

    fun getPromotionTotalPrice(): String {
        return promotionTotalPrice
    }

    /**
     * Statuses "2" and "6" are the two that updateOrderData sets on a full payment other than type
     * 3.
     */
    fun isComplete(): Boolean {
        return order.orderStatus == "2" || order.orderStatus == "6"
    }

    fun offMemberDiscount():Boolean{
        return order.offMemberDiscount()
    }

    fun getThisTransactionCashOut(): String {
        return StringUtils.getNotNullValueWithEmpty(order.cashOutPrice) ;
    }

    /**
     * Setting 0 prints at once and setting 2 asks the screen first. Any other value skips the
     * kitchen step, but still moves on to the receipt decision.
     */
    internal fun readyPrintKitchen(orderDetailsInfoBean: OrderDetailsInfoBean) {
        when (CreatePrintListHelper.afterPaymentToPrintKitchen()) {
            0 -> {
                startPrintKitchen(orderDetailsInfoBean)
            }
            2 -> {
                promptPrintKitchenLiveData.postValue(orderDetailsInfoBean)
            }
            else -> {
                markPrintKitchenOrderConfirm()
            }
        }
    }

    /**
     * Setting 0 prints the receipt for thisTransaction. Setting 2 posts a prompt and marks the
     * receipt done straight away. Any other value only marks it done.
     */
    private fun readyPrintReceipt() {
        when (CreatePrintListHelper.printReceiptAfterPay()) {
            0 -> {
                startPrintReceipt()
            }
            2 -> {
                thisTransaction?.let {
                    val printEvent = PaySuccessEvent().apply {
                        email = StringUtils.getNotNullValueWithEmpty(member.members_email)

                        tableNo = StringUtils.getNotNullValue(order.customTableNo,order.tableNo)
                        total = StringUtils.getNotNullValue(it.payPrice,"0")
                        // A cash-out on the order makes the secondary line show cash out (type 2)
                        // instead of change (type 0).
                        if (BizCalculate.greaterZero(order.cashOutPrice)){
                            otherPrice = order.cashOutPrice
                            otherTitle = LanguageUtil.getString(R.string.cash_out)
                            type = 2
                        }else{
                            type = 0
                            otherTitle = LanguageUtil.getString(R.string.string_change)
                            otherPrice = StringUtils.getNotNullValue(it.changePrice,"0")
                        }
                    }

                    promptPrintReceiptLiveData.postValue(
                        DataEntity2(
                            it,
                            printEvent
                        )
                    )
                }
                markPrintReceiptConfirm()
            }
            else -> {
                markPrintReceiptConfirm()
            }
        }
    }

    private fun startPrintReceipt() {
        thisTransaction?.let {
            CreatePrintListHelper.startCreateTransaction(
                GsonUtils.toJson(it)
            )
        }
        markPrintReceiptConfirm()
    }

    /**
     * Sends the ticket, marks the order's foods as printed, then goes on to the receipt step.
     */
    fun startPrintKitchen(orderDetailsInfoBean: OrderDetailsInfoBean) {
        CreatePrintListHelper.startTabConfirmCreateKitchen(orderDetailsInfoBean, orderNo, true)
        orderFoodDBService.printedFoodsByOrderNo(orderNo)
        markPrintKitchenOrderConfirm()
    }

    /**
     * Must run before the receipt step, since allPrintConfirm needs both flags set. The receipt is
     * skipped for a plain partial payment: order not complete, no split of either kind, and no
     * cash-out as the last tender.
     */
    fun markPrintKitchenOrderConfirm() {
        confirmKitchenOrderPrint = true
        // haveCard is only logged.
        val haveCard = transactionList.lastOrNull()?.let { 2 == it.orderPayType } ?: false
        val haveCashOut = transactionList.lastOrNull()?.let { 11 == it.orderPayType } ?: false
        logInToBack("isComplete() = ${isComplete()} \n isSplittingByItems() = ${isSplittingByItems()}\n getSplittingState() = ${getSplittingState()}\n card = $haveCard\n cashOut = $haveCashOut")
        if (!isComplete() && !isSplittingByItems() && !getSplittingState() && !haveCashOut) {
            markPrintReceiptConfirm()
        } else {
            readyPrintReceipt()
        }
    }

    private fun markPrintReceiptConfirm() {
        confirmReceiptPrint = true
        allPrintConfirm()
    }

    private var confirmKitchenOrderPrint = false
    private var confirmReceiptPrint = false

    /**
     * Both flags are cleared at the end whatever the outcome, so each payment has to confirm both
     * steps again.
     */
    private fun allPrintConfirm(){
        if (confirmKitchenOrderPrint && confirmReceiptPrint) {
            if (!getSplittingState()){
                sendCloseSplittingLiveData.postValue(true)
            }else{
                // Example: three shares were listed and one was paid (spitItemSize 1), so the
                // balance is split again into 2. A list of one or none closes splitting.
                var nextSize = 0
                splitResultLiveData.value?.let {
                    nextSize = it.second.size
                }
                if (nextSize <= 1){
                    sendCloseSplittingLiveData.postValue(true)
                }else{
                    splitBalance(true, (nextSize - spitItemSize).toString())
                }
            }
            saveTransactionResult.postValue(true)
            EventBus.getDefault().post(UpdateOrderEvent(orderNo))
            // No success event is posted when the last transaction has flag "4" or "0", the two
            // types that revocationTransactionItem adjusts the order total for.
            val lastTransaction = transactionList.lastOrNull()
            if (lastTransaction?.is_DiscountOrCash != "4"
                && lastTransaction?.is_DiscountOrCash != "0") {
                payResultSuccessLiveData.postValue(PaySuccessEvent().apply {
                    email = StringUtils.getNotNullValueWithEmpty(member.members_email)
                    tableNo = StringUtils.getNotNullValue(order.customTableNo,order.tableNo)
                    total = StringUtils.getNotNullValue(lastTransaction?.payPrice,"0")
                    if (BizCalculate.greaterZero(order.cashOutPrice)){
                        otherPrice = order.cashOutPrice
                        otherTitle = LanguageUtil.getString(R.string.cash_out)
                        type = 2
                    }else{
                        type = 0
                        otherTitle = LanguageUtil.getString(R.string.string_change)
                        otherPrice = StringUtils.getNotNullValue(lastTransaction?.changePrice,"0")
                    }
                })
            }

        }else {
          logInToBack("支付参数异常，$confirmKitchenOrderPrint - $confirmReceiptPrint")
        }
        reSetPrintAsk()
    }

    /**
     * True when any kind of split payment is active.
     */
    fun dutchTreatment():Boolean{
        return partialing || splitting || splitByItemLiveData.value == true
    }

    /**
     * Runs the secondary-screen refresh on the main dispatcher.
     */
    fun notifySubScreenData() {
        CoroutineUtil.uiScope.launch {
            withContext(Dispatchers.Main) {
                notifySubScreenDataCoroutine()
            }
        }
    }

    internal fun notifyNewOrderNum() {

    }

    private fun reSetPrintAsk() {
        confirmKitchenOrderPrint = false
        confirmReceiptPrint = false
    }

    fun notifyRefundTransaction(transaction: Tb_Transaction) {
        refundTransactionLiveData.postValue(transaction)
    }

    /**
     * These two types are also the ones whose card receipt generateTransactionItem clears.
     */
    private fun isCustomerPay(orderPayType: Int): Boolean {
        return orderPayType == 10 || orderPayType == 6
    }

    private fun isLocalPay(orderPayType: Int): Boolean {
        return orderPayType == 1 || orderPayType == 7
    }

    fun getSplitTotalAmo(): String {
        return splitPayTotalAmo
    }

}
