/*
 * Builds the grouped list for the tabs and tables screen from local database rows, and carries out
 * the actions taken on it. initData reads pending orders, areas and preset tables on the IO
 * dispatcher. handleTabsAndTableData turns those rows into parent and child nodes, and the nodes
 * and title items are posted through LiveData for the UI to observe. A repeating Timer calls
 * initData(false), so each refresh rebuilds the list without starting another timer. The UI caches
 * the node it acts on with cacheTempNode before calling payResultByOrderNo, which reuses that
 * node; voiding, number checks and table creation report through their own LiveData.
 */
package com.melterio.yugu.goretail.ui.tabs.library

import android.util.Log

import androidx.lifecycle.MutableLiveData

import base.viewmodel.BaseViewModel

import com.chad.library.adapter.base.entity.node.BaseNode
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable
import com.melterio.yugu.goretail.litepal.service.AreaDBService
import com.melterio.yugu.goretail.litepal.service.OperationDBService
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService
import com.melterio.yugu.goretail.litepal.service.PresetTableDBService
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.ui.tabs.adapter.TabsChildNode
import com.melterio.yugu.goretail.ui.tabs.adapter.TabsParentNode
import com.melterio.yugu.goretail.ui.tabs.service.TabsTableApiDataService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.OrderCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum

import java.util.Timer

import kotlin.concurrent.timer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Per-instance state is the cached node and positions, the timer and the LiveData fields. Database
 * and API work is launched in CoroutineUtil.ioScope and run on Dispatchers.IO, so results reach
 * the UI only through postValue.
 */
class TabsDataViewModel : BaseViewModel() {

    /**
     * Each service is created lazily on first use and then reused by every coroutine this view
     * model launches.
     */
    private val orderDBService: OrderDBService by lazy { OrderDBService() }

    private val presetTableDBService: PresetTableDBService by lazy { PresetTableDBService() }

    private val areaDBService: AreaDBService by lazy { AreaDBService() }

    private val transactionDBService: TransactionDBService by lazy { TransactionDBService() }

    private val orderFoodDBService: OrderFoodDBService by lazy { OrderFoodDBService() }

    private val tableApiDataService: TabsTableApiDataService by lazy { TabsTableApiDataService() }

    private val operationDBService: OperationDBService by lazy { OperationDBService() }


    /**
     * Node the UI last acted on, set by cacheTempNode; a null parent there leaves the previous
     * parent in place.
     */
    var handleParentNode = TabsParentNode()
    /**
     * payResultByOrderNo posts this cached node for removal, so it must be cached before that
     * call.
     */
    var handleChildNode = TabsChildNode()
    var handleChildPosition: Int = -1
    /**
     * Set only through cacheAdapterPosition, and reset to -1 by clearAdapterPosition; -1 means
     * nothing is cached.
     */
    var handleAdapterPosition: Int = -1
        private set

    private var timer: Timer? = null

    /**
     * Carries the check result together with the number that was checked, so the observer knows
     * which input the answer belongs to.
     */
    val checkTableNumberDefinedLiveData = MutableLiveData<Pair<Boolean, String>>()

    /**
     * The Int is one of the NOTIFY_NODE_BY_ codes in the companion object, and it tells the
     * observer what to do with the node.
     */
    val notifyNodeLiveData = MutableLiveData<Pair<Int, TabsChildNode>>()

    /**
     * Posted only when the kitchen void setting asks for printing; the observer can hand the pair
     * back to printVoidFoods.
     */
    val voidOrderLiveData = MutableLiveData<Pair<OrderDetailsInfoBean, String>>()

    val listLiveData = MutableLiveData<List<BaseNode>>()

    /**
     * Title items are posted in the same order as the parent nodes of the list: Tabs first, then
     * each area, then the undefined group.
     */
    val tabTitleItem = MutableLiveData<List<ItemEnum>>()

