/*
 * Keeps the cashier's current cart, one Tb_OrderList in order and its food lines in orderFoodList,
 * and turns each change into recalculated prices, database writes and LiveData events for the
 * screen. A typical edit launches on CoroutineUtil.ioScope and changes the foods. It then runs
 * calculateOrderFood, which applies the price level, promotions and member discount, sorts the
 * lines, totals the order, posts orderFoodListLiveData and orderSummary, and replaces
 * orderFoodList with a copy. Next comes saveOrderDataToDB and, when the table number is automatic,
 * updateAutoTableNo. Orders with status "-1" are only saved locally, while any other status is
 * also pushed for sync with an operation record after a successful save. Because order is
 * lateinit, initOrder or another writer of that internal field must run before anything reads it.
 */
package com.melterio.yugu.goretail.ui.home.cart

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity4
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.entity.PriceLevelUpdateBean
import com.melterio.yugu.goretail.entity.WastageBean
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.litepal.service.OperationDBService
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService
import com.melterio.yugu.goretail.litepal.service.PriceLevelDBService
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper
import com.melterio.yugu.goretail.ui.display.DisplayManager
import com.melterio.yugu.goretail.ui.display.DisplayOrderBean
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MacAddressUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.SortUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate
import com.melterio.yugu.goretail.utils.calculate.OrderCalculate
import com.melterio.yugu.goretail.utils.calculate.PriceLevelHelper
import com.melterio.yugu.goretail.utils.calculate.PromotionHelper
import com.melterio.yugu.goretail.utils.calculate.SurchargeHelper
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The state lives in plain fields that the calling thread and the coroutines launched on
 * CoroutineUtil.ioScope both read and write. LiveData is therefore updated with postValue, which
 * any thread may call.
 */
class HomeCartViewModel : BaseViewModel() {

    /**
     * These three flags gate the callbacks passed to the markPrint* methods. allPrintConfirm needs
     * all three set to true, and only resetPrintConfirm sets them back to false.
     */
    private var confirmKitchenOrderPrint = false
    private var confirmKitchenVoidPrint = false
    private var confirmReceiptPrint = false

    /**
     * When this is null or has an empty price_level_id, calculateOrderFood strips any price level
     * already applied to the foods. Otherwise it applies the level whose id matches entries in
     * each food's price_label JSON.
     */
    internal var currentPriceLevel: Tb_PriceLevel? = null
    /**
     * setTableNoByCustom writes this field together with order.customTableNo. initOrder clears
     * only the order's copy, because inside its apply block the name resolves to the new
     * Tb_OrderList.
     */
    var customTableNo: String? = null
    internal var isCurrentWeightFood: Boolean = false
    /**
     * initOrder resets this to false and markPayFinish sets it to true.
     */
    internal var isModify = false
    /**
     * When this is null, calculateOrderFood skips the member discount and bindMemberToOrder clears
     * the member fields on the order.
     */
    internal var member: Member? = null
    /**
     * Reading this before its first assignment throws UninitializedPropertyAccessException.
     * orderState, orderNo, logInToBack and every getter and setter below read it.
     */
    internal lateinit var order: Tb_OrderList

    private val TAG = "HomeCartViewModel"

    /**
     * Each service is created on first use and then reused for the life of the view model.
     */
    internal val baseApiDataService: BaseApiDataService by lazy { BaseApiDataService() }
    private val promotionHelper: PromotionHelper by lazy { PromotionHelper.getInstance() }
    internal val priceLevelHelper: PriceLevelHelper by lazy { PriceLevelHelper.getInstance() }
    internal val transactionDBService: TransactionDBService by lazy { TransactionDBService() }
    internal val orderDBService: OrderDBService by lazy { OrderDBService() }
    internal val orderFoodDBService: OrderFoodDBService by lazy { OrderFoodDBService() }
    internal val operationDBService: OperationDBService by lazy { OperationDBService() }
    internal val priceLevelDBService: PriceLevelDBService by lazy { PriceLevelDBService() }
    private val productDBService: ProductDBService by lazy { ProductDBService() }

    /**
     * cacheOrderFoodList replaces this with objects rebuilt from JSON, so it never shares
     * instances with the list posted to orderFoodListLiveData. When calculateOrderFood runs with
     * needCache = false, this list is left as it was.
     */
    var orderFoodList: MutableList<Bt_OrderFoods> = mutableListOf()
        internal set
    /**
     * sortByOrderFoodAndCalculateOrder reads these payments to subtract discounts, add surcharges
     * and compute the balance. The display bean also receives this same list instance.
     */
    internal val transactionsList = mutableListOf<Tb_Transaction>()

    /**
     * The Boolean is the isNeedSound argument of calculateOrderFood. offPromotionByID posts false
     * here.
     */
    val orderFoodListLiveData = MutableLiveData<Pair<List<Bt_OrderFoods>, Boolean>>()
    /**
     * The first list is the live transactionsList instance, so a later cacheTransactionsList call
     * changes what an observer already holds. The second list is the refund list passed in.
     */
    val transactionLiveData = MutableLiveData<Pair<List<Tb_Transaction>, List<Tb_Transaction>>>()
    val orderLiveData = MutableLiveData<Tb_OrderList>()
    val kitchenPrintLiveData = MutableLiveData<Pair<OrderDetailsInfoBean, String>>()
    /**
     * The Triple carries the void print details, the order number and whether to go on to payment
     * afterwards.
     */
    val printVoidLiveData = MutableLiveData<Triple<OrderDetailsInfoBean, String, Boolean>>()
    val orderSummary = MutableLiveData<OrderSummaryItem>()
    val priceLevelLiveData = MutableLiveData<Pair<Tb_PriceLevel, Boolean>>()
    val go2Pay = MutableLiveData<String>()
    val goToPayByCard = MutableLiveData<String>()
    val goCashOut = MutableLiveData<Pair<String, String>>()
    val holdOrderLiveData = MutableLiveData<String>()
    val clearMemberLiveData = MutableLiveData<Boolean>()
    val applyPriceLevelLiveData = MutableLiveData<Triple<Boolean, Tb_PriceLevel, Boolean>>()
    val deleteBoforeOrderFoodsLiveData = MutableLiveData<Boolean>()
    val wastageLiveData = MutableLiveData<Boolean>()

    /**
     * This is a decimal string. calculateOrderFood resets it to "0" on each run and adds the
     * member discount of every qualifying food. The order total is reduced by it, and it is
     * reported in OrderSummaryItem.
     */
    var memberTotalDiscountPrice = "0"
    // 当前订单无会员折扣的价格合计
    var noMembersTotalPrice = "0"

    /**
     * cacheAnimationCarID sets this. verifyAnimationCarID consumes it, matching a given carID
     * once.
     */
    private var animationCarID = ""

    val wastageItemList: List<ItemEnum> by lazy { WastageItemList() }

    /**
     * This reads the lateinit order, so it needs an order to be set first.
     */
    val orderState: String get() = order.orderStatus

