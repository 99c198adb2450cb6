/*
 * Uploads locally stored sales data to the server in the background: menu operation records, and
 * orders with their foods and transactions, or refund details when an order's status is "5". One
 * shared instance holds two deques, fed by pushOperationItem and pushOrderData. Each deque is
 * drained by its own coroutine (job1 and job2) on the IO dispatcher. When a deque runs empty, its
 * drain refills it from the DB's pending lists and ends once those are empty too. start must run
 * first, since it sets the restaurant ID and creates the scope the jobs launch in; stop cancels
 * both jobs and that scope.
 */
package com.melterio.yugu.goretail.service.pull

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.PushOrderDetail
import com.melterio.yugu.goretail.entity.PushRefundFood
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_MenuOperationList
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.model.VariantJson
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.litepal.service.OperationDBService
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 * 上传数据
 * 订单+操作记录+菜品详情
 * 退单
 */
class PushSyncDataHelper private constructor() {
    /**
     * Operation records waiting for upload. job1 reads the head with peekFirst and removes it only
     * after the push result has been written back, so the item being uploaded stays at the head.
     */
    private val operationTask = LinkedBlockingDeque<Tb_MenuOperationList>()
    /**
     * Order numbers waiting for upload, fed by pushOrderData and by reloads from the DB. The same
     * number can be queued more than once, and each remove(orderNo) takes out only the first copy.
     */
    private val orderNoTask = LinkedBlockingDeque<String>()
    /**
     * Created by start and set to null by stop. While it is null, createJob1 and createJob2 launch
     * nothing and leave their job fields null.
     */
    private var thisScope: CoroutineScope? = null
    /**
     * job1 drains operationTask and job2 drains orderNoTask. Each is set back to null when its
     * drain finds nothing left, and that null is what the push methods check before launching a
     * new drain.
     */
    private var job1: Job? = null
    private var job2: Job? = null

    private var operationDBService: OperationDBService = OperationDBService()
    private var orderDBService: OrderDBService = OrderDBService()
    private var baseApiDataService: BaseApiDataService = BaseApiDataService()
    /**
     * Snapshot of the pending orders from the last DB reload. Only the missing-order limit branch
     * of startJob2 reads it, to get the status passed to markUpLoadSuccessByOrderNo.
     */
    private var currentlyOrderList: List<Tb_OrderList>? = null

