/*
 * Works out the promotion price of each food line on an order from the promotions that are enabled
 * and in effect right now. A lazily created singleton caches enabled promotions from the database,
 * and filterPromotion sorts the ones whose date and weekday windows hold into buy-get, normal and
 * once-only groups. startHandlePromotion clears old results and splits lines into unit rows. It
 * then runs buy-get matching, normal promotions (amount, ptc, price, bulk) that keep the better
 * result per row, and once-only promotions on single units, and finally stacks any manually opened
 * promotions on top. Results are written onto Bt_OrderFoods fields (promo_total_price,
 * promotion_ids, autoPromotionID, promotion_json), with intermediate maps keyed by carID.
 */
package com.melterio.yugu.goretail.utils.calculate

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity3
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.litepal.model.promotion.PromotionLimitContent
import com.melterio.yugu.goretail.litepal.service.PromotionDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.manage.service.ProductDBService
import com.melterio.yugu.goretail.utils.CustomUtils
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils
import java.util.Calendar
import java.util.Date

/**
 * 下单时已输入的菜品,去计算满足时间的促销策略
 */
class PromotionHelper private constructor() {

    /**
     * Created in notifyPromotionData; until that runs it is null and promotion lookups fall back
     * to an empty list.
     */
    private var promotionDBService: PromotionDBService? = null
    /**
     * Used only by fillFoodOriginalPrice; while null, a missing retail price resolves through
     * getNotNullValue to the default "0".
     */
    private var productDBService: ProductDBService? = null

    /**
     * Cache of enabled promotions shared by every call on the singleton; notifyPromotionData
     * refills it, and filterPromotion triggers a reload when it is empty.
     */
    private val promotionListData: MutableList<Promotion> by lazy {
        mutableListOf<Promotion>()
    }

    // <editor-fold defaultstate="collapsed" desc="公开方法">

    companion object {

        @Volatile
        private var instance: PromotionHelper? = null

        @JvmStatic
        fun getInstance(): PromotionHelper {
            // Double-checked locking: the unlocked read serves the common case, and the second
            // null check inside the lock stops two threads that both saw null from each building
            // an instance.
            return instance ?: synchronized(this) {
                instance ?: PromotionHelper().also { instance = it }
            }
        }
    }

    /**
     * Call after promotion or product data changes: both services are recreated, and the cache is
     * cleared before it is refilled, so removed promotions do not linger.
     */
    fun notifyPromotionData() {
        this.promotionDBService = PromotionDBService()
        this.productDBService = ProductDBService()

        promotionListData.clear()
        // A null result from the service is treated as no enabled promotions.
        val enablePromotionData = promotionDBService?.getEnablePromotionData() ?: listOf()
        promotionListData.addAll(enablePromotionData)
    }


