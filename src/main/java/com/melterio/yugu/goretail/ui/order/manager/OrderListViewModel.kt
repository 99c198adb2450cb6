/*
 * Backs an order manager screen: it pages through orders filtered by state, type, date and a
 * search word, loads one order's details, and deletes, voids or confirms orders. Each public
 * action launches a coroutine on an IO scope and reports back through LiveData, posted events or
 * the base class's result and error posts. getOrderDetail fills the shared `order`,
 * `orderFoodList` and `transactionList`. getOrderBalance, haveTransaction, deleteOrder, voidOrder
 * and confirmOrder all read that state, so details must be loaded first. After a successful state
 * change, an operation record built from a cloned order is pushed for sync, and deleteOrder and
 * voidOrder also post a refresh event carrying the order number and new status.
 */
package com.melterio.yugu.goretail.ui.order.manager

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.DataEntity3
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_PrintSetup
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.litepal.service.OperationDBService
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper
import com.melterio.yugu.goretail.ui.order.bean.DetailPromotionBean
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate
import com.melterio.yugu.goretail.utils.calculate.OrderCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderListViewModel : BaseViewModel() {
    private val orderDBService: OrderDBService by lazy { OrderDBService() }
    private val transactionDBService: TransactionDBService by lazy { TransactionDBService() }
    private val orderFoodDBService: OrderFoodDBService by lazy { OrderFoodDBService() }
    private val operationDBService: OperationDBService by lazy { OperationDBService() }

    /**
     * Filter inputs passed unchanged to getOrderListByFuzzy; each starts empty and is changed only
     * through its setter, taking effect on the next getOrderListByPage call.
     */
    private var dateContent: String = ""
    private var word: String = ""
    private var orderType: String = ""

    /**
     * Replaced by each successful getOrderDetail; deleteOrder and voidOrder clone it before
     * setting a status, so this instance keeps the status it was loaded with.
     */
    var order: Tb_OrderList = Tb_OrderList()
        private set

    /**
     * Order state filter, "1" until initOrderState changes it.
     */
    private var orderState: String = "1"

    /**
     * Refilled in place by getOrderDetail; orderEntityLiveData holds these same list instances, so
     * later in-memory changes such as the void and print flags are visible through it too.
     */
    private val transactionList: MutableList<Tb_Transaction> by lazy {
        mutableListOf()
    }
    private val orderFoodList: MutableList<Bt_OrderFoods> by lazy {
        mutableListOf()
    }

    /**
     * Carries a single re-read order; posted only when the lookup finds it.
     */
    val replaceOrderItem: MutableLiveData<Tb_OrderList> by lazy {
        MutableLiveData()
    }

    /**
     * The first element is the page index the list was loaded for, so an observer can tell which
     * page the rows belong to.
     */
    val orderListLiveData: MutableLiveData<Pair<Int, List<Tb_OrderList>>> = MutableLiveData()

    val orderEntityLiveData: MutableLiveData<DataEntity3<Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>>> =
        MutableLiveData()

    val promotionLiveData: MutableLiveData<List<DetailPromotionBean>> = MutableLiveData()

    /**
     * Page size is fixed at 20 rows; the current filter fields are read when the query runs.
     */
    fun getOrderListByPage(pageIndex: Int) {
        CoroutineUtil.ioScope.launch {
            val orderList = withContext(Dispatchers.IO) {
                orderDBService.getOrderListByFuzzy(
                    pageIndex,
                    20,
                    orderState,
                    orderType,
                    dateContent,
                    word
                )
            }
            // postValue is used because this runs off the main thread.
            orderListLiveData.postValue(Pair(pageIndex, orderList))
        }
    }

    fun getOrderByOrderNo(orderNo: String) {
        CoroutineUtil.ioScope.launch {
            val orderByOrderNo =
                withContext(Dispatchers.IO) { orderDBService.getOrderByOrderNo(orderNo) }
            // A missing order posts nothing, so observers see no update rather than a null.
            if (orderByOrderNo != null) {
                replaceOrderItem.postValue(orderByOrderNo)
            }
        }
    }

    /**
     * Loads the order, its transactions and its food rows, updates the shared state and then
     * rebuilds the promotion summary; a missing order reports a DB error and leaves the previous
     * state untouched.
     */
    fun getOrderDetail(orderNo: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val orderByOrderNo = orderDBService.getOrderByOrderNo(orderNo)
                if (orderByOrderNo != null) {
                    order = orderByOrderNo
                    val transactionList = transactionDBService.getAllTransactionList(orderNo)

                    val orderFoodList = orderFoodDBService.getOrderFoodListByOrderNo(orderNo)
                    orderFoodList.forEach {
                        // Every food row is marked for the detail view and gets its retailPrice
                        // overwritten with price before grouping.
                        it.markDetailFood()
                        it.retailPrice = it.price
                    }
                    // The grouped list, not the raw rows, becomes orderFoodList, so void, delete
                    // and confirm later iterate grouped items.
                    val groupedFoodList = FoodCalculate.groupByOrderFood(orderFoodList)

                    // The shared lists are cleared and refilled on the main dispatcher, so
                    // main-thread callers such as getOrderBalance never see them half filled.
                    withContext(Dispatchers.Main) {
                        this@OrderListViewModel.transactionList.clear()
                        this@OrderListViewModel.transactionList.addAll(transactionList)

                        this@OrderListViewModel.orderFoodList.clear()
                        this@OrderListViewModel.orderFoodList.addAll(groupedFoodList)
                        orderEntityLiveData.postValue(
                            DataEntity3(
                                orderByOrderNo,
                                this@OrderListViewModel.orderFoodList,
                                this@OrderListViewModel.transactionList
                            )
                        )
                    }

                    // Runs after the main-thread block has finished, so it reads the freshly
                    // grouped orderFoodList.
                    handlePromotionData()
                } else {
                    posDBErrorMsg()
                }
            }
        }
    }

    /**
     * Uses the transactions of the last loaded order; before any load the list is empty.
     */
    fun getOrderBalance(totalAmo: String): String {
        return OrderCalculate.getOrderBalance(totalAmo, transactionList)
    }

    fun haveTransaction(): Boolean {
        return checkShowRefundOrDelete(transactionList)
    }

    /**
     * 是否显示Refund或Delete
     */
    private fun checkShowRefundOrDelete(transactionList: List<Tb_Transaction>): Boolean {
        // Sums payPrice separately for transactions flagged "1" and "2" (other flags are ignored)
        // and returns true only when the sums differ. Example: "1" paying 10 and "2" paying 10
        // gives equal sums, so false; a single "2" paying 10 gives 0 against 10, so true. An empty
        // list gives false.
        if (transactionList.isNotEmpty()) {
            var discountOrCashZero = "0"
            var transactionPayzero = "0"
            transactionList.forEach {
                if (it.is_DiscountOrCash == "1") {
                    discountOrCashZero = BizCalculate.add(discountOrCashZero, it.payPrice)
                } else if (it.is_DiscountOrCash == "2") {
                    transactionPayzero = BizCalculate.add(transactionPayzero, it.payPrice)
                }
            }
            if (!BizCalculate.equation(discountOrCashZero, transactionPayzero)) {
                return true
            }
        }
        return false
    }

    fun getPrintDataBean(): OrderDetailsInfoBean {
        val orderDetailsInfoBean = OrderDetailsInfoBean()
        // Reads the LiveData's current value; before any detail has been posted it returns a bean
        // with no order and no foods.
        val data = orderEntityLiveData.value
        if (data != null) {
            orderDetailsInfoBean.tb_orderList = data.data1
            orderDetailsInfoBean.tb_foods = data.data2
        }
        return orderDetailsInfoBean
    }

    /**
     * Parses each food's promotion_json into Promotion objects, groups them by promo_id and emits
     * one summary row per group with the summed promo_total_price, the group size and a label.
     */
    private fun handlePromotionData() {
        if (orderFoodList.isEmpty()) {
            promotionLiveData.postValue(emptyList())
            return
        }
        val promotionList = mutableListOf<Promotion>()
        orderFoodList.forEach {
            val promotionJson = it.promotion_json
            // Blank JSON, and parses that give null or an empty list, add nothing.
            if (!StringUtils.isNullOrEmpty(promotionJson)) {
                val listTemp: List<Promotion>? =
                    MyApplication.gson.fromJson(
                        promotionJson,
                        object : TypeToken<List<Promotion?>?>() {}.type
                    )
                if (listTemp != null && listTemp.isNotEmpty()) {
                    promotionList += listTemp
                }
            }
        }

        val detailPromotionList = mutableListOf<DetailPromotionBean>()
        val map = mutableMapOf<String, MutableList<Promotion>>()
        List2MapUtils.groupBy2Map(map, promotionList) {
            it.promo_id
        }
        /*促销活动列表聚合，计算总金额*/
        map.forEach {
            // Example: two items in one group with promo_total_price "2" and "3.5" give a total of
            // "5.5" and a count of 2.
            var totalPriceToDiscount = "0"
            it.value.forEach { item ->
                totalPriceToDiscount = BizCalculate.add(totalPriceToDiscount, item.promo_total_price)
            }
            // The label comes from the group's first element, so all entries sharing a promo_id
            // are treated as one type.
            val promotion = it.value[0]
            var promoValue = ""
            // "amount" gives a negative formatted price, "ptc" appends "%", "buy" gives "0%" when
            // free or its BG value plus "%"; "price" and unknown types leave the label empty.
            when (promotion.promo_type) {
                "amount" -> {
                    promoValue = "-" + StringFormat.formatPriceToText(promotion.promo_amount)
                }
                "ptc" -> {
                    promoValue = promotion.promo_amount + "%"
                }
                "buy" -> {
                    promoValue =
                        if (promotion.isFreeBg()) "0%" else promotion.getBGPromoValue() + "%"
                }
                "price" -> {
                    promoValue = ""
                }
            }
            detailPromotionList.add(
                DetailPromotionBean(
                    promotion.promo_id,
                    promotion.promo_name,
                    totalPriceToDiscount,
                    it.value.size,
                    promoValue
                )
            )
        }
        promotionLiveData.postValue(detailPromotionList)
    }

    fun deleteOrder(orderNo: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // Sync and the refresh event happen only after the DB delete succeeds; the clone
                // is marked "4" and carries the current food list.
                val deleteByOrderNo = orderDBService.deleteByOrderNo(orderNo)
                if (deleteByOrderNo) {
                    val tb_orderList = SerializationUtils.cloneObject(order) as Tb_OrderList
                    tb_orderList.orderStatus = "4"
                    tb_orderList.bt_orderFoods = orderFoodList
                    val operation = operationDBService.generateOperation(
                        tb_orderList,
                        transactionList
                    )

                    if (operation != null) {
                        PushSyncDataHelper.getInstance().pushOperationItem(operation)
                    }
                    EvenDataUtil.postEven(EvenDataUtil.REFRESH_ORDER_IF_HANDLE, Pair(orderNo, "4"))
                } else {
                    posDBErrorMsg()
                }
            }
        }
    }

    fun voidOrder(orderNo: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // One timestamp is shared by the DB void and every food's voidTime, so they match.
                val timeStamp = MyTimeUtils.getNowMillstoString()
                val voidOrderByOrderNo = orderDBService.voidOrderByOrderNo(orderNo, timeStamp)
                if (voidOrderByOrderNo) {
                    val tb_orderList = SerializationUtils.cloneObject(order) as Tb_OrderList
                    tb_orderList.orderStatus = "3"
                    // Foods not already voided, deleted or moved are collected before all foods
                    // are marked void; that check must precede the flag assignment, or
                    // haveFoodList would stay empty.
                    val haveFoodList = arrayListOf<Bt_OrderFoods>()
                    orderFoodList.forEach {
                        if (it.is_void != "1" && it.is_delete != "1" && it.is_move != "1"){
                            haveFoodList.add(it)
                        }
                        it.is_void = "1"
                        it.voidTime = timeStamp
                    }
                    tb_orderList.bt_orderFoods = orderFoodList
                    // With no stored print setup a default instance is used, so the kitchen-print
                    // check below still runs.
                    var printSetup: Tb_PrintSetup? = Tb_PrintSetup.getTb_PrintSetup()
                    if (printSetup == null) printSetup = Tb_PrintSetup()

                    LogByDBUtil.record(
                        "取消订单 void_print_kitchen = " + printSetup.void_print_kitchen
                    )
                    // A kitchen void ticket for the still-active foods is created only when
                    // void_print_kitchen is 2.
                    if (printSetup.void_print_kitchen == 2) {
                        val orderDetailsInfoBean = OrderDetailsInfoBean()
                        orderDetailsInfoBean.tb_orderList =  tb_orderList
                        orderDetailsInfoBean.tb_foods =  haveFoodList

                        // start create printList
                        CreatePrintListHelper.startCreateVoidKitchen(
                            orderDetailsInfoBean, orderNo
                        )
                    }

                    // The order data is pushed first, then the operation built from the voided
                    // clone.
                    PushSyncDataHelper.getInstance().pushOrderData(orderNo)

                    val operation = operationDBService.generateOperation(
                        tb_orderList,
                        transactionList
                    )

                    if (operation != null) {
                        PushSyncDataHelper.getInstance().pushOperationItem(operation)
                    }
                    EvenDataUtil.postEven(EvenDataUtil.REFRESH_ORDER_IF_HANDLE, Pair(orderNo, "3"))
                } else {
                    posDBErrorMsg()
                }

            }
        }
    }

    fun confirmOrder(orderNo: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // Both updates run regardless of each other; success needs both to return true,
                // otherwise only the DB error is posted.
                val confirmOrderByOrderNo = orderDBService.confirmOrderByOrderNo(orderNo)
                val printedFoodsByOrderNo = orderFoodDBService.printedFoodsByOrderNo(orderNo)
                if (confirmOrderByOrderNo && printedFoodsByOrderNo) {
                    val tb_orderList = SerializationUtils.cloneObject(order) as Tb_OrderList

                    val haveFoodList = arrayListOf<Bt_OrderFoods>()
                    orderFoodList.forEach {
                        // Every food, excluded ones included, is marked printed in memory; only
                        // active ones go to the receipt.
                        it.is_Print = "1"
                        if (it.is_void != "1" && it.is_delete != "1" && it.is_move != "1"){
                            haveFoodList.add(it)
                        }
                    }
                    tb_orderList.orderStatus = "1"
                    tb_orderList.bt_orderFoods = orderFoodList

                    val operation = operationDBService.generateOperation(
                        tb_orderList,
                        transactionList
                    )
                    if (operation != null) {
                        PushSyncDataHelper.getInstance().pushOperationItem(operation)
                    }

                    val orderDetailsInfoBean = OrderDetailsInfoBean()
                    // The receipt uses the held order rather than the clone set to status "1".
                    orderDetailsInfoBean.tb_orderList =  order
                    orderDetailsInfoBean.tb_foods =  haveFoodList

                    CreatePrintListHelper.startTabConfirmCreateReceipt(
                        orderDetailsInfoBean, orderNo
                    )

                    // Signals the screen with code 3 once the receipt creation has been started.
                    postResult(RESULT_CODE_CONFIRM_SUCCESS)
                } else {
                    posDBErrorMsg()
                }
            }
        }
    }

    /**
     * Returns the date filter last set, empty by default.
     */
    fun getDateContent(): String {
        return dateContent
    }

    fun setDateContent(date: String) {
        dateContent = date
    }

    fun setOrderType(orderType: String) {
        this.orderType = orderType
    }

    fun setWord(word: String) {
        this.word = word
    }

    fun getThisState(): String {
        return orderState
    }

    companion object {
        /**
         * Result code posted by confirmOrder on success.
         */
        const val RESULT_CODE_CONFIRM_SUCCESS = 3 //Confirm 成功
    }

    /**
     * Sets the state filter used by later getOrderListByPage calls; it does not reload by itself.
     */
    fun initOrderState(orderState: String) {
        this.orderState = orderState
    }
}
