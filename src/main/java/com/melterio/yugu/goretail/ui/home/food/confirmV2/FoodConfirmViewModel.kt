/*
 * Holds the editing state of one ordered food on a confirm screen and publishes derived values
 * through LiveData. That state covers the chosen side options and their counts, per-category
 * selection limits, side prices, and which promotions are turned on or off. initOrderFood must run
 * first because every other member reads the lateinit orderFood. getFoodDataByCreate or
 * getFoodDataByModify then loads sides and promotions on an IO coroutine and posts the first save
 * status, price and option text. Each side edit updates sideQuaMap, chosenFoodSideIDsGroup and the
 * running count in sideRequiredQuaMap together, then reruns the same three recomputations in the
 * same order.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData

import base.viewmodel.BaseViewModel

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.litepal.model.VariantJson
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.litepal.service.PromotionDBService
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.ui.manage.service.SideDBService
import com.melterio.yugu.goretail.utils.List2MapUtils.Companion.groupBy2Map
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.SortUtils
import com.melterio.yugu.goretail.utils.StringUtils.Companion.getNotNullValue
import com.melterio.yugu.goretail.utils.StringUtils.Companion.getNotNullValueWithEmpty
import com.melterio.yugu.goretail.utils.StringUtils.Companion.isNullOrEmpty
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.add
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.convertBigDecimal
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.equation
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.equationZero
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.getMax
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.greater
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.multiply
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.sub
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate
import com.melterio.yugu.goretail.utils.calculate.PromotionHelper
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FoodConfirmViewModel : BaseViewModel() {

    companion object {
        /**
         * Amounts and counts are kept as decimal strings and handled through BizCalculate rather
         * than as numbers.
         */
        private const val ZERO_STR = "0.00"
        private const val ONE_STR = "1.00"
        private const val AUTO_APPLY = 1
        private const val MANUAL_APPLY = 2
    }

    /**
     * Must be set through initOrderFood before any other call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderFood: Bt_OrderFoods

    /**
     * Becomes true only after getFoodSide gets a "200" result with data, and checkUpdateSaveStatus
     * enforces required counts only while it is true.
     */
    private var realHasSide = false
    /**
     * getFoodDataByModify sets this to true before loading.
     */
    internal var modify = false

    internal val productDBService: ProductDBService by lazy {
        ProductDBService()
    }
    private val sideDBService: SideDBService by lazy {
        SideDBService()
    }
    private val promotionDBService: PromotionDBService by lazy {
        PromotionDBService()
    }
    private val promotionHelper: PromotionHelper by lazy {
        PromotionHelper.getInstance()
    }
    /**
     * Side rows grouped by category id, filled by getFoodSide and read by getSideDataByCateID.
     */
    private val sideMap: MutableMap<String, MutableList<Tb_Sides>> by lazy {
        mutableMapOf()
    }

    /**
     * Chosen side id mapped to its bean, whose count is a decimal string; getChosenSide, the
     * option text and the per-side quantity all come from this map.
     */
    internal val sideQuaMap: MutableMap<String, ChoseOptionBean> by lazy {
        mutableMapOf()
    }
    /**
     * Holds only sides with a non-zero price; a missing id is read as ZERO_STR by getSidePrice and
     * getPrice.
     */
    internal val sidePriceMap: MutableMap<String, String> by lazy {
        mutableMapOf()
    }
    /**
     * Category id mapped to the chosen side ids; getPrice walks these sets, so a side counts
     * toward the price only if its id is in one of them.
     */
    internal val chosenFoodSideIDsGroup: MutableMap<String, MutableSet<String>> by lazy {
        mutableMapOf()
    }

    /**
     * Per category: first is the required minimum (0 when the category is not required), second is
     * the choose limit (0 means no cap), third is the current total count of chosen sides, summed
     * over their counts.
     */
    private val sideRequiredQuaMap: MutableMap<String, Triple<Int, Int, Int>> by lazy {
        mutableMapOf()
    }
    private val canMultipleChoiceSideCategoriesID: MutableList<String> by lazy {
        mutableListOf()
    }

    // 记录应用的折扣：1 自动，2 手动
    internal val applyPromotionMap: MutableMap<String, Int> by lazy {
        mutableMapOf()
    }

    /**
     * Promotion ids turned off for this food; it is a set, so the same ids added again by
     * initOrderFood and getPromotion collapse into one entry.
     */
    internal val notApplyPromotionIDSet: MutableSet<String> by lazy {
        mutableSetOf()
    }


    val sideCategoriesLiveData: MutableLiveData<List<Tb_SideCategorys>> by lazy {
        MutableLiveData()
    }
    val saveActionStatusLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val foodPriceLiveData: MutableLiveData<String> = MutableLiveData()
    val onConfirmFinishLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val promotionLiveData: MutableLiveData<List<Promotion>> = MutableLiveData()
    val choseOptionTextLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Stores the item and seeds the off set from its comma-separated promotion_off_ids.
     */
    fun initOrderFood(item: Bt_OrderFoods) {
        orderFood = item
        if (!isNullOrEmpty(orderFood.promotion_off_ids)) {
            val split = orderFood.promotion_off_ids!!.split(",")
            notApplyPromotionIDSet.addAll(split.toSet())
        }
    }

    /**
     * The order matters: getFoodSide must fill sideRequiredQuaMap, sideQuaMap and sidePriceMap
     * before checkUpdateSaveStatus, calculatePrice and generateChoseOptionText read them.
     */
    fun getFoodDataByCreate(foodID: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                getFoodSide(foodID)
                getPromotion()
                checkUpdateSaveStatus()
                calculatePrice()
                generateChoseOptionText()
            }
        }
    }

    /**
     * Runs the same load sequence as for a new item, but takes the food id from orderFood and
     * first marks modify.
     */
    fun getFoodDataByModify(fromType: Int) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                modify = true
                getFoodSide(orderFood.food_id)
                getPromotion()
                checkUpdateSaveStatus()
                calculatePrice()
                generateChoseOptionText()
            }
        }
    }

    /**
     * Without the side flag it posts an empty category list and leaves realHasSide false, so
     * saving stays allowed. Otherwise it groups the side rows, restores earlier picks from
     * selectOptionNum and builds each category's limits and current total. For example, a required
     * category with forced_select_num 2 and choose_num 3, where restored sides have counts 1 and
     * 2, gets Triple(2, 3, 3).
     */
    @WorkerThread
    internal suspend fun getFoodSide(foodID: String) {
        if (!orderFood.hasSide()) {
            sideCategoriesLiveData.postValue(emptyList())
            return
        }
        val posDBResult = sideDBService.getApplySideDataByFoodID(foodID)
        when (posDBResult.resultCode) {
            "200" -> {
                posDBResult.data?.let { sideData ->
                    val sideCategorys = sideData.data1
                    val sides = sideData.data3
                    groupBy2Map(sideMap, sides) { it.cate_id }
                    realHasSide = true
                    // 初始化已经选择的规格数据
                    if (!isNullOrEmpty(orderFood.selectOptionNum)) {
                        // Only side_id and count are copied from the stored JSON; name, kitchen
                        // name and category are filled in below from the matching database side
                        // row.
                        val list = MyApplication.gson.fromJson<List<ChoseOptionBean>>(
                            orderFood.selectOptionNum,
                            object : TypeToken<List<ChoseOptionBean>>() {}.type,
                        )
                        if (list.isNotEmpty()) {
                            list.forEach { side ->
                                val bean = ChoseOptionBean(
                                    side.side_id,
                                    side.count,
                                )
                                sideQuaMap[side.side_id] = bean
                            }
                        }
                    }
                    sideCategorys.forEach { category ->
                        val cateID = category.cate_id
                        val sideList = sideMap[cateID]
                        var totalNum = ZERO_STR
                        sideList?.forEach { side ->
                            val sideID = side.side_id
                            val price = side.price
                            // The kitchen label uses kitchenName and falls back to side_name
                            // through getNotNullValue.
                            val kitchenShow =
                                getNotNullValue(side.kitchenName, side.side_name)
                            // Zero-priced sides are left out here so that getPrice can skip them.
                            if (!equationZero(price)) {
                                sidePriceMap[sideID] = price
                            }
                            val bean = sideQuaMap[sideID]
                            if (bean != null) {
                                val choseIDs = chosenFoodSideIDsGroup[cateID] ?: mutableSetOf()
                                choseIDs.add(sideID)
                                bean.sideName = side.side_name
                                bean.kitchenName = kitchenShow
                                bean.cateID = cateID
                                chosenFoodSideIDsGroup[cateID] = choseIDs
                                sideQuaMap[sideID] = bean
                                totalNum = add(totalNum, bean.count)
                            }
                        }
                        if (category.isMultipleChoice) {
                            canMultipleChoiceSideCategoriesID.add(cateID)
                        }
                        // choose_num and forced_select_num go through convertBigDecimal and are
                        // truncated to Int.
                        sideRequiredQuaMap[cateID] = Triple(
                            if (category.isRequired) convertBigDecimal(category.forced_select_num).toInt() else 0,
                            convertBigDecimal(category.choose_num).toInt(),
                            convertBigDecimal(totalNum).toInt(),
                        )
                    }
                    sideCategoriesLiveData.postValue(sideCategorys)
                }
            }
            "404", "-404" -> posDBErrorMsg()
            else -> {}
        }
    }

    /**
     * If the enabled-promotion query returns nothing, it returns before filling applyPromotionMap
     * or posting to promotionLiveData. Otherwise it records the manual on and off ids and the auto
     * id, then posts only the promotions whose time window is active and that this food takes part
     * in.
     */
    internal fun getPromotion() {
        val promotionData = promotionDBService.getEnablePromotionData()
        if (promotionData.isEmpty()) {
            return
        }

        // 主动选中的（手动）
        if (!isNullOrEmpty(orderFood.promotion_open_ids)) {
            val list = orderFood.promotion_open_ids!!.split(",")
            // The whole list is skipped when its first element is empty; for example ",a" splits
            // into ["", "a"] and nothing is marked.
            if (list.isNotEmpty() && !isNullOrEmpty(list.firstOrNull())) {
                list.forEach {
                    applyPromotionMap[it] = MANUAL_APPLY
                }
            }
        }
        // 主动禁用的（手动）
        if (!isNullOrEmpty(orderFood.promotion_off_ids)) {
            val list = orderFood.promotion_off_ids!!.split(",")
            if (list.isNotEmpty() && !isNullOrEmpty(list.firstOrNull())) {
                list.forEach {
                    notApplyPromotionIDSet.add(it)
                }
            }
        }

        // 自动选中的
        if (!isNullOrEmpty(orderFood.autoPromotionID)) {
            // This runs after the manual entries, so an id that is both manual and auto ends up
            // stored as AUTO_APPLY.
            applyPromotionMap[orderFood.autoPromotionID!!] = AUTO_APPLY
        }

        val promotionList = mutableListOf<Promotion>()
        promotionData.forEach { promotion ->
            promotion.initLimitContent()
            promotion.promo_set_content.initDateSetContent()
            promotion.promo_set_content.initWeekSetContent()

            // 优惠的时间和类型参与的商品
            if (promotionHelper.enableTime(promotion.promo_set_content)) {
                val applyStr = StringBuilder()
                // For BG-type promotions the get-food and buy-food id strings are appended one
                // after the other into a single string for the participation check.
                if (promotion.isBGType()) {
                    applyStr.append(promotion.getBGApplyGetFoodIDsByStr())
                    applyStr.append(promotion.getBGApplyBuyFoodIDsByStr())
                } else {
                    applyStr.append(promotion.getApplyFoodsByStr())
                }

                if (promotionHelper.foodsParticipationIn(
                        promotion.promo_type,
                        promotion.applyOrder(),
                        orderFood.food_id,
                        applyStr.toString(),
                    )
                ) {
                    promotionList.add(promotion)
                }
            }
        }
        promotionLiveData.postValue(promotionList)
    }

    /**
     * Side options can be changed only for a newly added food, as the existing comment says.
     */
    fun cantModifySideData(): Boolean {
        // 如果不是新添加的，都不可改规格
        return orderFood.notNewAddFood()
    }

    fun getSideDataByCateID(id: String): List<Tb_Sides> {
        return sideMap[id] ?: emptyList()
    }

    fun getFoodName(): String {
        return getNotNullValue(orderFood.cashier_name, orderFood.food_name)
    }

    /**
     * Returns an empty string when there is no variant; otherwise it parses the JSON with the
     * customised Gson and returns its variant_name.
     */
    fun getVariant(): String {
        if (isNullOrEmpty(orderFood.variant)) return ""
        val variant = MyLitepalGson.customizeGson().fromJson(orderFood.variant, VariantJson::class.java)
        return variant.variant_name
    }

    /**
     * 计算包含已选规格的价格
     */
    internal fun calculatePrice() {
        // The price is computed synchronously on the calling thread; only the post is launched on
        // the IO scope.
        val price = getPrice()
        CoroutineUtil.ioScope.launch {
            foodPriceLiveData.postValue(price)
        }
    }

    /**
     * 必选分类的已选数量不足时，保存操作不可用
     */
    internal fun checkUpdateSaveStatus() {
        // For example, with a required minimum of 2 and a current total of 1, status becomes
        // false. return@forEach ends only that lambda call, so later entries are still checked,
        // but none can set status back to true.
        if (orderFood.hasSide() &&
            realHasSide
        ) {
            var status = true
            sideRequiredQuaMap.entries.forEach {
                val required = it.value.first
                if (required > 0 &&
                    it.value.third < required ) {
                    status = false
                    return@forEach
                }
            }
            saveActionStatusLiveData.postValue(status)
        } else {
            saveActionStatusLiveData.postValue(true)
        }
    }

    var remark: String
        get() = getNotNullValueWithEmpty(orderFood.remark)
        set(value) {
            orderFood.remark = value
        }

    /**
     * The setter truncates through toInt, so "2.7" is stored as "2".
     */
    var num: String
        get() = orderFood.num
        set(value) {
            orderFood.num = convertBigDecimal(value).toInt().toString()
        }

    /**
     * The quantity never goes below 1: at "1.00" or less nothing changes, and "3" becomes "2".
     */
    fun decNum() {
        if (greater(orderFood.num, ONE_STR)) {
            val quantity = sub(orderFood.num, ONE_STR)
            orderFood.num = convertBigDecimal(quantity).toInt().toString()
        }
    }

    fun incNum() {
        val quantity = add(orderFood.num, ONE_STR)
        orderFood.num = convertBigDecimal(quantity).toInt().toString()
    }

    /**
     * When the category has no entry, a new set is returned that is not stored, so callers put it
     * back into chosenFoodSideIDsGroup.
     */
    fun getChoseSide(categoryID: String): MutableSet<String> =
        chosenFoodSideIDsGroup[categoryID] ?: mutableSetOf()

    /**
     * 在分类中选择一个规格，已达到可选数量上限时返回 false
     */
    fun addSideChose(categoryID: String, side: Tb_Sides): Boolean {
        // Refuses when a cap exists and is already reached; for example, choose limit 2 with total
        // 2 returns false. Otherwise it adds one to the total and stores a bean with count 1.
        var triple = sideRequiredQuaMap[categoryID] ?: Triple(0, 0, 0)
        if (triple.second != 0 &&
            triple.third >= triple.second
        ) {
            return false
        }
        var num = triple.third + 1
        sideRequiredQuaMap[categoryID] = Triple(triple.first, triple.second, num)
        val choseSet = getChoseSide(categoryID)
        val sideID = side.side_id
        choseSet.add(sideID)
        val sideName = side.side_name
        val kitchenShow =
            getNotNullValue(side.kitchenName, side.side_name)
        sideQuaMap[sideID] = ChoseOptionBean(sideID, ONE_STR, sideName, categoryID, kitchenShow)
        chosenFoodSideIDsGroup[categoryID] = choseSet
        checkUpdateSaveStatus()
        calculatePrice()
        generateChoseOptionText()
        return true
    }

    /**
     * Subtracts the side's count from the category total before dropping it; if the side is not in
     * the category set, no counts change but all three recomputations still run.
     */
    fun removeSideChose(categoryID: String, sideID: String) {
        val triple = sideRequiredQuaMap[categoryID] ?: Triple(0, 0, 0)
        val choseSet = getChoseSide(categoryID)
        var num = triple.third
        if (choseSet.contains(sideID)) {
            num = convertBigDecimal(
                sub(num.toString(), sideQuaMap[sideID]?.count)
            ).toInt()
            sideRequiredQuaMap[categoryID] = Triple(triple.first, triple.second, num)
            choseSet.remove(sideID)
            sideQuaMap.remove(sideID)
        }
        chosenFoodSideIDsGroup[categoryID] = choseSet
        checkUpdateSaveStatus()
        calculatePrice()
        generateChoseOptionText()
    }

    /**
     * 1、移除已选项，只保留一个
     * 2、更新单个数量，更新已选数量
     *
     *
     * @param categoryID
     * @param side
     */
    fun replaceChosenSingleSide(categoryID: String, side: Tb_Sides) {
        // Every bean of the category is removed and the total is adjusted so that the new side
        // counts as 1. For example, a total of 3 from counts 1 and 2 gives oldNum 3 - 1 = 2, so
        // the new total is 3 - 2 = 1.
        val triple = sideRequiredQuaMap[categoryID] ?: Triple(0, 0, 0)
        var num = triple.third
        val choseSide = getChoseSide(categoryID)
        if (choseSide.isNotEmpty()) {
            choseSide.clear()
        }
        val sideID = side.side_id
        choseSide.add(sideID)
        var oldNum = ZERO_STR
        val iterator = sideQuaMap.iterator()
        while (iterator.hasNext()) {
            val data = iterator.next()
            val bean = data.value
            // Matches on the bean's cateID, so only beans whose category was filled in are
            // cleared.
            if (categoryID == bean.cateID) {
                oldNum = add(oldNum, bean.count)
                iterator.remove()
            }
        }
        oldNum = sub(oldNum, ONE_STR)
        num = convertBigDecimal(sub(num.toString(), oldNum)).toInt()
        sideRequiredQuaMap[categoryID] = Triple(triple.first, triple.second, num)
        val sideName = side.side_name
        val kitchenShow =
            getNotNullValue(side.kitchenName, side.side_name)
        sideQuaMap[sideID] = ChoseOptionBean(sideID, ONE_STR, sideName, categoryID, kitchenShow)
        chosenFoodSideIDsGroup[categoryID] = choseSide
        checkUpdateSaveStatus()
        calculatePrice()
        generateChoseOptionText()
    }

    fun getMultipleChoiceState(cateID: String): Boolean {
        return canMultipleChoiceSideCategoriesID.contains(cateID)
    }

    @WorkerThread
    internal fun getChosenSide(): List<ChoseOptionBean> {
        val chosenSides = mutableListOf<ChoseOptionBean>()
        chosenSides.addAll(sideQuaMap.values)
        SortUtils.sortByBubbling(chosenSides, false) { it.cateID }
        return chosenSides
    }


    /**
     * Adds one unit if the category has no cap or the new total stays within it; for example, a
     * cap of 3 with a total of 3 gives 4 > 3 and returns false with nothing changed.
     */
    fun incSideQua(cateID: String, side: Tb_Sides): Boolean {
        var triple = sideRequiredQuaMap[cateID] ?: Triple(0, 0, 0)
        val add = triple.third + 1
        if (triple.second == 0 || add <= triple.second) {
            val sideID = side.side_id
            val bean = sideQuaMap[sideID]
            if (bean == null) {
                val name = side.side_name
                val kitchenShow = getNotNullValue(side.kitchenName, side.side_name)
                sideQuaMap[sideID] = ChoseOptionBean(sideID, ONE_STR, name, cateID, kitchenShow)
            } else {
                bean.count = BizCalculate.add(bean.count, ONE_STR)
                sideQuaMap[sideID] = bean
            }
            sideRequiredQuaMap[cateID] = Triple(triple.first, triple.second, add)
            checkUpdateSaveStatus()
            calculatePrice()
            generateChoseOptionText()
            return true
        }
        return false
    }

    /**
     * Returns false for a side that has no bean. A count of exactly 1 means full removal through
     * removeSideChose; a larger count loses one unit from both the bean and the category total,
     * for example 3 to 2 and 5 to 4.
     */
    fun decSideQua(cateID: String, sideID: String): Boolean {
        val bean = sideQuaMap[sideID]
        if (bean == null) {
            return false
        }
        if (equation(bean.count, ONE_STR)) {
            removeSideChose(cateID, sideID)
        } else {
            // 鍵值數>1，減此鍵值數量
            bean.count = sub(bean.count, ONE_STR)
            sideQuaMap[sideID] = bean
            var triple = sideRequiredQuaMap[cateID] ?: Triple(0, 0, 0)
            sideRequiredQuaMap[cateID] = Triple(triple.first, triple.second, triple.third - 1)
            checkUpdateSaveStatus()
            calculatePrice()
            generateChoseOptionText()
        }
        return true
    }

    /**
     * The new total is the old total minus this side's count plus qua. For example, a total of 4,
     * a count of 2 and qua 5 give 7, which is refused under a cap of 6. The qua string is stored
     * as given, but the total is truncated to Int.
     */
    fun setSideQua(cateID: String, sideID: String, qua: String): Boolean {
        val bean = sideQuaMap[sideID]
        if (bean == null) {
            return false
        }
        // 数量为1时，不允许输入
        if (equation(bean.count, ONE_STR)) {
            return false
        }
        var triple = sideRequiredQuaMap[cateID] ?: Triple(0, 0, 0)
        var add = sub(triple.third.toString(), bean.count)
        add = BizCalculate.add(add, qua)
        if ((triple.second != 0) &&
            (greater(add, triple.second.toString()))
        ) {
            return false
        }
        bean.count = qua
        sideQuaMap[sideID] = bean
        sideRequiredQuaMap[cateID] = Triple(triple.first, triple.second, convertBigDecimal(add).toInt())
        checkUpdateSaveStatus()
        calculatePrice()
        generateChoseOptionText()
        return true
    }


    fun getSideQua(sideID: String): Int {
        return convertBigDecimal(sideQuaMap[sideID]?.count).toInt()
    }

    internal fun getSidePrice(sideID: String): String {
        return sidePriceMap[sideID] ?: ZERO_STR
    }

    /**
     * Adds price × count for every chosen side with a non-zero price to the food's base price,
     * which comes from FoodCalculate without its quantity. A missing bean counts as 1. For
     * example, base 10.00 plus a 2.50 side with count 2 gives 15.00. The result is passed through
     * getMax with ZERO_STR only when at least one category entry exists.
     */
    internal fun getPrice(): String {
        val ids = chosenFoodSideIDsGroup.values
        val price = FoodCalculate.getPriceWithoutNum(orderFood, false)
        var result = price
        if (ids.isNotEmpty()) {
            ids.forEach {
                it.forEach { id ->
                    val sidePrice = sidePriceMap[id] ?: ZERO_STR
                    if (!equationZero(sidePrice)) {
                        val quantity = sideQuaMap[id]?.count ?: ONE_STR
                        result = add(result, multiply(sidePrice, quantity))
                    }
                }
            }
            result = getMax(result, ZERO_STR)
        }
        return result
    }

    internal fun generateChoseOptionText() {
        // The chosen list is taken on the calling thread before launching, so later edits to
        // sideQuaMap don't reorder or resize this snapshot.
        val chosenSides = getChosenSide()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val text = chosenSides.joinToString(", ") { it.sideName }
                choseOptionTextLiveData.postValue(text)
            }
        }

    }

    /**
     * The finish flag is posted only after withContext returns, meaning after saveConfirmedFood
     * has completed.
     */
    fun onConfirm() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                saveConfirmedFood()
            }
            onConfirmFinishLiveData.postValue(true)
        }
    }

    /**
     * For this id, it keeps the promotion in at most one of applyPromotionMap and
     * notApplyPromotionIDSet; turning it on always records it as MANUAL_APPLY.
     */
    fun setPromotionApplyStatus(promotionID: String, apply: Boolean) {
        if (apply) {
            applyPromotionMap[promotionID] = MANUAL_APPLY
            notApplyPromotionIDSet.remove(promotionID)
        } else {
            applyPromotionMap.remove(promotionID)
            notApplyPromotionIDSet.add(promotionID)
        }
    }

    /**
     * A promotion counts as applied whether it was marked automatically or manually.
     */
    fun getPromotionApplyStatus(promotionID: String): Boolean {
        return applyPromotionMap.containsKey(promotionID)
    }

}
