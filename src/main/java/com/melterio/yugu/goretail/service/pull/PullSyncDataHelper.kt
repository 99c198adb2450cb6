/*
 * Keeps one restaurant's local LitePal database in step with the server by running two polling
 * loops, each of which makes a request once a second. The first loop fetches one sync record at a
 * time (menu, sold-out flag, food, order, preset table, setting or member group) and writes it
 * into the matching table. The second loop reads status flags that trigger sounds, hints,
 * re-syncs, remote diagnostic actions and the download of self-service or scan orders. Downloaded
 * orders go into a shared deque, and a third job drains it one order at a time, either merging
 * each into a held order or asking the user through a dialog. start must run with a non-empty
 * restaurant ID before any loop exists, and stop cancels all three jobs and their scopes.
 */
package com.melterio.yugu.goretail.service.pull

import android.content.ContentValues
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.BaseEntity
import com.melterio.yugu.goretail.entity.ExceptionConditions
import com.melterio.yugu.goretail.entity.ListenOnlineStatusBean
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.entity.PullDataBean
import com.melterio.yugu.goretail.entity.SelfScanOrderInfoBean
import com.melterio.yugu.goretail.entity.UpdateContentBean
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.ScanPrintJson
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.Tb_MenuOperationList
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.service.MemberGroupDBService
import com.melterio.yugu.goretail.litepal.service.OperationDBService
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService
import com.melterio.yugu.goretail.litepal.service.PresetTableDBService
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.PromotionApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.remote.GlobalLogsRemoteService
import com.melterio.yugu.goretail.service.remote.OperationRemoteService
import com.melterio.yugu.goretail.service.remote.OrderRemoteService
import com.melterio.yugu.goretail.service.remote.OtherRemoteServices
import com.melterio.yugu.goretail.service.remote.PrintRemoteService
import com.melterio.yugu.goretail.service.remote.PrintSourceRemoteService
import com.melterio.yugu.goretail.service.remote.SwipeRemoteService
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil
import com.melterio.yugu.goretail.ui.dialog.MergeOrderDialog
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.ui.member.bean.MemberGroup
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.SoundPlayUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import java.math.BigDecimal
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import razerdp.basepopup.BasePopupWindow

/**
 * 拉取数据的辅助类
 */
class PullSyncDataHelper private constructor(){

    /**
     * Holds the sync_type strings that handleListenResult compares against, plus the lazily
     * created singleton.
     */
    companion object{

        /**
         * A sync_type that matches none of these constants is only logged and changes nothing.
         */
        private const val ORDER = "order"

        private const val SELF_MENU = "self_menu"

        private const val FOOD_SOLD = "food_sold"

        private const val FOOD = "food"

        private const val DESKTOP = "desktop"

        private const val SETTING = "setting"

        private const val MEMBER_GROUP = "member_group"


        /**
         * Double-checked locking: Volatile makes the assigned instance visible to other threads,
         * and the second null check inside synchronized stops two threads from each creating one.
         */
        @Volatile
        private var instance: PullSyncDataHelper? = null
        @JvmStatic
        fun getInstance(): PullSyncDataHelper = instance?: synchronized(this) {
            instance?: PullSyncDataHelper().also { instance = it }
        }
    }

    /**
     * Scope that owns job1 and job2; stop cancels it and sets it to null.
     */
    private var thisScope:CoroutineScope?=null

    /**
     * Kept apart from thisScope so that stopJob3 can end the queue drainer without touching the
     * polling loops; createJob3 creates it again when it is null.
     */
    private var selfOrderScope:CoroutineScope?=null
    private var baseApiDataService:BaseApiDataService = BaseApiDataService()
    private var orderDBService:OrderDBService = OrderDBService()
    private var foodDBService:ProductDBService = ProductDBService()
    private var orderFoodDBService:OrderFoodDBService = OrderFoodDBService()
    private var operationDBService:OperationDBService = OperationDBService()
    private var memberGroupDBService:MemberGroupDBService = MemberGroupDBService()
    private var tableDBService:PresetTableDBService = PresetTableDBService()
    private var transactionDBService:TransactionDBService = TransactionDBService()

    /**
     * Stays empty until start; every request and local query in the loops uses it.
     */
    private var restaurantID = ""
    private var job1: Job? = null
    private var job2: Job? = null
    private var job3: Job? = null

    /**
     * The services are rebuilt before the ID check, so an empty ID still replaces them but creates
     * no scope and no job.
     */
    fun start(restaurantID:String){
        this.restaurantID = restaurantID
        //初始化相关
        baseApiDataService = BaseApiDataService()
        orderDBService = OrderDBService()
        foodDBService = ProductDBService()
        orderFoodDBService = OrderFoodDBService()
        operationDBService = OperationDBService()
        memberGroupDBService = MemberGroupDBService()
        tableDBService = PresetTableDBService()
        transactionDBService = TransactionDBService()
        if(StringUtils.isNullOrEmpty(this.restaurantID)){
            LogByDBUtil.record("ListenSyncDataHelper - restaurantID is empty","pullOrder")
            return
        }

        // The scopes must exist before createJob1 and createJob2, because launch on a null scope
        // leaves the job fields null.
        thisScope = CoroutineScope(Dispatchers.IO)
        selfOrderScope = CoroutineScope(Dispatchers.IO)
        createJob1()
        createJob2()
    }

