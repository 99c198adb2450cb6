/*
 * Backs the online order screens: it pages through online orders, loads one order's detail, sends
 * accept or reject, ready and complete actions to the order API, and switches the store's
 * accept-online-orders flag. The page state, date range, order type and search word are held as
 * fields and read by requestOrderListByPage. Every request runs on CoroutineUtil.ioScope, and
 * results come back only through the MutableLiveData fields, via postValue or the base class's
 * postResult and error helpers. orderNoLiveData must hold an order number before performOrder,
 * deliveryOrder or completeOrder run. Accepting an order prints from the detail in
 * detailEntityLiveData, so requestOnLineOrderDetail for that order should have finished first.
 */
package com.melterio.yugu.goretail.ui.order.online

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.service.RestaurantDBService
import com.melterio.yugu.goretail.printer.CreatePrintListFactory
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.OrderApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.manage.store.StoreApiDataService
import com.melterio.yugu.goretail.ui.order.Entity.OnlineOrderDetailsEntity
import com.melterio.yugu.goretail.ui.order.bean.OnlineOrderBean
import com.melterio.yugu.goretail.ui.order.bean.OnlineOrderDetailsBean
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.OrderDataUtil
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnLineDataViewModel : BaseViewModel() {

    companion object {
        /**
         * NO_DELAY and the DELAY_ values are the keys of the takeTimeList items. DELAY_OTHER holds
         * the same string "other" as REJECTED_OTHER, so a key alone does not tell the two lists
         * apart.
         */
        const val NO_DELAY = "0"

        const val DELAY_5 = "5"
        const val DELAY_10 = "10"
        const val DELAY_20 = "20"
        const val DELAY_30 = "30"
        const val DELAY_40 = "40"
        const val DELAY_50 = "50"
        const val DELAY_60 = "60"

        const val DELAY_OTHER = "other"

        /**
         * Keys of the rejectedReasonList items, in the same order as that list.
         */
        const val REJECTED_OUT = "out"
        const val REJECTED_BUSY = "busy"
        const val REJECTED_CANT = "cant"
        const val REJECTED_CLOSE = "close"
        const val REJECTED_OTHER = "other"

        /**
         * Passed as the state argument of performOrder; only PERFORM_CONFIRM triggers the receipt
         * and kitchen printing after a successful call.
         */
        const val PERFORM_CONFIRM = "1"
        const val PERFORM_REJECT = "2"

    }


    /**
     * Each service is created on first use and then reused for the life of the view model.
     */
    private val orderApiDataService by lazy { OrderApiDataService() }
    private val restaurantApiDataService by lazy { StoreApiDataService() }
    private val restaurantDBService by lazy { RestaurantDBService() }


    /**
     * The labels are resolved once, on first access, so a later language change does not alter an
     * already built list.
     */
    val rejectedReasonList by lazy {
        mutableListOf(
            ItemEnum(REJECTED_OUT, LanguageUtil.getString(R.string.out_of_stock)),
            ItemEnum(REJECTED_BUSY, LanguageUtil.getString(R.string.too_busy)),
            ItemEnum(
                REJECTED_CANT,
                LanguageUtil.getString(R.string.cant_meet_the_special_instruction)
            ),
            ItemEnum(REJECTED_CLOSE, LanguageUtil.getString(R.string.temporary_closed)),
            ItemEnum(REJECTED_OTHER, LanguageUtil.getString(R.string.refund_reason_4)),
        )
    }


    /**
     * The last item reuses the refund_reason_4 label that the rejection list uses for its "other"
     * entry.
     */
    val takeTimeList by lazy {
        mutableListOf(
            ItemEnum(NO_DELAY, LanguageUtil.getString(R.string.no_delay)),
            ItemEnum(DELAY_5, LanguageUtil.getString(R.string.string_wuzh)),
            ItemEnum(DELAY_10, LanguageUtil.getString(R.string.string_shizh)),
            ItemEnum(DELAY_20, LanguageUtil.getString(R.string.string_ershizh)),
            ItemEnum(DELAY_30, LanguageUtil.getString(R.string.string_sanshizh)),
            ItemEnum(DELAY_40, LanguageUtil.getString(R.string.string_sishizh)),
            ItemEnum(DELAY_50, LanguageUtil.getString(R.string.string_wushizh)),
            ItemEnum(DELAY_60, LanguageUtil.getString(R.string.string_liushizh)),
            ItemEnum(DELAY_OTHER, LanguageUtil.getString(R.string.refund_reason_4)),
        )
    }


    /**
     * 页面状态值
     */
    val stateLiveData = MutableLiveData<Int>()

    /**
     * 更新线上接单状态
     */
    val openOrderState = MutableLiveData<String>()


    /**
     * 订单号,方便后期的操作使用
     */
    val orderNoLiveData = MutableLiveData<String>()

    /**
     * 列表数据
     */
    val orderListLiveData = MutableLiveData<Pair<List<OnlineOrderBean>, Int>>()

    /**
     * 详情的数据
     */
    val detailEntityLiveData =
        MutableLiveData<DataEntity2<OnlineOrderDetailsEntity.OrderListBean, List<OnlineOrderDetailsBean>>>()

    /**
     * 开始时间
     */
    private var startDate = ""

    /**
     * 结束时间
     */
    private var endDate = ""

    /**
     * 模糊搜索的词语
     */
    private var fuzzyWord = ""

    /**
     * 订单类型
     */
    private var distribute: String = ""

    /**
     * 页面的状态值
     */
    fun getState(): Int = stateLiveData.value ?: 1

    /**
     * Returns the value last set on detailEntityLiveData, which is null until a detail request
     * succeeds; postValue lands on the main thread later, so a value just posted may not be
     * visible yet.
     */
    fun getOrderDetailDataToPrint(): DataEntity2<OnlineOrderDetailsEntity.OrderListBean, List<OnlineOrderDetailsBean>>? {
        return detailEntityLiveData.value
    }

    fun getFuzzyWord(): String = fuzzyWord

    fun setFuzzyWord(word: String) {
        this.fuzzyWord = word
    }

    /**
     * Sets both start and end to the same date, so the next list request covers that single date
     * as passed.
     */
    fun setDateFrom(date: String) {
        this.startDate = date
        this.setEndDate(date)
    }

    fun getOrder(): OnlineOrderDetailsEntity.OrderListBean? {
        return this.detailEntityLiveData.value?.data1
    }

    /**
     * Requests one page of 20 orders using the current state, dates, order type and search word,
     * then posts the mapped rows paired with pageIndex so the observer knows which page arrived.
     */
    fun requestOrderListByPage(pageIndex: Int) {
        CoroutineUtil.ioScope.launch {
            LogByDBUtil.recordByDebug(
                "state = ${getState()}",
                "请求线上订单"
            )
            withContext(Dispatchers.IO) {
                // Page state 3 is sent to the server as "4"; any other state is sent as is. For
                // example, 2 goes out as "2", and a null state goes out as "1" through getState.
                val newState = if (getState() == 3) {
                    "4"
                } else {
                    getState().toString()
                }
                val result = orderApiDataService.requestOnLineOrderList(
                    pageIndex,
                    20,
                    newState,
                    startDate,
                    endDate,
                    distribute,
                    fuzzyWord
                )
                if (result.success()) {
                    // A missing data block or list is treated like an empty page, and an empty
                    // pair is still posted with the page index.
                    val list = result.data?.list ?: emptyList()
                    if (list.isEmpty()) {
                        orderListLiveData.postValue(Pair(emptyList(), pageIndex))
                    } else {
                        // This list shadows the API result above; only the order number, table
                        // number, amount, takeout flag and creation time are copied into each row.
                        val result = mutableListOf<OnlineOrderBean>()
                        list.forEach {
                            val orderBean = OnlineOrderBean()
                            orderBean.orderNo = it.order_no
                            orderBean.tableNumber = it.number
                            orderBean.amount = it.amount
                            orderBean.type = it.is_takeout
                            orderBean.orderTime = it.create_time
                            result.add(orderBean)
                        }
                        orderListLiveData.postValue(Pair(result, pageIndex))
                    }
                } else {
                    // A failed request posts only the generic error message; orderListLiveData is
                    // left unchanged.
                    posApiRequestErrorMsg()
                }
            }
        }
    }

    /**
     * Loads one order, copies each food into an OnlineOrderDetailsBean, and stores the summed food
     * count on the order as allNum before posting both together.
     */
    fun requestOnLineOrderDetail(orderNo: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val result = orderApiDataService.requestOnLineOrderDetail(orderNo)
                if (result.success()) {
                    val orderList = result.data?.order_list
                    // A successful response without order_list is reported as an error, and
                    // nothing is posted.
                    if (orderList == null) {
                        posApiRequestErrorMsg()
                        return@withContext
                    }
                    val foodList = mutableListOf<OnlineOrderDetailsBean>()
                    // The count starts at "0" and is added as strings through BizCalculate; foods
                    // with counts "2" and "3" give "5". When food_list is null, the food list is
                    // empty and allNum stays "0".
                    var allNum = "0";
                    orderList.food_list?.forEach { onlineFood ->
                        // 统计菜品的数量
                        allNum = BizCalculate.add(onlineFood.count, allNum)
                        val orderDetailsBean = OnlineOrderDetailsBean()
                        orderDetailsBean.name = onlineFood.name
                        orderDetailsBean.num = onlineFood.count
                        orderDetailsBean.price = onlineFood.price
                        orderDetailsBean.side = onlineFood.side
                        orderDetailsBean.remark = onlineFood.food_remark
                        orderDetailsBean.image = onlineFood.image
                        orderDetailsBean.carID = onlineFood.car_id
                        orderDetailsBean.type = onlineFood.food_type
                        orderDetailsBean.typeID = onlineFood.type_id
                        orderDetailsBean.kitchenName = onlineFood.kitchen_name
                        foodList.add(orderDetailsBean)
                    }
                    orderList.allNum = allNum
                    detailEntityLiveData.postValue(DataEntity2(orderList, foodList))
                } else {
                    posApiRequestErrorMsg()
                }
            }
        }
    }

    /**
     * 接单/拒单操作
     */
    fun performOrder(state: String, remark: String? = null, time: String = "") {
        // The order number comes from orderNoLiveData. If it is null or empty, an error is posted
        // and logged, and no request is sent.
        val orderNo = StringUtils.getNotNullValueWithEmpty(orderNoLiveData.value)
        if (StringUtils.isNullOrEmpty(orderNo)) {
            posApiRequestErrorMsg()
            // 缺少必要的参数
            LogByDBUtil.record("接单/拒单 的单据号为空", "Online")
            return
        }
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // remark and time are forwarded unchanged; the defaults are null and an empty
                // string.
                val result = orderApiDataService.confirmOnLineOrder(orderNo, state, remark, time)
                if (result.success()) {
                    // 接单请求的状态
                    postResult(1)
                    // 接单和拒单都会调用到此接口,这里只对接单打印小票,
                    if (PERFORM_CONFIRM == state) {
                        // Printing uses whatever detail is currently held. If none has been
                        // loaded, the failure is only logged.
                        val detailEntity = detailEntityLiveData.value
                        if (detailEntity == null) {
                            LogByDBUtil.record("接单 - 订单打印异常", "Online")
                        } else {
                            val data1 = detailEntity.data1
                            // The order is sent to the online receipt printer as JSON. It is then
                            // converted into an OrderDetailsInfoBean for the kitchen and label
                            // print lists.
                            val printOrder = GsonUtils.toJson(data1)
                            CreatePrintListFactory.startPrintOnLineOrder(printOrder)

                            // 如果是接单,点单打印线上打印的东西
                            val orderDetailsInfoBean = OrderDetailsInfoBean()
                            val convertOnLineOrder =
                                OrderDataUtil.getInstance().convertOnLineOrder(data1)
                            orderDetailsInfoBean.tb_orderList = convertOnLineOrder
                            orderDetailsInfoBean.tb_foods = OrderDataUtil.getInstance()
                                .convertOnLineOrderFood(detailEntity.data2)
                            CreatePrintListHelper.startCreateKitchen(
                                orderDetailsInfoBean,
                                orderNo,
                                false,
                                "KitchenOnLine"
                            )
                            CreatePrintListHelper.startCreateLabelKitchen(
                                orderDetailsInfoBean,
                                orderNo,
                                true,
                                false
                            )
                        }
                    }
                } else {
                    posApiErrorMsg(result.errorMsg)
                }
            }
        }
    }

    /**
     * 商家制作完成
     */
    fun deliveryOrder() {
        // Marks the order as made. On success it reloads the detail, so the observer gets a fresh
        // detailEntityLiveData value rather than a stateLiveData result.
        val orderNo = StringUtils.getNotNullValueWithEmpty(orderNoLiveData.value)
        if (StringUtils.isNullOrEmpty(orderNo)) {
            posApiRequestErrorMsg()
            // 缺少必要的参数
            LogByDBUtil.record("商家制作完成 的单据号为空", "Online")
            return
        }
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val result = orderApiDataService.deliveryOrder(orderNo)
                if (result.success()) {
                    requestOnLineOrderDetail(orderNo)
                } else {
                    posApiErrorMsg(result.errorMsg)
                }
            }
        }
    }

    private fun setEndDate(date: String) {
        endDate = date
    }

    fun setOrderType(type: String) {
        distribute = type
    }

    /**
     * 完成订单
     */
    fun completeOrder() {
        // Completes the order held in orderNoLiveData. On success it posts result 1, and on
        // failure it posts the server's error message.
        val orderNo = StringUtils.getNotNullValueWithEmpty(orderNoLiveData.value)
        if (StringUtils.isNullOrEmpty(orderNo)) {
            posApiRequestErrorMsg()
            // 缺少必要的参数
            LogByDBUtil.record("完成订单 的单据号为空", "Online")
            return
        }
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val result = orderApiDataService.completeOrder(orderNo)
                if (result.success()) {
                    // 请求的状态
                    postResult(1)
                } else {
                    posApiErrorMsg(result.errorMsg)
                }
            }
        }
    }

    /**
     * Sets open_order to "1" or "0" on the restaurant info, sends it to the store API, and only
     * after that succeeds writes the same field to the local database.
     */
    fun upLoadOnlineOpenState(state: Boolean) {
        val restaurantInfo = GlobalValueManager.getRestaurantInfo()
        // Without cached restaurant info, nothing is sent; the local-database failure text is
        // posted and the problem is logged.
        if (restaurantInfo == null) {
            openOrderState.postValue(LanguageUtil.getString(R.string.failed_to_update_local_database))
            LogByDBUtil.record("更新 Accept Online Orders 状态异常", "Online")
            return
        }

        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                restaurantInfo.open_order = if (state) "1" else "0"
                val restaurantRes = restaurantApiDataService.updateStore(restaurantInfo)
                if (restaurantRes.success()) {
                    val values = ContentValues().apply {
                        put("open_order", restaurantInfo.open_order)
                    }
                    // Global restaurant info is refreshed and the refresh event is broadcast only
                    // after the local write succeeds.
                    if (restaurantDBService.updateRestaurantValue(values)) {
                        GlobalValueManager.notifyRestaurantInfo()
                        EvenDataUtil.postEven(EvenDataUtil.REFRESH_ON_LINE_OPEN_STATE)
                        // An empty string tells the observer that the update succeeded; any other
                        // value is an error text to show.
                        openOrderState.postValue("")
                    } else {
                        openOrderState.postValue(LanguageUtil.getString(R.string.failed_to_update_local_database))
                    }
                } else {
                    openOrderState.postValue(LanguageUtil.getString(R.string.failed_to_update))
                }
            }
        }
    }


}