    /**
     * 进行订单的促销策略数据分析
     *
     * 1. 判定是当前那些菜品适合在当前时间满足当前选择的策略
     * 2. 获取出适合当前策略的菜品数据 并进行策略计算和 标识
     *
     * @param data 未计算前的订单菜品
     */
    fun startHandlePromotion(data: List<Bt_OrderFoods>): List<Bt_OrderFoods> {

        // An empty order is returned as the same list object, with no logging or database access.
        if (data.isEmpty()) {
            return data
        }

        // The input rows are mutated here, so promotion results from an earlier run never carry
        // into this one; the caller's objects lose their old promotion data even when no promotion
        // applies.
        data.forEach {
            it.cleanPromotionData()
        }

        // filterPromotion returns an empty map only when no promotion is cached at all; if
        // promotions exist but none is in its time window, the map still holds three empty lists
        // and passes the check below.
        val usedPromotionMapData = filterPromotion()

        if (usedPromotionMapData.isEmpty()) {
            logInToBack("没有有效的促销,则无需进行促销分析")
            return data
        }

        logInToBack("当前有效Promotion = " + GsonUtils.toJson(usedPromotionMapData))

        // Final output: buy-get rows are appended first during matching, and normal or leftover
        // rows are appended after them.
        val newPromotionList = mutableListOf<Bt_OrderFoods>()

        // Rows still unmatched after buy-get, which feed the normal promotion stage.
        val tempSplitFoodsData = mutableListOf<Bt_OrderFoods>()
        // 按数量拆分菜品
        var tempOtherFoodsList: List<Bt_OrderFoods> = splitFoodsList(data.toMutableList())

        // Buy_Get 类型 因会购买和赠送菜品同时匹配, 为了便于匹配处理, 将其进行前进行一个分离

        val usedBGPromotionList = usedPromotionMapData["Buy_Get"]
        // With no buy-get promotion, every unit row from splitFoodsList goes straight to the
        // normal stage; splitFoodsList turns a line with num above one into unit clones with new
        // carIDs.
        if (usedBGPromotionList.isNullOrEmpty()) {
            tempSplitFoodsData.addAll(tempOtherFoodsList)
        } else {
            // Promotions are tried in list order against a shrinking pool: rows matched by an
            // earlier buy-get promotion are no longer seen by later ones.
            for (tempPromotion in usedBGPromotionList) {
                if (tempOtherFoodsList.isEmpty()) {
                    break
                }
                // maxCountBG caps how many times this promotion may be matched; the cap applies
                // only when isLimitMaxCountBG is set and the count is positive.
                val maxCount = tempPromotion.maxCountBG()
                if (tempPromotion.isLimitMaxCountBG() && maxCount > 0) {
                    var i = 0
                    var needContinue = true
                    // Stops on the first failed match, when no rows are left, or after maxCount
                    // successes. Example: with maxCount 2 and enough rows for three matches, the
                    // loop ends after two, and the third set stays in the pool.
                    while (needContinue && tempOtherFoodsList.isNotEmpty() && i < maxCount) {
                        val pair = calculateBGPromotionFood(
                            tempPromotion,
                            tempOtherFoodsList,
                            newPromotionList
                        )
                        // On a failed match pair.second is the whole input pool, with promotion
                        // data cleared, so nothing is lost when a round fails.
                        tempOtherFoodsList = pair.second
                        needContinue = pair.first
                        // Only successful matches count toward the cap, so a failed round ends the
                        // loop without using a slot.
                        if (needContinue) {
                            i += 1
                        }
                    }
                } else {
                    // Without a cap, matching repeats until a round fails or the pool is empty.
                    var needContinue = true
                    while (needContinue && tempOtherFoodsList.isNotEmpty()) {
                        val pair = calculateBGPromotionFood(
                            tempPromotion, tempOtherFoodsList, newPromotionList
                        )
                        tempOtherFoodsList = pair.second
                        needContinue = pair.first
                    }
                }
            }
            // Whatever no buy-get promotion consumed moves on to the normal stage.
            tempSplitFoodsData.addAll(tempOtherFoodsList)
        }

        val useNormalPromotionList = usedPromotionMapData["Normal"]
        val useNormalPromotionOnceList = usedPromotionMapData["Normal_Once"]

        // With no normal or once-only promotion, the result is buy-get rows plus leftovers. When
        // the accumulate setting is on, leftovers with the same food are merged back by
        // sieveSameFoodToOne, undoing the unit split for them.
        if (useNormalPromotionList.isNullOrEmpty() && useNormalPromotionOnceList.isNullOrEmpty()) {
            newPromotionList.addAll(
                if (GlobalValueManager.isAccumulateItemQualityEnable())
                    FoodCalculate.sieveSameFoodToOne(tempSplitFoodsData.toMutableList())
                else tempSplitFoodsData
            )
            return newPromotionList
        } else {
            // Buy-get used up every row, so there is nothing for normal promotions to work on.
            if (tempSplitFoodsData.isEmpty()) {
                newPromotionList.addAll(
                    if (GlobalValueManager.isAccumulateItemQualityEnable())
                        FoodCalculate.sieveSameFoodToOne(tempSplitFoodsData.toMutableList())
                    else tempSplitFoodsData
                )
                return newPromotionList
            }
        }

        // Order total over the original unsplit input, including rows already taken by buy-get;
        // minimum-consumption checks in calculateNormalPromotion compare against this value.
        val originalTotalPrice = FoodCalculate.calculateTotalOriginPrice(data)
        // Final normal and once-only results keyed by carID; later putAll calls overwrite earlier
        // entries with the same carID.
        val afterPromotionResultTempMap = mutableMapOf<String, Bt_OrderFoods>()
        // Shared across both calculateNormalPromotion calls: promo_id maps to the summed
        // pre-promotion total of the rows taking part, which is the denominator for spreading a
        // capped saving over rows.
        val promotionTotalPriceMap = mutableMapOf<String, String>()
        // First pass: every leftover row gets its best normal promotion or none, keyed by carID.
        val resultFoodsMapData = calculateNormalPromotion(
            useNormalPromotionList,
            tempSplitFoodsData,
            originalTotalPrice,
            promotionTotalPriceMap
        )
        // Lookup by promo_id for the manual-open step at the end; once-only promotions are added
        // to it when present so they can be stacked by hand as well.
        val usePromotionDataMap = List2MapUtils.convert2Map(useNormalPromotionList) { it.promo_id }
        // Once-only promotions each discount at most one unit, chosen from the rows the first pass
        // produced.
        if (!useNormalPromotionOnceList.isNullOrEmpty()) {
            usePromotionDataMap.putAll(List2MapUtils.convert2Map(useNormalPromotionOnceList) { it.promo_id })

            // 处理一次性优惠
            val calculateFoodList = resultFoodsMapData.values.toMutableList()

            // 存放 拆分后剩余的菜品数据
            val mReFoodsList = mutableListOf<Bt_OrderFoods>()

            // 进行一次性折扣 分析处理
            for (tempPromotion in useNormalPromotionOnceList) {

                // 按优惠前的总价进行排序
                val finalData =
                    sortFoodsDataByTotalPrice(calculateFoodList, asc = true)

                val isLimitMiniConsumption = tempPromotion.isLimitMiniConsumption()
                // Order-level promotions other than ptc use promo_amount as their cap; all others
                // use max_promo_val. limitMax is true only when that value is above zero.
                val newPrice =
                    if (tempPromotion.applyOrder() && "ptc" != tempPromotion.promo_type) tempPromotion.promo_amount else tempPromotion.max_promo_val
                val limitMax = BizCalculate.greaterZero(newPrice)

                // The list is re-sorted in place for each promotion, cheapest pre-promotion total
                // first, so a once-only discount goes to the cheapest eligible row whose result
                // beats its current one.
                for (tempFood in finalData) {
                    val tOffPromotionIDS = tempFood.promotion_off_ids
                    // Rows where this promotion has been switched off are skipped.
                    if (!tOffPromotionIDS.contains(tempPromotion.promo_id)) {

                        // The calculators mutate and store the clone, leaving tempFood as it was
                        // in case the promotion is not applied to it.
                        val cloneFood = SerializationUtils.cloneObject(tempFood)

                        // Only ptc (limited to the promotion's food list) and amount (any row) are
                        // computed; other types never stop the scan.
                        val needBreak = when (tempPromotion.promo_type) {
                            "ptc" -> {
                                // 百分比的处理
                                if (tempPromotion.getApplyFoodsByList().contains(tempFood.food_id)) {
                                    calculateOncePTCPromotionFood(
                                        limitMax,
                                        newPrice,
                                        tempPromotion,
                                        cloneFood,
                                        promotionResultMap = resultFoodsMapData,
                                        splitResultFood = mReFoodsList
                                    )
                                } else {
                                    false
                                }
                            }
                            "amount" -> {
                                // 固定金额的处理
                                calculateOnceAmountPromotionFood(
                                    limitMax,
                                    newPrice,
                                    tempPromotion,
                                    cloneFood,
                                    promotionResultMap = resultFoodsMapData,
                                    splitResultFood = mReFoodsList
                                )
                            }
                            // 一次性优惠只处理 折扣或者指定金额
                            else -> false
                        }

                        // True means the promotion was applied to one unit, so the scan moves on
                        // to the next once-only promotion.
                        if (needBreak) {
                            // 不再进行一次折扣相关处理,
                            break
                        }

                        // An entry recorded here is overwritten by the putAll from
                        // resultFoodsMapData below whenever that map has the same carID.
                        afterPromotionResultTempMap[tempFood.carID] = tempFood
                    }
                }

            }
            // The once-only calculators write their winning clones into resultFoodsMapData, so
            // this carries both first-pass and once-only results.
            afterPromotionResultTempMap.putAll(resultFoodsMapData)
            // When a once-only promotion took one unit from a row with num above one, the
            // split-off remainder rows sit in mReFoodsList; they go through normal promotions
            // again so they are neither lost nor left unpriced.
            if (mReFoodsList.isNotEmpty()) {
                afterPromotionResultTempMap.putAll(
                    calculateNormalPromotion(
                        useNormalPromotionList, mReFoodsList, originalTotalPrice, promotionTotalPriceMap
                    )
                )
            }
        } else {
            afterPromotionResultTempMap.putAll(resultFoodsMapData)
        }

        // With the accumulate setting, rows carrying a promotion stay separate while rows without
        // one are merged by sieveSameFoodToOne.
        if (GlobalValueManager.isAccumulateItemQualityEnable()) {
            afterPromotionResultTempMap.values.toList()
                .filter { !StringUtils.isNullOrEmpty(it.promotion_json) }.also {
                    newPromotionList.addAll(it)
                }
            afterPromotionResultTempMap.values.toList()
                .filter { StringUtils.isNullOrEmpty(it.promotion_json) }.also { itTempList ->
                    val sieveSameFoodToOne = FoodCalculate.sieveSameFoodToOne(itTempList.toMutableList())
                    newPromotionList.addAll(sieveSameFoodToOne)
                }
        } else {
            newPromotionList.addAll(afterPromotionResultTempMap.values.toList())
        }

        // Manual step: promotion_open_ids is a comma list of promotions opened by hand on a row,
        // and each one is stacked on the already computed result.
        newPromotionList.forEach { curTempFood ->
            val openPromotionIDS = curTempFood.promotion_open_ids
            // Rows with nothing opened are skipped.
            if (StringUtils.isNullOrEmpty(openPromotionIDS)) {
                return@forEach
            }
            val openIDSList = openPromotionIDS.split(",")
            for (tempPromotionID in openIDSList) {
                // The promotion already applied automatically is not stacked a second time.
                val findPromotionID = curTempFood.autoPromotionID == tempPromotionID
                if (findPromotionID) {
                    continue
                }
                // IDs that are not among the promotions usable right now are ignored, but they
                // stay in promotion_open_ids.
                val findPromotion = usePromotionDataMap[tempPromotionID]
                if (findPromotion != null) {

                    // 在进行开启的时候, 菜品类型已发生了改变
                    if (!canCalculateFoodsType(curTempFood)
                        || !foodsParticipationIn(
                            findPromotion.promo_type, findPromotion.applyOrder()
                            , curTempFood.food_id, findPromotion.getApplyFoodsByStr()
                        )
                    ) {
                        // Rebuilt from the current field rather than from openIDSList, so several
                        // removals in one row accumulate.
                        val newIDS =
                            curTempFood.promotion_open_ids.split(",").toMutableList().also { it.remove(tempPromotionID) }
                        // 反注册id
                        curTempFood.promotion_open_ids = newIDS.joinToString(separator = ",",
                            transform = { newOpenID ->
                                newOpenID
                            })
                        continue
                    }

                    // Only price, ptc and amount can be stacked by hand; other types are skipped.
                    when (findPromotion.promo_type) {
                        "price" -> {
                            calculatePricePromotionFoodByManual(findPromotion, curTempFood)
                        }
                        "ptc" -> {
                            calculatePTCPromotionFoodByManual(findPromotion, curTempFood)
                        }
                        "amount" -> {
                            calculateAmountPromotionFoodByManual(findPromotion, curTempFood)
                        }
                    }
                }
            }
        }

        return newPromotionList
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="计算匹配 策略方法">


    /**
     * 计算整单促销, 以及获取不参与促销的菜品数据
     */
    private fun calculateNormalPromotion(
        promotionList: List<Promotion>?,        // 需要使用的可用优惠列表
        tempOtherFoodsList: List<Bt_OrderFoods>,// 需要进行优惠的原始菜品列表
        originalTotalPrice: String,             // 原始总价精确到小数点后
        promotionTotalPriceMap: MutableMap<String, String> // 存放优惠前的价格
    ): MutableMap<String, Bt_OrderFoods> {
        // For each promotion in list order, rows are grouped as "1" (taking part) or "0" (not),
        // and participants are priced by type. Rows already in the result map compete with the new
        // result, so the order of the list decides the comparisons. The map is keyed by carID and
        // is returned to the caller.
        val afterCalculateResultFoodsMap =
            mutableMapOf<String, Bt_OrderFoods>()
        // Without promotions every row is returned as given, keyed by carID.
        if (promotionList.isNullOrEmpty()) {
            // 无可用促销时, 原样返回菜品
            for (tempFood in tempOtherFoodsList) {
                afterCalculateResultFoodsMap[tempFood.carID] = tempFood
            }
            return afterCalculateResultFoodsMap
        }

        // 普通促销的计算过程如下
        for (tempPromotion in promotionList) {

            val promotionID = tempPromotion.promo_id
            // Decides whether pre-promotion totals come from
            // FoodCalculate.calculateOriginTotalPrice (true) or calculateOriginPriceWithOutSide
            // (false).
            val isApplyOption = tempPromotion.isApplyOption()
            val isLimitMiniConsumption = tempPromotion.isLimitMiniConsumption()
            // Same cap rule as in the once-only stage: order-level non-ptc promotions are capped
            // by promo_amount, others by max_promo_val; limitMax requires a value above zero.
            val newPrice =
                if (tempPromotion.applyOrder() && "ptc" != tempPromotion.promo_type) tempPromotion.promo_amount else tempPromotion.max_promo_val
            val limitMax = BizCalculate.greaterZero(newPrice)

            /**
             * 获取出适合当前促销的菜品列表
             */
            val currentFoodsList = mutableMapOf<String, MutableList<Bt_OrderFoods>>()
            // The lambda's string is the group key, so currentFoodsList ends up with at most the
            // keys "0" and "1".
            List2MapUtils.groupBy2Map(currentFoodsList, tempOtherFoodsList) {
                // Voided, deleted or moved rows never take part in any promotion.
                if (!canCalculateFoodsType(it)) {
                    // 此类分类为不参与计算
                    return@groupBy2Map "0"
                }

                // 限定了金额, 未满, 直接将其塞到未参与中
                if (it.promotion_off_ids.contains(promotionID)
                    || (isLimitMiniConsumption && !BizCalculate.greater(
                        originalTotalPrice,
                        tempPromotion.order_amount
                    ))
                ) {
                    // Excluded when the promotion is switched off for this row, or when a minimum
                    // spend is set and BizCalculate.greater(order total, order_amount) fails; the
                    // whole order total from the caller is used, not this row's price.
                    return@groupBy2Map "0"
                }

                // 适用于所有 或 指定范围, 且包括(即 此处为 参与 中)
                if (foodsParticipationIn(
                        tempPromotion.promo_type,
                        tempPromotion.applyOrder(),
                        it.food_id,
                        tempPromotion.getApplyFoodsByStr()
                    )
                ) {
                    // Eligible through an order-wide scope, an empty food list for non-bulk types,
                    // or an exact food ID match.
                    return@groupBy2Map "1"
                } else {
                    return@groupBy2Map "0"
                }
            }

            /**
             * 获取优惠后的菜品数据, 并整合到 Map 中
             */
            // 不参与此优惠的数据
            val notInFoodsList = currentFoodsList["0"]

            // 未进行优惠的数据
            if (!notInFoodsList.isNullOrEmpty()) {
                // Non-participants are recorded so that a row keeps any result it won from an
                // earlier promotion.
                handleNotParticipationInFood(
                    notInFoodsList,
                    afterCalculateResultFoodsMap,
                    isApplyOption
                )
            }

            /**
             * 参与优惠直接到这里来处理
             */
            val inFoodsList = currentFoodsList["1"]
            // No participant for this promotion, so no price map entry is written and the next
            // promotion is tried.
            if (inFoodsList.isNullOrEmpty()) {
                continue
            }

            /**
             * 主要描述, 一定需要得满足促销最小限额
             */
            val orderAmount = tempPromotion.getFixedQuaByPrice()
            // Number of whole quantity groups, computed only for bulk or price promotions with a
            // positive fixed quantity and 0 otherwise. Example: total quantity 7 with fixed
            // quantity 3 gives 2 groups and a remainder of 1 unit, which is split off as not
            // taking part.
            val reductionTimes =  //减免次数: count>=fixed_qua_by_price, 仅对 bulk / price 类型有效
                if (!tempPromotion.isBulkType() && !tempPromotion.isPriceType() || !BizCalculate.greaterZero(
                        orderAmount
                    )
                ) {
                    0
                } else {
                    // Sums num across participating rows as decimal strings.
                    var totalNum = "0.00"
                    inFoodsList.forEach {
                        totalNum = BizCalculate.add(totalNum, it.num)
                    }

                    // Below the fixed quantity the promotion cannot apply even once, so every
                    // participant is recorded as not taking part.
                    if (BizCalculate.less(totalNum, orderAmount)) {
                        handleNotParticipationInFood(
                            inFoodsList, afterCalculateResultFoodsMap, isApplyOption
                        )
                        continue
                    }

                    // 不满足整倍数的剩余数量
                    var remainder = (totalNum.toFloat() % orderAmount.toFloat()).toString()
                    // 可享受优惠的次数
                    val renewQuota = (totalNum.toFloat() / orderAmount.toFloat()).toInt()
                    // <editor-fold defaultstate="collapsed" desc="进行拆分 剩余菜品, 按最小单位享受的">
                    if (BizCalculate.greaterZero(remainder)) {
                        // Remainder units are peeled off from the front of inFoodsList in its
                        // current order; the rows that stay in inFoodsList then make up whole
                        // groups.
                        val tempList = mutableListOf<Bt_OrderFoods>()
                        val iterator = inFoodsList.iterator()
                        while (iterator.hasNext()) {
                            val tempNext = iterator.next()
                            // Each row either covers the remainder exactly, covers more than it,
                            // or covers part of it.
                            if (BizCalculate.greaterZero(remainder)) {
                                // 几种情况

                                if (BizCalculate.equation(tempNext.num, remainder)) {
                                    // 相等, 添加并设置结束标识
                                    tempList.add(tempNext)
                                    // Exact cover: the whole row leaves the participants, and the
                                    // remainder is cleared below.
                                    iterator.remove()
                                } else if (BizCalculate.greater(tempNext.num, remainder)) {
                                    // 大于
                                    val cloneFood = SerializationUtils.cloneObject(tempNext)
                                    // 设置数量
                                    cloneFood.num = remainder
                                    // The split-off clone gets a new carID and points back to its
                                    // source through parentCarIDBySplit, so both halves keep
                                    // distinct keys in the result map. Example: row num 2,
                                    // remainder 1 gives a clone with num 1 that does not take part
                                    // and a source row that keeps num 1.
                                    cloneFood.parentCarIDBySplit = tempNext.carID
                                    cloneFood.carID = CustomUtils.generateCarId()

                                    tempList.add(cloneFood)
                                    tempNext.num = BizCalculate.sub(tempNext.num, remainder)
                                } else {
                                    // 小于, do 普通操作
                                    tempList.add(tempNext)
                                    iterator.remove()
                                    // Partial cover: the whole row leaves and the rest of the
                                    // remainder is taken from the next rows.
                                    remainder = BizCalculate.sub(remainder, tempNext.num)
                                    continue
                                }

                                // Reached only after an exact or larger cover, which uses up the
                                // remainder.
                                remainder = "0.00"

                            } else {
                                // Remainder used up; the rows still in inFoodsList take part.
                                break
                            }
                        }
                        // tempList 即为 不参与的
                        handleNotParticipationInFood(
                            tempList, afterCalculateResultFoodsMap, isApplyOption
                        )
                    }
                    // </editor-fold>

                    renewQuota

                }

            // 批量优惠且按金额计算
            val ptBulkMax =
                if (tempPromotion.isBulkType() && tempPromotion.bulkValueIsPrice()) true else false

            /**
             * 按省略的最大金额进行计算
             * 主要处理, 最后一个原价的计算问题
             */
            if (!limitMax && !ptBulkMax) {
                // "0.00" is stored when no spreading is needed; with a cap, or with bulk valued by
                // price, the sum of the participants' pre-promotion totals is stored under the
                // promo_id for proportional shares.
                promotionTotalPriceMap[promotionID] = "0.00"
            } else {
                // 计算原价格
                var originalTotalPrice = "0.00"
                // This local total shadows the order-wide parameter of the same name and covers
                // only the rows taking part in this promotion.
                inFoodsList.forEach {
                    originalTotalPrice =
                        BizCalculate.add(
                            originalTotalPrice,
                            getFoodRetailTotalPriceBeforePromotion(it, isApplyOption)
                        )
                }
                promotionTotalPriceMap[promotionID] = originalTotalPrice
            }

            /**
             * 按limitMax 即最大优惠金额 进行计算
             */
            val maxPromotionAmount = BizCalculate.multiply(
                reductionTimes.toString(), tempPromotion.promo_amount
            )
            // tempCollectPrice is the running saving already granted by a food-scope amount
            // promotion. tempMaxPromotionAmount is the bulk pool still to share, starting at
            // reductionTimes times promo_amount; for example, 2 groups of 5 give 10.
            var tempCollectPrice = "0.00"
            var tempMaxPromotionAmount = maxPromotionAmount
            for ((position, tempFood) in inFoodsList.withIndex()) {

                // Each calculator stores the clone, so the row in inFoodsList is not changed by a
                // promotion that loses the comparison.
                val copyFood = SerializationUtils.cloneObject(tempFood)
                // Bulk gives the last row whatever is left of the pool, so the shares add up to
                // the pool despite rounding.
                val lastFood = position == inFoodsList.size - 1
                when (tempPromotion.promo_type) {
                    "amount" -> {
                        // 固定金额的处理
                        if ("order" == tempPromotion.getPromoApplyType()) {
                            // Order-scope amount: a capped saving is shared in proportion to the
                            // row's part of the promotion total stored above.
                            calculateAmountPromotionFoodByManual(
                                limitMax,
                                promotionTotalPriceMap,
                                newPrice,
                                tempPromotion,
                                copyFood,
                                promotionResultMap = afterCalculateResultFoodsMap
                            )
                        } else if ("food" == tempPromotion.getPromoApplyType()) {
                            // Food-scope amount: each row takes up to promo_amount from the cap,
                            // and the returned running total is passed back in for the next row.
                            tempCollectPrice = calculateAmountFromFoodPromotionFoodByManual(
                                limitMax,
                                promotionTotalPriceMap,
                                newPrice,
                                tempPromotion,
                                copyFood,
                                promotionResultMap = afterCalculateResultFoodsMap,
                                applyPromotionPrice = tempCollectPrice
                            )
                        }
                    }
                    "ptc" -> {
                        // 百分比的处理
                        calculatePTCPromotionFood(
                            limitMax,
                            promotionTotalPriceMap,
                            newPrice,
                            tempPromotion,
                            copyFood,
                            promotionResultMap = afterCalculateResultFoodsMap
                        )
                    }
                    "price" -> {
                        // 指定价格的处理
                        if (copyFood.isWeightFood()) {
                            // Weight foods are priced by their unit (weight) rather than by num,
                            // and can require a minimum weight.
                            calculatePricePromotionWeightFood(
                                tempPromotion, copyFood, afterCalculateResultFoodsMap
                            )
                        } else {
                            calculatePricePromotionFood(
                                tempPromotion, copyFood, afterCalculateResultFoodsMap
                            )
                        }
                    }
                    "bulk" -> {
                        // Returns the pool still to share. The total passed in is newPrice when
                        // capped, the group amount when bulk is valued by price, and otherwise
                        // "0.00".
                        tempMaxPromotionAmount = calculateBulkPromotionFood(
                            limitMax,
                            tempPromotion,
                            copyFood,
                            lastFood,
                            tempMaxPromotionAmount,
                            if (limitMax) newPrice else if (ptBulkMax) maxPromotionAmount else "0.00",
                            promotionTotalPriceMap,
                            afterCalculateResultFoodsMap
                        )
                    }
                }

            }

        }

        return afterCalculateResultFoodsMap
    }

    /**
     * 未添加进入参与列表中
     */
    private fun handleNotParticipationInFood(
        participationInFoods: List<Bt_OrderFoods>,
        promotionResultMap: MutableMap<String, Bt_OrderFoods>,
        applyOption: Boolean
    ) {
        // Each row is stored as a clone with its promotion fields cleared, unless an earlier
        // promotion already stored an entry under the same carID.
        for (tempFood in participationInFoods) {

            val tempCarID = tempFood.carID
            var cloneFood = SerializationUtils.cloneObject(tempFood)
            cloneFood.promotion_ids = ""
            cloneFood.autoPromotionID = ""
            cloneFood.promotion_json = ""
            cloneFood.promo_total_price = "0.00"

            val findFood = promotionResultMap[tempCarID]
            val originalTotalPrice = getFoodRetailTotalPriceBeforePromotion(tempFood, applyOption)

            if (findFood == null) {
                promotionResultMap[tempCarID] = cloneFood
            } else {
                // The existing entry is kept when its pre-promotion total minus its
                // promo_total_price is not greater than this row's pre-promotion total. Example:
                // total 10 with a stored saving of 2 gives 8, which is not greater than 10, so the
                // earlier promotion stays on the row.
                if (!BizCalculate.greater(
                        BizCalculate.sub(
                            getFoodRetailTotalPriceBeforePromotion(findFood, applyOption),
                            findFood.promo_total_price
                        ), originalTotalPrice
                    )
                ) {
                    cloneFood = findFood
                }
                promotionResultMap[tempCarID] = cloneFood
            }

        }
    }

    /**
     * 批量购买的操作
     * 描述！！！需要最后一个参与的菜品
     */
    private fun calculateBulkPromotionFood(
        limitMax: Boolean,
        promotion: Promotion,       // 当前使用的优惠信息
        food: Bt_OrderFoods,    // 当前需要处理的菜品
        lastFood: Boolean,//是否为最后一个匹配的菜品
        subMaxPromotionAmount: String,//最大优惠金额的剩余可承受值
        sumMaxPromotionAmo: String,//最大优惠金额的总承受金额
        promotionTotalPriceMap: MutableMap<String, String>,//该优惠优惠前的总金额
        promotionResultMap: MutableMap<String, Bt_OrderFoods>
    ): String {
        // Pool of capped saving still unshared for this promotion; the updated value is returned
        // to the caller's loop.
        var tempSubMaxPromotionAmount = subMaxPromotionAmount
        val promotionID = promotion.promo_id
        val isApplyOption = promotion.isApplyOption()
        // Pre-promotion total of this row, with or without options depending on the promotion.
        val originalTotalPrice = getFoodRetailTotalPriceBeforePromotion(food, isApplyOption)
        val finalTotalPrice: String //因 precision 的问题, 返回值会存在比较小的误差
        // Capped or price-valued bulk spreads a fixed pool across the rows; otherwise a percentage
        // of each row's own total is taken.
        if (limitMax || promotion.bulkValueIsPrice()) {
            //有最大优惠金额
            if (!lastFood) {
                // Share equals the pool total times this row's part of the promotion's total.
                // Example: pool 10 over rows of 30 and 70 (total 100) gives the first row a share
                // of 3 and leaves 7 in the pool.
                val originalTotalPriceBeforePromotion = promotionTotalPriceMap[promotionID]
                val percent =
                    BizCalculate.divide(originalTotalPrice, originalTotalPriceBeforePromotion)
                //判别此菜品需要分摊的优惠金额
                val needPayPromotionPrice =
                    BizCalculate.multiply(sumMaxPromotionAmo, percent)
                //更新剩余可以抵消的金额
                tempSubMaxPromotionAmount =
                    BizCalculate.sub(tempSubMaxPromotionAmount, needPayPromotionPrice)
                finalTotalPrice = BizCalculate.sub(originalTotalPrice, needPayPromotionPrice)
            } else {
                // The last row absorbs exactly what remains in the pool (7 in the example above),
                // so rounding in the divisions does not leave the pool short or over.
                finalTotalPrice =
                    BizCalculate.sub(originalTotalPrice, tempSubMaxPromotionAmount)
                tempSubMaxPromotionAmount = "0.00"
            }
        } else {
            //无最大优惠金额
            val percent = BizCalculate.percent2Decimal(promotion.promo_amount)
            val needPayPromotionPrice = BizCalculate.multiply(originalTotalPrice, percent)
            finalTotalPrice = BizCalculate.sub(originalTotalPrice, needPayPromotionPrice)
        }

        // No earlier result for this row, so this promotion is recorded directly.
        val findFood = promotionResultMap[food.carID]
        if (findFood == null) {
            //说明还没有匹配优惠,  那么直接将此优惠为最优优惠
            food.promo_total_price = finalTotalPrice
            food.promotion_ids = promotionID
            food.autoPromotionID = promotionID
            // The Promotion object is shared by every row, so its promo_total_price is set just
            // before serialising, and each row's JSON snapshot carries that row's own value.
            promotion.promo_total_price = finalTotalPrice
            val promotionList: MutableList<Promotion> = ArrayList()
            promotionList.add(promotion)
            food.promotion_json = MyApplication.gson.toJson(promotionList)
            promotionResultMap[food.carID] = food
        } else {
            //否则 看看谁优惠得多
            //单次优惠前金额
            val findOriginalTotalPrice =
                getFoodRetailTotalPriceBeforePromotion(findFood, true)
            //已匹配的优惠金额
            val findPromotionPrice =
                BizCalculate.sub(findOriginalTotalPrice, findFood.promo_total_price)
            //当前优惠金额
            val needPayPromotionPrice = BizCalculate.sub(originalTotalPrice, finalTotalPrice)
            if (BizCalculate.greater(findPromotionPrice, needPayPromotionPrice)) {
                food.promotion_ids = promotionID
                food.autoPromotionID = promotionID
                food.promo_total_price = finalTotalPrice
                promotion.promo_total_price = finalTotalPrice
                val promotionList: MutableList<Promotion> = ArrayList()
                promotionList.add(promotion)
                food.promotion_json = MyApplication.gson.toJson(promotionList)
                promotionResultMap[food.carID] = food
            } else {
                promotionResultMap[food.carID] = findFood
            }
        }
        return tempSubMaxPromotionAmount
    }

    /**
     * 买赠优惠的处理
     * Pair.first 为是否满足买赠条件, Pair.second 为未参与的菜品
     */
    private fun calculateBGPromotionFood(
        promotion: Promotion,
        foodsData: List<Bt_OrderFoods>,
        resultFoodsList: MutableList<Bt_OrderFoods>
    ): Pair<Boolean, List<Bt_OrderFoods>> {

        /**
         * 判定当前是否能够达到Promotion 满足条件
         */
        val participationPair = foodsParticipationInBG(promotion, foodsData)

        // Buy rows, gift rows and rows left out, as built by foodsParticipationInBG; on a failed
        // match the first two are empty.
        val buyFoodsList = participationPair.second.data1
        val getFoodsList = participationPair.second.data2
        val noParticipationFoodsList = participationPair.second.data3
        // 只有数量达到条件, 才能进行优惠
        if (getFoodsList.isNotEmpty()) {
            // Matched rows go straight into the final output list, gift rows before buy rows, and
            // do not take part in normal promotions.
            resultFoodsList.addAll(getFoodsList)
        }
        if (buyFoodsList.isNotEmpty()) {
            resultFoodsList.addAll(buyFoodsList)
        }

        // first tells the caller's loop whether to try this promotion again on the leftover rows.
        return Pair(participationPair.first, noParticipationFoodsList)
    }

    /**
     * 判定当前订单菜品是否符合Promotion信息的表述
     * 并过滤掉不符合的菜品
     */
    private fun foodsParticipationInBG(
        promotion: Promotion,
        foodsData: List<Bt_OrderFoods>
    ): Pair<Boolean, DataEntity3<List<Bt_OrderFoods>, List<Bt_OrderFoods>, List<Bt_OrderFoods>>> {

        // Buy and gift thresholds and food ID lists come from the promotion;
        // checkEffectiveBGPromotion has already required all four to be set and positive.
        val bgLimitBuyQua = promotion.getBgLimitBuyQua() // 购买__限制数量
        val bgLimitGetQua = promotion.getBgLimitGetQua() // 赠送__限制数量
        val bgApplyBG3FoodsByList = promotion.getBGApplyBuyFoodIDsByList() // 购买__菜品ID列表
        val bgApplyBG5FoodsByList = promotion.getBGApplyGetFoodIDsByList() // 赠送__菜品ID列表

        // Running totals for the feasibility scan: buy quantity counted so far and gift quantity
        // counted so far, both capped at their limits.
        var freeBuyQua = "0.00"             // 已计入的购买数量
        var freeBgQua = "0.00"              // 记录赠送的个数

        // First pass: only checks, in list order, whether the pool holds enough buy and gift
        // quantity; it chooses no rows.
        for (tempFood in foodsData) {
            // verify each food and add data into Foods Map

            if (!canCalculateFoodsType(tempFood)) {
                // 此类分类为 不参与计算
                continue
            }

            // Rows with this promotion switched off are skipped in the check.
            if (tempFood.promotion_off_ids.contains(promotion.promo_id)) {
                //跳过买赠优惠
                continue
            }

            var remainderQua = tempFood.num //剩余可参与优惠的数量

            // <editor-fold defaultstate="collapsed" desc="这里购买该产品可以赠送">

            // Step 1. 获取到可填充__购买优惠的数量
            // Step 2. 再判断是否可填充__赠送优惠数量

            // Step 1 模块逻辑
            if (bgApplyBG3FoodsByList.contains(tempFood.food_id) && !BizCalculate.greaterOrEqual(
                    freeBuyQua, bgLimitBuyQua
                )
            ) {
                // A row fills as much of the missing buy quantity as it can, and its leftover
                // quantity may then count toward the gift.
                val needBuyQuota = BizCalculate.sub(bgLimitBuyQua, freeBuyQua)
                if (BizCalculate.greaterOrEqual(tempFood.num, needBuyQuota)) {
                    // 关键值, becoming or greater
                    remainderQua = BizCalculate.sub(remainderQua, needBuyQuota)
                    // Example: buy limit 2, one already counted, row num 3: needs 1, leftover 2,
                    // buy count becomes 2.
                    freeBuyQua = bgLimitBuyQua
                } else {
                    // 小于
                    freeBuyQua = BizCalculate.add(freeBuyQua, tempFood.num)
                    remainderQua = BizCalculate.sub(remainderQua, tempFood.num)
                }
            }

            // Step 2 处理
            if (BizCalculate.greaterZero(remainderQua)) {
                // 且自身同时包含在bgApplyBG5FoodsByList 中
                if (bgApplyBG5FoodsByList.contains(tempFood.food_id) && !BizCalculate.greaterOrEqual(
                        freeBgQua, bgLimitGetQua
                    )
                ) {
                    val needBgQuota = BizCalculate.sub(bgLimitGetQua, freeBgQua)
                    val temp = if (BizCalculate.greaterOrEqual(remainderQua, needBgQuota)) {
                        // 关键值, becoming or greater
                        bgLimitGetQua
                    } else {
                        BizCalculate.add(freeBgQua, remainderQua)
                    }
                    // Gift quantity is capped at the limit, so a large row never pushes it past
                    // bgLimitGetQua.
                    freeBgQua = temp
                }
            }

            // Stop scanning once both thresholds are met.
            if (BizCalculate.greaterOrEqual(freeBuyQua, bgLimitBuyQua)
                && BizCalculate.greaterOrEqual(freeBgQua, bgLimitGetQua)
            ) {
                break
            }

            // </editor-fold>

        }

        // Not enough quantity: promotion data is cleared on every pooled row, and the whole pool
        // is returned as leftover with a false flag.
        if (!BizCalculate.greaterOrEqual(
                freeBuyQua, bgLimitBuyQua
            ) || !BizCalculate.greaterOrEqual(freeBgQua, bgLimitGetQua)
        ) {
            // 购买或赠送数量不满足, do nothing
            foodsData.forEach {
                it.cleanPromotionData()
            }
            return Pair(
                false, DataEntity3<List<Bt_OrderFoods>, List<Bt_OrderFoods>, List<Bt_OrderFoods>>(
                    emptyList(), emptyList(), foodsData
                )
            )
        }

        // Working copy; the selected buy and gift rows are removed from it, and what remains
        // becomes the leftover.
        val tempFoodsData = foodsData.toMutableList()

        //need cal 需进行计算的3,5组商品
        val buyFoodsList = mutableListOf<Bt_OrderFoods>()
        val getFoodsList = mutableListOf<Bt_OrderFoods>()
        //don't cal数组内的数组进入下次计算
        val noUseFoodsList = mutableListOf<Bt_OrderFoods>()

        // Chooses the pre-promotion total (with or without options) used for gift pricing.
        val isApplyOption = promotion.isApplyOption()
        var have3Quantity = "0.00"

        //处理BG中的Buy部分 降序
        val sort3Result = sortFoodsDataByTotalPrice(tempFoodsData, false)
        for (tempFood in sort3Result) {

            // Rows are added while the count is below the limit, so the last one added can push
            // the count past the limit.
            if (bgApplyBG3FoodsByList.contains(tempFood.food_id) && !BizCalculate.greaterOrEqual(
                    have3Quantity,
                    bgLimitBuyQua
                )
            ) {
                val tempFood3 = SerializationUtils.cloneObject(tempFood)
                buyFoodsList.add(tempFood3)

                //剩余还需加菜品
                have3Quantity = BizCalculate.add(have3Quantity, tempFood3.num)
            }
        }
        if (buyFoodsList.isNotEmpty()) {
            // Matched by carID, which is unique after splitting, so only the chosen rows leave the
            // pool.
            buyFoodsList.forEach { tempFood ->
                tempFoodsData.removeIf { it.carID == tempFood.carID }
            }
        }

        //处理BG中的Get部分 升序
        var dValue5 = "0.00"
        // Gift rows are chosen cheapest first from what the buy selection left, so the free or
        // discounted items are the lowest priced ones.
        val sort5Result = sortFoodsDataByTotalPrice(tempFoodsData, true)
        for (tempFood in sort5Result) {

            if (bgApplyBG5FoodsByList.contains(tempFood.food_id) && !BizCalculate.greaterOrEqual(
                    dValue5, bgLimitGetQua
                )
            ) {

                val tempFood5 = SerializationUtils.cloneObject(tempFood)
                getFoodsList.add(tempFood5)
                dValue5 = BizCalculate.add(dValue5, tempFood5.num)

            }
        }
        if (getFoodsList.isNotEmpty()) {
            getFoodsList.forEach { tempFood ->
                tempFoodsData.removeIf { it.carID == tempFood.carID }
            }
        }

        // 不参与加入

        if (tempFoodsData.isNotEmpty()) {
            tempFoodsData.forEach { tempFood ->
                val cloneFood = SerializationUtils.cloneObject(tempFood)
                noUseFoodsList.add(cloneFood)
            }
        }

        //处理赠品金额
        if (promotion.isFreeBg()) {
            for (tempFood in getFoodsList) {
                //赠送商品全额优惠
                val currentTotalPrice =
                    getFoodRetailTotalPriceBeforePromotion(tempFood, isApplyOption)
                tempFood.promo_total_price = currentTotalPrice
                tempFood.promotion_ids = promotion.promo_id
                tempFood.autoPromotionID = promotion.promo_id
                promotion.promo_total_price = currentTotalPrice
                val promotionList: MutableList<Promotion> = ArrayList()
                promotionList.add(promotion)
                tempFood.promotion_json = MyApplication.gson.toJson(promotionList)
            }
        } else {
            // 计算赠送商品的优惠金额
            val bgPromotionPercent = BizCalculate.percent2Decimal(promotion.getBGPromoValue())
            for (tempFood in getFoodsList) {
                //赠送商品优惠
                val currentTotalPrice =
                    getFoodRetailTotalPriceBeforePromotion(tempFood, isApplyOption)
                val newTotalPrice =
                    BizCalculate.multiply(currentTotalPrice, bgPromotionPercent)
                tempFood.promo_total_price = newTotalPrice
                tempFood.promotion_ids = promotion.promo_id
                tempFood.autoPromotionID = promotion.promo_id
                promotion.promo_total_price = newTotalPrice

                val promotionList: MutableList<Promotion> = ArrayList()
                promotionList.add(promotion)
                tempFood.promotion_json = MyApplication.gson.toJson(promotionList)
            }
        }
        //处理购买商品，仅仅将此存入list中
        //同时更新此商品的优惠信息
        for (tempFood in buyFoodsList) {
            tempFood.promo_total_price = "0.00"
            tempFood.promotion_ids = promotion.promo_id
            tempFood.autoPromotionID = promotion.promo_id
            promotion.promo_total_price = "0.00"
            val promotionList: MutableList<Promotion> = ArrayList()
            promotionList.add(promotion)
            tempFood.promotion_json = MyApplication.gson.toJson(promotionList)
        }

        // 其它的不参与菜品数据, 可以直接清除优惠信息
        noUseFoodsList.forEach {
            it.cleanPromotionData()
        }

        //最终结果
        return Pair(
            true, DataEntity3<List<Bt_OrderFoods>, List<Bt_OrderFoods>, List<Bt_OrderFoods>>(
                buyFoodsList,
                getFoodsList, noUseFoodsList
            )
        )
    }

    /**
     * 计算指定价格
     */
    private fun calculatePricePromotionFood(
        promotion: Promotion, tempFood: Bt_OrderFoods, promotionResultMap: MutableMap<String, Bt_OrderFoods>
    ) {
        // Fixed price: saving = pre-promotion total minus promo_amount times num. Example: total
        // 12 for num 2 at promo_amount 5 gives a new total of 10 and a stored promo_total_price of
        // 2.
        val tempCarID = tempFood.carID
        val tempPromotionID = promotion.promo_id

        val useAmountOption = promotion.isApplyOption()
        val originalTotalPrice = getFoodRetailTotalPriceBeforePromotion(tempFood, useAmountOption)
        val findFood = promotionResultMap[tempCarID]
        val newPrice = promotion.promo_amount
        val newTotalPrice = BizCalculate.multiply(newPrice, tempFood.num)
        val promotionTotalPrice = BizCalculate.sub(originalTotalPrice, newTotalPrice)
        // First result for this row, so it is stored directly.
        if (findFood == null) {
            tempFood.promo_total_price = promotionTotalPrice
            tempFood.promotion_ids = tempPromotionID
            tempFood.autoPromotionID = tempPromotionID

            // 设置成确切的金额
            promotion.promo_total_price = promotionTotalPrice

            val tempJsonList = mutableListOf<Promotion>().also {
                it.add(promotion)
            }
            tempFood.promotion_json = MyApplication.gson.toJson(tempJsonList)

            promotionResultMap[tempCarID] = tempFood
        } else {
            // 已找到
            // 已存在的菜品优惠前总额
            val findAfterPromotionTotalPrice =
                getFoodRetailTotalPriceBeforePromotion(findFood, useAmountOption)

            // 新的优惠价格比原来的价格更低
            if (BizCalculate.greater(findAfterPromotionTotalPrice, newPrice)) {
                tempFood.promotion_ids = tempPromotionID
                tempFood.autoPromotionID = tempPromotionID
                tempFood.promo_total_price = promotionTotalPrice

                // 设置成确切的金额
                promotion.promo_total_price = promotionTotalPrice

                val mList = mutableListOf<Promotion>().also {
                    it.add(promotion)
                }
                tempFood.promotion_json = MyApplication.gson.toJson(mList)

                promotionResultMap[tempCarID] = tempFood
            } else {
                promotionResultMap[tempCarID] = findFood
            }
        }
    }

    /**
     * 计算称重菜品的指定价格
     */
    private fun calculatePricePromotionWeightFood(
        promotion: Promotion,
        tempFood: Bt_OrderFoods,
        promotionResultMap: MutableMap<String, Bt_OrderFoods>
    ) {
        // Weight foods follow the fixed-price rule with unit (weight) in place of num. Example:
        // promo_amount 20, unit 1.5 and a total of 45 give a new total of 30 and a saving of 15.
        val tempCarID = tempFood.carID
        val tempPromotionID = promotion.promo_id

        val useAmountOption = promotion.isApplyOption()
        val isOpenWeightLimit = promotion.isOpenOrderWeight()
        val isSatisfyWeight = BizCalculate.greaterAndEqual(tempFood.unit.toString(), promotion.order_weight)
        val originalTotalPrice = getFoodRetailTotalPriceBeforePromotion(tempFood, useAmountOption)
        val findFood = promotionResultMap[tempCarID]
        val newPrice = promotion.promo_amount
        val newTotalPrice = BizCalculate.multiply(newPrice, tempFood.unit.toString())
        val promotionTotalPrice = BizCalculate.sub(originalTotalPrice, newTotalPrice)

        // Debug records of the weight check and the price figures.
        LogByDBUtil.recordByDebug("order_weight = ${promotion.order_weight} - isOpenOrderWeight = $isOpenWeightLimit - isSatisfyWeight = $isSatisfyWeight")
        LogByDBUtil.recordByDebug("originalTotal = ${originalTotalPrice} - unit = ${tempFood.unit} - newPrice = ${newPrice} - newTotal = ${newTotalPrice} - promotionTotalPrice = ${promotionTotalPrice}")

        // A minimum weight is set and not reached: the row keeps its earlier result, or is stored
        // unchanged, and no saving is written.
        if (isOpenWeightLimit && !isSatisfyWeight) {
            if (findFood != null) {
                promotionResultMap[tempCarID] = findFood
            } else {
                promotionResultMap[tempCarID] = tempFood
            }
            return
        }

        if (findFood == null) {
            tempFood.promo_total_price = promotionTotalPrice
            tempFood.promotion_ids = tempPromotionID
            tempFood.autoPromotionID = tempPromotionID

            // 设置成确切的金额
            promotion.promo_total_price = promotionTotalPrice

            val tempJsonList = mutableListOf<Promotion>().also {
                it.add(promotion)
            }
            tempFood.promotion_json = MyApplication.gson.toJson(tempJsonList)

            promotionResultMap[tempCarID] = tempFood
        } else {
            // 已找到
            if (StringUtils.isNullOrEmpty(findFood.promotion_json)) {
                tempFood.promotion_ids = tempPromotionID
                tempFood.autoPromotionID = tempPromotionID
                tempFood.promo_total_price = promotionTotalPrice

                // 设置成确切的金额
                promotion.promo_total_price = promotionTotalPrice

                val mList = mutableListOf<Promotion>().also {
                    it.add(promotion)
                }
                tempFood.promotion_json = MyApplication.gson.toJson(mList)

                promotionResultMap[tempCarID] = tempFood
            } else {
                val findAfterPromotionTotalPrice =
                    getFoodRetailTotalPriceBeforePromotion(findFood, useAmountOption)

                // 新的优惠价格比原来的价格更低
                if (BizCalculate.greater(findAfterPromotionTotalPrice, newPrice)) {
                    tempFood.promotion_ids = tempPromotionID
                    tempFood.autoPromotionID = tempPromotionID
                    tempFood.promo_total_price = promotionTotalPrice

                    // 设置成确切的金额
                    promotion.promo_total_price = promotionTotalPrice

                    val mList = mutableListOf<Promotion>().also {
                        it.add(promotion)
                    }
                    tempFood.promotion_json = MyApplication.gson.toJson(mList)

                    promotionResultMap[tempCarID] = tempFood
                } else {
                    promotionResultMap[tempCarID] = findFood
                }
            }
        }
    }

    /**
     * 进行商品指定金额, 并录入数据类型
     *
     * 因为传递进来的是 手动选择的一次优惠, 所以不需要清除之前的数据
     */
    private fun calculatePricePromotionFoodByManual(
        promotion: Promotion, tempFood: Bt_OrderFoods
    ) {
        // Stacks a hand-opened fixed-amount saving on the row's current result; the amount may
        // reduce only what is still payable.
        val tempPromotionID = promotion.promo_id

        val useAmountOption = promotion.isApplyOption()
        val originalTotalPrice = getFoodRetailTotalPriceBeforePromotion(tempFood, useAmountOption)
        // 获取已是经优惠后的菜品原始总价
        val currentPromotionTotalPrice = tempFood.promo_total_price

        // 获取出此折扣后不能低于的总价
        val limitTotalPrice = BizCalculate.sub(originalTotalPrice, currentPromotionTotalPrice)

        val promotionIDS = StringBuilder(tempFood.promotion_ids)

        val tempJsonList = mutableListOf<Promotion>()
        // promotion_json is parsed and extended rather than replaced, so the row lists every
        // stacked promotion.
        if (!StringUtils.isNullOrEmpty(tempFood.promotion_json)) {

            val mList = MyApplication.gson.fromJson<List<Promotion>>(
                tempFood.promotion_json,
                object : TypeToken<List<Promotion>>() {}.type
            )
            tempJsonList.addAll(mList)
        }

        // Nothing left to pay: the promotion is still listed, and the saving is set to the full
        // pre-promotion total.
        if (!BizCalculate.greaterZero(limitTotalPrice)) {
            // 没有最低应满足最低优惠折扣或已满足满足最低优惠折扣
            // 对于 支持的模式, 直接进行下一步拆分
            tempJsonList.add(promotion)
            tempFood.promotion_json = MyApplication.gson.toJson(tempJsonList)

            tempFood.promo_total_price = originalTotalPrice
            return
        }

        // 判定当前状态是否不可行, 及最终总价不能低于后续的策略
        val newPrice = promotion.promo_amount

        var promotionPrice = newPrice

        // 可以直接取去后续的折扣金额
        if (BizCalculate.greater(newPrice, limitTotalPrice)) {
            promotionPrice = limitTotalPrice
        }

        tempJsonList.add(promotion)
        tempFood.promotion_json = MyApplication.gson.toJson(tempJsonList)
        tempFood.promo_total_price =
            BizCalculate.add(promotionPrice, currentPromotionTotalPrice)

    }

    /**
     * 计算定额
     */
    private fun calculateAmountPromotionFoodByManual(
        limitMax: Boolean,
        promotionTotalPriceMap: MutableMap<String, String>,//该优惠优惠前的总金额
        maxPromotionValue: String, // 可优惠的最大金额
        promotion: Promotion,       // 当前使用的优惠信息
        tempFood: Bt_OrderFoods,    // 当前需要处理的菜品
        promotionResultMap: MutableMap<String, Bt_OrderFoods> // 存储结果存储Map
    ) {
        val tempCarID = tempFood.carID
        val tempPromotionID = promotion.promo_id


        // Options are always included here, whatever the promotion's option setting.
        val originalTotalPrice = getFoodRetailTotalPriceBeforePromotion(tempFood, true)
        val findFood = promotionResultMap[tempCarID]

        // 实际优惠的金额
        var realPromotionAmount: String
        // Capped: the row's share of the cap is in proportion to its part of the promotion total.
        // Example: cap 10, row 30 of 100 gives a share of 3, realPromotionAmount 27 and
        // finalTotalPrice 3, which is stored as the saving.
        if (limitMax) {
            // 有最大可优惠的金额

            val originalTotalPriceBeforePromotion = promotionTotalPriceMap[tempPromotionID]
            val percent =
                BizCalculate.divide(originalTotalPrice, originalTotalPriceBeforePromotion)
            //判别此菜品需要分摊的优惠金额
            val needPayPromotionPrice =
                BizCalculate.multiply(maxPromotionValue, percent)

            // 此处需要避免数据出现负数情况
            // 例如 按比例分摊 金额为 5.00, 实际分摊不到此数量
            realPromotionAmount =
                BizCalculate.sub(originalTotalPrice, needPayPromotionPrice)
            // The difference is floored at zero, so finalTotalPrice never exceeds the row's own
            // total.
            if (!BizCalculate.greaterZero(realPromotionAmount)) {
                // 总价最小为0
                realPromotionAmount = "0.00"
            }

        } else {
            // 无最大优惠金额
            realPromotionAmount =
                BizCalculate.sub(originalTotalPrice, promotion.promo_amount)
            if (!BizCalculate.greaterZero(realPromotionAmount)) {
                // 总价最小为0
                realPromotionAmount = "0.00"
            }
        }

        // 实际优惠后总价
        val finalTotalPrice =
            BizCalculate.sub(originalTotalPrice, realPromotionAmount)

        // First result for this row, so it is stored with finalTotalPrice as its saving.
        if (findFood == null) {
            tempFood.promo_total_price = finalTotalPrice
            tempFood.promotion_ids = tempPromotionID
            tempFood.autoPromotionID = tempPromotionID

            promotion.promo_total_price = finalTotalPrice

            val tempJsonList = mutableListOf<Promotion>().also {
                it.add(promotion)
            }
            tempFood.promotion_json = MyApplication.gson.toJson(tempJsonList)

            promotionResultMap[tempCarID] = tempFood
        } else {
            // 按默认原金额进行计算, 确定此菜品到底应用哪次折扣
            val findAfterPromotionTotalPrice =
                getFoodRetailTotalPriceBeforePromotion(findFood, true)

            // Saving of the existing entry, which is compared with realPromotionAmount to decide
            // which entry stays.
            val thisTimePromotionAmount =
                BizCalculate.sub(findAfterPromotionTotalPrice, findFood.promo_total_price)

            // 新的优惠价格比原来的优惠价格更高, 则取代原来的, 否则不做任何操作
            if (BizCalculate.greater(thisTimePromotionAmount, realPromotionAmount)) {
                tempFood.promotion_ids = tempPromotionID
                tempFood.autoPromotionID = tempPromotionID
                tempFood.promo_total_price = finalTotalPrice

                // 设置成确切的金额
                promotion.promo_total_price = finalTotalPrice

                val mList = mutableListOf<Promotion>().also {
                    it.add(promotion)
                }
                tempFood.promotion_json = MyApplication.gson.toJson(mList)

                promotionResultMap[tempCarID] = tempFood
            } else {
                promotionResultMap[tempCarID] = findFood
            }
        }
    }

    /**
     * 计算累计
     */
    private fun calculateAmountFromFoodPromotionFoodByManual(
        limitMax: Boolean,
        promotionTotalPriceMap: MutableMap<String, String>,//该优惠优惠前的总金额
        maxPromotionValue: String, // 可优惠的最大金额
        promotion: Promotion,       // 当前使用的优惠信息
        tempFood: Bt_OrderFoods,    // 当前需要处理的菜品
        promotionResultMap: MutableMap<String, Bt_OrderFoods>, // 存储结果存储Map
        applyPromotionPrice: String
    ): String {

        // Return value: the running saving the caller passes back in for the next row of this
        // promotion.
        var maxValue = maxPromotionValue
        val tempApplyPromotionPrice = applyPromotionPrice

        // Cap already used up: the row is stored unchanged and the running total passes through.
        if (limitMax && BizCalculate.greaterOrEqual(applyPromotionPrice, maxPromotionValue)) {
            LogByDBUtil.recordByDebug("开启了最大，并且用完额度了")
            val tempCarID = tempFood.carID
            promotionResultMap[tempCarID] = tempFood
            return applyPromotionPrice
        }

        val tempCarID = tempFood.carID
        val tempPromotionID = promotion.promo_id

        val originalTotalPrice = getFoodRetailTotalPriceBeforePromotion(tempFood, true)
        val findFood = promotionResultMap[tempCarID]

        // 实际优惠的金额
        var realPromotionPrice: String
        // Capped: this row gets the integer part of what is left of the cap, but never more than
        // promo_amount. Example: cap 12, amount 5: rows get 5, 5 and 2, returning 5, 10 and 12,
        // and the next row hits the check above.
        if (limitMax) {
            // 有最大可优惠的金额
            realPromotionPrice = BizCalculate.convertBigDecimal(
                BizCalculate.sub(maxPromotionValue, applyPromotionPrice)
            ).toInt().toString()
            // 不能超过单次优惠的金额
            if (BizCalculate.greater(realPromotionPrice, promotion.promo_amount)) {
                // When promo_amount is what limits the saving, the running total advances by
                // promo_amount. When the remaining cap is what limits it, maxValue stays at the
                // cap, so the next row finds the cap used up.
                maxValue = BizCalculate.convertBigDecimal(
                    BizCalculate.add(applyPromotionPrice, promotion.promo_amount)
                ).toInt().toString()
                realPromotionPrice = promotion.promo_amount
            }
        } else {
            // 无最大优惠金额
            realPromotionPrice = promotion.promo_amount
            maxValue = tempApplyPromotionPrice
        }

        // Saving stored on the row, which is not limited by the row's own price.
        val promotionTotalPrice = realPromotionPrice

        // Debug record of the figures used for this row.
        LogByDBUtil.recordByDebug("originalTotal = ${originalTotalPrice} | promotionPrice = ${realPromotionPrice} | promotionTotalPrice = $promotionTotalPrice")

        if (findFood == null) {
            tempFood.promo_total_price = promotionTotalPrice
            tempFood.promotion_ids = tempPromotionID
            tempFood.autoPromotionID = tempPromotionID

            promotion.promo_total_price = promotionTotalPrice

            val tempJsonList = mutableListOf<Promotion>().also {
                it.add(promotion)
            }
            tempFood.promotion_json = MyApplication.gson.toJson(tempJsonList)

            promotionResultMap[tempCarID] = tempFood
        } else {
            // 按默认原金额进行计算, 确定此菜品到底应用哪次折扣
            val findAfterPromotionTotalPrice =
                getFoodRetailTotalPriceBeforePromotion(findFood, true)

            // Saving of the existing entry, compared with this saving to choose which entry stays.
            val thisTimePromotionAmount =
                BizCalculate.sub(findAfterPromotionTotalPrice, findFood.promo_total_price)

            // 新的优惠价格比原来的优惠价格更高, 则取代原来的, 否则不做任何操作
            if (BizCalculate.greater(thisTimePromotionAmount, promotionTotalPrice)) {
                tempFood.promotion_ids = tempPromotionID
                tempFood.autoPromotionID = tempPromotionID
                tempFood.promo_total_price = promotionTotalPrice

                // 设置成确切的金额
                promotion.promo_total_price = promotionTotalPrice

                val mList = mutableListOf<Promotion>().also {
                    it.add(promotion)
                }
                tempFood.promotion_json = MyApplication.gson.toJson(mList)

                promotionResultMap[tempCarID] = tempFood
            } else {
                promotionResultMap[tempCarID] = findFood
            }
        }

        // Read by the caller's loop as applyPromotionPrice for the next participating row.
        return maxValue
    }

    /**
     * 进行商品指定金额, 并录入数据类型
     *
     * 因为传递进来的是 手动选择的一次优惠, 所以不需要清除之前的数据
     */
    private fun calculateAmountPromotionFoodByManual(
        promotion: Promotion, tempFood: Bt_OrderFoods
    ) {
        // Stacks a hand-opened amount saving, capped at what is still payable, in the same way as
        // the manual price promotion.
        val tempPromotionID = promotion.promo_id

        val originalTotalPrice = getFoodRetailTotalPriceBeforePromotion(tempFood, promotion.isApplyOption())
        // 获取已是经优惠后的菜品原始总价
        val currentPromotionTotalPrice = tempFood.promo_total_price

        // 获取出此折扣后不能低于的总价
        val limitTotalPrice = BizCalculate.sub(originalTotalPrice, currentPromotionTotalPrice)

        val promotionIDS = StringBuilder(tempFood.promotion_ids)

        val tempJsonList = mutableListOf<Promotion>()
        if (!StringUtils.isNullOrEmpty(tempFood.promotion_json)) {

            val newList: List<Promotion> = MyApplication.gson.fromJson<List<Promotion>>(
                tempFood.promotion_json,
                object : TypeToken<List<Promotion>>() {}.type
            )
            tempJsonList.addAll(newList)
        }

        if (!BizCalculate.greaterZero(limitTotalPrice)) {
            // 没有最低应满足最低优惠折扣或已满足满足最低优惠折扣
            // 对于 支持的模式, 直接进行下一步拆分
            tempJsonList.add(promotion)
            tempFood.promotion_json = MyApplication.gson.toJson(tempJsonList)

            tempFood.promo_total_price = originalTotalPrice
            return
        }

        // 判定当前状态是否不可行, 及最终总价不能低于后续的策略
        val newPrice = promotion.promo_amount

        var promotionPrice = newPrice

        // 可以直接取去后续的折扣金额
        if (BizCalculate.greater(newPrice, limitTotalPrice)) {
            promotionPrice = limitTotalPrice
        }

        tempJsonList.add(promotion)
        tempFood.promotion_json = MyApplication.gson.toJson(tempJsonList)
        tempFood.promo_total_price =
            BizCalculate.add(promotionPrice, currentPromotionTotalPrice)

    }

    /**
     * 计算折扣
     */
    private fun calculatePTCPromotionFood(
        limitMax: Boolean,
        promotionTotalPriceMap: MutableMap<String, String>,//该优惠优惠前的总金额
        maxPromotionValue: String, // 可优惠的最大金额
        promotion: Promotion,       // 当前使用的优惠信息
        tempFood: Bt_OrderFoods,    // 当前需要处理的菜品
        promotionResultMap: MutableMap<String, Bt_OrderFoods> // 存储结果存储Map
    ) {
        // Percentage saving per row; promotionTotalPrice below holds the price after the discount,
        // and the saving is derived from it.
        val tempCarID = tempFood.carID
        val tempPromotionID = promotion.promo_id

        val isApplyOption = promotion.isApplyOption()
        val originalTotalPrice = getFoodRetailTotalPriceBeforePromotion(tempFood, isApplyOption)
        val findFood = promotionResultMap[tempCarID]

        // Percentage taken from promo_amount through percent2Decimal.
        val promotionPercent = BizCalculate.percent2Decimal(promotion.promo_amount)

        // 当前优惠后的总价
        val promotionTotalPrice =
            if (limitMax) {
                // 可优惠的最大金额
                val originalTotalPriceBeforePromotion = promotionTotalPriceMap[tempPromotionID]
                val percent =
                    BizCalculate.divide(originalTotalPrice, originalTotalPriceBeforePromotion)
                // 按整单原价计算的优惠金额
                val promotionPrice =
                    BizCalculate.multiply(originalTotalPriceBeforePromotion, promotionPercent)

                // 代表 优惠金额超出了 整单最大优惠金额
                // 这里就进行分摊
                if (BizCalculate.greater(promotionPrice, maxPromotionValue)) {
                    // A row holding the whole promotion total (share 1 or more) takes the full cap
                    // in one step.
                    if (BizCalculate.greaterOrEqual(percent, "1.00")) {
                        BizCalculate.sub(originalTotalPrice, maxPromotionValue)
                    } else {
                        BizCalculate.sub(
                            originalTotalPrice,
                            BizCalculate.multiply(maxPromotionValue, percent)
                        )
                    }
                } else {
                    // Within the cap, the row simply pays (1 − p) of its total.
                    BizCalculate.multiply(
                        originalTotalPrice, BizCalculate.sub("1.00", promotionPercent)
                    )
                }

            } else {
                // 不存在最大优惠的额度
                BizCalculate.multiply(
                    originalTotalPrice, BizCalculate.sub("1.00", promotionPercent)
                )
            }

        // Saving = total minus price after, and this is stored as promo_total_price.
        val finalTotalPrice =
            BizCalculate.sub(originalTotalPrice, promotionTotalPrice)

        if (findFood == null) {
            tempFood.promo_total_price = finalTotalPrice
            tempFood.promotion_ids = tempPromotionID
            tempFood.autoPromotionID = tempPromotionID

            // 此时菜品的优惠策略已确定
            promotion.promo_total_price = finalTotalPrice

            val tempJsonList = mutableListOf<Promotion>().also {
                it.add(promotion)
            }
            tempFood.promotion_json = MyApplication.gson.toJson(tempJsonList)

            promotionResultMap[tempCarID] = tempFood
        } else {
            // 按默认原金额进行计算, 确定此菜品到底应用哪次折扣
            val findAfterPromotionTotalPrice =
                getFoodRetailTotalPriceBeforePromotion(findFood, isApplyOption)

            // Saving of the existing entry, compared with this result's price after to choose
            // which entry stays.
            val thisTimePromotionAmount =
                BizCalculate.sub(findAfterPromotionTotalPrice, findFood.promo_total_price)

            // 新的优惠价格比原来的优惠价格更高, 则取代原来的, 否则不做任何操作
            if (BizCalculate.greater(thisTimePromotionAmount, promotionTotalPrice)) {
                tempFood.promotion_ids = tempPromotionID
                tempFood.autoPromotionID = tempPromotionID
                tempFood.promo_total_price = finalTotalPrice

                // 设置成确切的金额
                promotion.promo_total_price = finalTotalPrice

                val mList = mutableListOf<Promotion>().also {
                    it.add(promotion)
                }
                tempFood.promotion_json = MyApplication.gson.toJson(mList)
                promotionResultMap[tempCarID] = tempFood
            } else {
                promotionResultMap[tempCarID] = findFood
            }

        }
    }

    /**
     * 进行商品指定金额, 并录入数据类型
     *
     * 因为传递进来的是 手动选择的一次优惠, 所以不需要清除之前的数据
     */
    private fun calculatePTCPromotionFoodByManual(
        promotion: Promotion, tempFood: Bt_OrderFoods
    ) {
        // Stacks a hand-opened percentage saving: total times p, capped at what is still payable.
        // Example: total 20, saved 5, p 0.3 gives 6, below the 15 payable, so the saving becomes
        // 11.
        val tempPromotionID = promotion.promo_id

        val originalTotalPrice = getFoodRetailTotalPriceBeforePromotion(tempFood, promotion.isApplyOption())
        // 获取优惠比例
        val promotionPercent = BizCalculate.percent2Decimal(promotion.promo_amount)

        // 获取已是经优惠后的菜品原始总价
        val currentPromotionTotalPrice = tempFood.promo_total_price

        // 获取出此折扣后不能低于的总价 之前优惠后的值
        val beforeTotalPrice = BizCalculate.sub(originalTotalPrice, currentPromotionTotalPrice)

        val promotionIDS = StringBuilder(tempFood.promotion_ids)

        val tempJsonList = mutableListOf<Promotion>()
        if (!StringUtils.isNullOrEmpty(tempFood.promotion_json)) {

            val mList = MyApplication.gson.fromJson<List<Promotion>>(
                tempFood.promotion_json,
                object : TypeToken<List<Promotion>>() {}.type
            )
            tempJsonList.addAll(mList)
        }

        // Nothing left to pay: the promotion is listed, and the saving is set to the full total.
        if (!BizCalculate.greaterZero(beforeTotalPrice)) {
            // 没有最低应满足最低优惠折扣或已满足满足最低优惠折扣
            // 对于 支持的模式, 直接进行下一步拆分
            tempJsonList.add(promotion)
            tempFood.promotion_json = MyApplication.gson.toJson(tempJsonList)

            tempFood.promo_total_price = originalTotalPrice
            return
        }

        // 原首次计算时的金额
        val originalPromotionPrice = BizCalculate.multiply(originalTotalPrice, promotionPercent)
        // 获得正确的优惠折扣
        val promotionAmount = if (BizCalculate.greater(originalPromotionPrice, beforeTotalPrice)) {
            beforeTotalPrice
        } else {
            originalPromotionPrice
        }

        tempJsonList.add(promotion)
        tempFood.promotion_json = MyApplication.gson.toJson(tempJsonList)
        tempFood.promo_total_price =
            BizCalculate.add(promotionAmount, currentPromotionTotalPrice)

    }

    /**
     * 进行商品指定折扣金额 (一次性优惠)
     *
     * 返回 true 表示已应用此优惠
     */
    private fun calculateOncePTCPromotionFood(
        limitMax: Boolean,
        maxPromotionValue: String, // 可优惠的最大金额
        promotion: Promotion,       // 当前使用的优惠信息
        tempFood: Bt_OrderFoods,    // 当前需要处理的菜品
        promotionResultMap: MutableMap<String, Bt_OrderFoods>,// 存储结果存储Map
        splitResultFood: MutableList<Bt_OrderFoods> // splitList
    ): Boolean {
        // Once-only percentage, worked on the unit price from getPriceWithoutNum rather than the
        // line total, because only one unit is discounted.
        val tempCarID = tempFood.carID
        val tempPromotionID = promotion.promo_id

        val isApplyOption = promotion.isApplyOption()
        val originalTotalPrice = FoodCalculate.getPriceWithoutNum(tempFood, isApplyOption)
        val findFood = promotionResultMap[tempCarID]

        val promotionPercent = BizCalculate.percent2Decimal(promotion.promo_amount)

        // Unit saving = unit price times p, limited to the cap when one is set; the two
        // subtractions below turn it into the unit price after and back into the saving.
        var promotionTotalPrice = if (limitMax) {

            // 可优惠的最大金额
            val newPrice = BizCalculate.multiply(originalTotalPrice, promotionPercent)

            if (BizCalculate.greater(newPrice, maxPromotionValue)) {
                // 超出时按最大金额优惠
                maxPromotionValue
            } else {
                // 重新计算后的金额
                newPrice
            }

        } else {
            // 不存在最大优惠的额度
            BizCalculate.multiply(originalTotalPrice, promotionPercent)
        }

        // 优惠后的单价
        promotionTotalPrice = BizCalculate.sub(originalTotalPrice, promotionTotalPrice)
        // 实际优惠金额
        val finalPromotionPrice = BizCalculate.sub(originalTotalPrice, promotionTotalPrice)

        if (findFood == null) {
            // The row is cut to one unit; the rest moves, under a new carID linked through
            // parentCarIDBySplit, into splitResultFood to be priced again by normal promotions.
            if (BizCalculate.greater(tempFood.num, "1.00")) {
                // 进行一次数据拆分
                val copy = SerializationUtils.cloneObject(tempFood)
                copy.num = BizCalculate.sub(tempFood.num, "1.00")
                copy.carID = CustomUtils.generateCarId()
                copy.parentCarIDBySplit = tempFood.carID
                splitResultFood.add(copy)
                tempFood.num = "1.00"
            }

            tempFood.promo_total_price = finalPromotionPrice
            tempFood.promotion_ids = tempPromotionID
            tempFood.autoPromotionID = tempPromotionID

            // 此时菜品的优惠策略已确定
            promotion.promo_total_price = finalPromotionPrice

            val tempJsonList = mutableListOf<Promotion>().also {
                it.add(promotion)
            }
            tempFood.promotion_json = MyApplication.gson.toJson(tempJsonList)

            promotionResultMap[tempCarID] = tempFood
            // True tells the caller's scan to stop for this promotion, so it discounts one unit in
            // total.
            return true
        } else {
            // 按默认原金额进行计算, 确定此菜品到底应用哪次折扣
            val findAfterPromotionTotalPrice =
                FoodCalculate.getPriceWithoutNum(findFood, isApplyOption)

            // Existing per-unit saving figure: unit price minus promo_total_price divided by num,
            // compared with this result to decide whether to replace it.
            val cmpFood = BizCalculate.divide(
                findFood.promo_total_price, findFood.num
            )

            val thisTimePromotionAmount =
                BizCalculate.sub(findAfterPromotionTotalPrice, cmpFood)

            // 新的优惠价格比原来的优惠价格更高, 则取代原来的, 否则不做任何操作
            if (BizCalculate.greater(thisTimePromotionAmount, promotionTotalPrice)) {

                if (BizCalculate.greater(tempFood.num, "1.00")) {
                    // 进行一次数据拆分
                    val copy = SerializationUtils.cloneObject(tempFood)
                    copy.num = BizCalculate.sub(tempFood.num, "1.00")
                    copy.carID = CustomUtils.generateCarId()
                    copy.parentCarIDBySplit = tempFood.carID
                    splitResultFood.add(copy)
                    tempFood.num = "1.00"
                }

                tempFood.promotion_ids = tempPromotionID
                tempFood.autoPromotionID = tempPromotionID
                tempFood.promo_total_price = finalPromotionPrice

                // 设置成确切的金额
                promotion.promo_total_price = finalPromotionPrice

                val mList = mutableListOf<Promotion>().also {
                    it.add(promotion)
                }
                tempFood.promotion_json = MyApplication.gson.toJson(mList)

                promotionResultMap[tempCarID] = tempFood
                return true
            }
        }

        // Not applied; the caller goes on to the next row.
        return false
    }

    /**
     * 定额购买 (一次性优惠)
     *
     * 返回 true 表示已应用此优惠
     */
    private fun calculateOnceAmountPromotionFood(
        limitMax: Boolean,
        maxPromotionValue: String, // 可优惠的最大金额
        promotion: Promotion,       // 当前使用的优惠信息
        tempFood: Bt_OrderFoods,    // 当前需要处理的菜品
        promotionResultMap: MutableMap<String, Bt_OrderFoods>,// 存储结果存储Map
        splitResultFood: MutableList<Bt_OrderFoods> // splitList
    ): Boolean {

        // Once-only fixed amount on one unit: saving is promo_amount, limited to the cap when one
        // is set. Example: unit 5, amount 2 gives a unit price after of 3 and a saving of 2.
        val tempCarID = tempFood.carID
        val tempPromotionID = promotion.promo_id

        val isApplyOption = promotion.isApplyOption()

        val originalTotalPrice = FoodCalculate.getPriceWithoutNum(tempFood, isApplyOption)
        val findFood = promotionResultMap[tempCarID]

        val promotionAmount: String = promotion.promo_amount

        // 优惠后的单价
        val promotionTotalPrice = if (limitMax) {
            // 可优惠的最大金额
            // 代表 优惠后的金额 即 5 < 2 这里只能优惠2
            // 即 优惠后总价 取 2
            val newPrice =
                if (BizCalculate.greater(promotionAmount, maxPromotionValue)) maxPromotionValue else promotionAmount

            // 重新计算后的金额
            BizCalculate.sub(originalTotalPrice, newPrice)
        } else {
            // 5 - 2 = 3
            BizCalculate.sub(originalTotalPrice, promotionAmount)
        }

        // 实际优惠金额
        val finalPromotionPrice = BizCalculate.sub(originalTotalPrice, promotionTotalPrice)

        if (findFood == null) {
            // Rows above one unit are cut to one unit, with the rest sent to splitResultFood, so
            // the amount is taken off a single unit.
            if (BizCalculate.greater(tempFood.num, "1.00")) {
                // 进行一次数据拆分
                val copy = SerializationUtils.cloneObject(tempFood)
                copy.num = BizCalculate.sub(tempFood.num, "1.00")
                copy.carID = CustomUtils.generateCarId()
                copy.parentCarIDBySplit = tempFood.carID
                splitResultFood.add(copy)
                tempFood.num = "1.00"
            }

            tempFood.promo_total_price = finalPromotionPrice
            tempFood.promotion_ids = tempPromotionID
            tempFood.autoPromotionID = tempPromotionID

            // 此时菜品的优惠策略已确定
            promotion.promo_total_price = finalPromotionPrice

            val tempJsonList = mutableListOf<Promotion>().also {
                it.add(promotion)
            }
            tempFood.promotion_json = MyApplication.gson.toJson(tempJsonList)

            promotionResultMap[tempCarID] = tempFood
            return true
        } else {

            val findAfterPromotionTotalPrice =
                FoodCalculate.getPriceWithoutNum(findFood, isApplyOption)

            // Existing entry's stored saving is spread per unit before the comparison with this
            // result.
            val cmpFood = BizCalculate.divide(
                findFood.promo_total_price, findFood.num
            )

            val thisTimePromotionAmount =
                BizCalculate.sub(findAfterPromotionTotalPrice, cmpFood)

            // 新的优惠价格比原来的优惠价格更高, 则取代原来的, 否则不做任何操作
            if (BizCalculate.greater(thisTimePromotionAmount, promotionTotalPrice)) {
                if (BizCalculate.greater(tempFood.num, "1.00")) {
                    // 进行一次数据拆分
                    val copy = SerializationUtils.cloneObject(tempFood)
                    copy.num = BizCalculate.sub(tempFood.num, "1.00")
                    copy.carID = CustomUtils.generateCarId()
                    copy.parentCarIDBySplit = tempFood.carID
                    splitResultFood.add(copy)
                    tempFood.num = "1.00"
                }

                tempFood.promotion_ids = tempPromotionID
                tempFood.autoPromotionID = tempPromotionID
                tempFood.promo_total_price = finalPromotionPrice

                // 设置成确切的金额
                promotion.promo_total_price = finalPromotionPrice

                val mList = mutableListOf<Promotion>().also {
                    it.add(promotion)
                }
                tempFood.promotion_json = MyApplication.gson.toJson(mList)

                promotionResultMap[tempCarID] = tempFood
                return true
            }
        }

        // Not applied; the caller goes on to the next row.
        return false
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="内部支持方法">

    private fun fillFoodOriginalPrice(food: Bt_OrderFoods) {
        // Rows with type_id "-2" take their own price as retail price, with no product lookup.
        if ("-2" == food.type_id) {
            food.retailPrice = food.price
            return
        }

        // A missing retail price is filled from the product table, falling back to "0" when no
        // product or service is found; rows that already have one keep it.
        if (StringUtils.isNullOrEmpty(food.retailPrice)) {
            val originalTotalPrice = productDBService?.getFoodsByID(food.food_id)?.price
            food.retailPrice = StringUtils.getNotNullValue(originalTotalPrice, "0")
        }
    }

    /**
     * 策略计算前的价格
     */
    private fun getFoodRetailTotalPriceBeforePromotion(
        food: Bt_OrderFoods,
        includeOption: Boolean
    ): String {
        // true selects calculateOriginTotalPrice, false selects calculateOriginPriceWithOutSide;
        // each calculator chooses through its promotion's option setting, though some pass true
        // directly.
        return if (includeOption) {
            FoodCalculate.calculateOriginTotalPrice(food)
        } else {
            FoodCalculate.calculateOriginPriceWithOutSide(food)
        }
    }

    /**
     * 即非以下的类型
     */
    private fun canCalculateFoodsType(food: Bt_OrderFoods): Boolean {
        // A row is excluded when any of is_void, is_delete or is_move is "1"; every other value
        // counts as eligible.
        return if ("1" == food.is_void) {
            //本单退菜
            false
        } else if ("1" == food.is_delete) {
            //未下单删除
            false
        } else if ("1" == food.is_move) {
            false
        } else true
    }

    /**
     * 按总价排序
     * @param foodsData 原数据
     * @param asc  true 升序, false 降序
     */
    private fun sortFoodsDataByTotalPrice(
        foodsData: MutableList<Bt_OrderFoods>,
        asc: Boolean
    ): List<Bt_OrderFoods> {

        // Bubble sort on pre-promotion totals with options included, working in place on
        // foodsData, which callers see reordered. The return value is a snapshot copy. An empty
        // list skips both loops; a single row only gets its retail price filled.
        val size = foodsData.size
        if (size == 1) {
            fillFoodOriginalPrice(foodsData.first())
            return foodsData.toList()
        }

        for (j in 0 until size - 1) {
            //表明是否进行排序
            var isExchange = false
            for (k in 0 until size - j - 1) {

                val tempFood1 = foodsData[k]
                val tempFood2 = foodsData[k + 1]

                // 这里先进行判定、是否存在原单价
                fillFoodOriginalPrice(tempFood1)
                fillFoodOriginalPrice(tempFood2)

                val currentTotalPrice1 = getFoodRetailTotalPriceBeforePromotion(tempFood1, true)
                val currentTotalPrice2 = getFoodRetailTotalPriceBeforePromotion(tempFood2, true)
                val tag = if (asc) {
                    BizCalculate.greater(currentTotalPrice1, currentTotalPrice2) //升序
                } else {
                    BizCalculate.greater(currentTotalPrice2, currentTotalPrice1) //降序
                }

                // Rows are swapped only when the comparison is true, so rows with equal totals
                // keep their relative order.
                if (tag) {
                    val temOD = foodsData[k]

                    foodsData[k] = foodsData[k + 1]
                    foodsData[k + 1] = temOD
                    //有发生过交换
                    isExchange = true
                }
            }

            // A pass with no swap means the list is sorted, so the sort stops early.
            if (!isExchange) {
                break
            }
        }

        return foodsData.toList()
    }

    /**
     * 对菜品数据根据数量进行拆分
     */
    private fun splitFoodsList(foodsData: MutableList<Bt_OrderFoods>): MutableList<Bt_OrderFoods> {

        // A new list is returned; rows with num above one are replaced by clones and do not appear
        // in it themselves.
        val mList = mutableListOf<Bt_OrderFoods>()

        if (foodsData.isEmpty()) {
            return mList
        }

        foodsData.forEach { tempFood ->

            fillFoodOriginalPrice(tempFood)

            // A line over one unit becomes as many clones as the integer part of its num, each
            // with num "1", a new carID and parentCarIDBySplit pointing to the source. Example:
            // num 3 gives three unit rows.
            if (BizCalculate.greaterOne(tempFood.num)) {

                val splitQuotaValue = BizCalculate.convertBigDecimal(tempFood.num).toInt()
                (0 until splitQuotaValue).forEach { _ ->
                    val cloneFood = SerializationUtils.cloneObject(tempFood)

                    cloneFood.num = "1"
                    cloneFood.carID = CustomUtils.generateCarId()
                    cloneFood.parentCarIDBySplit = tempFood.carID
                    mList.add(cloneFood)
                }
            } else {
                // Other rows pass through as the same objects, with their retail price filled.
                mList.add(tempFood)
            }

        }

        return mList
    }

    /**
     * 按单价排序
     * @param foodsData 原数据
     * @param asc  true 升序, false 降序
     */
    private fun sortFoodsDataByPrice(
        foodsData: MutableList<Bt_OrderFoods>,
        asc: Boolean,
        includeOption: Boolean
    ) {

        // Same in-place bubble sort, ordered by unit price from getPriceWithoutNum, with options
        // included or not as requested; nothing is returned.
        val size = foodsData.size
        if (size == 1) {
            fillFoodOriginalPrice(foodsData.first())
            return
        }

        for (j in 0 until size - 1) {
            //表明是否进行排序
            var isExchange = false
            for (k in 0 until size - j - 1) {

                val tempFood1 = foodsData[k]
                val tempFood2 = foodsData[k + 1]

                // 这里先进行判定、是否存在原单价
                fillFoodOriginalPrice(tempFood1)
                fillFoodOriginalPrice(tempFood2)

                val currentTotalPrice1 =
                    FoodCalculate.getPriceWithoutNum(tempFood1, includeOption)
                val currentTotalPrice2 =
                    FoodCalculate.getPriceWithoutNum(tempFood2, includeOption)
                val tag = if (asc) {
                    BizCalculate.greater(currentTotalPrice1, currentTotalPrice2) //升序
                } else {
                    BizCalculate.greater(currentTotalPrice2, currentTotalPrice1) //降序
                }

                if (tag) {
                    val temOD = foodsData[k]

                    foodsData[k] = foodsData[k + 1]
                    foodsData[k + 1] = temOD
                    //有发生过交换
                    isExchange = true
                }
            }

            if (!isExchange) {
                break
            }
        }
    }

    /**
     * 按数量排序
     * @param foodsData 原数据
     * @param asc  true 升序, false 降序
     */
    private fun sortFoodsDataByNum(
        foodsData: MutableList<Bt_OrderFoods>,
        asc: Boolean
    ) {

        // In-place bubble sort on num alone; retail prices are not filled here.
        val size = foodsData.size
        if (size == 1) {
            return
        }

        for (j in 0 until size - 1) {
            //表明是否进行排序
            var isExchange = false
            for (k in 0 until size - j - 1) {

                val tempFood1 = foodsData[k]
                val tempFood2 = foodsData[k + 1]

                val currentNum1 = tempFood1.num
                val currentNum2 = tempFood2.num

                val tag = if (asc) {
                    BizCalculate.greater(currentNum1, currentNum2) //升序
                } else {
                    BizCalculate.greater(currentNum2, currentNum1) //降序
                }

                if (tag) {
                    val temOD = foodsData[k]

                    foodsData[k] = foodsData[k + 1]
                    foodsData[k + 1] = temOD
                    //有发生过交换
                    isExchange = true
                }
            }

            if (!isExchange) {
                break
            }
        }
    }

    /**
     * 判定当前菜品是否参与进行此种折扣
     */
    fun foodsParticipationIn(
        promotionType: String,
        applyOrder: Boolean,
        foodID: String,
        applyFoodIDs: String
    ): Boolean {
        // Order-wide promotions accept every row.
        if (applyOrder) {
            return true
        }

        // Bulk needs an explicit food list; an empty list excludes every row.
        if ("bulk" == promotionType) {
            // 当前为批量优惠, 且未指定菜品
            if (StringUtils.isNullOrEmpty(applyFoodIDs)) {
                return false
            }
        }

        // For other types an empty food list means all foods.
        if (StringUtils.isNullOrEmpty(applyFoodIDs)) {
            return true
        }

        // IDs match exactly after splitting on commas. Example: "12,34" contains 34 but not 3.
        return applyFoodIDs.split(",").contains(foodID)
    }

    /**
     * 过滤出适合的Promotion
     * 即未过期, 且 符合当前时间段, 是初始化好了的
     */
    private fun filterPromotion(): Map<String, List<Promotion>> {

        val dataMap = mutableMapOf<String, List<Promotion>>()
        // A cold or emptied cache is reloaded before filtering.
        if (promotionListData.isEmpty()) {
            notifyPromotionData()
        }

        if (promotionListData.isEmpty()) {
            // Still empty after reloading: the map is returned with no keys, which
            // startHandlePromotion treats as no promotions.
            return dataMap
        }

        val bgPromotionList = mutableListOf<Promotion>()
        val normalPromotionList = mutableListOf<Promotion>()
        val normalPromotionListOnce = mutableListOf<Promotion>()

        // Limit, date and week content are initialised on every call before the time check reads
        // them.
        promotionListData.forEach { tempPromotion ->

            tempPromotion.initLimitContent()

            tempPromotion.promo_set_content.initDateSetContent()

            tempPromotion.promo_set_content.initWeekSetContent()

            if (enableTime(tempPromotion.promo_set_content)) {
                // "buy" promotions join the buy-get group only when they pass
                // checkEffectiveBGPromotion; others are split by the once flag and food scope.
                if ("buy" == tempPromotion.promo_type) {
                    if (checkEffectiveBGPromotion(tempPromotion)) {
                        bgPromotionList.add(tempPromotion)
                    }
                } else {
                    // Only once-only promotions with food scope go to the once-only group; a
                    // once-only promotion with any other scope is treated as normal.
                    if (tempPromotion.isOnlyOnce() && "food" == tempPromotion.getPromoApplyType()) {
                        normalPromotionListOnce.add(tempPromotion)
                    } else {
                        normalPromotionList.add(tempPromotion)
                    }

                }
            }

        }

        // Three keys are always set here, even for empty lists, so callers may read them without
        // checking.
        dataMap["Buy_Get"] = bgPromotionList
        dataMap["Normal"] = normalPromotionList
        dataMap["Normal_Once"] = normalPromotionListOnce

        return dataMap
    }

    /**
     * 检查 BG 优惠是否能使用
     */
    private fun checkEffectiveBGPromotion(
        promotion: Promotion
    ): Boolean {

        // All four settings must be present and the quantities above zero; one missing value
        // disables the buy-get promotion.
        val bgApplyBG3FoodsByList = promotion.getBGApplyBuyFoodIDsByStr() // 购买__菜品ID列表
        if (StringUtils.isNullOrEmpty(bgApplyBG3FoodsByList)) {
            return false
        }

        val bgApplyBG5FoodsByList = promotion.getBGApplyGetFoodIDsByStr() // 赠送__菜品ID列表
        if (StringUtils.isNullOrEmpty(bgApplyBG5FoodsByList)) {
            return false
        }

        val bgLimitBuyQua = promotion.getBgLimitBuyQua() // 购买__限制数量
        if (!BizCalculate.greaterZero(bgLimitBuyQua)) {
            return false
        }

        val bgLimitGetQua = promotion.getBgLimitGetQua() // 赠送__限制数量
        if (!BizCalculate.greaterZero(bgLimitGetQua)) {
            return false
        }

        return true
    }

    /**
     * 当前策略是否可用（过期 or 不支持）
     */
    fun enableTime(promotionLimitData: PromotionLimitContent): Boolean {

        // With neither a date nor a weekday limit, the promotion is always in effect.
        val isHaveDate = promotionLimitData.limitDate() || promotionLimitData.limitWeek()
        if (!isHaveDate) {
            return true
        }

        var isInDate = true

        // A date limit needs both bounds, parsed as "yyyy-MM-dd HH:mm"; a missing bound makes the
        // promotion unavailable, and otherwise the current time must fall within the range by
        // belongCalendar.
        if (promotionLimitData.limitDate()) {
            // 存在时间限制
            if (StringUtils.isNullOrEmpty(promotionLimitData.limitStartDate()) || StringUtils.isNullOrEmpty(
                    promotionLimitData.limitEndDate()
                )
            ) {
                isInDate = false
            } else {
                val startDate = MyTimeUtils.str2Date(
                    promotionLimitData.limitStartDate()!!, "yyyy-MM-dd HH:mm"
                )
                val endDate = MyTimeUtils.str2Date(
                    promotionLimitData.limitEndDate()!!, "yyyy-MM-dd HH:mm"
                )
                isInDate =
                    MyTimeUtils.belongCalendar(Date(), startDate, endDate)
            }
        }

        var isInMFDays = true
        if (promotionLimitData.limitWeek()) {
            // Calendar.DAY_OF_WEEK is converted by Constants into the day key that enableWeek
            // expects.
            val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            val needEnableDay = Constants.getInstance().convertDayOfWeek(dayOfWeek)
            val findEnableWeek = promotionLimitData.enableWeek(needEnableDay)
            // Once a weekday limit is set, the day fails by default. It passes only when an entry
            // is found with an empty weekTimeStr and, after initTimeRang fills week_time, one of
            // its ranges contains the current time.
            isInMFDays = false
            if (findEnableWeek != null && StringUtils.isNullOrEmpty(findEnableWeek.weekTimeStr)) {
                // need init day of week data
                findEnableWeek.initTimeRang()

                for (tempTimeRang in findEnableWeek.week_time) {
                    if (MyTimeUtils.timeIsInRound(
                            tempTimeRang.start_time, tempTimeRang.end_time
                        )
                    ) {
                        isInMFDays = true
                        break
                    }
                }
            }
        }

        // Both checks must pass; a check whose limit is not set counts as passed.
        return isInDate && isInMFDays
    }

    /**
     * 相关log记录到服务格式
     */
    private fun logInToBack(content: String) {
        // Sends the message to the background log under the "Promotion" and "PromotionHelper"
        // tags.
        PushLogToBackgroundUtils.putLog("Promotion", "PromotionHelper", content)
    }


    // </editor-fold>

}