    /**
     * Reads all three tables in one IO coroutine and posts the built list. The timer callback
     * passes false so that a refresh does not start yet another timer.
     */
    fun initData(startTimer: Boolean = true) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                listLiveData.postValue(
                    handleTabsAndTableData(
                        orderDBService.getPendingOrderList(),
                        areaDBService.getAreaData(),
                        presetTableDBService.getPresetTableList()
                    )
                )
                if (startTimer) {
                    startTimer()
                }
            }
        }
    }

    /**
     * Orders whose table key matches a preset table are attached to that table. Every other
     * pending order goes to the Tabs group with id "-3". Preset tables are then grouped by area
     * id, and tables whose area id maps to "0" form the undefined table group.
     */
    private suspend fun handleTabsAndTableData(
        pendingOrderList: List<Tb_OrderList>,
        areaList: List<Tb_Area>,
        presetTableList: List<Tb_PresetTable>
    ): List<BaseNode> {
        val presetTableMap = LinkedHashMap<String, Tb_PresetTable>().apply {
            if (presetTableList.isNotEmpty()) {
                putAll(List2MapUtils.convert2Map(presetTableList) {
                    it.number
                })
            }
        }
        val orderListMap = LinkedHashMap<String, Tb_OrderList>()
        val removeTabList = mutableListOf<Tb_OrderList>().apply {
            if (pendingOrderList.isNotEmpty()) {
                // With no preset tables, no order can match a table, so every pending order goes
                // to Tabs.
                if (presetTableMap.isEmpty()) {
                    addAll(pendingOrderList)
                } else {
                    for (order in pendingOrderList) {
                        // The match key comes from getNotNullValue over customTableNo and tableNo,
                        // the same key convertChildNodeData shows on the Tabs nodes.
                        val key = StringUtils.getNotNullValue(order.customTableNo, order.tableNo)
                        val presetOrderTable = presetTableMap[key]
                        if (presetOrderTable != null) {
                            // One order per table number. If two pending orders share a number,
                            // the later one is kept on the table, and the earlier one goes to
                            // the Tabs group.
                            orderListMap.put(key, order)?.let { add(it) }
                        } else {
                            add(order)
                        }
                    }
                }
            }
        }
        // Built before the preset table nodes, and it holds both the unmatched orders and the
        // earlier duplicates dropped from orderListMap.
        val parentDataList = convertChildNodeData(removeTabList)
        var presetOrderChildTabList = mutableListOf<TabsChildNode>()
        if (presetTableList.isNotEmpty()) {
            for (presetTable in presetTableList) {
                val orderList = orderListMap[presetTable.number]
                if (orderList != null) {
                    // The balance is computed from the order total and this order's pay
                    // transactions, as in convertChildNodeData.
                    val refundPriceList =
                        transactionDBService.getPayTransactionListByOrderNo(orderList.orderNo, false)
                    presetOrderChildTabList.add(
                        TabsChildNode(
                            orderList.orderNo,
                            presetTable.number,
                            OrderCalculate.getOrderBalance(orderList.totalPrice, refundPriceList),
                            orderList.user_name,
                            orderTime = orderList.orderTime,
                            areaID = presetTable.area_id.toString()
                        )
                    )
                } else {
                    // A free table gets a node with empty order fields and 2 in the fifth
                    // argument. createPresetTable posts the same form for a newly created table.
                    presetOrderChildTabList.add(
                        TabsChildNode(
                            "",
                            presetTable.number,
                            "",
                            "",
                            2,
                            "",
                            presetTable.area_id.toString()
                        )
                    )
                }
            }
        }

        val tabsTitleItem = mutableListOf<ItemEnum>()
        val tabsDataList = mutableListOf<BaseNode>()

        // A placeholder node with 1 in the fifth argument is put at index 0, ahead of the order
        // nodes. The Tabs group is added even when there are no pending orders.
        parentDataList.add(0, TabsChildNode("", "", "", "", 1, "", "-3"))
        tabsDataList.add(
            TabsParentNode(
                LanguageUtil.getString(R.string.tabs),
                false,
                parentDataList,
                id = "-3"
            )
        )
        tabsTitleItem.add(ItemEnum("-3", LanguageUtil.getString(R.string.tabs)))

        // With no areas, no grouping happens, and every preset table node falls through to the
        // undefined group below.
        if (areaList.isNotEmpty()) {
            val linkedHashMap: LinkedHashMap<String, MutableList<TabsChildNode>> = LinkedHashMap()
            List2MapUtils.groupBy2Map(
                linkedHashMap,
                presetOrderChildTabList
            ) {
                // A null areaID is grouped under "0", the bucket that becomes the undefined group.
                StringUtils.getNotNullValue((it as TabsChildNode).areaID, "0")
            }

            areaList.forEach {
                tabsTitleItem.add(ItemEnum(it.area_id, it.name_en))
                tabsDataList.add(
                    TabsParentNode(
                        it.name_en,
                        false,
                        linkedHashMap[it.area_id]?.toMutableList() ?: mutableListOf(),
                        id = it.area_id
                    )
                )
            }
            // After grouping, only the "0" bucket is kept for the undefined group. Nodes whose
            // area id matches no entry in areaList and is not "0" appear in no group.
            presetOrderChildTabList = linkedHashMap["0"] ?: mutableListOf()
        }

        if (presetOrderChildTabList.isNotEmpty()) {
            tabsTitleItem.add(ItemEnum("0", LanguageUtil.getString(R.string.undefined_table)))
            tabsDataList.add(
                TabsParentNode(
                    LanguageUtil.getString(R.string.undefined_table),
                    false,
                    presetOrderChildTabList.toMutableList(),
                    id = "0"
                )
            )
            // A hidden parent node is appended only when the undefined group is present.
            tabsDataList.add(TabsParentNode("", hidden = true))
        }
        // Titles are posted here, before initData posts the node list that goes with them.
        tabTitleItem.postValue(tabsTitleItem)
        return tabsDataList
    }

    /**
     * Reads the pay transactions of each order once, to compute its balance. Every node is tagged
     * with area "-3", the id of the Tabs group.
     */
    private fun convertChildNodeData(orderList: List<Tb_OrderList>): MutableList<BaseNode> {
        val isDataList = mutableListOf<BaseNode>()
        orderList.forEach {
            val payList = transactionDBService.getPayTransactionListByOrderNo(it.orderNo, false)
            isDataList.add(
                TabsChildNode(
                    it.orderNo,
                    StringUtils.getNotNullValue(it.customTableNo, it.tableNo),
                    OrderCalculate.getOrderBalance(it.totalPrice, payList),
                    it.user_name,
                    orderTime = it.orderTime,
                    areaID = "-3"
                )
            )
        }
        return isDataList
    }

    fun cacheAdapterPosition(position: Int) {
        handleAdapterPosition = position
    }

    fun cacheTempNode(
        parentNode: TabsParentNode?, childNode: TabsChildNode,
        parentNodePosition: Int, childPosition: Int
    ) {
        // parentNodePosition is not stored. Only a non-null parent replaces the cached one.
        parentNode?.also {
            handleParentNode = it
        }
        handleChildNode = childNode
        handleChildPosition = childPosition
    }

    fun clearAdapterPosition() {
        handleAdapterPosition = -1
    }

    fun voidOrderByOrderNo(orderNo: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // The food list is read before the void is written and is then used both for
                // printing and for the pushed order data.
                val orderFoodList = orderFoodDBService.getOrderFoodListByOrderNo(orderNo)
                val result = orderDBService.voidOrderByOrderNo(
                    orderNo = orderNo,
                    voidTime = MyTimeUtils.getNowMillstoString()
                )
                // A false result from the void write leads only to posDBErrorMsg, and nothing is
                // pushed.
                if (result) {
                    val list =
                        transactionDBService.getPayTransactionListByOrderNo(orderNo, false)
                    val orderList = orderDBService.getOrderByOrderNo(orderNo)
                    postResult(RESULT_BY_VOID_ORDER)
                    // Printing and both pushes happen only when the order can be read back and it
                    // had food rows; a voided order with no food rows is not pushed here.
                    if (orderList != null && orderFoodList.isNotEmpty()) {
                        val orderDetailBean = OrderDetailsInfoBean().apply {
                            tb_orderList = orderList
                            val foodList = mutableListOf<Bt_OrderFoods>()
                            // Items flagged "1" as void, moved or refunded are left out of the
                            // print bean, so only food still on the order is sent to the kitchen
                            // void print.
                            for (orderFoodItem in orderFoodList) {
                                if (orderFoodItem.is_void == "1") continue
                                if (orderFoodItem.is_move == "1") continue
                                if (orderFoodItem.is_refund == "1") continue
                                foodList.add(orderFoodItem)
                            }
                            tb_foods = foodList
                        }
                        var isSwitch = CreatePrintListHelper.voidPrintKitchen()
                        // Only the codes 0 and 2 from voidPrintKitchen lead to a print request;
                        // any other value skips printing but still pushes the void.
                        if (isSwitch == 0 || isSwitch == 2) {
                            voidOrderLiveData.postValue(orderDetailBean to orderNo)
                        }
                        //上传作废信息
                        orderList.bt_orderFoods = orderFoodList
                        PushSyncDataHelper.getInstance().pushOrderData(orderNo)
                        // The operation record is built from the re-read order and its transaction
                        // list; it is pushed only when generateOperation returns one.
                        val operationItem = operationDBService.generateOperation(
                            orderList,
                            list
                        )
                        if (operationItem != null) {
                            PushSyncDataHelper.getInstance().pushOperationItem(operationItem)
                        }
                    }
                } else {
                    posDBErrorMsg()
                }
            }
        }
    }

    /**
     * Rereads the order after a payment. If it is missing, nothing is posted.
     */
    fun payResultByOrderNo(orderNo: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val orderList = orderDBService.getOrderByOrderNo(orderNo)
                if (orderList != null) {
                    val refundPriceList =
                        transactionDBService.getPayTransactionListByOrderNo(orderNo, false)
                    val orderBalance = OrderCalculate.getOrderBalance(orderList.totalPrice, refundPriceList)
                    val customTableNo =
                        StringUtils.getNotNullValue(orderList.customTableNo, orderList.tableNo)
                    // Any status other than "1" removes the cached handleChildNode, not a node
                    // looked up by orderNo. Status "1" replaces the node with one carrying the new
                    // balance.
                    if (orderList.orderStatus != "1") {
                        postNotifyNode(NOTIFY_NODE_BY_REMOVE, handleChildNode)
                    } else {
                        // The replacement node is built without an areaID argument.
                        postNotifyNode(
                            NOTIFY_NODE_BY_REPLACE,
                            TabsChildNode(
                                orderNo, customTableNo, orderBalance,
                                orderList.user_name,
                                orderTime = orderList.orderTime
                            )
                        )
                    }
                }
            }
        }
    }

    private fun postNotifyNode(notifyCode: Int, childNode: TabsChildNode) {
        notifyNodeLiveData.postValue(notifyCode to childNode)
    }

    fun printVoidFoods(orderDetailBean: OrderDetailsInfoBean, orderNo: String) {
        CreatePrintListHelper.startCreateVoidKitchen(orderDetailBean, orderNo)
    }

    fun checkTableNumberDefined(number: String) {
        CoroutineUtil.ioScope.launch {
            // Only the database check runs on IO; the pair is posted after it returns.
            val isDefinedTable = withContext(Dispatchers.IO) {
                presetTableDBService.checkNumberDefined(number)
            }
            checkTableNumberDefinedLiveData.postValue(isDefinedTable to number)
        }
    }

    /**
     * 创建预设桌号
     */
    fun createPresetTable(number: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // The table is built locally with a random 6-digit mark_id, and it is saved to the
                // database only after the server accepts it.
                val tableItem = Tb_PresetTable().apply {
                    restaurant_id = GlobalValueManager.getRestaurantID()
                    this.number = number
                    mark_id = NoUtils.getRandomNum(6)
                }
                val result = tableApiDataService.updatePresetTable(mutableListOf(tableItem))
                if (result.success()) {
                    // The server's sync_id from the first returned item becomes desktop_id. If
                    // there is none, the table is not saved and posApiErrorMsg runs.
                    val desktop_id = (result.data as? PushDataBean)?.data?.firstOrNull()?.sync_id
                    if (desktop_id != null) {
                        tableItem.desktop_id = desktop_id
                        val createSuccess = presetTableDBService.createPresetTable(tableItem)
                        // When the local save fails, nothing is posted and no error is reported.
                        if (createSuccess) {
                            postNotifyNode(
                                NOTIFY_NODE_BY_CREATE_TABLE,
                                TabsChildNode("", number, "", "", 2, "")
                            )
                        }
                    } else {
                        posApiErrorMsg()
                    }
                } else {
                    posApiErrorMsg()
                }
            }
        }
    }

    fun startTimer() {
        Log.d("TabsData", "启动更新tab数据")
        // Runs on a non-daemon Timer thread. The first refresh comes after UPDATE_TIMER_DELAY,
        // 30000 ms, and then every 30000 ms, until stopTimer cancels it.
        timer = timer("", false, UPDATE_TIMER_DELAY, UPDATE_TIMER_DELAY) {
            Log.d("TabsData", "更新tab数据")
            initData(false)
        }
    }

    fun stopTimer() {
        Log.d("TabsData", "停止更新tab数据")
        // The cancelled timer stays in the field; startTimer replaces it with a new one.
        timer?.cancel()
    }

    companion object {
        /**
         * Passed to postResult after a successful void.
         */
        const val RESULT_BY_VOID_ORDER = 3

        const val RESULT_BY_CLOSE_ORDER = 4

        /**
         * The NOTIFY_NODE_BY_ codes are the Int half of notifyNodeLiveData's pair: 0 remove, 1
         * replace, 2 add a created table.
         */
        const val NOTIFY_NODE_BY_REMOVE = 0

        const val NOTIFY_NODE_BY_REPLACE = 1

        const val NOTIFY_NODE_BY_CREATE_TABLE = 2

        /**
         * PAYMENT, MOVE and VOID are the ids of the entries in operateItemList.
         */
        const val PAYMENT = "Payment"

        const val MOVE = "Move"

        const val VOID = "Void"

        const val UPDATE_TIMER_DELAY = 30000L
    }

    /**
     * Built once, on first access, so the labels come from LanguageUtil at that moment and are not
     * refreshed if the language changes later.
     */
    val operateItemList : List<ItemEnum> by lazy {
        mutableListOf<ItemEnum>().apply {
            add(ItemEnum(PAYMENT, LanguageUtil.getString(R.string.string_check)))
            add(ItemEnum(MOVE, LanguageUtil.getString(R.string.move)))
            add(ItemEnum(VOID, LanguageUtil.getString(R.string.void_)))
        }
    }

}
