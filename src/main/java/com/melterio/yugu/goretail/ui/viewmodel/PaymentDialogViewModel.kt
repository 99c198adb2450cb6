/*
 * Loads one order's payment and refund records and turns them into the state for a refund dialog.
 * Transactions with is_DiscountOrCash "1" are treated as payments and those with "2" as refunds.
 * From them it derives the refundable amount, the paid items not yet fully refunded, and the
 * payment list. It posts all of this to showLiveData, together with a mode string that tells the
 * view whether refunds can be made by item or only by amount. The view then reports its selections
 * back, and the selection methods post to satisfiedLiveData whether a refund can be confirmed. The
 * amount methods sum what is chosen. initOrder must run before any of this, because the load reads
 * orderNo.
 */
package com.melterio.yugu.goretail.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.DataEntity6
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate
import com.melterio.yugu.goretail.utils.calculate.OrderCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentDialogViewModel : BaseViewModel() {

    private val orderDBService: OrderDBService by lazy {
        OrderDBService()
    }

    private val orderFoodDBService: OrderFoodDBService by lazy {
        OrderFoodDBService()
    }

    private val transactionDBService: TransactionDBService by lazy {
        TransactionDBService()
    }


    /**
     * Payload order: mode string, refundable items, previously refunded items, payment
     * transactions with a select-all header, refund transactions, refundable amount string.
     */
    val showLiveData =
        MutableLiveData<DataEntity6<String, List<Bt_OrderFoods>, List<Bt_OrderFoods>, List<Tb_Transaction>, List<Tb_Transaction>, String>>()
    /**
     * Set only through onShowType and read back by getCurrentType.
     */
    val typeLiveData = MutableLiveData<Int>()
    /**
     * Shared by all three selection checks, so it holds the result of whichever check ran last.
     */
    val satisfiedLiveData = MutableLiveData<Boolean>()

    //可退总金额
    var canRefundTotalAmount = "0"
        /**
         * Starts at "0"; each payment's payPrice is added and each refund's subtracted. Payments
         * of 100 and 30 with one refund of 20 give "110".
         */
        private set
    /**
     * Stored as typed by the view with no parsing; onSatisfiedAmount decides if it is usable.
     */
    private var inputRefundAmountValue = "0"

    //已退款总金额
    var oldRefundTotalAmo = "0"
        /**
         * Computed by OrderCalculate over the refund transactions only.
         */
        private set

    //可退款菜品
    val foods = mutableListOf<Bt_OrderFoods>()

    //可退款交易流水
    val transactions = mutableListOf<Tb_Transaction>()

    //已退款流水
    private val refundTransactions = mutableListOf<Tb_Transaction>()

    //最终退款的菜品
    val refundFoods = mutableListOf<Bt_OrderFoods>()

    //上次退款流水的菜品信息
    private val oldRefundFoodList = mutableListOf<Bt_OrderFoods>()

    /**
     * Empty until initOrder sets it, and getOrderData looks the order up by this value.
     */
    private var orderNo = ""

    var foodPage = 1
    var transactionPage = 1


    /**
     * orderNo must be assigned before the load starts, because the coroutine reads the field.
     */
    fun initOrder(orderNo: String) {
        this.orderNo = orderNo
        getOrderData()
    }

    fun getOrderData() {
        // Runs off the main thread, so every result reaches the view through postValue rather than
        // setValue.
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                //订单信息
                val orderModel = orderDBService.getOrderByOrderNo(orderNo)
                val transactions = transactionDBService.getAllTransactionList(orderNo)
                // With no order record or no transactions nothing is posted at all, so the view
                // receives no showLiveData update.
                if (orderModel != null && transactions.isNotEmpty()) {
                    //已支付的菜品集合
                    val noReFoodList = mutableListOf<Bt_OrderFoods>()
                    //获取可退款的菜品和可退款项目
                    transactions.forEach {
                        // A payment keeps a JSON snapshot of the order in orderModelStr, and only
                        // items flagged is_whetherPay "1" in it count as paid.
                        if (it.is_DiscountOrCash == "1") {
                            if (!TextUtils.isEmpty(it.orderModelStr)) {
                                val tbOrderList = GsonUtils.fromJson(
                                    it.orderModelStr,
                                    Tb_OrderList::class.java
                                )
                                if (tbOrderList.bt_orderFoods.isNotEmpty()) {
                                    tbOrderList.bt_orderFoods.forEach { foods ->
                                        if (foods.is_whetherPay == "1") {
                                            noReFoodList.add(foods)
                                        }
                                    }
                                }
                            }
                            // The payment's payPrice is added whether or not a snapshot was
                            // present.
                            canRefundTotalAmount = BizCalculate.add(
                                canRefundTotalAmount, it.payPrice
                            )
                        } else if (it.is_DiscountOrCash == "2") {
                            //找到已经退款的那次流水与那次退菜的信息
                            if (!TextUtils.isEmpty(it.orderModelStr)) {
                                // A refund's snapshot lists the items that refund covered, and
                                // these are collected as previously refunded.
                                val tbOrderList = GsonUtils.fromJson(
                                    it.orderModelStr,
                                    Tb_OrderList::class.java
                                )
                                if (tbOrderList.bt_orderFoods.isNotEmpty()) {
                                    tbOrderList.bt_orderFoods.forEach { foods ->
                                        if (foods.is_whetherPay == "1") {
                                            oldRefundFoodList.add(foods)
                                        }
                                    }
                                }
                            }
                            // A refund's payPrice is subtracted whether or not it had a snapshot.
                            canRefundTotalAmount = BizCalculate.sub(
                                canRefundTotalAmount, it.payPrice
                            )
                        }
                    }
                    //获取可退款 菜品列表
                    if (noReFoodList.isNotEmpty()) {
                        // A paid item is excluded only when some refunded item has both the same
                        // carID and the same num. Paid carID X with num 2 against a refund of X
                        // with num 1 stays refundable.
                        noReFoodList.forEach { foods ->
                            //    此项目没退过款
                            var canRe = true
                            //统计已退过款的退菜项目的标签
                            if (oldRefundFoodList.isNotEmpty()) {
                                oldRefundFoodList.forEach { reFoods ->
                                    if (foods.carID == reFoods.carID) {//   退过款啦  不能使用
                                        if (foods.num == reFoods.num) {
                                            canRe = false
                                            // This only ends the current inner lambda call, so the
                                            // scan goes on through the remaining refunds, but
                                            // canRe stays false.
                                            return@forEach
                                        }
                                    }
                                }
                                //退过款啦
                                if (!canRe) {
                                    // Here the label refers to the outer forEach, so the item is
                                    // skipped instead of being added to foods.
                                    return@forEach
                                }
                            }
                            this@PaymentDialogViewModel.foods.add(foods)
                        }
                    }
                    // This is checked before the header row is inserted, so it reflects real items
                    // only.
                    val canReFood = this@PaymentDialogViewModel.foods.isNotEmpty()
                    //获取交易流水
                    val incomes = transactions.filter {
                        it.is_DiscountOrCash == "1"
                    }
                    //获取退款流水
                    val refunds = transactions.filter {
                        it.is_DiscountOrCash == "2"
                    }
                    // The stored refund and payment lists keep their original order from
                    // getAllTransactionList.
                    this@PaymentDialogViewModel.refundTransactions.addAll(refunds)
                    this@PaymentDialogViewModel.oldRefundTotalAmo = OrderCalculate.getTransactionTotalByRefund(refunds)
                    this@PaymentDialogViewModel.transactions.addAll(incomes)
                    if (canReFood) {
                        // A synthetic select-all row goes at index 0 of the item list, and it
                        // exists only when real refundable items exist.
                        this@PaymentDialogViewModel.foods.add(0, Bt_OrderFoods().apply {
                            this.type = "type_all_select"
                            this.food_name = LanguageUtil.getString(
                                R.string.str_select_all,

                                LanguageUtil.getString(R.string.items)
                            )
                        })
                        // The transaction list gets the same select-all header in both branches.
                        this@PaymentDialogViewModel.transactions.add(0, Tb_Transaction().apply {
                            setmType("type_all_select")
                        })
                        // The posted lists are the ViewModel's own list objects, so later changes
                        // by the view are also seen here.
                        showLiveData.postValue(
                            DataEntity6(
                                "SHOW_ALL_TYPE",
                                this@PaymentDialogViewModel.foods,
                                this@PaymentDialogViewModel.oldRefundFoodList,
                                this@PaymentDialogViewModel.transactions,
                                refunds,
                                this@PaymentDialogViewModel.canRefundTotalAmount
                            )
                        )
                    } else {
                        this@PaymentDialogViewModel.transactions.add(0, Tb_Transaction().apply {
                            setmType("type_all_select")
                        })
                        // With no refundable items, the view is told to offer an amount-based
                        // refund only.
                        showLiveData.postValue(
                            DataEntity6(
                                "SHOW_ONLY_AMOUNT",
                                this@PaymentDialogViewModel.foods,
                                this@PaymentDialogViewModel.oldRefundFoodList,
                                this@PaymentDialogViewModel.transactions,
                                refunds,
                                this@PaymentDialogViewModel.canRefundTotalAmount
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * postValue applies the new type later on the main thread, not at once.
     */
    fun onShowType(type: Int) {
        typeLiveData.postValue(type)
    }

    /**
     * Any selected row counts, the header row included. An empty list yields false.
     */
    fun onSatisfiedFood(list: MutableList<Bt_OrderFoods>) {
        var isChecked = false
        if (list.isNotEmpty()) {
            for (item in list) {
                if (item.isIs_select) {
                    isChecked = true
                    break
                }
            }
        }

        satisfiedLiveData.postValue(isChecked)
    }


    /**
     * Works the same way as the item check, but uses each transaction's getmSelect flag.
     */
    fun onSatisfiedTransaction(list: MutableList<Tb_Transaction>) {
        var isChecked = false
        if (list.isNotEmpty()) {
            for (item in list) {
                if (item.getmSelect()) {
                    isChecked = true
                    break
                }
            }
        }

        satisfiedLiveData.postValue(isChecked)
    }


    /**
     * Posts true only when BizCalculate.greaterZero accepts the stored input amount.
     */
    fun onSatisfiedAmount() {
        val isAmount = BizCalculate.greaterZero(getInputRefundAmount())
        satisfiedLiveData.postValue(isAmount)
    }

    /**
     * refundFoods is rebuilt on every call. If the select-all row is selected, every other row is
     * summed and recorded whatever its own flag. If that row is unselected, or there is no such
     * row, only the selected rows are used. For rows worth 10 and 15 with only the 15 row
     * selected, the result is "15".
     */
    fun getFoodsRefundTotalAmount(list: MutableList<Bt_OrderFoods>): String {
        refundFoods.clear()
        for (item in list) {
            if (item.type == "type_all_select") {
                if (item.isIs_select) {
                    var total = "0"
                    for (item2 in list) {
                        if (item2.type == "type_all_select") continue
                        total = BizCalculate.add(total, FoodCalculate.calculateOriginTotalPrice(item2))
                        refundFoods.add(item2)
                    }
                    return total
                } else {
                    break
                }
            }
        }
        var total = "0"
        for (item in list) {
            if (item.type == "type_all_select") continue
            if (item.isIs_select) {
                total = BizCalculate.add(total, FoodCalculate.calculateOriginTotalPrice(item))
                refundFoods.add(item)
            }
        }
        return total
    }


    /**
     * Unlike the item version, this records no selection list. When the select-all row is
     * selected, it sums payPrice over every entry, the header row itself included.
     */
    fun getTransactionsRefundTotalAmount(list: MutableList<Tb_Transaction>): String {

        for (item in list) {
            if (item.getmType() == "type_all_select") {
                if (item.getmSelect()) {
                    var total = "0"
                    for (item2 in list) {
                        total = BizCalculate.add(total, item2.payPrice)
                    }
                    return total
                } else {
                    break
                }
            }
        }
        var total = "0"
        for (item in list) {
            if (item.getmSelect()) {
                total = BizCalculate.add(total, item.payPrice)
            }
        }
        return total
    }

    /**
     * Returns null until a posted type has been applied, and a type posted just before may not be
     * visible yet.
     */
    fun getCurrentType(): Int? {
        return typeLiveData.value
    }

    /**
     * Hands out the internal list itself, so callers share its contents.
     */
    fun getOldRefundFoods(): MutableList<Bt_OrderFoods> {
        return oldRefundFoodList
    }

    /**
     * Holds only the "2" transactions gathered by getOrderData.
     */
    fun getOldRefundTransactions(): MutableList<Tb_Transaction> {
        return refundTransactions
    }

    fun getInputRefundAmount(): String {
        return inputRefundAmountValue
    }

    /**
     * No checks are made here, and an unusable value only shows up when onSatisfiedAmount runs.
     */
    fun setInputRefundAmount(amount: String) {
        inputRefundAmountValue = amount
    }

}