    /**
     * The queue is not cleared here, so any orders still waiting are processed the next time
     * createJob3 runs after a start.
     */
    fun stop(){
        LogByDBUtil.record("拉取 be cancel","pullOrder")
        job1?.cancel()
        job1 = null
        stopJob2()
        thisScope?.cancel()
        thisScope = null
        stopJob3()
    }

    private fun stopJob2(){
        job2?.cancel()
        job2 = null
    }

    /**
     * startJob3 also calls this on its own coroutine when the queue is empty, and returns straight
     * away, so the cancel only ends the job that is already finishing.
     */
    private fun stopJob3(){
        job3?.cancel()
        job3 = null
        selfOrderScope?.cancel()
        selfOrderScope = null
    }

    /**
     * launch already runs on Dispatchers.IO, so the inner withContext does not change threads.
     */
    private fun createJob1(){
        job1 = thisScope?.launch {
            withContext(Dispatchers.IO){
                pullJob1Body()
            }
        }
    }

    private suspend fun pullJob1Body(){
        startJob1()
    }

    /**
     * Polls once a second in a loop after every result, failed or not. Only cancelling
     * job1 or thisScope ends the loop, at the delay.
     */
    internal suspend fun startJob1(){
        while (true) {
            delay(1000)
            val returnModel = baseApiDataService.listenerData(restaurantID)
            if(!returnModel.success()){
                continue
            }
            // A successful response with null data is skipped in the same way as a failed one.
            val pullDataBean = returnModel.data as PullDataBean?

            if(pullDataBean == null){
                continue
            }

            // Called inline, so the next poll waits until this record, and any network sync it
            // starts, has finished.
            handleListenResult(pullDataBean)
        }
    }

    /**
     * A record with empty sync_info is dropped, even for types such as SELF_MENU and SETTING whose
     * branches never read it; otherwise the JSON is parsed into the entity for that type.
     */
    private suspend fun handleListenResult(pullDataBean: PullDataBean) {

        if (!StringUtils.isNullOrEmpty(pullDataBean.sync_info)) {
            when (pullDataBean.sync_type) {
                SELF_MENU -> {
                    //自定义菜单更新
                    LogByDBUtil.record( "自定义菜单更新","pullOrder")
                    SyncRestaurantDataUtil.getRestaurantDataSetting(restaurantID,true,false)
                }
                FOOD_SOLD -> {
                    //有售罄更新
                    LogByDBUtil.record( "有售罄更新 = ${pullDataBean.sync_info}","pullOrder")
                    // Only food_id and sold_out of the parsed food are used by
                    // handleListenBySoldOut.
                    val soldData = GsonUtils.fromJson(pullDataBean.sync_info, Tb_Foods::class.java)
                    handleListenBySoldOut(soldData)
                }
                MEMBER_GROUP -> {
                    LogByDBUtil.record( "拉取到会员分组数据更新","pullOrder")
                    val data = GsonUtils.fromJson(pullDataBean.sync_info,MemberGroup::class.java)
                    handleMemberGroup(data)
                }
                FOOD -> {
                    LogByDBUtil.record( "有Food更新 = ${pullDataBean.sync_info}","pullOrder")
                    val foodData = GsonUtils.fromJson(pullDataBean.sync_info, Tb_Foods::class.java)
                    //产品更新
                    handleListenByFood(foodData)
                }
                ORDER -> {
                    //订单更新

                    val operationData = GsonUtils.fromJson(pullDataBean.sync_info, Tb_MenuOperationList::class.java)
                    // The order itself sits in contenJson inside the operation record, and
                    // handleListenByOrder parses it again.
                    handleListenByOrder(operationData)

                }
                DESKTOP -> {
                    LogByDBUtil.record( "有预设餐桌更新 = ${pullDataBean.sync_info}","pullOrder")
                    //预设餐桌信息更新
                    val presetTableData = GsonUtils.fromJson(pullDataBean.sync_info, Tb_PresetTable::class.java)
                    handleListenByDesktop(presetTableData)

                }
                SETTING -> {
                    LogByDBUtil.record( "Setting 更新","pullOrder")
                    //配置信息更新
                    SyncRestaurantDataUtil.getRestaurantDataSetting(restaurantID,false,false,true)
                }
                else ->{
                    LogByDBUtil.record("拉取其它类型 = $pullDataBean", "pullOrder")
                }
            }
        }



    }

