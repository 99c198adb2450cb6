/*
 * Moves chosen food lines from one order to another, which is either an existing order or a new
 * one created for a table, and saves both orders in the local LitePal database. fetchData must run
 * first, because it fills fromOrder, toOrder, both transaction lists and both food lists, and
 * every later call reads them. The UI then builds the selection with addReadyTransferFood,
 * removeReadyTransferFood or transferAllFood, which keep beTransferFoodList and
 * beTransferFoodCarIDList in step. onSaveTransferData marks the chosen lines as moved, inserts
 * copies under the target order and updates both order headers in one transaction. It then
 * generates operations and pushes both orders for sync, and results reach observers through
 * fetchLiveData and resultEntity, both posted from the IO scope.
 */
package com.melterio.yugu.goretail.ui.tabs.transfer

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity3
import com.melterio.yugu.goretail.entity.DataEntity4
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.service.OperationDBService
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService
import com.melterio.yugu.goretail.service.OrderApiDataService
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.utils.CustomUtils
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MacAddressUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.OrderCalculate
import com.melterio.yugu.goretail.utils.calculate.PromotionHelper
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import org.litepal.extension.runInTransaction

/**
 * One instance holds the state of a single transfer: both order numbers, both orders, their
 * payment transactions, their food lines and the current selection.
 */
@Suppress("PrivatePropertyName")
class TransferOrderViewModel : BaseViewModel() {

    private val promotionHelper: PromotionHelper by lazy {
        PromotionHelper.getInstance()
    }

    /**
     * Each service is created on first use, which for most of them happens inside the IO
     * coroutines below.
     */
    private val orderApiDataService: OrderApiDataService by lazy {
        OrderApiDataService()
    }
    private val orderDBService: OrderDBService by lazy {
        OrderDBService()
    }
    private val orderFoodDBService: OrderFoodDBService by lazy {
        OrderFoodDBService()
    }
    private val transactionDBService: TransactionDBService by lazy {
        TransactionDBService()
    }
    private val operationDBService: OperationDBService by lazy {
        OperationDBService()
    }
    /**
     * When the target is empty, createToOrder replaces toOrderNo with a generated order number, so
     * it no longer holds the table number that was passed in.
     */
    private var fromOrderNo = ""
    private var toOrderNo = ""
    /**
     * These start as blank orders and are replaced only when getOrderData finds both orders; if
     * loading fails they stay blank.
     */
    private var fromOrder = Tb_OrderList()
    private var toOrder = Tb_OrderList()

    /**
     * Payments loaded per order, used for the balance getters and to choose the source status
     * after the move.
     */
    private val fromTransactionList: MutableList<Tb_Transaction> by lazy { ArrayList() }
    private val toTransactionList: MutableList<Tb_Transaction> by lazy { ArrayList() }

    /**
     * fromTransferFoodList and toTransferFoodList hold the loaded lines, beTransferFoodList is the
     * current selection, and beTransferFoodCarIDList holds the carIDs used for membership checks
     * and the SQL id list.
     */
    private val fromTransferFoodList: MutableList<Bt_OrderFoods> by lazy { ArrayList() }
    private val toTransferFoodList: MutableList<Bt_OrderFoods> by lazy { ArrayList() }
    private val beTransferFoodList: MutableList<Bt_OrderFoods> by lazy { ArrayList() }
    private val beTransferFoodCarIDList: MutableList<String> by lazy { ArrayList() }

    /**
     * When true, the target exists only in memory and is inserted with saveOrder instead of
     * updated by order number.
     */
    private var toOrderIsEmpty = false

    /**
     * 保存成功后原订单ID以及转入后的订单ID
     */
    val resultEntity: MutableLiveData<DataEntity3<Boolean, String, String>> by lazy {
        // The Boolean is true only when the source order's status ended as "2" or "4".
        MutableLiveData()
    }
    /**
     * Carries the from order, the to order, the from foods and the to foods, in that order; it is
     * posted only when loading succeeds.
     */
    val fetchLiveData =
        MutableLiveData<DataEntity4<Tb_OrderList, Tb_OrderList, List<Bt_OrderFoods>, List<Bt_OrderFoods>>>()