    companion object {
        @Volatile
        private var instance: PushSyncDataHelper? = null

        @JvmStatic
        fun getInstance(): PushSyncDataHelper {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: PushSyncDataHelper().also { instance = it }
            }
        }
    }

    /**
     * Sent with every upload; it stays empty until start sets it.
     */
    private var restaurantID: String = ""

    /**
     * Sets the restaurant ID, new service instances and a new IO scope, then launches job1. It
     * calls pushOrderData() with no order number, which queues nothing and only starts job2, so
     * orders already pending in the DB get pushed.
     */
    fun start(restaurantID: String) {
        this.restaurantID = restaurantID
        baseApiDataService = BaseApiDataService()
        operationDBService = OperationDBService()
        orderDBService = OrderDBService()
        thisScope = CoroutineScope(Dispatchers.IO)
        createJob1()
        pushOrderData()
        LogByDBUtil.record("推送服务 be start", "pushOrder")
    }

    private fun createJob1() {
        job1 = thisScope?.launch {
            startJob1()
        }
    }

    /**
     * Cancelling the scope ends coroutines launched in it. A job2 relaunched on
     * CoroutineUtil.ioScope lies outside that scope and is stopped by the cancel in stopJob2.
     */
    fun stop() {
        LogByDBUtil.record("推送服务 be cancel", "pushOrder")
        stopJob1()
        stopJob2()
        thisScope?.cancel()
        thisScope = null
    }

    private fun stopJob1() {
        job1?.cancel()
        job1 = null
    }

    private fun stopJob2() {
        job2?.cancel()
        job2 = null
    }

    /**
     * 上传 操作记录
     */
    fun pushOperationItem(item: Tb_MenuOperationList) {
        // The item is queued before the job check, so a drain that has not yet found the queue
        // empty picks it up without a new launch.
        operationTask.addLast(item)
        // Before start() or after stop(), thisScope is null and launch is skipped. job1 stays null
        // and items wait in the queue until a later start(). A pass that ended before launch
        // returned leaves job1 set to a finished job, which is started again here.
        if (job1 == null || job1?.isCompleted == true) {
            createJob1()
        }
    }


    /**
     * Drains operationTask one item at a time, in queue order. hadFailure records whether any push
     * in the current pass failed, so the one-second wait follows only passes that had a failure.
     */
    private suspend fun startJob1() {
        var hadFailure = false
        while (true) {
            val item = operationTask.peekFirst()
            if (item == null) {
                // When the in-memory queue is drained, items the DB service still reports as
                // needing upload are queued again. The job goes on until that list comes back
                // empty, then clears job1. After a pass with a failed push it waits a second
                // before the next pass.
                val retryOperationList = operationDBService.getNeedUploadItem()
                for (retryItem in retryOperationList) {
                    operationTask.putLast(retryItem)
                }
                if (operationTask.isEmpty()) {
                    // job1 is the coroutine running this code. Clearing it lets the next
                    // pushOperationItem launch a new drain.
                    stopJob1()
                    return
                }
                if (hadFailure) delay(1000)
                hadFailure = false
                continue
            }

            LogByDBUtil.record("同步操作记录 OperationID = ${item.operation_id} , OrderNo = ${item.order_id}", "pushOrder")
            val pushResult = baseApiDataService.pushOrderOperationDetail(restaurantID, item)
            // A result code of "-404" counts as done, like success: the item is marked "1" and not
            // retried. Any other failure marks it "0".
            if (!pushResult.success() && "-404" != pushResult.resultCode) {
                hadFailure = true
                operationDBService.updateUploadStateByID("0", item.operation_id)
                LogByDBUtil.record("同步操作记录失败 OperationID = ${item.operation_id} , OrderNo = ${item.order_id}", "pushOrder")
            } else {
                operationDBService.updateUploadStateByID("1", item.operation_id)
                LogByDBUtil.record("同步操作记录成功 OperationID = ${item.operation_id} , OrderNo = ${item.order_id}", "pushOrder")
            }
            // The head is removed on both outcomes. A failed item comes back only if
            // getNeedUploadItem returns it on a later empty-queue pass.
            operationTask.remove()
        }
    }

    /**
     * 上传 订单数据
     */
    fun pushOrderData(orderNo: String = ""): Boolean {

        // An empty or null orderNo queues nothing, so the call only makes sure a drain is running.
        // The result is always true.
        if (!StringUtils.isNullOrEmpty(orderNo)) {
            orderNoTask.addLast(orderNo)
            LogByDBUtil.record("${orderNo}加入待推送队列", "pushOrder")
        }

        // createJob2 launches only while thisScope exists. Before start or after stop, the order
        // waits in the queue and job2 stays null.
        if (job2 == null) {
            logInToBack(orderNo, "job2 为空")
            createJob2()

        } else {
            logInToBack(orderNo, "job2 不为空")
            // If job2 exists but is no longer active, a further drain is started so this order is
            // not left waiting. It runs in CoroutineUtil.ioScope, not thisScope, and is kept in
            // job2.
            if (orderNoTask.isNotEmpty() && job2?.isActive != true) {
                job2 = CoroutineUtil.ioScope.launch {
                    withContext(Dispatchers.IO) {
                        logInToBack(orderNo, "重新激活-Job2")
                        startJob2()
                    }
                }
            }

        }

        return true
    }

    private fun createJob2() {
        job2 = thisScope?.launch {
            withContext(Dispatchers.IO) {
                startJob2()
            }
        }
    }

    /**
     * Called by startJob2 when orderNoTask is empty. If both the DB list and the queue are empty,
     * job2 is cancelled and cleared from inside its own coroutine, and the caller's next isEmpty
     * check ends the loop. Otherwise every pending order number is appended to the queue.
     */
    private suspend fun getNeedPushOrderFromDB() {
        val retryOrderList = orderDBService.getNeedUpLoadOrders()
        if (retryOrderList.isEmpty() && orderNoTask.isEmpty()) {
            LogByDBUtil.record("数据库中没有待推送的订单，停止推送订单Job", "pushOrder")
            stopJob2()
        } else {
            // The snapshot is replaced on every reload. When only the queue had entries, it is
            // replaced by an empty list.
            currentlyOrderList = retryOrderList
            retryOrderList.forEach { orderEntity ->
                orderNoTask.addLast(orderEntity.orderNo)
            }
        }
    }

    /**
     * 失败重试次数
     */
    private var pushFailTimes = 0

    /**
     * Drains orderNoTask from the head in this loop, reloading from the DB when it is empty, until
     * the DB has nothing left to push.
     */
    private suspend fun startJob2() {
        // Each turn of the loop handles only the head entry. A failure that leaves the head in
        // place means the same order is tried again on the very next turn.
        while (true) {
            if (orderNoTask.isEmpty()) {
                getNeedPushOrderFromDB()
                if (orderNoTask.isEmpty()) break
            } else {
                // peekFirst leaves the entry queued. It is removed only on success, at the failure
                // limit, or right below when the number is null or empty.
                val topOrderNo = StringUtils.getNotNullValueWithEmpty(orderNoTask.peekFirst())
                if (StringUtils.isNullOrEmpty(topOrderNo)) {
                    // 避免空
                    orderNoTask.removeFirst()
                    continue
                }
                // data1 is the order row, data2 its foods and data3 its transactions. A null
                // result means no push data was returned for this number.
                val orderDataEntity =
                    orderDBService.getPushOrderDataEntityByOrderNo(topOrderNo)
                if (orderDataEntity != null) {
                    val tmpOrderEntity = orderDataEntity.data1
                    val orderFoodList = orderDataEntity.data2
                    val tmpTransactionEntityList = orderDataEntity.data3
                    LogByDBUtil.record("正在同步 orderNo = ${tmpOrderEntity.orderNo}", "pushOrder")
                    // Status "5" goes to the refund upload. Every other status goes to the normal
                    // order upload, including statuses generateOrderParam does not map.
                    if ("5" == tmpOrderEntity.orderStatus) {
                        startPushRefundOrderData(
                            tmpOrderEntity,
                            orderFoodList,
                            tmpTransactionEntityList
                        )
                    } else {
                        startPushOrderData(
                            tmpOrderEntity,
                            orderFoodList,
                            tmpTransactionEntityList
                        )
                    }
                } else {
                    //异常单处理处理
                    if (pushFailTimes == 4) {
                        // With the counter starting at 0, the first four lookups of a missing
                        // entity raise pushFailTimes to 4 and the fifth takes this branch. Numbers
                        // in the last DB snapshot are marked uploaded with the snapshot's status;
                        // numbers queued only through pushOrderData are just dropped.
                        val snapshotHasOrder = currentlyOrderList?.any { it.orderNo == topOrderNo } == true
                        currentlyOrderList?.forEachIndexed { index, tmpOrderEntity ->
                            if (tmpOrderEntity.orderNo == topOrderNo) {
                                val markUpLoadSuccessByOrderNo =
                                    orderDBService.markUpLoadSuccessByOrderNo(
                                        tmpOrderEntity.orderNo,
                                        tmpOrderEntity.orderStatus
                                    )

                                LogByDBUtil.record("重试次数达到上限 orderDataEntity = NULL - 上传异常 index = ${index} orderNo = ${tmpOrderEntity.orderNo} - ${markUpLoadSuccessByOrderNo}；", "pushOrder")
                                pushFailTimes = 0
                                orderNoTask.remove(topOrderNo)
                            }
                        }
                        if (!snapshotHasOrder) {
                            pushFailTimes = 0
                            orderNoTask.remove(topOrderNo)
                        }
                    } else {
                        // The missing number stays at the head, so the next turn looks it up
                        // again.
                        countFailureOrderNo()
                    }
                }
            }
        }
    }

    /**
     * pushFailTimes is one counter shared by all orders, both upload paths and missing entities. A
     * success on any order resets it to 0, so the limit counts consecutive failures rather than
     * the failures of one order.
     */
    private suspend fun countFailureOrderNo() {
        pushFailTimes++
    }

    /**
     * Counts a failed push. When other entries are queued, it moves this order's first copy to the
     * tail so the others get a turn; with a single entry the order stays at the head.
     */
    private suspend fun handleFailureOrderNo(orderNo: String) {
        pushFailTimes++
        if (orderNoTask.size > 1) {
            orderNoTask.remove(orderNo)
            orderNoTask.addLast(orderNo)
        }
    }

    /**
     * 上传普通订单
     * @param tmpOrderEntity Tb_OrderList
     * @param orderFoodList List<Bt_OrderFoods>
     * @param tmpTransactionEntityList List<Tb_Transaction>
     */
    private suspend fun startPushOrderData(
        tmpOrderEntity: Tb_OrderList,
        orderFoodList: List<Bt_OrderFoods>,
        tmpTransactionEntityList: List<Tb_Transaction>,
    ) {
        // Keys are added in this order: order fields, then payment totals, then detail. The two
        // generators use distinct keys, so neither putAll overwrites the other.
        val param = LinkedHashMap<String, String>()

        //订单基本参数
        param.putAll(generateOrderParam(tmpOrderEntity))

        //支付参数
        param.putAll(generatePayParam(tmpOrderEntity, orderFoodList, tmpTransactionEntityList))

        //订单详情
        val detailList = generateOrderDetail(orderFoodList)
        val gson = MyLitepalGson.customizeGson()
        val json = gson.toJson(detailList)
        param["detail"] = json

        val pushResult = baseApiDataService.pushOrderDataDetail(param, restaurantID)
        // A "-404" result code goes to the success branch: the order is marked uploaded and
        // removed.
        if (!pushResult.success() && "-404" != pushResult.resultCode) {
            logInToBack(tmpOrderEntity.orderNo, "上传失败 错误" + pushResult.errorMsg)
            // At the limit, the order is marked uploaded despite the failure and leaves the queue.
            // Below it, the stored failure count goes up by one, so "2" becomes "3".
            if (pushFailTimes == 4) {
                val markUpLoadSuccessByOrderNo = orderDBService.markUpLoadSuccessByOrderNo(
                    tmpOrderEntity.orderNo,
                    tmpOrderEntity.orderStatus
                )
                LogByDBUtil.record("普通订单 重试次数达到上限 - 上传异常 orderNo = ${tmpOrderEntity.orderNo} - ${markUpLoadSuccessByOrderNo}；${pushResult.errorMsg}", "pushOrder")

                pushFailTimes = 0
                orderNoTask.remove(tmpOrderEntity.orderNo)
            } else {
                val updateCount = BizCalculate.add(tmpOrderEntity.updateFailureNum, "1")
                val updateNum = orderDBService.updateUpdateFailureCountByOrderNO(
                    tmpOrderEntity.orderNo,
                    tmpOrderEntity.orderStatus,
                    updateCount
                )
                LogByDBUtil.record("普通订单 上传异常 orderNo = ${tmpOrderEntity.orderNo} - ${updateNum}；${pushResult.errorMsg}", "pushOrder")
            }
            handleFailureOrderNo(tmpOrderEntity.orderNo)
            return
        } else {
            val markUpLoadSuccessByOrderNo = orderDBService.markUpLoadSuccessByOrderNo(
                tmpOrderEntity.orderNo,
                tmpOrderEntity.orderStatus
            )
            logInToBack(tmpOrderEntity.orderNo, "普通订单 成功上传")
            LogByDBUtil.record("普通订单 成功上传 orderNo = ${tmpOrderEntity.orderNo} - ${markUpLoadSuccessByOrderNo}", "pushOrder")

            // A success resets the shared counter, so earlier failures of other orders no longer
            // count toward the limit.
            pushFailTimes = 0
            orderNoTask.remove(tmpOrderEntity.orderNo)
        }
    }

    /**
     * Keys depend on the stored codes. is_takeout is set only for orderType 1, 2 or 3, mapped to
     * 0, 1 and 3, so type 2 sends "1".
     */
    private fun generateOrderParam(tmpOrderEntity: Tb_OrderList): Map<String, String> {
        val param = LinkedHashMap<String, String>()
        param["order_no"] = tmpOrderEntity.orderNo
        param["cashier_id"] = tmpOrderEntity.operatorID
        param["order_number"] = tmpOrderEntity.tableNo
        param["custom_order_number"] = tmpOrderEntity.customTableNo
        param["order_from"] = tmpOrderEntity.order_from
        param["members_json"] = tmpOrderEntity.members_json
        // A null surcharge is sent as "0".
        param["surcharge"] = StringUtils.getNotNullValue(tmpOrderEntity.surcharge_price, "0")
        when (tmpOrderEntity.orderType) {
            "1" -> {
                param["is_takeout"] = "0"
            }

            "2" -> {
                param["is_takeout"] = "1"
            }

            "3" -> {
                param["is_takeout"] = "3"
            }
        }

        // Status 2 maps to "1" with the invoice and a time, 0 and 1 map to "0" with the order
        // time, and 3 maps to "2" with no time. Any other status sends none of these keys.
        when (tmpOrderEntity.orderStatus) {
            "2" -> {
                param["order_status"] = "1"
                param["invoice_number"] = tmpOrderEntity.invoice
                // The stored times are in milliseconds as strings (the cart writes getNowMills()).
                // A table closed on the floor plan has no invoice time: its order time is sent.
                val formatTime =
                    TimeUtils.millis2String(
                        StringUtils.getNotNullValue(tmpOrderEntity.invoiceTime, tmpOrderEntity.orderTime).toLong(),
                        "yyyy-MM-dd HH:mm:ss"
                    )
                param["create_time"] = formatTime
            }

            "0", "1" -> {
                param["order_status"] = "0"
                val formatTime = TimeUtils.millis2String(
                    tmpOrderEntity.orderTime.toLong(),
                    "yyyy-MM-dd HH:mm:ss"
                )
                param["create_time"] = formatTime
            }

            "3" -> {
                param["order_status"] = "2"
            }

        }
        val payType = tmpOrderEntity.orderPayType
        // Pay type "2" sends "Card.Purchase". Type "7" sends "order." plus orderPayName, so a name
        // "X" gives "order.X". Every other type sends "cash".
        param["tran_type"] = if ("2" == payType) "Card.Purchase" else if ("7" == payType) "order." + tmpOrderEntity.orderPayName else "cash"

        return param
    }

    /**
     * Sums transaction amounts by orderPayType: 6 into voucher_amount, 3 into discount_total, 2
     * into car_pay and 10 into use_points. Other types add nothing but still appear in payList.
     */
    private fun generatePayParam(
        tmpOrderEntity: Tb_OrderList,
        orderFoodList: List<Bt_OrderFoods>,
        tmpTransactionEntityList: List<Tb_Transaction>,
    ): Map<String, String> {
        var cartPay = "0"
        var discountTotal = "0"
        var voucherAmount = "0"
        var usePoints = "0"
        tmpTransactionEntityList.forEach { tmpTransactionEntity ->
            val payPrice = tmpTransactionEntity.payPrice
            when (tmpTransactionEntity.orderPayType) {
                6 -> voucherAmount =
                    BizCalculate.add(voucherAmount, payPrice)

                3 -> discountTotal =
                    BizCalculate.add(discountTotal, payPrice)

                2 -> cartPay =
                    BizCalculate.add(cartPay, payPrice)

                10 -> usePoints =
                    BizCalculate.add(usePoints, payPrice)
            }
        }
        //用户优惠金额
        val memberDiscountTotalPrice = tmpOrderEntity.memberDiscountTotalPrice
        // Only a positive member discount is added. A type-3 transaction of 1.5 plus a member
        // discount of 2 gives a discount_total of 3.5 before food promotions.
        if (BizCalculate.greaterZero(memberDiscountTotalPrice)) {
            logInToBack(
                tmpOrderEntity.orderNo,
                "push-Order 会员优惠金额 = " + tmpOrderEntity.memberDiscountTotalPrice
            )
            discountTotal = BizCalculate.add(discountTotal, memberDiscountTotalPrice)
        }

        orderFoodList.forEach {
            var promoTotalPrice = "0"

            // For each food, a positive promo_total_price is used as it is; only otherwise are the
            // promotion_json entries summed, so the two sources never both count for one food.
            // Promotions of 0.5 and 1 add 1.5.
            if (BizCalculate.greaterZero(it.promo_total_price)) {
                promoTotalPrice = BizCalculate.add(promoTotalPrice, it.promo_total_price)
            } else {
                if (!StringUtils.isNullOrEmpty(it.promotion_json)) {
                    // 促销
                    val promotionJson = it.promotion_json
                    val promotionList: List<Promotion> =
                        GsonUtils.fromJson(
                            promotionJson,
                            object : TypeToken<List<Promotion?>?>() {}.type
                        )
                    if (promotionList.isNotEmpty()) {
                        promotionList.forEach { promotion ->
                            promoTotalPrice =
                                BizCalculate.add(promoTotalPrice, promotion.promo_total_price)
                        }
                    }
                }
            }

            discountTotal = BizCalculate.add(discountTotal, promoTotalPrice)
        }


        val param = LinkedHashMap<String, String>()
        param["discount_total"] = discountTotal
        param["voucher_amount"] = voucherAmount
        param["car_pay"] = cartPay
        param["use_points"] = usePoints
        // payList carries the full transaction list, serialized with the same Gson setup as the
        // order detail.
        param["payList"] = MyLitepalGson.customizeGson().toJson(tmpTransactionEntityList)
        return param
    }

    /**
     * Turns each food row into one detail entry, keeping the same order.
     */
    private fun generateOrderDetail(orderFoodList: List<Bt_OrderFoods>): List<PushOrderDetail> {
        val detailList = ArrayList<PushOrderDetail>()
        orderFoodList.forEach {
            var price: String
            val orderDetailEntity = PushOrderDetail()
            // A weighed food sends its unit as the count; other foods send num.
            orderDetailEntity.count = if (it.isWeightFood) it.unit.toString() else it.num
            orderDetailEntity.food_cost = ""
            orderDetailEntity.remark = it.remark
            orderDetailEntity.side = it.selectOptionID
            orderDetailEntity.type = it.food_type
            orderDetailEntity.car_id = it.carID
            // Custom foods send their name in food_id.
            orderDetailEntity.food_id = if ("custom" == it.food_type) it.food_name else it.food_id
            if (!StringUtils.isNullOrEmpty(it.variant)) {
                orderDetailEntity.variant =
                    MyLitepalGson.customizeGson().fromJson(it.variant, VariantJson::class.java)
            }
            // A custom price wins over everything. A weighed food sends its price divided by
            // getMax(unit, "1") and puts side_price in change_price. Any other food uses
            // side_price when it has sides, else price.
            if (it.isCustomPrice) {
                price = it.modify_price.toString()
            } else if (it.isWeightFood) {
                val pound =
                    BizCalculate.getMax(it.unit.toString(), "1")
                price = BizCalculate.divide(it.price, pound)
                orderDetailEntity.change_price = it.side_price
            } else {
                price = if (it.hasSide()) it.side_price else it.price
            }
            orderDetailEntity.price = price
            detailList.add(orderDetailEntity)
        }
        return detailList
    }

    /**
     * 上传退款数据
     * @param tmpOrderEntity Tb_OrderList
     * @param orderFoodList List<Bt_OrderFoods>
     * @param tmpTransactionEntityList List<Tb_Transaction>
     */
    private suspend fun startPushRefundOrderData(
        tmpOrderEntity: Tb_OrderList,
        orderFoodList: List<Bt_OrderFoods>,
        tmpTransactionEntityList: List<Tb_Transaction>,
    ) {
        // The refund number, invoice and total identify the refund. create_time comes from the
        // order's orderTime, and tran_type is sent only for refundPayType "2".
        val param = HashMap<String, String>()
        param["refund_no"] = tmpOrderEntity.refundOrderNo
        param["cashier_id"] = tmpOrderEntity.operatorID
        param["invoice_number"] = tmpOrderEntity.refundInvoice // 发票号
        param["refund_money"] = tmpOrderEntity.refundTotal
        param["order_number"] = tmpOrderEntity.tableNo
        param["custom_order_number"] = tmpOrderEntity.customTableNo


        val formatTime = TimeUtils.millis2String(
            tmpOrderEntity.orderTime.toLong(),
            "yyyy-MM-dd HH:mm:ss"
        )
        param["create_time"] = formatTime
        if ("2" == tmpOrderEntity.refundPayType) {
            param["tran_type"] = "Card.Purchase"
        }
        val tmpFoodList = ArrayList<PushRefundFood>()
        // Only foods with is_refund "1" are listed. A custom-priced food fills price with
        // modify_price. The rest fill food_price, using price only when the food has no sides and
        // is not weighed, else side_price.
        orderFoodList.forEach {
            if ("1" == it.is_refund) {
                val refundFoodEntity = PushRefundFood()
                refundFoodEntity.count = it.num
                refundFoodEntity.food_name = it.food_name
                if (it.isCustomPrice) {
                    refundFoodEntity.price = it.modify_price
                } else {
                    val food_price =
                        if (!it.hasSide() && !it.isWeightFood) it.price else it.side_price
                    refundFoodEntity.food_price = food_price
                }
                tmpFoodList.add(refundFoodEntity)
            }
        }
        // refund_food is left out of the request when no food is refunded.
        if (tmpFoodList.size > 0) {
            val refundFood: String = GsonUtils.toJson(tmpFoodList)
            param["refund_food"] = refundFood
        }

        val pushResult = baseApiDataService.pushRefundOrderDetail(param,restaurantID)
        // As with normal orders, a "-404" result code is handled as success.
        if (!pushResult.success() && "-404" != pushResult.resultCode) {
            // At the limit, the refund is marked as uploaded and dropped.
            if (pushFailTimes == 4) {
                val markUpLoadSuccessByOrderNo = orderDBService.markUpLoadSuccessByOrderNo(
                    tmpOrderEntity.orderNo,
                    tmpOrderEntity.orderStatus
                )
                pushFailTimes = 0
                orderNoTask.remove(tmpOrderEntity.orderNo)
                LogByDBUtil.record("退款订单 重试次数达到上限 - 上传异常 orderNo = ${tmpOrderEntity.orderNo} - ${markUpLoadSuccessByOrderNo}；${pushResult.errorMsg}", "pushOrder")

            } else {
                // Below the limit, the stored failure count goes up by one, and
                // handleFailureOrderNo then moves the order to the tail.
                orderDBService.updateUpdateFailureCountByOrderNO(
                    tmpOrderEntity.orderNo,
                    tmpOrderEntity.orderStatus,
                    BizCalculate.add(tmpOrderEntity.updateFailureNum, "1")
                )
                LogByDBUtil.record("退款订单 上传异常 orderNo = ${tmpOrderEntity.orderNo} - ${pushResult.errorMsg}", "pushOrder")
                handleFailureOrderNo(tmpOrderEntity.orderNo)
            }
            return
        } else {
            val markUpLoadSuccessByOrderNo = orderDBService.markUpLoadSuccessByOrderNo(
                tmpOrderEntity.orderNo,
                tmpOrderEntity.orderStatus
            )
            // Success resets the shared counter and takes the first matching number off the queue.
            pushFailTimes = 0
            orderNoTask.remove(tmpOrderEntity.orderNo)
            LogByDBUtil.record(" 成功上传 orderNo = ${tmpOrderEntity.orderNo} - ${markUpLoadSuccessByOrderNo}" , "pushOrder")

        }
    }
    /**
     * Sends the message to the background log as "<orderNo>-<text>"; with an empty orderNo the
     * message starts with "-".
     */
    fun logInToBack(orderNo: String, string: String) {
        PushLogToBackgroundUtils.putLog("Order", "PushSyncDataHelper", "${orderNo}-$string")
    }

}
