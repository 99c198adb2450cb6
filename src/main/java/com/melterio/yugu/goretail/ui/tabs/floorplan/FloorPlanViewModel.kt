/*
 * Backs the floor plan screen: calls coming in as JS data objects are handed to action and worker
 * classes, which receive this view model and reach the lazily created database and API services
 * through it. Most public methods launch their work on CoroutineUtil.ioScope, so callers return at
 * once and results arrive later through the LiveData fields for init, save, void, transfer and
 * order sync. The internal helpers saveInfoToDB, convertTables and convertToTableOrder turn
 * JS-side table and order data into database rows and back. initInfoResult is the shared init
 * state, and markNotInitialized resets it.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import android.content.ContentValues

import androidx.lifecycle.MutableLiveData

import base.viewmodel.BaseViewModel

import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable
import com.melterio.yugu.goretail.litepal.service.AreaDBService
import com.melterio.yugu.goretail.litepal.service.OperationDBService
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService
import com.melterio.yugu.goretail.litepal.service.PresetTableDBService
import com.melterio.yugu.goretail.litepal.service.RestaurantSettingDBService
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.BaseJsCallNativeData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.CallBackInitInfoData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.InitInfoBean
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.MoveOrderJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.SaveInfoJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.Table
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.TableOrderData
import com.melterio.yugu.goretail.ui.tabs.service.TabsTableApiDataService
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.OrderCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloorPlanViewModel : BaseViewModel() {


    /**
     * Each service is built on first use only, and Kotlin's default synchronized lazy gives
     * coroutines on IO threads the same single instance.
     */
    internal val orderDBService: OrderDBService by lazy { OrderDBService() }

    internal val presetTableDBService: PresetTableDBService by lazy { PresetTableDBService() }

    internal val areaDBService: AreaDBService by lazy { AreaDBService() }


    internal val transactionDBService: TransactionDBService by lazy { TransactionDBService() }
    internal val orderFoodDBService: OrderFoodDBService by lazy { OrderFoodDBService() }
    internal val restaurantSettingDBService: RestaurantSettingDBService by lazy { RestaurantSettingDBService() }


    internal val operationDBService: OperationDBService by lazy { OperationDBService() }


    internal val presetTableApiService: TabsTableApiDataService by lazy { TabsTableApiDataService() }


    internal val baseApiDataService: BaseApiDataService  by lazy { BaseApiDataService() }
    /**
     * Starts with code 0 and an empty InitInfoBean; markNotInitialized changes this object in
     * place, so code holding a reference to it sees the reset.
     */
    internal var initInfoResult: CallBackInitInfoData = CallBackInitInfoData(0, InitInfoBean())


    //初始化数据
    val initLiveData: MutableLiveData<SuspendResumeData<DataEntity2<BaseJsCallNativeData, CallBackInitInfoData>>> by lazy { MutableLiveData() }

    //保存
    val saveInfoLiveData: MutableLiveData<SuspendResumeData<String>> by lazy { MutableLiveData() }

    //作废
    val voidOrderLiveData: MutableLiveData<Pair<OrderDetailsInfoBean, String>> by lazy { MutableLiveData() }

    //转台
    val transferLiveData: MutableLiveData<DataEntity2<TableOrderData, TableOrderData>> by lazy { MutableLiveData() }

    //更新订单状态
    val syncOrderLiveData: MutableLiveData<TableOrderData> by lazy { MutableLiveData() }

    /**
     * Acts on whatever instance initInfoResult holds right now, so a reassigned result is the one
     * that gets marked.
     */
    internal fun markNotInitialized() {
        initInfoResult.markNotInitialized()
    }

    /**
     * withContext(Dispatchers.IO) makes the action run on the IO dispatcher whatever dispatcher
     * ioScope uses; the trailing () calls the action's invoke operator.
     */
    fun initData(jsCallNativeData: BaseJsCallNativeData) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                InitDataAction(this@FloorPlanViewModel, jsCallNativeData)()
            }
        }
    }

    /**
     * Unlike initData, this does not switch to Dispatchers.IO, so the worker runs on ioScope's own
     * dispatcher.
     */
    fun saveInfoDataToService(infoJsData: SaveInfoJsData) {
        CoroutineUtil.ioScope.launch {
            SaveInfoDataWorker(infoJsData, this@FloorPlanViewModel)()
        }
    }

    /**
     * A null canvas or an empty list skips its step and counts as success; steps run in order, and
     * a failure does not stop the later ones, so a false result can come after some changes were
     * already written.
     */
    internal suspend fun saveInfoToDB(
        canvasData: String?,
        addTables: List<Tb_PresetTable>,
        delTables: List<Tb_PresetTable>,
        editTables: List<Tb_PresetTable>
    ): Boolean {
        //更新canvas data
        var isSaveCanvasSuccess = true
        if (canvasData != null) {
            isSaveCanvasSuccess = restaurantSettingDBService.updateCanvasData(canvasData)
        }
        //保存新增的table
        var isSaveAddTableSuccess = true
        if (addTables.isNotEmpty()) {
            isSaveAddTableSuccess = presetTableDBService.saveAllTables(addTables)
        }
        //删除table
        var isDelTableSuccess = true
        if (delTables.isNotEmpty()) {
            // Rows are deleted by mark_id in one comma-joined string, e.g. tables with ids "a" and
            // "b" give "a,b".
            val delIDStr = delTables.joinToString(",") { it.mark_id }
            isDelTableSuccess = presetTableDBService.deletePresetTables(delIDStr)
        }
        //更新table number
        var isUpdateSuccess = true
        if (editTables.isNotEmpty()) {
            // The call is placed before && isUpdateSuccess so every table is still updated after
            // an earlier failure; with the operands swapped, short-circuiting would skip the
            // remaining updates.
            for (element in editTables) {
                val values = ContentValues()
                // Only the number column is written, and rows are matched by desktop_id.
                values.put("number", element.number)
                isUpdateSuccess =
                    presetTableDBService.updateTableDataByID(values, element.desktop_id) && isUpdateSuccess
            }
        }
        return isSaveCanvasSuccess && isSaveAddTableSuccess && isDelTableSuccess && isUpdateSuccess
    }


    /**
     * Both mark_id and desktop_id take the JS table id, which keeps the delete step (by mark_id)
     * and the update step (by desktop_id) pointing at the same row.
     */
    internal fun convertTables(sourceData: List<Table>, isDel: Boolean = false): List<Tb_PresetTable> {
        return sourceData.map {
            Tb_PresetTable().apply {
                this.mark_id = it.id
                this.desktop_id = it.id
                this.number = it.tableNo
                this.area_id = it.sectionId.toInt()
                this.is_delete = if (isDel) "1" else "0"
            }
        }
    }


    /**
     * Calls the file-level voidOrderByOrderNo overload that takes the view model first; it does
     * not call itself.
     */
    fun voidOrderByOrderNo(orderNo: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                voidOrderByOrderNo(this@FloorPlanViewModel, orderNo)
            }
        }
    }


    /**
     * Runs on the caller's thread with no coroutine, unlike the other actions here.
     */
    fun printVoidFoods(orderDetailBean: OrderDetailsInfoBean, orderNo: String) {
        CreatePrintListHelper.startCreateVoidKitchen(orderDetailBean, orderNo)
    }


    /**
     * The worker is launched without withContext, so it runs on ioScope's own dispatcher.
     */
    fun onTransferConfirm(fromOrderData: MoveOrderJsData.MoveOrderData, toOrderData: MoveOrderJsData.MoveOrderData) {
        CoroutineUtil.ioScope.launch {
            TransferConfirmWorker(fromOrderData, toOrderData, this@FloorPlanViewModel)()
        }
    }


    fun transferDoneFormTab(fromOrderNo: String, toOrderNo: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                transferDoneFormTab(this@FloorPlanViewModel, fromOrderNo, toOrderNo)
            }
        }
    }


    /**
     * tableID and tableNo are passed after orderNo to match the action's parameter order.
     */
    fun closeOrderByOrderNo(tableID: String, tableNo: String, orderNo: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // Note the argument order: CloseOrderByOrderNoAction takes orderNo first, unlike this
                // method.
                CloseOrderByOrderNoAction(this@FloorPlanViewModel, orderNo, tableID, tableNo)()
            }
        }
    }


    fun updateOrderByOrderNo(orderNo: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                updateOrderByOrderNo(this@FloorPlanViewModel, orderNo)
            }
        }
    }


    // Deleted or voided orders map to an empty table order
    internal fun convertToTableOrder(order: Tb_OrderList): TableOrderData = with(order) {
        // Reads pay transactions from the database on the calling thread, so callers should
        // already be off the main thread.
        when {
            this.isDelete || (this.isVoid) -> TableOrderData()
            else -> {
                val transactionList = transactionDBService.getPayTransactionListByOrderNo(this.orderNo, false)
                // The balance comes from totalPrice and this order's pay transactions, not from
                // the stored total alone.
                val balance = OrderCalculate.getOrderBalance(this.totalPrice, transactionList)
                TableOrderData(
                    orderStatus = StringUtils.getNotNullValue(this.orderStatus, "0").toInt(),
                    payment = balance,
                    realNums = StringUtils.getNotNullValue(this.allNum, "0"),
                    orderNo = this.orderNo,
                    tableNo = StringUtils.getNotNullValue(this.customTableNo, this.tableNo),
                )
            }
        }
    }
}