    /**
     * Starts a fresh draft with status "-1", a new order number and the next automatic table
     * number, without advancing the stored counter. member and currentPriceLevel are kept as they
     * are.
     */
    fun initOrder() {
        isModify = false
        order = Tb_OrderList().apply {
            orderType = GlobalValueManager.getDefaultOrderType().toString()
            tableNo = GlobalValueManager.getNewOrderNumByStr()
            restaurantID = GlobalValueManager.getRestaurantID()
            customTableNo = ""
            orderStatus = "-1"
            orderNo = NoUtils.generateOrderNumber()
            operatorName = GlobalValueManager.getCashierName()
            operatorID = GlobalValueManager.getCashierID()
            sourceMac = MacAddressUtils.getInstance().getLocalMacAddressFromWifiInfo()
        }
        // postValue is used so this method can run off the main thread as well as on it.
        orderLiveData.postValue(order)
        // Payments are cleared before calculateOrderFood, because the summary it computes
        // subtracts transaction discounts and adds surcharges taken from transactionsList.
        cacheTransactionsList(emptyList(), emptyList())
        calculateOrderFood(emptyList())
        // This posts a default OrderSummaryItem after the one calculateOrderFood posted. With
        // postValue, if both are pending together, observers receive only this last one.
        calculateOrderSummaryWithEmptyOrder()
    }