    fun fetchData(fromOrderNo: String, toOrderNo: String, toOrderIsEmpty: Boolean) {
        this.fromOrderNo = fromOrderNo
        this.toOrderNo = toOrderNo
        getOrderData(fromOrderNo, toOrderNo, toOrderIsEmpty)
    }

    /**
     * Everything runs off the main thread, which is why results are delivered with postValue.
     */
    private fun getOrderData(fromOrderNo: String, toOrderNo: String, toOrderIsEmpty: Boolean) {
        this.toOrderIsEmpty = toOrderIsEmpty
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val fromOrder = orderDBService.getOrderByOrderNo(fromOrderNo)
                val fromFoodList = orderFoodDBService.getFoodListByOrderNoIsNormal(fromOrderNo)
                val toOrder =
                    if (toOrderIsEmpty) createToOrder(toOrderNo)
                    else orderDBService.getOrderByOrderNo(toOrderNo)
                val toFoodList =
                    if (toOrderIsEmpty) emptyList()
                    else orderFoodDBService.getFoodListByOrderNoIsNormal(toOrderNo)
                // The load stops if either order is missing or the source has no normal lines. An
                // empty target list is allowed, and no field has been assigned yet at this point.
                if (fromOrder == null || toOrder == null || fromFoodList.isEmpty()) {
                    posDBErrorMsg()
                    return@withContext
                }
                val fromTransactionList =
                    transactionDBService.getPayTransactionListByOrderNo(fromOrderNo, false)
                val toTransactionList =
                    if (toOrderIsEmpty) emptyList()
                    else transactionDBService.getPayTransactionListByOrderNo(toOrderNo, false)
                fromFoodList.forEach { food ->
                    food.markPrintedFood()
                }
                if (!toOrderIsEmpty) {
                    toFoodList.forEach { food ->
                        food.markPrintedFood()
                    }
                }
                // Fields are set only after every read has succeeded, so a failed load leaves the
                // ViewModel's state unchanged.
                this@TransferOrderViewModel.fromOrder = fromOrder
                this@TransferOrderViewModel.toOrder = toOrder
                this@TransferOrderViewModel.fromTransactionList.addAll(fromTransactionList)
                this@TransferOrderViewModel.toTransactionList.addAll(toTransactionList)
                this@TransferOrderViewModel.fromTransferFoodList.addAll(fromFoodList)
                this@TransferOrderViewModel.toTransferFoodList.addAll(toFoodList)
                fetchLiveData.postValue(
                    DataEntity4(
                        fromOrder,
                        toOrder,
                        fromFoodList,
                        toFoodList
                    )
                )
            }
        }
    }

    /**
     * The new order is built only in memory and is first written by saveOrder in
     * onSaveTransferData. As a side effect, this.toOrderNo becomes the generated number, so the
     * saved lines and the header share it.
     */
    private fun createToOrder(tableNO: String): Tb_OrderList {
        val toOrderNo = NoUtils.generateOrderNumber()
        this.toOrderNo = toOrderNo
        return Tb_OrderList().apply {
            /**正常订单类型*/
            orderType = GlobalValueManager.getDefaultOrderType().toString()
            /**商户ID*/
            restaurantID = GlobalValueManager.getRestaurantID()
            /**自定义桌台号码*/
            customTableNo = tableNO
            /**顺序桌台号码*/
            tableNo = GlobalValueManager.getNewOrderNumByStr()
            /**订单状态*/
            orderStatus = "1"
            /**订单时间*/
            orderTime = MyTimeUtils.getNowMills().toString()
            /**订单Uid*/
            orderNo = toOrderNo
            /**开单者*/
            operatorName = GlobalValueManager.getCashierName()
            operatorID = GlobalValueManager.getCashierID()
            sourceMac = MacAddressUtils.getInstance().getLocalMacAddressFromWifiInfo()
        }
    }


    fun getTotal(orderFood: List<Bt_OrderFoods>): String {
        return OrderCalculate.getOrderTotal(orderFood)
    }

    /**
     * The balance comes from the given total and the payments loaded for the source order; the UI
     * passes it back into onSaveTransferData as fromBalance.
     */
    fun getFromBalance(totalPrice: String): String {
        return OrderCalculate.getOrderBalance(totalPrice, fromTransactionList)
    }

    fun getToBalance(totalPrice: String): String {
        return OrderCalculate.getOrderBalance(totalPrice, toTransactionList)
    }

    fun getFromTransferFoodData(): List<Bt_OrderFoods> {
        return fromTransferFoodList
    }

    fun getToTransferFoodData(): List<Bt_OrderFoods> {
        return toTransferFoodList
    }

    /**
     * Nothing prevents duplicates. List.remove drops only the first match, so each add needs its
     * own remove.
     */
    fun addReadyTransferFood(food: Bt_OrderFoods) {
        beTransferFoodList.add(food)
        beTransferFoodCarIDList.add(food.carID)
    }

    fun removeReadyTransferFood(food: Bt_OrderFoods) {
        beTransferFoodList.remove(food)
        beTransferFoodCarIDList.remove(food.carID)
    }

    /**
     * This replaces the whole selection and rebuilds the carID list from it, instead of appending.
     */
    fun transferAllFood(foodList: List<Bt_OrderFoods>) {
        beTransferFoodList.clear()
        beTransferFoodList.addAll(foodList)
        notifyBeTransferFoodIDList()
    }

    /**
     * The carID list is rebuilt so that it holds exactly the carIDs of beTransferFoodList, in the
     * same order.
     */
    private fun notifyBeTransferFoodIDList() {
        beTransferFoodCarIDList.clear()
        beTransferFoodCarIDList.addAll(
            List2MapUtils.convertAttribute(beTransferFoodList) {
                it.carID
            }
        )
    }

    fun isBeTransferFood(carID: String) : Boolean = beTransferFoodCarIDList.contains(carID)

    fun canConfirm() : Boolean = beTransferFoodList.isNotEmpty()

    /**
     * The totals and balances come from the UI. fromAllNum and toAllNum are line counts: with 5
     * source lines, 4 target lines and 2 selected, they are 3 and 6.
     */
    fun onSaveTransferData(fromTotalPrice : String,fromBalance : String,toTotalPrice : String,toBalancePrice : String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // This label is written as moveTableNo on the moved source lines and also passed
                // to transferFoodByOrderNo.
                val tableNo = StringUtils.getNotNullValue(toOrder.customTableNo, toOrder.tableNo)
                // Changes for insertion are made on the result of deepCopy rather than on
                // beTransferFoodList, whose objects can also sit in fromTransferFoodList.
                val tempBeTransferFoodList = SerializationUtils.deepCopy(beTransferFoodList)
                val fromAllNum = fromTransferFoodList.size - beTransferFoodCarIDList.size
                val toAllNum = toTransferFoodList.size + beTransferFoodCarIDList.size
                // Only the in-memory source lines are marked here; they later form the source
                // operation with the moved lines flagged.
                fromTransferFoodList.forEach { food ->
                    if (beTransferFoodCarIDList.contains(food.carID)) {
                        food.is_move = "1"
                        food.moveTableNo = tableNo
                    }
                }
                // A zero balance sets the status to "4" when the order has no payments and to "2"
                // otherwise. The same rule is repeated for the database values below.
                if (BizCalculate.equationZero(fromBalance)) {
                    fromOrder.orderStatus = if (fromTransactionList.isEmpty()) "4" else "2"
                }
                // For example, carIDs a1 and b2 give 'a1','b2', the quoted list handed to
                // transferFoodByOrderNo.
                val ids = beTransferFoodCarIDList.joinToString(",") { value ->
                    "'$value'"
                }
                // LitePal's runInTransaction commits only when the block returns true and rolls
                // back otherwise. The .not() sends a false result to the error path.
                if (
                    LitePal.runInTransaction {
                        val fromTransferResult =
                            orderFoodDBService.transferFoodByOrderNo(fromOrderNo, tableNo, ids)
                        val toInsertResult = tempBeTransferFoodList.let { foodList ->
                            foodList.forEach { food ->
                                food.clearSavedState()
                                // Each copy gets a fresh carID, so it does not share an id with
                                // the source line it was made from.
                                food.carID = CustomUtils.generateCarId()
                                food.orderNo = toOrderNo
                            }
                            orderFoodDBService.saveOrderFoodList(foodList)
                        }
                        val fromOrderResult = ContentValues().let { values ->
                            values.put("balancePrice", fromBalance)
                            values.put("allNum", fromAllNum)
                            values.put("totalPrice", fromTotalPrice)
                            values.put("orderUpdate", "0")
                            if (BizCalculate.equationZero(fromBalance)) {
                                val orderStatus = if (fromTransactionList.isEmpty()) "4"
                                else "2"
                                values.put("orderStatus", orderStatus)
                            }
                            orderDBService.updateFromTransferData(fromOrderNo, values)
                        }
                        // A new target is saved as a whole object with orderUpdate "0". An
                        // existing target is updated only in balancePrice, allNum and totalPrice.
                        val toOrderResult = if (toOrderIsEmpty) {
                            toOrder.balancePrice = toBalancePrice
                            toOrder.allNum = toAllNum.toString()
                            toOrder.totalPrice = toTotalPrice
                            toOrder.orderUpdate = "0"
                            orderDBService.saveOrder(toOrder)
                        } else {
                            val values = ContentValues().also { values ->
                                values.put("balancePrice", toBalancePrice)
                                values.put("allNum", toAllNum)
                                values.put("totalPrice", toTotalPrice)
                            }
                            orderDBService.updateFromTransferData(toOrderNo, values)
                        }
                        // All four steps have already run before they are combined, so any single
                        // false rolls back every write in the block.
                        fromTransferResult && fromOrderResult && toOrderResult && toInsertResult
                    }.not()
                ) {
                    posDBErrorMsg()
                    return@withContext
                }
                // The in-memory source order is updated after the commit and then cloned, and the
                // clone carries every source line, including those marked as moved.
                fromOrder.balancePrice = fromBalance
                fromOrder.totalPrice = fromTotalPrice
                fromOrder.allNum = fromAllNum.toString()
                val tempFromOrder = SerializationUtils.cloneObject(fromOrder) as Tb_OrderList
                tempFromOrder.bt_orderFoods = fromTransferFoodList
                operationDBService.generateOperation(tempFromOrder)?.let {
                    PushSyncDataHelper.getInstance().pushOperationItem(it)
                }
                toOrder.balancePrice = toBalancePrice
                toOrder.totalPrice = toTotalPrice
                toOrder.allNum = toAllNum.toString()
                val tempToOrder = SerializationUtils.cloneObject(toOrder) as Tb_OrderList
                // The target operation lists the target's existing lines followed by the inserted
                // copies with their new carIDs.
                tempToOrder.bt_orderFoods = ArrayList<Bt_OrderFoods>().apply {
                    addAll(toTransferFoodList)
                    addAll(tempBeTransferFoodList)
                }
                operationDBService.generateOperation(tempToOrder)?.let {
                    PushSyncDataHelper.getInstance().pushOperationItem(it)
                }
                if ("4" == tempFromOrder.orderStatus) {
                    //如果全单转移完成 取消转出订单
                    orderApiDataService.cancelOrder(fromOrderNo)
                }
                // Both orders are pushed by order number; for a new target this is the generated
                // number.
                PushSyncDataHelper.getInstance().pushOrderData(tempFromOrder.orderNo)
                PushSyncDataHelper.getInstance().pushOrderData(tempToOrder.orderNo)
                // The status check is true only when fromBalance was zero, since that is the only
                // case in which the source status is changed.
                resultEntity.postValue(
                    DataEntity3(
                        tempFromOrder.orderStatus == "2" || tempFromOrder.orderStatus == "4",
                        fromOrderNo,
                        toOrderNo
                    )
                )
            }
        }
    }

    companion object {
        const val NOT_EFFECTIVE_ORDER = "not_effective"
    }

}