    /**
     * 处理监听预设餐桌信息
     */
    private fun handleListenByDesktop(pTable:Tb_PresetTable){

        // is_delete "1" deletes every row with this desktop_id; any other value inserts or updates
        // the row keyed by desktop_id.
        if(pTable.is_delete == "1"){
            LitePal.deleteAll(Tb_PresetTable::class.java, "desktop_id = ?", pTable.desktop_id)
        }else{
            pTable.saveOrUpdate("desktop_id = ?", pTable.desktop_id)
        }

        //刷新预设餐桌
        EvenDataUtil.postEven(EvenDataUtil.REFRESH_PRESET_TABLE, null)
    }

    /**
     * Operation type 1 skips every database write, so hasOrder stays false and nothing is printed,
     * but the refresh event below is still posted unless the status is "5".
     */
    private fun handleListenByOrder(operationData:Tb_MenuOperationList){
        val updateContentBean = GsonUtils.fromJson(operationData.contenJson, UpdateContentBean::class.java)
        val serverOrder = updateContentBean.orderModelJson

        var hasOrder = false
        if(operationData.type != 1){
            // Payment records are upserted by payNo before the order itself.
            updateContentBean.payJson.forEach {
                it.saveOrUpdate("payNo = ?",it.payNo)
            }
            // Prices are normalised with formatPrice before saving, so local rows hold the same
            // format as locally created orders.
            serverOrder.subtotal = StringFormat.formatPrice(serverOrder.subtotal)
            serverOrder.totalPrice = StringFormat.formatPrice(serverOrder.totalPrice)
            serverOrder.paidPrice = StringFormat.formatPrice(serverOrder.paidPrice)
            serverOrder.balancePrice = StringFormat.formatPrice(serverOrder.balancePrice)
            serverOrder.orderUpdate = "1"
            //计算总数量
            var totalNum = "0"
            // Quantities are summed as strings with BizCalculate, for example items with num 2 and
            // 3 give allNum 5, and each item is upserted by carID.
            serverOrder.bt_orderFoods.forEach {
                totalNum = BizCalculate.add(totalNum, it.num)
                it.orderNo = it.orderNo
                it.saveOrUpdate("carID = ?",it.carID)
            }
            serverOrder.allNum = totalNum

            //判断是否强制更新
            if("1" == serverOrder.forced_update){
                //强制更新
                hasOrder = serverOrder.saveOrUpdate("orderNo = ?",serverOrder.orderNo)
            }else{
                //queryOrder 有 判断是否为 已结、作废、删除（估清无所谓）
                // 是则 不管否则 判断服务器是否结账 没则 新增有则更新
                val queryOrder = LitePal.where("orderNo = ?", serverOrder.orderNo).findFirst(Tb_OrderList::class.java)
                hasOrder = if(queryOrder == null){
                    //新增订单
                    serverOrder.save()
                }else {
                    val status = queryOrder.orderStatus
                    // For these local statuses hasOrder is false, so the server copy is neither
                    // saved nor printed.
                    if("2" == status||"3" == status||"4" == status||"5" == status||"400" == status){
                        //如果是已结、作废、已删除 就不更新
                        false
                    }else {
                        //更新订单
                        serverOrder.saveOrUpdate("orderNo = ?",serverOrder.orderNo)
                    }
                }
            }
        }

        //Listener中会同时更新成功并打印  执行完之后直接通知界面
        if(hasOrder && !StringUtils.isNullOrEmpty(serverOrder.scanPrintjson)){

            val printJson = MyLitepalGson.customizeGson().fromJson(
                serverOrder.scanPrintjson,
                ScanPrintJson::class.java
            )

            val resultBean = OrderDetailsInfoBean()
            resultBean.tb_orderList = serverOrder
            resultBean.tb_foods = printJson.printFoodList
            //打印后厨和小票
            CreatePrintListHelper.startCreateKitchen(resultBean, serverOrder.orderNo, false, "Kitchen")
            CreatePrintListHelper.startCreateLabelKitchen(resultBean, serverOrder.orderNo, true, false, "Kitchen_label")
        }

        LogByDBUtil.record("拉取到Order = ${serverOrder.orderNo},状态为${serverOrder.orderStatus},更新状态$hasOrder","pullOrder")

        //通知界面更新订单
        if("5"!=serverOrder.orderStatus) {
            val orderNo = serverOrder.orderNo
            val orderStatus = serverOrder.orderStatus
            EvenDataUtil.postEven(
                EvenDataUtil.REFRESH_ORDER_IF_HANDLE,
                Pair(orderNo, orderStatus)
            )
        }

    }

    /**
     * 处理Food更新
     */
    private fun handleListenByFood(foodData:Tb_Foods){
        // The price is formatted once and copied into retailPrice, and lang_id is forced to "1" so
        // that the upsert key below matches the row that holds that language.
        val priceStr = StringFormat.formatPrice(foodData.price)

        foodData.price = priceStr // 原价
        foodData.retailPrice = priceStr // 零售价
        foodData.lang_id = "1"

        foodData.saveOrUpdate("lang_id = ? and restaurant_id = ? and food_id = ?", "1", restaurantID,foodData.food_id)
        EvenDataUtil.postEven(EvenDataUtil.REFRESH_HOME_FOOD_DATA, null)
    }