    fun getOrderByOrderNo(orderNo: String) {
        // The call returns at once. The loaded order and its foods reach the UI only through the
        // LiveData that getOrderByOrderNoInIo updates.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                getOrderByOrderNoInIo(orderNo)
            }
        }
    }

    /**
     * The list is cleared and refilled in place instead of being replaced, so the instance handed
     * to transactionLiveData and the display bean stays the same object.
     */
    internal fun cacheTransactionsList(tbTransaction: List<Tb_Transaction>, tbTransactionRefund: List<Tb_Transaction>) {
        transactionsList.clear()
        transactionsList.addAll(tbTransaction)
        transactionLiveData.postValue(Pair(transactionsList, tbTransactionRefund))
    }

    /**
     * 取消付款项
     */
    fun revocationTransactionItem(payNo: String, discountCashType: String, payTotalAmo: String) {
        // The log line is written before runRevocationTransactionItem runs, so the request is
        // recorded even if the revocation fails.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                logInToBack("取消付款项 payNo = $payNo, discountCashType = $discountCashType, payTotalAmo = $payTotalAmo")
                runRevocationTransactionItem(payNo, discountCashType, payTotalAmo)
            }
        }
    }

    private fun calculateOrderSummaryWithEmptyOrder() {
        orderSummary.postValue(OrderSummaryItem())
    }

    /**
     * Returns true once per cached ID and then clears it, so a second call with the same carID
     * returns false. Because the field starts as "", a call with "" also returns true while
     * nothing is cached. For example, after voidOrderFood caches "A", verify("A") gives true and
     * the next verify("A") gives false.
     */
    fun verifyAnimationCarID(carID: String): Boolean {
        val result = animationCarID == carID
        if (result) {
            animationCarID = ""
        }
        return result
    }

    /**
     * 订单中的桌号
     */
    fun getTableNoInOrder(): String {
        // This is the automatic table number. A custom number set through setTableNoByCustom is
        // stored separately in customTableNo.
        return order.tableNo
    }

    /**
     * A non-empty value here stops notifyAutoTableNo and updateAutoTableNo from touching the
     * automatic numbering.
     */
    fun setTableNoByCustom(s: String) {
        customTableNo = s
        order.customTableNo = s
    }

    /**
     * 使用自动序列
     */
    fun notifyAutoTableNo(): String {
        // With no custom table number, this writes the next automatic number into order.tableNo
        // and returns it. Otherwise it returns "" and leaves tableNo unchanged. It never advances
        // the stored counter; updateAutoTableNo does that after an edit is saved.
        return if (StringUtils.isNullOrEmpty(order.customTableNo)) {
            val autoNum = GlobalValueManager.getNewOrderNumByStr()
            order.tableNo = autoNum
            return autoNum
        } else {
            ""
        }
    }

    fun getCustomerName(): String? {
        // bindMemberToOrder overwrites this with the member's first name whenever a member is
        // attached.
        return order.user_name
    }

    fun setCustomerName(name: String) {
        order.user_name = name
    }

    fun getOrderNote(): String {
        // A null comment is returned as "".
        return StringUtils.getNotNullValueWithEmpty(order.orderComments)
    }

    fun setOrderNote(note: String) {
        order.orderComments = note
    }

    fun setOrderType(orderType: Int) {
        // The number is stored as a string. createDisplayOrderData maps "1" to "4" to labels and
        // shows "" for any other value.
        order.orderType = orderType.toString()
    }

    /**
     * The member and the re-enabled member discount are set at once on the calling thread. Binding
     * the member to the order, cacheMemberAction and the save all run later in the coroutine. The
     * order is saved only when calculateFood is true, so with false the member fields on the order
     * stay in memory until some later save.
     */
    fun cacheMember(member: Member?, calculateFood: Boolean) {
        this.member = member
        order.off_members_discount = 0
        CoroutineUtil.ioScope.launch {
            bindMemberToOrder(order)
            cacheMemberAction(calculateFood)
            if (calculateFood) {
                saveOrderDataToDB(order, orderFoodList)
            }
        }
    }

    /**
     * Like cacheMember, this sets the member and turns the member discount back on before any work
     * in the background. The price level lookup then runs in getPriceLevelDataInIo.
     */
    fun getPriceLevelData(member: Member?) {
        this.member = member
        order.off_members_discount = 0
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                getPriceLevelDataInIo(member)
            }
        }
    }

    fun checkPriceLevelData(priceLevel: Tb_PriceLevel, isUpdate: Boolean) {
        CoroutineUtil.ioScope.launch {
            // isUpdate is passed unchanged to checkPriceLevelDataInIo.
            checkPriceLevelDataInIo(priceLevel, isUpdate)
        }
    }

    fun getMemberID(): String {
        // With no member, or a member without an id, this returns "".
        return StringUtils.getNotNullValueWithEmpty(member?.members_id)
    }

    val orderNo: String
        get() = order.orderNo

    /**
     * The JSON round trip through MyApplication.gson builds new Bt_OrderFoods objects, so later
     * changes to the posted list do not reach orderFoodList. Fields Gson does not serialise are
     * not carried over. An empty input yields a new empty list rather than a copy. The secondary
     * display is refreshed afterwards.
     */
    private fun cacheOrderFoodList(foodList: List<Bt_OrderFoods>) {
        orderFoodList = if (foodList.isNotEmpty()) {
            val toJson = MyApplication.gson.toJson(foodList)
            MyApplication.gson.fromJson<MutableList<Bt_OrderFoods>>(
                toJson, object : TypeToken<MutableList<Bt_OrderFoods>>() {}.type
            )
        } else {
            mutableListOf<Bt_OrderFoods>()
        }
        notifySubScreenData()
    }

    fun splitOrderFood(orderFood: Bt_OrderFoods) {
        // The split runs first so that saveOrderDataToDB persists the list it produced.
        CoroutineUtil.ioScope.launch {
            runSplitOrderFood(orderFood)
            saveOrderDataToDB(order, orderFoodList)
        }
    }

    fun voidOrderFood(orderFood: Bt_OrderFoods) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // The carID is cached before the void so the UI can later confirm, through
                // verifyAnimationCarID, which line the animation belongs to.
                cacheAnimationCarID(orderFood.carID)
                voidOrderFoodAction(orderFood)
                saveOrderDataToDB(order, orderFoodList)
                // The table counter moves only after the changed order has been saved, and only
                // when no custom table number is set.
                updateAutoTableNo()
            }
        }
    }

    fun removeOrderFoodFromOrder(orderFood: Bt_OrderFoods) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // Same sequence as voidOrderFood, minus the animation ID: change the list, save,
                // then advance the automatic table counter.
                runRemoveOrderFoodFromOrder(orderFood)
                saveOrderDataToDB(order, orderFoodList)
                updateAutoTableNo()
            }
        }
    }

    fun addNewOrderFoodToOrder(formType: Int, orderFood: Bt_OrderFoods) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // formType is only logged here and passed to addNewOrderFoodToOrderAction.
                logInToBack("addNewOrderFoodToOrder formType = $formType, carID = ${orderFood.carID}")
                addNewOrderFoodToOrderAction(orderFood, formType)
                saveOrderDataToDB(order, orderFoodList)
                updateAutoTableNo()
            }
        }
    }

    fun addPriceLevelToFood(level: Tb_PriceLevel, isUpdate: Boolean) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // isUpdate is forwarded to addPriceLevelToFoodAction, and the resulting foods are
                // then saved with the order.
                addPriceLevelToFoodAction(level, isUpdate)
                saveOrderDataToDB(order, orderFoodList)
            }
        }
    }

    /**
     * 重新计算所有的美食
     */
    internal fun calculateOrderFood(
        foodList: List<Bt_OrderFoods>,
        needCache: Boolean = true,
        isNeedSound: Boolean = true
    ) {
        // Builds the displayed list in stages: reset the member totals, record the incoming carID
        // order and fill retail prices; clear or apply the current price level; split off
        // non-calculated foods; apply promotions and the member discount; reorder; total the
        // order; post; cache. The food objects passed in are changed in place. With needCache =
        // false, orderFoodList is not replaced but the secondary display is still refreshed.
        val orderFoodListNew = mutableListOf<Bt_OrderFoods>()

        // Resetting these on every run keeps repeated recalculations from adding the same
        // discounts twice.
        memberTotalDiscountPrice = "0"
        noMembersTotalPrice = "0"
        //记录当前订单中的序列 用于排序
        val carIDList = mutableListOf<String>()
        // carIDList is taken before any splitting. sortByOrderFoodList later places each split
        // child directly after the food whose carID matches its parentCarIDBySplit.
        foodList.forEach {
            it.cleanParentCarIDBySplit()
            carIDList.add(it.carID)
            fillFoodOriginalPrice(it)
        }
        //处理计价的商品
        if (StringUtils.isNullOrEmpty(currentPriceLevel?.price_level_id)) {
            foodList.forEach {
                if (it.isApplyPriceLevel()) {
                    if (!StringUtils.isNullOrEmpty(it.price_label) && "[]" != it.price_label) {
                        if (it.isWeightFood()) { //称重商品
                            //清空计价 重置售价
                            it.price = it.retailPrice
                            it.modify_price = 0.0
                            it.is_modify_price = 0
                            it.apply_price_level = "0"
                        } else { //计数商品
                            //清空计价
                            it.modify_price = 0.0
                            it.is_modify_price = 0
                            it.apply_price_level = "0"
                        }
                    }
                }
            }
            orderFoodListNew.addAll(foodList)
        } else {
            //清空已应用的计价 称重商品同时重置售价
            foodList.forEach {
                if (it.isApplyPriceLevel()) {
                    if (!StringUtils.isNullOrEmpty(it.price_label) && "[]" != it.price_label) {
                        if (it.isWeightFood()) {
                            it.price = it.retailPrice
                            it.modify_price = 0.0
                            it.is_modify_price = 0
                            it.apply_price_level = "0"
                        } else {
                            it.modify_price = 0.0
                            it.is_modify_price = 0
                            it.apply_price_level = "0"
                        }
                    }

                }
            }
            // Maps food_id to DataEntity4(min, max, total quantity of that food on the order,
            // quantity already priced at the level), all held as values from the label. The last
            // value starts at "0" and grows in the second pass.
            val validPriceLevelList = mutableMapOf<String, DataEntity4<Any?, Any?, Any?, Any?>>()
            //遍历所有的美食商品 筛选出可用的计价数据
            foodList.forEach {
                val price_label = it.price_label
                LogByDBUtil.recordJsonByDebug(price_label, it.food_name.toString())
                if (!StringUtils.isNullOrEmpty(it.price_label)) {
                    val priceLevelList: List<PriceLevelUpdateBean> = GsonUtils.fromJson(
                        it.price_label, object : TypeToken<List<PriceLevelUpdateBean>>() {}.type
                    )
                    if (priceLevelList.isNotEmpty()) {
                        priceLevelList.forEach { priceLevel ->
                            if (priceLevel.id == currentPriceLevel?.price_level_id) {
                                //如果有该美食计价数据 则数量增加
                                val dataEntity = validPriceLevelList[it.food_id]
                                if (dataEntity == null) {
                                    validPriceLevelList[it.food_id] = DataEntity4(
                                        priceLevel.min, priceLevel.max, it.num, "0"
                                    )
                                } else {
                                    validPriceLevelList[it.food_id] = DataEntity4(
                                        priceLevel.min, priceLevel.max, BizCalculate.convertBigDecimal(
                                            BizCalculate.add(it.num, dataEntity.data3 as String)
                                        ).toInt().toString(), "0"
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val validPriceLevelListStr = GsonUtils.toJson(validPriceLevelList)
            LogByDBUtil.recordJsonByDebug(validPriceLevelListStr, "validPriceLevelList")
            // Second pass over the lines returned by FoodCalculate.splitFoodsList. Each line is
            // priced on its own against the totals from the first pass.
            val splitFoods = FoodCalculate.splitFoodsList(foodList.toMutableList())
            splitFoods.forEach { food ->
                if (!StringUtils.isNullOrEmpty(food.price_label)) {
                    val priceLevelList: List<PriceLevelUpdateBean> =
                        GsonUtils.fromJson(food.price_label, object : TypeToken<List<PriceLevelUpdateBean>>() {}.type)
                    if (priceLevelList.isNotEmpty()) {
                        priceLevelList.forEach { priceLevel ->
                            if (priceLevel.id == currentPriceLevel?.price_level_id) {
                                val entity = validPriceLevelList[food.food_id]
                                val needCheckEntityStr = GsonUtils.toJson(entity)
                                LogByDBUtil.recordJsonByDebug(
                                    needCheckEntityStr,
                                    "取出来的validPriceLevelList"
                                )
                                if (entity != null) {
                                    //判断是否属于参与计价
                                    if (entity.data1 == "0" && entity.data2 == "0") {
                                        //不限数量 直接计价
                                        if (food.isWeightFood()) {
                                            food.price = priceLevel.price
                                            food.modify_price = BizCalculate.multiply(
                                                food.unit.toString(),
                                                priceLevel.price
                                            ).toDouble()
                                            food.is_modify_price = 1
                                            food.apply_price_level = "1"
                                        } else {
                                            //赋予计价
                                            food.modify_price =
                                                BizCalculate.convertBigDecimal(priceLevel.price).toDouble()
                                            food.is_modify_price = 1
                                            food.apply_price_level = "1"
                                        }
                                    } else {
                                        //判断数量是否符合计价的条件
                                        if (BizCalculate.greaterAndEqual(
                                                entity.data3 as String,
                                                entity.data1 as String
                                            ) && BizCalculate.greater(
                                                entity.data2 as String, entity.data4 as String
                                            )
                                        ) {
                                            //满足该计价条件可以进行计价 先计算计价 后修改计价后的数量
                                            if (food.isWeightFood()) {
                                                food.price = priceLevel.price
                                                food.modify_price = BizCalculate.multiply(
                                                    food.unit.toString(),
                                                    priceLevel.price
                                                ).toDouble()
                                                food.is_modify_price = 1
                                                food.apply_price_level = "1"
                                            } else {
                                                //赋予计价
                                                food.modify_price =
                                                    BizCalculate.convertBigDecimal(priceLevel.price).toDouble()
                                                food.is_modify_price = 1
                                                food.apply_price_level = "1"
                                            }
                                            //已处理好该商品 修改处理后的数量
                                            val updateEntity: DataEntity4<Any?, Any?, Any?, Any?> = DataEntity4(
                                                entity.data1,
                                                entity.data2,
                                                entity.data3,
                                                BizCalculate.convertBigDecimal(
                                                    BizCalculate.add(food.num, entity.data4 as String)
                                                ).toInt().toString()
                                            )
                                            validPriceLevelList.put(food.food_id, updateEntity)
                                            val needCheckEntityStr2 =
                                                GsonUtils.toJson(validPriceLevelList[food.food_id])
                                            LogByDBUtil.recordJsonByDebug(
                                                needCheckEntityStr2,
                                                "保存来去的validPriceLevelList"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            orderFoodListNew.addAll(splitFoods)
            LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(orderFoodListNew), "afterPriceLevelList")
        }
        //筛选出参与计算的商品

        val filterOrderFoodByCalculate = FoodCalculate.filterOrderFoodByCalculate(orderFoodListNew)
        // If the "calculateFoods" key is absent, promotions and member discounts run on an empty
        // list and only the "notCalculateFoods" entries reach the output.
        val calculateFoods = filterOrderFoodByCalculate["calculateFoods"] ?: emptyList()

        // Promotions see only the foods that take part in calculation. The non-calculated foods
        // are appended after the member discount step.
        val orderFoodListAfterPromotion =
            promotionHelper.startHandlePromotion(calculateFoods).toMutableList()

        // The member discount applies only when a member is set, disEnableMemberDiscount has not
        // switched it off on this order, and members_preferential_type is "1". The percentage
        // comes from members_discount, defaulting to "0", through BizCalculate.percent2Decimal.
        if (member != null) {
            if (!order.offMemberDiscount()) {
                // 处理会员的折扣商品
                if ("1" == member?.members_preferential_type) {
                    val discount = BizCalculate.percent2Decimal(
                        StringUtils.getNotNullValue(
                            member?.members_discount, "0"
                        )
                    )
                    orderFoodListAfterPromotion.forEach {
                        it.isApplyMemberDiscount = true
                        // A food loses the member discount if any promotion in its promotion_json
                        // reports notApplyMemberDiscount.
                        if (!StringUtils.isNullOrEmpty(it.promotion_json)) {
                            val promotionList = MyApplication.gson.fromJson<MutableList<Promotion>>(
                                it.promotion_json,
                                object : TypeToken<MutableList<Promotion>>() {}.type
                            )
                            promotionList.forEach { promotion ->
                                if (promotion.notApplyMemberDiscount()) {
                                    it.isApplyMemberDiscount = false
                                }
                            }
                        }
                        //判断是否参与会员
                        if (it.isApplyMemberDiscount) {
                            val memberDiscountPrice =
                                FoodCalculate.calculateByMemberDiscount(
                                    it,
                                    discount
                                )

                            memberTotalDiscountPrice = BizCalculate.add(
                                memberTotalDiscountPrice,
                                memberDiscountPrice
                            )
                        } else {
                            // Foods excluded from the member discount add their original price
                            // minus their promotion amount to noMembersTotalPrice.
                            val originFoodPrice = FoodCalculate.calculateOriginTotalPrice(it)
                            val originFoodPrice2 = BizCalculate.sub(originFoodPrice, it.promo_total_price)
                            noMembersTotalPrice = BizCalculate.add(
                                originFoodPrice2,
                                noMembersTotalPrice
                            )
                        }
                    }
                }
            }
        }
        // 排序
        SortUtils.sortByBubbling(
            orderFoodListAfterPromotion, GlobalValueManager.isReverseFoodEnable()
        ) { it.carID }

        // Foods that took no part in calculation are appended unchanged after the promoted ones.
        val notCalculateFoodList = filterOrderFoodByCalculate["notCalculateFoods"]
        if (notCalculateFoodList != null) {
            orderFoodListAfterPromotion.addAll(notCalculateFoodList)
        }

        // The final order follows carIDList, with each split child placed right after its parent.
        // A main food whose carID is not in carIDList, or a child whose parent is not, is left out
        // of the result.
        val sortedFoodList = sortByOrderFoodList(carIDList, orderFoodListAfterPromotion).toMutableList()

        // The totals are computed from the same list that is posted and cached next.
        sortByOrderFoodAndCalculateOrder(sortedFoodList)
        orderFoodListLiveData.postValue(Pair(sortedFoodList, isNeedSound))
        // Only when needCache is true does orderFoodList become a copy of this result.
        // cacheOrderFoodList also refreshes the secondary display, which is why the else branch
        // calls notifySubScreenData itself.
        if (needCache) {
            cacheOrderFoodList(sortedFoodList)
        } else {
            notifySubScreenData()
        }
    }

    //填充商品的原始售价
    private fun fillFoodOriginalPrice(food: Bt_OrderFoods) {
        // Foods with type_id "-2" always take their current price as retail price. Other foods
        // look up the product only when retailPrice is empty, and use "0" when no product is found
        // for food_id.
        if ("-2" == food.type_id) {
            food.retailPrice = food.price
        } else if (StringUtils.isNullOrEmpty(food.retailPrice)) {
            val findFoodData = productDBService?.getFoodsByID(food.food_id)
            food.retailPrice = StringUtils.getNotNullValue(findFoodData?.price, "0")
        }
    }

    /**
     * 排序订单上的商品
     *
     * @param carID     订单中的商品序列
     * @param foodList    需要排序的商品列表
     * @return  返回排序好的列表
     */
    private fun sortByOrderFoodList(
        carID: List<String>,
        foodList: List<Bt_OrderFoods>
    ): List<Bt_OrderFoods> {
        // An empty sequence returns the list unchanged. For carID ["A","B"] and foods B, A and A1
        // (whose parent is A), the result is A, A1, B.
        if (carID.isEmpty()) {
            return foodList
        }
        //拆分出的子商品
        val childFoods = foodList.filter {
            !StringUtils.isNullOrEmpty(
                it.parentCarIDBySplit
            )
        }
        val mainFoods = foodList.filter {
            StringUtils.isNullOrEmpty(
                it.parentCarIDBySplit
            )
        }
        val transGruopByMap = mutableMapOf<String, MutableList<Bt_OrderFoods>>()
        // Children are grouped under their parent's carID and main foods are keyed by their own
        // carID, so each carID in the sequence adds its main food first and then its children.
        List2MapUtils.groupBy2Map(transGruopByMap, childFoods) {
            it.parentCarIDBySplit
        }
        val transfromMap = List2MapUtils.convert2Map(mainFoods) {
            it.carID
        }

        val sortList = mutableListOf<Bt_OrderFoods>()
        //按订单序列 先排主商品 后排其拆分出的子商品
        carID.forEach {
            transfromMap[it]?.let { it2 ->
                sortList.add(it2)
            }
            transGruopByMap[it]?.let { it2 ->
                sortList.addAll(it2)
            }
        }
        return sortList
    }

    private fun sortByOrderFoodAndCalculateOrder(foodList: List<Bt_OrderFoods>) {
        // An empty list posts a zero summary but does not return. The totals below are then
        // computed over no foods and a second summary is posted, which also reflects transaction
        // discounts, surcharges and SurchargeHelper.
        if (foodList.isEmpty()) {
            orderSummary.postValue(OrderSummaryItem(0, "0", "0", memberTotalDiscountPrice))
        }
        var promotionPrice = "0"
        var orderTotal = "0"
        var orderQuantity = "0"
        var originTotalPrice = "0"
        val promotionList = mutableMapOf<String, Pair<Int, String>>()
        // Taken together, the condition below reduces to: not void, and either refunded or not
        // moved. The first two clauses are always covered by the third, so refunded foods count
        // toward the totals and moved foods do not.
        foodList.forEach { orderFoodModel ->
            //统计计入订单金额的商品
            if (("1" == orderFoodModel.is_whetherPay && "0" == orderFoodModel.is_move && "0" == orderFoodModel.is_void && "0" == orderFoodModel.is_refund) || ("1" == orderFoodModel.is_Print && "0" == orderFoodModel.is_move && "0" == orderFoodModel.is_void && "0" == orderFoodModel.is_refund) || (orderFoodModel.is_void != "1" && ("1" == orderFoodModel.is_refund || orderFoodModel.is_move != "1"))) {
                //原产品金额
                val originFoodPrice = FoodCalculate.calculateOriginTotalPrice(orderFoodModel)
                originTotalPrice = BizCalculate.add(originTotalPrice, originFoodPrice)
                //商品参与促销的金额
                val foodPromotionPrice = orderFoodModel.promo_total_price
                //促销金额
                promotionPrice = BizCalculate.add(promotionPrice, foodPromotionPrice)
                //减去促销后的金额
                orderTotal = BizCalculate.add(
                    orderTotal,
                    BizCalculate.sub(originFoodPrice, foodPromotionPrice)
                )
                orderQuantity = BizCalculate.add(orderQuantity, orderFoodModel.num)
                //促销的叠加化
                if (!StringUtils.isNullOrEmpty(orderFoodModel.promotion_json)) {
                    val promotions = GsonUtils.fromJson<List<Promotion>>(
                        orderFoodModel.promotion_json, object : TypeToken<List<Promotion>>() {}.type
                    )
                    promotions.forEach { itPromotion ->
                        val promotions_price = promotionList[itPromotion.promo_id]
                        val price = StringUtils.getNotNullValue(promotions_price?.second, "0")
                        val num = promotions_price?.first ?: 0
                        promotionList[itPromotion.promo_id] =
                            Pair(
                                num + 1,
                                BizCalculate.add(price, itPromotion.promo_total_price)
                            )
                    }
                }
            }
        }
        // Worked example: orderTotal 100, member discount 10, transaction discounts 5 and
        // transaction surcharges 2 give 87. If SurchargeHelper returns 4.35 as its first value,
        // the total becomes 91.35, and the balance is derived from that figure and the payments.
        val discountPrice = BizCalculate.sub(orderTotal, memberTotalDiscountPrice)
        val transactionTotalByDiscount =
            OrderCalculate.getTransactionTotalByDiscount(this.transactionsList)
        val transactionTotalBySurcharge =
            OrderCalculate.getTransactionTotalBySurcharge(this.transactionsList)
        // 折扣单或者会员折扣分摊后的订单合计
        val discountPrice2 = BizCalculate.sub(discountPrice, transactionTotalByDiscount)
        val discountPrice3 = BizCalculate.add(discountPrice2, transactionTotalBySurcharge)
        val surchargeResult =
            SurchargeHelper.getInstance().startHandleSurcharge(discountPrice3)
        val orderTotalWithSurcharge = BizCalculate.add(discountPrice3, surchargeResult.first)

        // The quantity is cut to a whole number, so weighed lines of 1.5 and 1 count as 2.
        orderSummary.postValue(
            OrderSummaryItem(
                BizCalculate.convertBigDecimal(orderQuantity).toInt(),
                orderTotalWithSurcharge,
                OrderCalculate.getOrderBalance(orderTotalWithSurcharge, this.transactionsList),
                promotionPrice,
                promotionList,
                memberTotalDiscountPrice,
                surchargeResult,
                originTotalPrice
            )
        )
    }

    /**
     * 将订单上的商品进行区分
     * @param foodList 订单上的商品
     * @return 将订单上的商品进行分组
     */
    internal fun filterOrderFoodByShow(foodList: List<Bt_OrderFoods>): List<Bt_OrderFoods> {
        // Every food is flagged isFromDB and marked by status. The checks run in this order:
        // prepaid, printed, void, refunded, moved, then new. A printed food that is also void
        // therefore lands among the voided foods. The result lists new, printed, prepaid,
        // refunded, transferred and then voided foods.
        if (foodList.isEmpty()) {
            return emptyList()
        }
        val newOrderFoods = mutableListOf<Bt_OrderFoods>()
        val prepaidFoods = mutableListOf<Bt_OrderFoods>()
        val printFoods = mutableListOf<Bt_OrderFoods>()
        val refundFoods = mutableListOf<Bt_OrderFoods>()
        val transferFoods = mutableListOf<Bt_OrderFoods>()
        val voidFoods = mutableListOf<Bt_OrderFoods>()
        foodList.forEach {
            it.isFromDB = true
            if ("1" == it.is_whetherPay && "0" == it.is_move && "0" == it.is_void && "0" == it.is_refund) { // 已预付商品
                it.markPrepaidFood()
                prepaidFoods.add(it)
            } else if ("1" == it.is_Print && "0" == it.is_move && "0" == it.is_void && "0" == it.is_refund) { // 已打印商品
                it.markPrintedFood()
                printFoods.add(it)
            } else if ("1" == it.is_void) { // 已作废商品
                it.markVoidedFood()
                voidFoods.add(it)
            } else if ("1" == it.is_refund) { // 已退款商品
                it.markRefundedFood()
                refundFoods.add(it)
            } else if ("1" == it.is_move) { // 已移动商品
                it.markTransferredFood()
                transferFoods.add(it)
            } else {
                it.markNewAddFood()
                newOrderFoods.add(it)
            }
        }

        val foodListNew = mutableListOf<Bt_OrderFoods>()
        foodListNew.addAll(newOrderFoods)
        foodListNew.addAll(printFoods)
        foodListNew.addAll(prepaidFoods)
        foodListNew.addAll(refundFoods)
        foodListNew.addAll(transferFoods)
        foodListNew.addAll(voidFoods)

        return foodListNew
    }

    internal fun bindMemberToOrder(order: Tb_OrderList) {
        // Copying the field into a local lets the null check smart-cast it, since the property is
        // a mutable var.
        val member = this.member
        if (member != null) {
            order.members_id = member.members_id
            val memberList = mutableListOf<Member>()
            memberList.add(member)
            // members_json always holds a JSON array with this single member.
            order.members_json = MyApplication.gson.toJson(memberList)
            order.user_name =
                StringUtils.getNotNullValueWithEmpty(member.members_first_name)
            // The loyalty value is taken from GlobalValueManager when the member is bound, not
            // from the member.
            order.loyalty_value = GlobalValueManager.getLoyaltyValue()
        } else {
            clearMemberInOrder(order)
        }
    }

    private fun clearMemberInOrder(order: Tb_OrderList) {
        order.user_name = ""
        order.members_id = ""
        order.members_json = ""
        // Clearing a member also switches the member discount back on for this order.
        order.off_members_discount = 0
    }

    //关闭会员折扣 然后重新计算
    fun disEnableMemberDiscount() {
        // The order is flagged so calculateOrderFood skips the member discount. recalculateOrder
        // then recomputes and saves it.
        order.off_members_discount = "1".toInt()
        recalculateOrder()
    }

    /**
     * 更新自动订单号
     */
    internal fun updateAutoTableNo() {
        // This runs only when no custom table number is set. The next number is the current one
        // plus one, cut to an integer before saving, so a current "7" stores "8".
        if (StringUtils.isNullOrEmpty(order.customTableNo)) {
            val nextOrderNum = BizCalculate.add(
                BizCalculate.convertBigDecimal(GlobalValueManager.getThisOrderNumByStr()),
                BigDecimal.ONE
            )
            GlobalValueManager.saveNextOrderNum(nextOrderNum.toInt().toString())
        }
    }

    fun onConfirmOrder() {
        // The loading indicator is posted before the coroutine starts. Hiding it is left to
        // confirmOrderSave or whatever handles its result.
        postShowLoading()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // The log runs after confirmOrderSave, so it records the order status that the
                // save left behind.
                confirmOrderSave()
                logInToBack("【确认订单】${order.orderNo},订单状态: ${order.orderStatus}")
            }
        }
    }

    //直接支付
    fun onPayOrder() {
        postShowLoading()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                logInToBack("【直接付款】${order.orderNo},订单状态: ${order.orderStatus}")
                // onPayOrderBody runs after the log, which records the order status from before
                // payment.
                onPayOrderBody()
            }
        }
    }

    //直接刷卡支付
    fun onPayOrderByCard() {
        postShowLoading()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                logInToBack("【刷卡付款】${order.orderNo},订单状态: ${order.orderStatus}")
                payOrderByCard()
            }
        }
    }

    //订单挂单
    fun onHoldOrder() {
        // With an empty cart the call returns at once, without the loading indicator or a log
        // entry.
        if (orderFoodList.isEmpty()) {
            return
        }
        postShowLoading()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                logInToBack("【挂单】${order.orderNo},订单状态: ${order.orderStatus}")
                onHoldOrderBody()
            }
        }
    }

    //订单现金支付
    fun onCashOut(cashOutPrice: String) {
        postShowLoading()
        // This builds a separate order with a new order number instead of reusing order, and
        // passes it to cashOutOnIo. order itself is not replaced here.
        val newOrder = Tb_OrderList().apply {
            orderType = GlobalValueManager.getDefaultOrderType().toString()
            tableNo = GlobalValueManager.getNewOrderNumByStr()
            restaurantID = GlobalValueManager.getRestaurantID()
            customTableNo = ""
            orderStatus = "-1"
            orderNo = NoUtils.generateOrderNumber()
            operatorName = GlobalValueManager.getCashierName()
            operatorID = GlobalValueManager.getCashierID()
            sourceMac = MacAddressUtils.getInstance().getLocalMacAddressFromWifiInfo()
        }
        // The cart is emptied on the calling thread before the coroutine starts, including the run
        // of calculateOrderFood. From then on orderFoodList is empty.
        cacheTransactionsList(emptyList(), emptyList())
        calculateOrderFood(emptyList())
        calculateOrderSummaryWithEmptyOrder()
        CoroutineUtil.ioScope.launch {
            newOrder.run {
                logInToBack("【直接现金付款】${orderNo},订单状态: $orderStatus 结账：$cashOutPrice")
                cashOutOnIo(this, cashOutPrice)
            }
        }
    }

    fun onWastage(reason: String) {
        postShowLoading()
        // The wastage order is created with status "3", is_wastage "1", and order, void and
        // invoice times set to now. The reason goes into orderComments.
        val newOrder = Tb_OrderList()
        newOrder.orderType = GlobalValueManager.getDefaultOrderType().toString()
        newOrder.orderTime = MyTimeUtils.getNowMills().toString()
        newOrder.voidTime = MyTimeUtils.getNowMills().toString()
        newOrder.tableNo = GlobalValueManager.getNewOrderNumByStr()
        newOrder.restaurantID = GlobalValueManager.getRestaurantID()
        newOrder.customTableNo = ""
        newOrder.orderStatus = "3"
        newOrder.is_wastage = "1"
        newOrder.orderNo = NoUtils.generateOrderNumber()
        newOrder.operatorName = GlobalValueManager.getCashierName()
        newOrder.operatorID = GlobalValueManager.getCashierID()
        newOrder.sourceMac = MacAddressUtils.getInstance().getLocalMacAddressFromWifiInfo()


        var totalPrice = "0"
        newOrder.balancePrice = "0"
        newOrder.orderPayType = "0"
        newOrder.orderUpdate = "1"
        newOrder.updateFailureNum = "0"
        newOrder.orderComments = reason //备注
        newOrder.invoiceTime = MyTimeUtils.getNowMillstoString()

        var totalNum = "0"
        val wastageBeanList = mutableListOf<WastageBean>()
        // Each current food is changed in place: promotion data is cleared, it is moved to the new
        // order number with an empty custom table number, flagged as wastage and stamped with a
        // void time. This happens on the calling thread before the save is launched.
        for (orderFood in orderFoodList) {
            orderFood.cleanPromotionData()
            orderFood.orderNo = newOrder.orderNo
            orderFood.custom_no = newOrder.customTableNo
            orderFood.is_wastage = "1"
            orderFood.voidTime = MyTimeUtils.getNowMills().toString()
            // 计算商品数量
            totalNum = BizCalculate.add(totalNum, orderFood.num)
            // totalNum and totalPrice add up num and FoodCalculate.calculateOriginPriceWithOutSide
            // for each food. Foods with num "2" and "1" give a totalNum of "3".
            totalPrice = BizCalculate.add(totalPrice, FoodCalculate.calculateOriginPriceWithOutSide(orderFood))

            wastageBeanList.add(
                WastageBean(
                    orderFood.food_id,
                    orderFood.type_id,
                    orderFood.food_name,
                    orderFood.num,
                    orderFood.remark,
                    orderFood.food_side,
                    MyTimeUtils.getNowMills().toString(),
                    FoodCalculate.calculateOriginPriceWithOutSide(orderFood)
                )
            )
        }
        newOrder.totalPrice = totalPrice
        logInToBack("orderWastage = ${GsonUtils.toJson(newOrder)}")
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                logInToBack("orderWastage reason = $reason, totalCount = $totalNum, totalAmount = $totalPrice, size = ${wastageBeanList.size}")
                saveWastageOrder(newOrder, reason, totalPrice, totalNum, wastageBeanList)
            }
        }
    }

    fun clearOrderFoods() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // The work happens in clearOrderFoodsInIo, and this call returns before it
                // finishes.
                clearOrderFoodsInIo()
            }
        }
    }

    fun deleteBeforeOrderFoods() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // The call returns at once. deleteBoforeOrderFoodsLiveData is the LiveData for
                // reporting this kind of operation.
                deleteBeforeOrderFoodsInDB()
            }
        }
    }

    /**
     * 保存订单数据
     * @param order 订单实体类
     * @param orderFood 订单数据
     */
    internal fun saveOrderDataToDB(
        order: Tb_OrderList,
        orderFood: List<Bt_OrderFoods>
    ): Boolean {

        // These fields are reset on every save, before the order is written.
        order.orderUpdate = "0"
        order.updateFailureNum = "0"

        // Both writes are attempted even if the first fails. The result is true only when both
        // succeed.
        val savedOrder = orderDBService.saveOrder(order)

        val savedOrderFoods = orderFoodDBService.saveOrderFoodList(orderFood)

        logInToBack("保存订单 = $savedOrder")
        logInToBack("保存订单食物 = $savedOrderFoods | ${GsonUtils.toJson(orderFood)}")

        var result = savedOrder && savedOrderFoods
        // 非缓存订单 保存后同步到后台
        if (result && order.orderStatus != "-1") {
            PushSyncDataHelper.getInstance().pushOrderData(order.orderNo)
            // 生成新的操作单 并保存下
            val cloneOrder =
                SerializationUtils.cloneObject(order) as Tb_OrderList
            // The operation is built from the object returned by SerializationUtils.cloneObject,
            // with a new list holding the same food objects attached.
            val foodList2 = mutableListOf<Bt_OrderFoods>()
            foodList2.addAll(orderFood)
            cloneOrder.setBt_orderFoods(foodList2)
            val operation = operationDBService.generateOperation(cloneOrder)
            if (operation == null) {
                result = false
            } else {
                PushSyncDataHelper.getInstance().pushOperationItem(operation)
            }
        }

        return result
    }

    private fun deleteOrderByOrderID(orderNo: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val deleteOrderResult = orderDBService.deleteOrderByOrderNo(orderNo)
                val deleteOrderFoodResult =
                    orderFoodDBService.deleteOrderFoodByOrderNo(orderNo)
                if (deleteOrderResult && deleteOrderFoodResult) {
                    initOrder()
                } else {
                    logInToBack("deleteOrderByOrderID error orderNo is $orderNo")
                }
            }
        }
    }

    /**
     * 结束当前订单
     */
    fun finishThisOrder() {
        // The foods are cleared in the background, while the print flags are reset at once on the
        // calling thread.
        clearOrderFoods()
        resetPrintConfirm()
    }

    /**
     * 是否缓存订单
     * @return 当前订单是否缓存的标识 缓存 true 反之 false
     */
    fun isCacheOrder(): Boolean {
        // "-1" is the status that initOrder gives a new draft.
        return order.orderStatus == "-1"
    }

    fun haveDataCacheOrder(): Boolean {
        // True only for a draft that already has at least one food line.
        return order.orderStatus == "-1" && orderFoodList.isNotEmpty()
    }

    /**
     * 标识订单已支付
     */
    fun markPayFinish() {
        // The status "2" is set in memory only. Nothing is saved here.
        isModify = true
        order.orderStatus = "2"
    }

    fun notifySubScreenData() {
        // The display bean is built when the Main block runs, so it reads orderFoodList, order and
        // orderSummary.value as they are at that moment, not as they were at call time.
        CoroutineUtil.uiScope.launch {
            withContext(Dispatchers.Main) {
                DisplayManager.getInstance().updateSubScreenData(createDisplayOrderData())
            }
        }
    }

    private fun createDisplayOrderData(): DisplayOrderBean {

        // Order types "1" to "4" map to localised labels, and any other value shows as "".
        val tableNoInOrder = when (this.order.orderType) {
            "1" -> LanguageUtil.getString(R.string.dine_in)
            "2" -> LanguageUtil.getString(R.string.take_away)
            "3" -> LanguageUtil.getString(R.string.delivery)
            "4" -> LanguageUtil.getString(R.string.pick_up)
            else -> ""
        }

        val foodList = arrayListOf<DisplayOrderBean.FoodListBean>().apply {
            orderFoodList.forEach {
                add(createFoodDataWithFoodModel(it))
            }
        }

        return DisplayOrderBean().apply {
            restaurantID = order.restaurantID
            orderNo = order.orderNo
            userName = order.user_name
            // The custom table number is shown when present. Otherwise the automatic number is
            // used.
            tableNo = StringUtils.getNotNullValue(order.customTableNo, order.tableNo)
            orderSummary.value?.let {
                order_total = it.totalPrice
                order_balance = it.balancePrice
            }
            sendTime = MyTimeUtils.getNowMillstoString()
            order_note = order.orderComments
            orderTypeStr = tableNoInOrder
            food_list = foodList
            // The secondary display gets the live transactionsList instance, not a copy.
            pay_bean = transactionsList
        }
    }

    private fun createFoodDataWithFoodModel(bt_orderFoods: Bt_OrderFoods): DisplayOrderBean.FoodListBean {
        return DisplayOrderBean.FoodListBean().apply {
            food_name = bt_orderFoods.food_name
            car_id = bt_orderFoods.carID
            food_num = bt_orderFoods.num
            food_note = bt_orderFoods.remark
            refundReason = bt_orderFoods.refundReason
            promo_total_price = bt_orderFoods.promo_total_price
            promotionID = bt_orderFoods.promotion_ids
            retail_price = bt_orderFoods.retailPrice
            price = bt_orderFoods.price
            side_price = bt_orderFoods.side_price
            count_model = bt_orderFoods.count_model
            has_side = bt_orderFoods.has_side
            is_modify_price = bt_orderFoods.is_modify_price
            modify_price = bt_orderFoods.modify_price
            variant = bt_orderFoods.variant
            promotion_json = bt_orderFoods.promotion_json
            // promotionList is filled only when promotion_json is non-empty. Otherwise it keeps
            // the bean's default.
            bt_orderFoods.promotion_json.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    promotionList =
                        MyApplication.gson.fromJson(it, object : TypeToken<List<Promotion>>() {}.type)
                }
            }
            var foodSide = bt_orderFoods.selectOptionText
            // For count_model "1", the option text is prefixed with the formatted unit and unit
            // type, "@$", the formatted price and "|" plus the unit type. Any existing option text
            // follows after "/".
            if ("1" == bt_orderFoods.count_model) {
                val unitType = Tb_Foods.getFoodUnitType(bt_orderFoods.unit_type)
                val modifyPrice = StringFormat.formatPrice("${bt_orderFoods.unit}$unitType") + "@" +
                        "\$" + StringFormat.formatPrice(bt_orderFoods.price) + "|" + unitType
                foodSide = String.format(
                    "%1\$s %2\$s",
                    modifyPrice,
                    if (TextUtils.isEmpty(foodSide)) "" else "/$foodSide"
                )
            }
            food_side = foodSide
            var foodPrice = bt_orderFoods.price
            // Foods with has_side "1", "2" or "3", and weighed foods, show side_price instead of
            // price. When is_modify_price is 1, the modified price is shown and that value becomes
            // the crossed-out price.
            if ("1" == bt_orderFoods.has_side || "2" == bt_orderFoods.has_side || "3" == bt_orderFoods.has_side || "1" == bt_orderFoods.count_model) {
                foodPrice = bt_orderFoods.side_price
            }
            food_price = foodPrice
            if (bt_orderFoods.is_modify_price == 1) {
                food_price = bt_orderFoods.modify_price.toString()
                food_cross_price = foodPrice
            }
            /**
             * 0 新点的订单 1 已下单 2 已付款 3 已退款 4 已转移  5 已作废
             */
            if ("1" == bt_orderFoods.is_whetherPay && "0" == bt_orderFoods.is_move && "0" == bt_orderFoods.is_void && "0" == bt_orderFoods.is_refund) { // 已预付商品
                food_type = 2
            } else if ("1" == bt_orderFoods.is_Print && "0" == bt_orderFoods.is_move && "0" == bt_orderFoods.is_void && "0" == bt_orderFoods.is_refund) { // 已打印商品
                food_type = 1
            } else if ("1" == bt_orderFoods.is_void) { // 已作废商品
                food_type = 5
            } else if ("1" == bt_orderFoods.is_refund) { // 已退款商品
                food_type = 3
            } else if ("1" == bt_orderFoods.is_move) { // 已移动商品
                food_type = 4
            } else {
                food_type = 0
            }
        }
    }

    /**
     * The callback runs only on the call that finds all three flags set, and again on any later
     * mark call until resetPrintConfirm. If the marks arrive as kitchen order, receipt, then void,
     * only the void call runs its callback.
     */
    fun markPrintKitchenOrderConfirm(f: () -> Unit) {
        confirmKitchenOrderPrint = true
        if (allPrintConfirm()) {
            f()
        }
    }

    fun markPrintKitchenVoidConfirm(f: () -> Unit) {
        confirmKitchenVoidPrint = true
        if (allPrintConfirm()) {
            f()
        }
    }

    internal fun markPrintReceiptConfirm(f: () -> Unit) {
        confirmReceiptPrint = true
        if (allPrintConfirm()) {
            f()
        }
    }

    fun printLastReceipt() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                printLastReceiptInIo()
            }
        }
    }

    internal fun printKitchenDataAndPushAllFood(
        infoBean: OrderDetailsInfoBean,
        pushList: List<Bt_OrderFoods>,
        orderNo: String
    ) {
        // The kitchen ticket is started before the save. The saved foods are pushList, not
        // infoBean.tb_foods, and each of them is flagged is_Print "1" first.
        CreatePrintListHelper.startTabConfirmCreateKitchen(
            infoBean,
            orderNo,
            true,
            false
        )
        val tb_orderList = infoBean.tb_orderList
        // Setting status "1" takes the order out of draft status "-1", so saveOrderDataToDB also
        // pushes it for sync and builds an operation record.
        if (tb_orderList.orderStatus != "1") {
            tb_orderList.orderStatus = "1"
        }
        pushList.forEach {
            it.is_Print = "1"
        }
        saveOrderDataToDB(tb_orderList, pushList)
    }

    fun printKitchenData(
        infoBean: OrderDetailsInfoBean,
        orderNo: String
    ) {
        CreatePrintListHelper.startTabConfirmCreateKitchen(
            infoBean,
            orderNo,
            true,
            false
        )
        val tb_orderList = infoBean.tb_orderList
        if (tb_orderList.orderStatus != "1") {
            tb_orderList.orderStatus = "1"
        }
        // Unlike printKitchenDataAndPushAllFood, this flags and saves the foods carried inside
        // infoBean itself.
        val tb_foods = infoBean.tb_foods.onEach {
            it.is_Print = "1"
        }
        saveOrderDataToDB(tb_orderList, tb_foods)
    }

    /**
     * 作废商品的打印处理
     */
    internal fun readyPrintVoidFoodsData(
        newVoidOrderInfoBean: OrderDetailsInfoBean,
        orderNo: String,
        go2Pay: Boolean
    ) {
        val voidPrintKitchen = CreatePrintListHelper.voidPrintKitchen()
        // For any value other than 0 and 2, no void ticket is requested. The void confirmation is
        // marked directly, and orderNo is posted to go2Pay only if go2Pay is true and all three
        // confirmations are now set. For 0 or 2, the UI receives printVoidLiveData and handles
        // printing.
        if (voidPrintKitchen != 0 && voidPrintKitchen != 2) {
            markPrintKitchenVoidConfirm {
                if (go2Pay) {
                    this.go2Pay.postValue(orderNo)
                }
            }
        } else {
            this.printVoidLiveData.postValue(Triple(newVoidOrderInfoBean, orderNo, go2Pay))
        }
    }

    fun offPromotionByID(id: String): Boolean {
        // An empty id returns false without touching any food.
        if (StringUtils.isNullOrEmpty(id)) {
            return false
        }
        val ordersList = mutableListOf<Bt_OrderFoods>()
        orderFoodList.forEach {
            // A food matches when its autoPromotionID equals id or its promotion_open_ids contains
            // id. Foods that already list id in promotion_off_ids are skipped, and the others get
            // id added, with every entry wrapped in single quotes when the list is joined.
            if (id == it.autoPromotionID || it.promotion_open_ids.contains(id)) {
                //是否已无效
                if (!(it.promotion_off_ids.contains(id))) {
                    val promotionIds = it.promotion_off_ids.split(",").toMutableList()
                    promotionIds.add(id)
                    it.promotion_off_ids = promotionIds.joinToString(",") { offId ->
                        "\'$offId\'"
                    }
                    LogByDBUtil.recordByDebug("offPromotionByID = $id  , promotion_off_ids = ${it.promotion_off_ids}")
                }
            }
            ordersList.add(it)
        }
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                logInToBack("重新计算 开始")
                // The recalculation works on the same food objects as orderFoodList and posts
                // without a sound.
                calculateOrderFood(ordersList, isNeedSound = false)
                // The summary is read on the main thread, and its balancePrice is copied into the
                // order before the save, so the stored order carries the balance after the
                // promotion was switched off.
                withContext(Dispatchers.Main) { orderSummary.value }?.run {
                    //更新支付金额
                    logInToBack("重新计算 balancePrice = $balancePrice")
                    order.balancePrice = balancePrice
                }
                saveOrderDataToDB(order, orderFoodList)
            }
        }
        // The method returns true as soon as the recalculation is launched, before it has
        // finished.
        return true
    }

    /**
     * 重新计算整个order的相关数据
     */
    fun recalculateOrder() {
        // Recalculates from the current orderFoodList, saves, then advances the automatic table
        // counter.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                calculateOrderFood(orderFoodList)
                saveOrderDataToDB(order, orderFoodList)
                updateAutoTableNo()
            }
        }
    }

    internal fun logInToBack(content: String) {
        // Every entry is prefixed with the current order number, so this needs order to be set.
        PushLogToBackgroundUtils.putLog("Order", TAG, "${order.orderNo}-$content")
    }

    private fun allPrintConfirm(): Boolean {
        return confirmKitchenOrderPrint && confirmKitchenVoidPrint && confirmReceiptPrint
    }

    internal fun cacheAnimationCarID(carID: String) {
        animationCarID = carID
    }

    /**
     * finishThisOrder calls this, so the next order starts with no print confirmations.
     */
    fun resetPrintConfirm() {
        confirmKitchenOrderPrint = false
        confirmKitchenVoidPrint = false
        confirmReceiptPrint = false
    }

    fun getOrderMember(): Member? {
        return member
    }

}
