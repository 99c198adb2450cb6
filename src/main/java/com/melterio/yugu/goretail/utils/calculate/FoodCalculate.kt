/*
 * Computes order-line prices from Bt_OrderFoods records and reshapes lists of them. It splits
 * lines into clones of quantity one, merges matching lines, and sorts or buckets lines by their
 * pay, print, void, refund and move flags. The price helpers choose between modify_price,
 * side_price and retailPrice/price according to the custom-price, weight and side flags; the
 * totals and the member discount build on calculateOriginTotalPrice. The split helpers deep-copy
 * each line with SerializationUtils.cloneObject, give the copy a new carID and set num to "1". The
 * merge path relies on the isXxxEqual predicates, two of which parse JSON through
 * MyApplication.gson.
 */
package com.melterio.yugu.goretail.utils.calculate

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean
import com.melterio.yugu.goretail.litepal.model.VariantJson
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.CustomUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils
import java.io.Serializable

/**
 * 菜品价格计算、拆分与分组逻辑
 */
class FoodCalculate private constructor() {
    companion object {

        /**
         * Starting value for running totals and the result for an empty list.
         */
        private const val ZERO = "0"

        //用于分组计算逻辑和不用于计算逻辑的
        const val CALCULATE_FOOD = "calculateFoods"
        /**
         * Keys of the map returned by filterOrderFoodByCalculate.
         */
        const val NOT_CALCULATE_FOOD = "notCalculateFoods"

       @Volatile private var instance: FoodCalculate? = null

        @JvmStatic
        fun getInstance() =
                instance ?: synchronized(this) {
                    // A second null check inside the lock means two threads that both passed the
                    // first check still create only one instance.
                    instance ?: FoodCalculate().also { instance = it }
                }

        /***** 计算菜品逻辑代码开始 *************/

        /**
         * 获取原价总价(不考虑自定义价格)
         */
        @JvmStatic
        fun calculateOriginPriceWithOutCustom(food: Bt_OrderFoods): String {
            // Lines that are neither weighed nor have sides use retailPrice when it is above zero,
            // else price; every other line uses side_price. isCustomPrice is not consulted, so
            // modify_price never applies here. Example: retailPrice "0", price "5", num "3" gives
            // 5 × 3.
            return if (!food.isWeightFood && !food.hasSide()) {
                BizCalculate.multiply(if (BizCalculate.greaterZero(food.retailPrice)) food.retailPrice else food.price, food.num)
            } else {
                BizCalculate.multiply(food.num, food.side_price)
            }
        }

        /**
         * 获取原价总价(无加钱)
         */
        @JvmStatic
        fun calculateOriginPriceWithOutSide(food: Bt_OrderFoods): String {
            // Custom price wins first. Weighed lines use side_price, but a non-weighed line with
            // sides falls to the base price, so its side charge is left out; this is what
            // separates this method from calculateOriginTotalPrice.
            return when {
                food.isCustomPrice -> {
                    BizCalculate.multiply(food.modify_price.toString(), food.num)
                }
                food.isWeightFood -> {
                    BizCalculate.multiply(food.num, food.side_price)
                }
                else -> {
                    BizCalculate.multiply(food.num, if (BizCalculate.greaterZero(food.retailPrice)) food.retailPrice else food.price)
                }
            }
        }

        /**
         * 默认获取原价总价格 分为几种情况来进行
         * 1.自定义价格
         * 2.称重 或者 有加钱的单项
         * 3.普通有零售价格 无零售价格
         */
        @JvmStatic
        fun calculateOriginTotalPrice(food: Bt_OrderFoods): String {
            // Branch order matters: a custom-priced weighed line with modify_price 8 and num 2
            // gives 8 × 2, not side_price × 2.
            return when {
                food.isCustomPrice -> {
                    BizCalculate.multiply(food.modify_price.toString(), food.num)
                }
                food.isWeightFood || food.hasSide() -> {
                    BizCalculate.multiply(food.num, food.side_price)
                }
                else -> {
                    BizCalculate.multiply(if (BizCalculate.greaterZero(food.retailPrice)) food.retailPrice else food.price, food.num)
                }
            }
        }

        /**
         * 获取单价(不乘数量)
         */
        @JvmName("getPriceWithoutNum")
        @JvmStatic
        fun getPriceWithoutNum(food: Bt_OrderFoods, includeSide: Boolean): String {
            // Per-unit counterpart of the totals above. With includeSide false, even weighed or
            // side lines return the retail or base price instead of side_price.
            return when {
                food.isCustomPrice -> {
                    food.modify_price.toString()
                }
                includeSide -> {
                    if (food.isWeightFood || food.hasSide()) {
                        food.side_price
                    } else {
                        if (BizCalculate.greaterZero(food.retailPrice)) food.retailPrice else food.price
                    }
                }
                else -> {
                    if (BizCalculate.greaterZero(food.retailPrice)) food.retailPrice else food.price
                }
            }
        }
        /**
         *计算菜品总价格
         */
        @JvmStatic
        fun calculateTotalOriginPrice(foods: List<Bt_OrderFoods>): String {
            if (foods.isEmpty()) {
                return ZERO
            }
            var totalPrice = ZERO
            foods.forEach {
                // Each line is priced through calculateOriginTotalPrice, so the custom, weight and
                // side rules apply per line before summing.
                totalPrice = BizCalculate.add(totalPrice, calculateOriginTotalPrice(it))
            }
            return totalPrice
        }

        /**
         * 按数量拆成多项数量为1的菜品
         */
        @JvmStatic
        fun splitFoods(foodsData: List<Bt_OrderFoods>): MutableList<Bt_OrderFoods> {
            val dataList = arrayListOf<Bt_OrderFoods>()
            foodsData.forEach {
                // toInt drops any fraction, so num "2.5" yields two copies, and a quantity of zero
                // or less yields none; the source line itself is never put in the result.
                var index = BizCalculate.convertBigDecimal(it.num).toInt()
                while (index > 0) {
                    // The deep copy keeps clones from sharing mutable state with the source; the
                    // cast throws if the runtime object is not Serializable.
                    val item =  (SerializationUtils.cloneObject(it as Serializable) as Bt_OrderFoods).apply {
                        // Each clone gets a fresh carID so split lines stay distinct; unlike
                        // splitFoodsList, no parent carID is recorded.
                        carID = CustomUtils.generateCarId()
                        num = "1"
                    }
                    dataList.add(item)
                    index--
                }
            }
            return dataList
        }
        /**
         * 按数量拆成多项数量为1的菜品
         */
        @JvmStatic
        fun splitFoods(food: Bt_OrderFoods): MutableList<Bt_OrderFoods> {
            val dataList = arrayListOf<Bt_OrderFoods>()
            // Same loop as the list overload, for one line; the source line is left unchanged.
            var index = BizCalculate.convertBigDecimal(food.num).toInt()
            while (index > 0) {
                val item =  (SerializationUtils.cloneObject(food as Serializable) as Bt_OrderFoods).apply {
                    carID = CustomUtils.generateCarId()
                    num = "1"
                }
                dataList.add(item)
                index--
            }
            return dataList
        }

        /**
         * 按指定数量拆成多项数量为1的菜品
         */
        @JvmStatic
        fun splitFoodByFixedQua(food: Bt_OrderFoods, num: String): MutableList<Bt_OrderFoods> {
            val foodList = mutableListOf<Bt_OrderFoods>()
            BizCalculate.convertBigDecimal(num).let {
                // The copy count comes from the num argument, not food.num, and any fraction is
                // dropped; repeat with zero or a negative count adds nothing.
                val index = it.toInt()
                repeat(index) {
                    (SerializationUtils.cloneObject(food as Serializable) as Bt_OrderFoods).apply {
                        this.carID = CustomUtils.generateCarId()
                        this.num = "1"
                    }.also {
                        foodList.add(it)
                    }
                }
            }
            return foodList
        }




        /**
         * 拆出一项数量为1的菜品，原菜品数量减1
         */
        @JvmStatic
        fun splitFoodByOneQua(food: Bt_OrderFoods): MutableList<Bt_OrderFoods> {
            val foodList = mutableListOf<Bt_OrderFoods>()
            // Only a quantity above one is split. Example: num "3" turns the original into "2" at
            // index 0 and adds a "1" clone at index 1; otherwise the result is just [food],
            // unchanged.
            if (BizCalculate.greater(food.num, "1")) {
                (SerializationUtils.cloneObject(food as Serializable) as Bt_OrderFoods).apply {
                    this.carID = CustomUtils.generateCarId()
                    this.num = "1"
                    // The clone records the source carID and has cleanPromotionData called on it;
                    // the original keeps its promotion fields.
                    this.setParentCarIDBySplit(food.carID)
                    this.cleanPromotionData()
                }.also {
                    foodList.add(it)
                }
                // The remainder is cut to a whole number, so "3.5" becomes "2".
                val num = BizCalculate.convertBigDecimal(BizCalculate.sub(food.num, "1")).toInt().toString()
                food.num = num
                // The shortened original is mutated in place and put ahead of the split piece.
                foodList.add(0, food)
            } else {
                foodList.add(food)
            }

            return foodList
        }


        /**
         * 会员折扣计算
         */
        @JvmStatic
        fun calculateByMemberDiscount(food: Bt_OrderFoods, discount: String): String {
            //原始基数金额乘数量得总价格
            val originTotalPrice = calculateOriginTotalPrice(food)
            //减优惠结算后得总价格
            val afterPromoTotalPrice = BizCalculate.sub(originTotalPrice, food.promo_total_price)
            //通过结算后得总价格和会员折扣进行计算
            return BizCalculate.multiply(afterPromoTotalPrice, discount)
        }

        /**
         * 按是否参与计算对菜品分组
         */
        @JvmStatic
        fun filterOrderFoodByCalculate(foodList: List<Bt_OrderFoods>): Map<String, MutableList<Bt_OrderFoods>> {
            // Every line lands in exactly one of these two buckets.
            val calculateList = mutableListOf<Bt_OrderFoods>()
            val notCalculateList = mutableListOf<Bt_OrderFoods>()

            foodList.forEach {

                when {
                    // The first matching branch wins, in this order: paid, printed, voided,
                    // refunded, moved. A printed line that is also refunded skips the printed
                    // branch and is caught by the refund branch. The flags are compared as the
                    // strings "1" and "0", so any other value, null included, fails these tests
                    // and falls through.
                    it.is_whetherPay == "1" && it.is_move == "0" && it.is_void == "0"&& it.is_refund == "0" -> {
                        notCalculateList.add(it)
                    }
                    it.is_Print == "1"&& it.is_move == "0" && it.is_void == "0"&& it.is_refund == "0" -> {
                        calculateList.add(it)
                    }

                    it.is_void == "1" -> {
                        notCalculateList.add(it)
                    }

                    it.is_refund == "1" -> {
                        calculateList.add(it)
                    }

                    it.is_move == "1" -> {
                        notCalculateList.add(it)

                    }

                    else -> {
                        calculateList.add(it)
                    }
                }
            }
            // LinkedHashMap keeps CALCULATE_FOOD first when iterating; both keys are present even
            // when a list is empty.
            val resultMap: MutableMap<String, MutableList<Bt_OrderFoods>> = LinkedHashMap()
            resultMap[CALCULATE_FOOD] = calculateList
            resultMap[NOT_CALCULATE_FOOD] = notCalculateList

            return resultMap
        }



        /**
         * 按菜品状态分组排序
         */
        @JvmStatic
        fun groupByOrderFood(foodList: List<Bt_OrderFoods>):List<Bt_OrderFoods>{
            // 如果为空，直接返回
            if (foodList.isEmpty()) {
                // The caller's own list instance is returned, not a copy.
                return foodList
            }
            val calculateList = mutableListOf<Bt_OrderFoods>()
            val calculateCookedList = mutableListOf<Bt_OrderFoods>()
            val calculateIsPayList = mutableListOf<Bt_OrderFoods>()
            val notCalculateList = mutableListOf<Bt_OrderFoods>()
            val notCalculateVoidList = mutableListOf<Bt_OrderFoods>()
            val notCalculateRefundList = mutableListOf<Bt_OrderFoods>()

            foodList.forEach {

                when {
                    // Same branch order as filterOrderFoodByCalculate, but split into six buckets
                    // so they can be put in a fixed order.
                    it.is_whetherPay == "1" && it.is_move == "0" && it.is_void == "0"&& it.is_refund == "0" -> {
                        calculateIsPayList.add(it)
                    }
                    it.is_Print == "1"&& it.is_move == "0" && it.is_void == "0"&& it.is_refund == "0" -> {
                        calculateCookedList.add(it)
                    }

                    it.is_void == "1" -> {
                        notCalculateVoidList.add(it)
                    }

                    it.is_refund == "1" -> {
                        notCalculateRefundList.add(it)
                    }

                    it.is_move == "1" -> {
                        notCalculateList.add(it)

                    }

                    else -> {
                        calculateList.add(it)
                    }
                }
            }
            // Final order: remaining lines, printed, paid, moved, voided, refunded. Within each
            // bucket the input order is kept, and calculateList doubles as the result list.
            calculateList.addAll(calculateCookedList)
            calculateList.addAll(calculateIsPayList)
            calculateList.addAll(notCalculateList)
            calculateList.addAll(notCalculateVoidList)
            calculateList.addAll(notCalculateRefundList)

            return calculateList
        }

        /**
         * 根据退款列表控制菜品显示
         */
        @JvmStatic
        fun controlDisplayList(foodList: List<Bt_OrderFoods>,refundList: List<Bt_OrderFoods>): List<Bt_OrderFoods>{

            // The input list is returned as is when either list is empty.
            if (foodList.isEmpty() || refundList.isEmpty()) return foodList

            val calculateFoodList = mutableListOf<Bt_OrderFoods>()
            val foodListIndex = foodList.withIndex()
           for (foodListItem in foodListIndex){
               val foodE = foodListItem.value
               // clearSavedState is called on every input line, matched or not, so the caller's
               // objects are changed.
               foodE.clearSavedState()
               var foodNum = "0"
               var matchedRefund: Bt_OrderFoods? = null

               val withIndex = refundList.withIndex()
               for (refundListItem in withIndex) {
                   val refund = refundListItem.value
                   // Quantities from every refund entry sharing this carID are summed unless the
                   // line is already refunded; matchedRefund keeps the last such entry.
                   if (foodE.is_refund != "1" && foodE.carID == refund.carID) {
                       foodNum = BizCalculate.add(foodNum, refund.num)
                       matchedRefund = refund
                   }
                   //计算订单剩余的量
                   if (refundListItem.index == refundList.size -1){
                       if (BizCalculate.greaterZero(foodNum)){
                           val num = BizCalculate.convertBigDecimal(BizCalculate.sub(foodE.num, foodNum)).toInt().toString()
                           // When refunds cover the whole quantity or more, the line keeps its
                           // num, is flagged is_refund "1", and is added alone.
                           if (BizCalculate.greaterZero(num)) {
                               foodE.num = num
                               // A positive foodNum can only come from a match, so matchedRefund
                               // is set here and the fallback to refund does not decide the
                               // source.
                               var item =  (SerializationUtils.cloneObject((matchedRefund ?: refund) as Serializable) as Bt_OrderFoods).apply {
                                   this.carID = CustomUtils.generateCarId()
                                   this.num = BizCalculate.convertBigDecimal(foodNum).toInt().toString()
                                   this.clearSavedState()
                               }
                               calculateFoodList.add(item)
                               calculateFoodList.add(foodE)
                           }else{
                               foodE.is_refund = "1"
                               calculateFoodList.add(foodE)
                           }
                       }else{
                           // Lines with no matching refund pass through unchanged.
                           calculateFoodList.add(foodE)
                       }
                   }
               }
           }
            // Every food line appears once, plus one refund clone per partly refunded line; refund
            // entries with no matching carID add nothing.
            return calculateFoodList
        }

        /**
         * 拆单 做有某项有数量变成多项
         */
        @JvmStatic
        fun splitFoodsList(foodsData: MutableList<Bt_OrderFoods>): MutableList<Bt_OrderFoods> {
            val dataList = arrayListOf<Bt_OrderFoods>()
            if (foodsData.isEmpty()) return dataList
            foodsData.forEach {
                // Only quantities above one are split, and each clone records the source carID
                // through setParentCarIDBySplit; other lines are kept as the same object.
                if (BizCalculate.greaterOne(it.num)){
                    var index = BizCalculate.convertBigDecimal(it.num).toInt()
                    while (index > 0) {
                        val item =  (SerializationUtils.cloneObject(it as Serializable) as Bt_OrderFoods).apply {
                            num = "1"
                            this.carID = CustomUtils.generateCarId()
                            this.setParentCarIDBySplit(it.carID)
                        }
                        dataList.add(item)
                        index--
                    }
                }else{
                    dataList.add(it)
                }
            }
            return dataList
        }



        /**
         * 合并相同的非称重菜品
         */
        @JvmStatic
        fun sieveSameFoodToOne(orderFoodList: MutableList<Bt_OrderFoods>): MutableList<Bt_OrderFoods>{

            val calculateFoodList = mutableListOf<Bt_OrderFoods>()
            // The label lets a merge skip the append at the end of the outer loop.
            orderFoods@ for (foodE in orderFoodList){
                // The first line is taken as is, even when it is weighed.
                if (calculateFoodList.isEmpty()){
                    calculateFoodList.add(foodE)
                    continue
                }
                // Weighed lines are never merged; each is appended as a separate line.
                if (!foodE.isWeightFood){
                    for (calculateFoodItem in calculateFoodList){
                        // A match needs the same food_id and all six predicates true; only the
                        // first matching kept line absorbs the quantity.
                        if (calculateFoodItem.food_id == foodE.food_id){
                            val miscEqual = isMISCEqual(calculateFoodItem,foodE)
                            val weightEqual = isWeightEqual(calculateFoodItem,foodE)
                            val modifyPriceEqual = isModifyPriceEqual(calculateFoodItem,foodE)
                            val orderRemarkEqual = isOrderRemarkEqual(calculateFoodItem,foodE)
                            val orderSudeEqual = isOrderSideEqual(calculateFoodItem,foodE)
                            val orderVariantEqual = isOrderVariantEqual(calculateFoodItem,foodE)


                            // Logs each predicate's result for every candidate with the same
                            // food_id.
                            LogByDBUtil.recordByDebug("比较 $miscEqual - $weightEqual - $modifyPriceEqual - $orderRemarkEqual - $orderSudeEqual - $orderVariantEqual")

                            if (miscEqual && weightEqual && modifyPriceEqual && orderRemarkEqual && orderSudeEqual && orderVariantEqual) {
                                // The quantities are summed with the fraction dropped (2 + 1 gives
                                // "3"), and the kept line, an object from the input list, is
                                // mutated.
                                calculateFoodItem.num = BizCalculate.convertBigDecimal(BizCalculate.add(calculateFoodItem.num, foodE.num)).toInt().toString()
                                continue@orderFoods
                            }
                        }
                    }
                    calculateFoodList.add(foodE)
                }else{
                    calculateFoodList.add(foodE)
                }
            }
            return calculateFoodList
        }



        //region 判断是否相同
        /**
         * Misc是否相同
         */
        @JvmStatic
        fun isMISCEqual(oldFood:Bt_OrderFoods,newFood:Bt_OrderFoods): Boolean{
            // Both or neither food_id must start with "MISC_", and the prices must be equal.
            return oldFood.food_id.startsWith("MISC_") == newFood.food_id.startsWith("MISC_") && BizCalculate.equation(oldFood.price, newFood.price)
        }

        /**
         * 是否同为称重菜品
         */
        @JvmStatic
        fun isWeightEqual(oldFood:Bt_OrderFoods,newFood:Bt_OrderFoods): Boolean{
            return oldFood.isWeightFood == newFood.isWeightFood
        }

        /**
         * 改价是否相同
         */
        @JvmStatic
        fun isModifyPriceEqual(oldFood:Bt_OrderFoods,newFood:Bt_OrderFoods): Boolean{
            // Both the flag and modify_price must match under Kotlin ==.
            return oldFood.is_modify_price == newFood.is_modify_price && oldFood.modify_price == newFood.modify_price
        }

        /**
         * 备注是否相同
         */
        @JvmStatic
        fun isOrderRemarkEqual(oldFood:Bt_OrderFoods,newFood:Bt_OrderFoods): Boolean{
            return oldFood.remark == newFood.remark
        }

        /**
         * 加钱项是否相同
         */
        @JvmStatic
        fun isOrderSideEqual(oldFood:Bt_OrderFoods,newFood:Bt_OrderFoods): Boolean{
            // 都为空
            if (StringUtils.isNullOrEmpty(oldFood.selectOptionNum) && StringUtils.isNullOrEmpty(newFood.selectOptionNum)) {
                // Two missing option strings count as equal without parsing.
                return true
            }

            // Separate TypeToken subclasses give Gson the generic type; both describe
            // List<ChoseOptionBean>.
            val oldSelectOptionList: List<ChoseOptionBean>? =
                    MyApplication.gson.fromJson(oldFood.selectOptionNum, OldOrderOptionListType().type)
            val newSelectOptionList: List<ChoseOptionBean>? =
                    MyApplication.gson.fromJson(newFood.selectOptionNum, NewOrderOptionListType().type)

            // 都为空
            if (oldSelectOptionList.isNullOrEmpty() && newSelectOptionList.isNullOrEmpty()) {
                // Lists that parse to null or empty on both sides are treated as the same options.
                return true
            }
            // 一个为空一个不为空
            if (oldSelectOptionList == null && newSelectOptionList != null || oldSelectOptionList != null && newSelectOptionList == null) {
                // Reached only when at least one side is non-empty, so a null beside any list
                // means different options.
                return false
            }
            // 数量不一致
            if (oldSelectOptionList!!.size != newSelectOptionList!!.size) {
                // Different option counts can never match.
                return false
            }
            // 判断不一致项
            val diffOptionList = mutableListOf<ChoseOptionBean>()
            // Each old option must find some new option with the same side_id and count; the check
            // runs only from old to new, and the equal sizes are checked above.
            oldSelectOptionList.forEach { old ->
                var isOldEqualsNew = false
                newSelectOptionList.forEach { new->
                    if (old.side_id == new.side_id && old.count == new.count) {
                        isOldEqualsNew = true
                    }
                }
                if (!isOldEqualsNew) {
                    diffOptionList.add(old)
                }
            }
            // 没有不一致项则相同
            return diffOptionList.isEmpty()
        }

        /**
         * Variant是否相同
         */
        @JvmStatic
        fun isOrderVariantEqual(oldFood:Bt_OrderFoods,newFood:Bt_OrderFoods): Boolean{
            // Two missing variant strings are equal without parsing.
            if (StringUtils.isNullOrEmpty(oldFood.variant) && StringUtils.isNullOrEmpty(newFood.variant)) {
                return true
            }
            val oldVariant: VariantJson? =
                    MyApplication.gson.fromJson(oldFood.variant, VariantJson::class.java)
            val newVariant: VariantJson? =
                    MyApplication.gson.fromJson(newFood.variant, VariantJson::class.java)
            // Both sides parsing to null also count as equal.
            if (oldVariant == null && newVariant == null) {
                return true
            }
            // 一个为空一个不为空
           return if (oldVariant != null && newVariant != null) {
                // Only variant_name is compared; other VariantJson fields are ignored.
                oldVariant.variant_name == newVariant.variant_name
            } else{
                false
            }
        }
        //endregion


        /***** 计算菜品逻辑代码结束 *************/

    }
}