    /**
     * 处理当前SoldOut信息
     */
    private fun handleListenBySoldOut(soldData:Tb_Foods){

        // Only the sold_out column is updated, so the other local fields of the food are left
        // untouched.
        val values = ContentValues()
        values.put("sold_out",soldData.sold_out)
        val updateFoodDataValues = foodDBService.updateFoodDataValues(values, soldData.food_id)
        if(updateFoodDataValues){
            //更新成功，刷新列表
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_HOME_FOOD_DATA)
        }else{
            LogByDBUtil.record("update listen sold error","pullOrder")
        }
    }

    /**
     * 处理会员分组数据
     */
    private fun handleMemberGroup(memberGroup: MemberGroup){
        // The refresh event is posted only when updateItemByID reports success; a failure is only
        // logged.
        val item = memberGroupDBService.updateItemByID(memberGroup)
        LogByDBUtil.record("update listen member group result = $item","pullOrder")
        if(item){
            //更新会员价数据
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_MEMBER_GROUP)
        }
    }

    private fun createJob2(){
        job2 = thisScope?.launch {
            withContext(Dispatchers.IO) {
                pullJob2Body()
            }
        }
    }

    private suspend fun pullJob2Body(){
        startJob2()
    }

    /**
     * Same loop pattern as startJob1: a one-second delay, with failed responses and null data
     * skipped.
     */
    internal suspend fun startJob2(){
        while (true) {
            delay(1000)
            val returnModel = baseApiDataService.listenerOnLineState(restaurantID)
            if(!returnModel.success()){
                continue
            }
            val onlineStatusBean = returnModel.data as ListenOnlineStatusBean?
            if(onlineStatusBean == null){
                continue
            }

            handleOnLineState(onlineStatusBean)
        }


    }

    /**
     * Each flag is checked on its own, so a single poll can fire several of these actions one
     * after another.
     */
    private suspend fun handleOnLineState(bean:ListenOnlineStatusBean){

        // 通知扫码单 / 线上单
        if(bean.app_order_status == 1 && GlobalValueManager.getRestaurantInfo()?.open_order?.equals("1") == true){
            //有线上订单消息
            LogByDBUtil.record("有线上订单","pullOrder")
            SoundPlayUtils.play(3)
            EvenDataUtil.postEven(EvenDataUtil.NOTICE_ON_LINE_ORDER_COMING,bean.app_order_status)
        }
        if(bean.local_order_status == 1){
            //有扫码单/自助机订单消息
            LogByDBUtil.record("有扫码或自助机订单","pullOrder")
             // This suspends, so job2's next poll waits until the download and queueing are done.
             getSelfScanOrderData()
        }
        if(bean.update_setting_status == 1){
            // 配置有更新
            LogByDBUtil.record( "餐厅配置有更新","pullOrder")
            getSelfRestaurantInfo()
        }

        // The hint and the stored flag are rewritten on every poll, both to 1 and back to 0, so
        // they always reflect the latest poll.
        if(bean.update_food_status == 1){
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_SYNC_FOOD_HINT, 1)
            MyMMKVUtils.kv.encode("update_food_status",1)
            LogByDBUtil.record( "产品数据需要更新","pullOrder")
        }else{
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_SYNC_FOOD_HINT, 0)
            MyMMKVUtils.kv.encode("update_food_status",0)
        }
        if(bean.promo_update_status == 1){
            LogByDBUtil.record( "促销数据需要更新","pullOrder")
            //有促销需要更新
            val promotionApiDataService = PromotionApiDataService()
            promotionApiDataService.getPromotionData()
        }

        if(bean.menu_update_status == 1){
            LogByDBUtil.record( "菜单数据需要更新","pullOrder")
            // 有菜单需要更新
            SyncRestaurantDataUtil.getRestaurantDataSetting(restaurantID,false,true)
        }

        // 查询日志
        val resultMsg = bean.lookup_where
        // An empty lookup_where makes handleExceptionMsg return without doing anything.
        handleExceptionMsg(resultMsg)
    }

    /**
     * Reads the restaurant ID from GlobalValueManager rather than from the restaurantID field set
     * in start, and passes an empty callback.
     */
    private fun getSelfRestaurantInfo() {
        SyncRestaurantDataUtil.getCashierSetting(GlobalValueManager.getRestaurantID(), {})
    }

    /**
     * The response data is a raw JSON string. It is parsed into BaseEntity of
     * SelfScanOrderInfoBean, every order is appended to the deque, and the drainer is started.
     */
    private suspend fun getSelfScanOrderData(){

        val returnModelRequest =
            baseApiDataService.getSelfScanOrderData(restaurantID)

        if (!returnModelRequest.success()) {
            //拉取自助机订单数据异常
            LogByDBUtil.record( "拉取到自助机订单数据异常 - ${returnModelRequest.errorMsg}","pullOrder")
            return
        }
        LogByDBUtil.record( "拉取到自助机订单数据 = ${returnModelRequest.data}","pullOrder")
        if(StringUtils.isNullOrEmpty(returnModelRequest.data as String?)){
            //如果是空的，就不处理，直接返回
            return
        }

        // The TypeToken keeps the generic argument, which plain Class-based Gson parsing would
        // lose.
        val baseEntity: BaseEntity<SelfScanOrderInfoBean>? =
            MyApplication.gson.fromJson(
                StringUtils.getNotNullValueWithEmpty(returnModelRequest.data as String?),
                object :
                    TypeToken<BaseEntity<SelfScanOrderInfoBean>>() {}.type
            )
        //处理订单信息
        val selfScanOrderInfoBean = baseEntity?.data

        // A null entity, null data or null order_info all count as an empty list and end the call
        // here.
        val orderInfoList = selfScanOrderInfoBean?.order_info ?: emptyList()
        if(orderInfoList.isEmpty()){
            //自助机订单数据为空
            LogByDBUtil.record( "拉取到自助机订单数据为空","pullOrder")
            return
        }

        withContext(Dispatchers.IO){
            // 加入待处理队列
            orderInfoList.forEach {
                selfOrderDataTask.offer(it)
            }
        }
        // If job3 is already running, createJob3 returns at once; the running job still sees the
        // new items because it checks the queue again after each order.
        createJob3()
    }

    /**
     * Shared by job2 (offer), job3 (peek and remove) and the dialog callbacks on the main thread.
     * The head stays in the deque until it has been fully handled, which is why it is peeked
     * rather than polled.
     */
    internal val selfOrderDataTask = LinkedBlockingDeque<SelfScanOrderInfoBean.OrderInfoBean>()

    /**
     * True while a merge dialog waits for the user; it stops createJob3 so that no second dialog
     * or automatic merge starts before the head is resolved.
     */
    @Volatile
    private var mergeDialogShowing = false

    /**
     * Synchronized on the same instance as the block in startJob3, so the active check and launch
     * here cannot interleave with the empty check and stop there.
     */
    @Synchronized
    private fun createJob3(){
        if (mergeDialogShowing || job3?.isActive == true) {
            return
        }
        if(selfOrderScope == null){
            //为空，先重新初始化
            selfOrderScope = CoroutineScope(Dispatchers.IO)
        }
        job3 = selfOrderScope?.launch {
            withContext(Dispatchers.IO) {
                pullJob3Body()
            }
        }
    }

    private suspend fun pullJob3Body(){
        startJob3()
    }

    /**
     * Looks up held orders on the head's table number. With none, a new blank order is used
     * automatically; with one that has the same order_no, that order is merged into automatically;
     * otherwise the last held order becomes the conflict shown in a dialog. Automatic cases
     * recurse, so n such orders in a row nest n calls deep.
     */
    internal suspend fun startJob3(){
        synchronized(this) {
            if(selfOrderDataTask.isEmpty()){
                stopJob3()
                return
            }
        }
        // Can be null if the head was removed between the empty check and this peek.
        val peek = selfOrderDataTask.peekFirst()
        if(peek == null){
            //获取回来的数据为空，跳出该步骤
            stopJob3()
            return
        }

        LogByDBUtil.record( "startJob3 获取到 OrderNo = ${peek.order_no}","pullOrder")
        val execOrders = orderDBService.getHoldOrderByTableNo(restaurantID, peek.number)
        val orderInfo: Tb_OrderList
        val mergeOrder:Boolean
        if(execOrders.isEmpty()){
            orderInfo = Tb_OrderList()
            mergeOrder = true
        }else{
            //判断orderNo是否一致
            val sameOrder = execOrders.firstOrNull { it.orderNo == peek.order_no }
            if(sameOrder != null){
                orderInfo = sameOrder
                mergeOrder = true
            }else{
                // With several held orders on the table, the last one in the returned list is
                // offered as the merge target.
                orderInfo = execOrders.last()
                //判断是否强制
                mergeOrder = false
            }
        }
        if(mergeOrder){
            //强制刷新
            mergeOrderWithSelfOrder(peek,orderInfo)
            // remove takes the head, which is the order just peeked as long as nothing else
            // removed it in between.
            selfOrderDataTask.remove()

            startJob3()
        }else{
            // The flag is set before switching to Main. job3 then returns and ends, but createJob3
            // keeps refusing to start until a dialog callback clears the flag.
            mergeDialogShowing = true
            withContext(Dispatchers.Main){
                showMergeOrderDialog(peek,orderInfo)
            }
        }

    }

    /**
     * The dialog uses the application context. onNew merges the order into a blank Tb_OrderList,
     * which creates a separate order, and onMerge merges it into the conflicting one. Both remove
     * the head, clear the flag and restart the drainer.
     */
    private fun showMergeOrderDialog(selfOrder : SelfScanOrderInfoBean.OrderInfoBean,conflictOrderInfo :Tb_OrderList){

        val dialog = MergeOrderDialog(MyApplication.context)
        //有冲突的订单号
        dialog.setContent(LanguageUtil.getString(
            R.string.x_title_order_exist,
            StringUtils.getNotNullValue(conflictOrderInfo.customTableNo, conflictOrderInfo.tableNo)
        ))
        dialog.setOnHandleCallBack(object : MergeOrderDialog.OnHandleCallBack{
            override fun onNew() {
                //新按钮
                mergeOrderWithSelfOrder(selfOrder,Tb_OrderList())
                selfOrderDataTask.remove()
                mergeDialogShowing = false

                createJob3()
            }

            override fun onMerge() {
                //合并按钮
                mergeOrderWithSelfOrder(selfOrder,conflictOrderInfo)
                selfOrderDataTask.remove()
                mergeDialogShowing = false
                createJob3()
            }

        })
        // The identity check clears the flag only if the dialog closed with this order still at
        // the head, meaning no button was pressed. The order then stays queued and is shown again
        // the next time createJob3 runs, while a flag already set for a later dialog is left
        // alone.
        dialog.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (selfOrderDataTask.peekFirst() === selfOrder) {
                    mergeDialogShowing = false
                }
            }
        })
        dialog.showPopupWindow()
    }

    /**
     * Converts the self order into orderModel, builds its food lines, combines them with the foods
     * already stored under the old order number by carID, then saves the foods, the order and any
     * transaction. If every save succeeds it pushes the changes and prints; the refresh event at
     * the end is posted in every case.
     */
    private fun mergeOrderWithSelfOrder(selfOrder: SelfScanOrderInfoBean.OrderInfoBean, orderModel:Tb_OrderList){

        // Read before OrderInfoBean2Tb_OrderList overwrites orderModel. Empty means a new order,
        // and a value different from order_no means an old order that gets voided.
        val dbOrderNo = orderModel.orderNo

        // 规范数据
        Tb_OrderList.OrderInfoBean2Tb_OrderList(
            orderModel, selfOrder
        )
        val orderNo = selfOrder.order_no
        val orderFoodList: MutableList<Bt_OrderFoods> = ArrayList()
        // 总数量
        var allNum = "0"
        // One timestamp is shared by every line of this order.
        val orderTime = MyTimeUtils.getNowMills().toString()
        selfOrder.food_update.forEach {
            var foodItem: Bt_OrderFoods? = null
            // Custom items are built from the incoming fields with type_id "-2". Other items are
            // copied from the local product, and an item whose product is missing locally is
            // dropped and not counted.
            if (it.type.equals("custom", ignoreCase = true)) {
                //自定义产品
                foodItem = Bt_OrderFoods()
                // 餐厅
                foodItem.restaurant_id = MyMMKVUtils.getRestaurantId()
                foodItem.food_id = it.food_id
                foodItem.food_name = it.food_id
                // 自定义类型
                foodItem.type_id = "-2"
                foodItem.food_type = "custom"
                foodItem.price = it.price
            } else {
                val resultFood = foodDBService.getFoodsByID(it.food_id)
                if (resultFood != null) {
                    // A JSON round trip copies the product's fields that match Bt_OrderFoods into
                    // a new order-food object.
                    foodItem = MyApplication.gson.fromJson(MyLitepalGson.customizeGson().toJson(resultFood), Bt_OrderFoods::class.java)
                    foodItem.side_price = it.price
                    foodItem.selectOptionID = it.side_id
                    foodItem.selectOptionText = it.side
                }
            }
            if (foodItem != null) {
                val foodNum = it.count

                foodItem.orderNo = selfOrder.order_no
                foodItem.carID = it.car_id
                foodItem.num = foodNum
                foodItem.remark = it.food_remark
                foodItem.orderTime = orderTime
                //显示打印图标 1.代表有打印
                foodItem.is_Print = "1"
                if (!it.food_rate.isNullOrEmpty()) {
                    val taxArr = Bt_OrderFoods.transformTaxDate(
                        it.food_rate
                    )
                    foodItem.tax_json = GsonUtils.toJson(taxArr)
                }
                if (it.variant != null) {
                    foodItem.variant = GsonUtils.toJson(it.variant)
                }
                // allNum counts only the incoming lines, not the existing lines that are kept from
                // the database.
                allNum = BizCalculate.add(allNum, foodNum)
                orderFoodList.add(foodItem)
            }
        }

        //和已有的商品进行合并

        val dbOrderFoods: List<Bt_OrderFoods>
        if(StringUtils.isNullOrEmpty(dbOrderNo)){
            dbOrderFoods = emptyList()
        }else{
            dbOrderFoods = orderFoodDBService.getOrderFoodListByOrderNo(dbOrderNo)
        }
        val distinctList: MutableList<Bt_OrderFoods> = ArrayList()
        if(dbOrderFoods.isEmpty()){
            //空订单，直接保存
            distinctList.addAll(orderFoodList)
        }else{
            // Keyed by carID; the value transform moves each existing line to the new order
            // number.
            val map = List2MapUtils.convert2Map(dbOrderFoods, { it.carID }, {
                it.orderNo = orderNo
                it
            })
            orderFoodList.forEach {
                var foodToAdd = it
                val existingFood = map[it.carID]
                // Lines with the same carID are combined: with an existing num of 2 and an
                // incoming num of 1 the total is 3.0, whole, so num is stored as "3". A fractional
                // total keeps the string BizCalculate returned.
                if (existingFood != null) {
                    var num = BizCalculate.add(existingFood.num, it.num)
                    val totalCount: BigDecimal = BizCalculate.convertBigDecimal(num)
                    val parse = totalCount.toDouble()
                    if (parse % 1 == 0.0) {
                        num = totalCount.toInt().toString()
                    }
                    existingFood.num = num
                    foodToAdd = existingFood
                    map.remove(it.carID)
                }

                distinctList.add(foodToAdd)
            }
            distinctList.addAll(map.values)
        }

        // Any status other than 1 resets orderStatus to "0".
        if(selfOrder.status != 1){
            //说明不是成功的
            orderModel.orderStatus = "0"
        }

        orderModel.orderUpdate = "0"
        orderModel.bt_orderFoods = distinctList
        orderModel.allNum = allNum
        val saveFoodsResult = orderFoodDBService.saveOrderFoodList(distinctList)

        val saveOrderResult:Boolean
        if(StringUtils.isNullOrEmpty(dbOrderNo)){
            //新订单直接保存
            saveOrderResult = orderDBService.saveOrder(orderModel)
        }else{
            // 结果订单合并作废
            val saveMergedOrderResult = orderDBService.saveOrder(orderModel)
            // When the old number differs from the incoming one, the old order is voided with the
            // current time as checkout time; when they are equal the order is updated in place and
            // the void counts as successful.
            val voidOldOrderResult = if(dbOrderNo != selfOrder.order_no){
                //将缓存的订单作废
                val checkoutTime = MyTimeUtils.getNowMillstoString()
                orderDBService.voidOrderByOrderNo(dbOrderNo, checkoutTime)
            }else{
                true
            }
            saveOrderResult = saveMergedOrderResult && voidOldOrderResult
        }

        // Only a successful Card.Purchase writes a transaction row, with totalPrice as both total
        // and paid amount. In both branches, existing transactions of the old order are moved to
        // the new order number.
        val transactionResult = if (selfOrder.status == 1 && selfOrder.tran_type == "Card.Purchase") {
            val transaction = Tb_Transaction(orderNo, orderModel.tableNo, orderModel.customTableNo, "", "1", "1",2).apply {
                is_machine = "1"
                totalPrice = orderModel.totalPrice
                payPrice = orderModel.totalPrice
            }
            val transactionResult = transactionDBService.saveTransaction(transaction)
            if (!StringUtils.isNullOrEmpty(dbOrderNo) && orderNo != dbOrderNo) {
                val values = ContentValues()
                values.put("orderNo", orderNo)
                transactionDBService.updateTransactionValues(values, dbOrderNo)
            }
            transactionResult
        } else {
            if (!StringUtils.isNullOrEmpty(dbOrderNo) && orderNo != dbOrderNo) {
                val values = ContentValues()
                values.put("orderNo", orderNo)
                transactionDBService.updateTransactionValues(values, dbOrderNo)
            }
            true
        }

        // The pushes and printing below run only when the foods, order and transaction were all
        // saved.
        if (saveFoodsResult && saveOrderResult && transactionResult) {
            //全部成功才操作后续
            if (!StringUtils.isNullOrEmpty(dbOrderNo) && orderNo != dbOrderNo) {
                //合并后上传废弃操作
                PushSyncDataHelper.getInstance().pushOrderData(
                    dbOrderNo
                )
                // The voided old order is read back and turned into an operation with its food
                // list, so the server receives the void as well as the order push.
                val orderDataEntity =
                    orderDBService.getOrderDataEntityByOrderNo(dbOrderNo)
                if (orderDataEntity != null) {
                    //保存清空操作
                    orderDataEntity.data1.bt_orderFoods = orderDataEntity.data2
                    val tbOperationList =
                        operationDBService.generateOperation(
                            orderDataEntity.data1,
                            orderDataEntity.data3
                        )
                    if (tbOperationList != null) {
                        PushSyncDataHelper.getInstance().pushOperationItem(tbOperationList)
                    }
                }
                //更新缓存单结果
                EvenDataUtil.postEven(
                    EvenDataUtil.REFRESH_MARGE_ORDER,
                    dbOrderNo
                )
            }

            //保存订单
            val gsonTest = MyLitepalGson.customizeGson()
            // scanPrintjson holds only the incoming lines with tran_type, status and order_from,
            // and is set before the operation for this order is generated.
            orderModel.scanPrintjson = gsonTest.toJson(ScanPrintJson(selfOrder.tran_type,selfOrder.status,selfOrder.order_from,orderFoodList))

            val tbOperationList = operationDBService.generateOperation(orderModel)
            if (tbOperationList != null) {
                PushSyncDataHelper.getInstance().pushOperationItem(tbOperationList)
            }
            
            //打印
            if (orderFoodList.isNotEmpty()) {
                val orderDetailsInfoBean = OrderDetailsInfoBean()
                orderDetailsInfoBean.tb_foods = distinctList
                orderDetailsInfoBean.tb_orderList = orderModel

                LogByDBUtil.record("打印 number = ${selfOrder.number};status = ${selfOrder.status};order_from = ${selfOrder.order_from};tran_type = ${selfOrder.tran_type}","pullOrder")
                //打印时候，需要预设台的区域，这里查询区域数据
                val areaId = if (StringUtils.isNullOrEmpty(orderModel.customTableNo)) {
                    ""
                } else {
                    val presetTable = tableDBService.getPresetTableByNumber(
                        orderModel.customTableNo
                    )
                    StringUtils.getNotNullValueWithEmpty(presetTable?.area_id?.toString())
                }

                // payInStore, or a paid order with order_from "3", prints a receipt of the whole
                // merged list, a kitchen ticket of only the incoming lines, and labels of the
                // whole list. order_from "4" prints the receipt only when the status is not 1. Any
                // other origin prints nothing.
                if (selfOrder.tran_type == "payInStore" || (selfOrder.status == 1 && selfOrder.order_from == "3")) {
                    //自助机付款后的订单
                    LogByDBUtil.record("打印订单 from = 自助机","pullOrder")
                    val json = MyLitepalGson.customizeGson().toJson(orderDetailsInfoBean)
                    //打印1: 小票
                    CreatePrintListHelper.startCreateQRReceipt("", json, orderModel.orderNo, areaId, "ReceiptQR")

                    val bean = OrderDetailsInfoBean()
                    bean.tb_foods = orderFoodList
                    bean.tb_orderList = orderModel
                    //打印2: 厨房
                    CreatePrintListHelper.startCreateQRKitchen(bean, orderModel.orderNo, false, "KitchenQR")
                    CreatePrintListHelper.startCreateLabelKitchen(orderDetailsInfoBean, orderModel.orderNo, true, false, "Kitchen_label")


                } else if (selfOrder.order_from == "4") {
                    //扫码单
                    LogByDBUtil.record("打印订单 from = 扫码","pullOrder")
                    if(selfOrder.status != 1){
                        //扫码下单，下单成功
                        //打印1: 小票
                        val json = MyLitepalGson.customizeGson().toJson(orderDetailsInfoBean)
                        CreatePrintListHelper.startCreateQRReceipt("", json, orderModel.orderNo, areaId, "ReceiptQR")
                    }
                    val bean = OrderDetailsInfoBean()
                    bean.tb_foods = orderFoodList
                    bean.tb_orderList = orderModel
                    //打印: 厨房
                    CreatePrintListHelper.startCreateQRKitchen(bean, orderModel.orderNo, false, "KitchenQR")
                    CreatePrintListHelper.startCreateLabelKitchen(orderDetailsInfoBean, orderModel.orderNo, true, false, "Kitchen_label")
                }
            }

        }

        //不管更后是什么 都发通知界面跟新
        EvenDataUtil.postEven(EvenDataUtil.REFRESH_ORDER_IF_HANDLE, Pair(orderModel.orderNo, orderModel.orderStatus))
    }

    /**
     * Parses lookup_where and routes it by exceptionType: types 1 and 3 share the order handler,
     * and any type not listed is ignored.
     */
    private fun handleExceptionMsg(conditions:String){
        if(StringUtils.isNullOrEmpty(conditions)){
            return
        }
        LogByDBUtil.record("查询日志 handleExceptionMsg conditions = ${conditions}","查询日志")
        val list = GsonUtils.fromJson(conditions, ExceptionConditions::class.java)
        if (list != null) {
            when(list.exceptionType){
                6 -> {
                    //刷卡
                    SwipeRemoteService.getInstance().handleRemoteAction(list)
                }
                1, 3->{
                    //订单支付
                    OrderRemoteService.getInstance().handleRemoteAction(list)
                }
                2->{
                    //推送
                    OperationRemoteService.getInstance().handleRemoteAction(list)
                }
                8->{
                    //其它
                    OtherRemoteServices.getInstance().handleRemoteAction(list)
                }
                7->{
                    //打印
                    PrintRemoteService.getInstance().handleRemoteAction(list)
                }
                9->{
                    //打印来源设置
                    PrintSourceRemoteService.getInstance().handleRemoteAction(list)
                }
                10->{
                    //Log昨天/今天全部日志
                    GlobalLogsRemoteService.getInstance().handleRemoteAction(list)
                }
            }
        }
    }

}
