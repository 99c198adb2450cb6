/*
 * Adds a food to the cart or replaces an existing line, then passes the rebuilt list to
 * calculateOrderFood. For formType 0 or 2 the food gets a fresh carID and order time, its carID is
 * cached for animation, and it goes to the front of the list, or to the end when reverse ordering
 * is enabled. When quantity accumulation is on and the cart is not empty, existing lines are
 * merged first. A non-weighed food that matches a line without promotion data then only raises
 * that line's count, and that line moves to the front. Any other formType swaps in the food for
 * the line that has the same carID.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.CustomUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate

import kotlin.math.roundToInt

internal fun HomeCartViewModel.addNewOrderFoodToOrderAction(
    orderFood: Bt_OrderFoods,
    formType: Int
) {
    //向订单中添加新的商品
    this.isCurrentWeightFood = orderFood.isWeightFood
    // Only the existing lines are deselected, so none of them stays selected in the rebuilt list.
    orderFoodList.forEach {
        it.isIs_select = false
    }

    //formType 为 0 或 2 时新增商品，否则按 carID 替换已有商品
    val tempOrderFoodList = if (formType == 0 || formType == 2) {
        orderFood.clearSavedState()
        // A new carID is what lets a later call with another formType find and replace this line.
        val carID = CustomUtils.generateCarId()
        orderFood.carID = carID
        cacheAnimationCarID(carID)
        orderFood.orderTime = MyTimeUtils.getNowMills().toString()
        if (GlobalValueManager.isAccumulateItemQualityEnable()) {
            //累计点的菜品,先检查之前的订单中是否存在菜品信息，是否有相同的可以只累加不添加，否则作为新的菜品插入
            mutableListOf<Bt_OrderFoods>().apply {
                // An empty cart has nothing to merge, so the food is simply added.
                if (orderFoodList.isEmpty()) {
                    if (GlobalValueManager.isReverseFoodEnable()) {
                        addAll(orderFoodList)
                        add(orderFood)
                    } else {
                        add(orderFood)
                        addAll(orderFoodList)
                    }
                } else {
                    //在新增的时候，需要做一个合并的操作，因为订单列表中可能部分是合并的商品，部分是没有合并的，此时应该合并到一起。
                    orderFoodList.forEach {
                        it.cleanPromotionData()
                    }
                    // orderFoodList is reassigned to the merged list, and the move to the front
                    // below changes this new list.
                    orderFoodList = FoodCalculate.sieveSameFoodToOne(orderFoodList)
                    var isOldFoodBeNum = false//是否已经在List中出现相同的Food
                    var targetIndex = -1
                    if (!orderFood.isWeightFood) { //只有非称重菜品才能进入下一个判断。
                        // The loop stops at the first line where all six comparisons hold, so at
                        // most one existing line gets its count raised.
                        loop@ for ((index, bean) in orderFoodList.withIndex()) {
                            if (bean.food_id == orderFood.food_id) {//商品ID相同
                                if (StringUtils.isNullOrEmpty(bean.promotion_json)) { //之前没有参与促销才进入下一步
                                    //判断所有可能变化的变量是否是相同的内容，相同则可以累加。
                                    val isMISCeq = FoodCalculate.isMISCEqual(bean, orderFood)
                                    val isWeightEq = FoodCalculate.isWeightEqual(bean, orderFood)
                                    val isModifyPriceEq = FoodCalculate.isModifyPriceEqual(bean, orderFood)
                                    val isOrderRemarkEq = FoodCalculate.isOrderRemarkEqual(bean, orderFood)
                                    val isOrderSideEq = FoodCalculate.isOrderSideEqual(bean, orderFood)
                                    val isOrderVariantEq = FoodCalculate.isOrderVariantEqual(bean, orderFood)
                                    LogByDBUtil.recordByDebug("比较 $isMISCeq - $isWeightEq - $isModifyPriceEq - $isOrderRemarkEq - $isOrderSideEq - $isOrderVariantEq")
                                    //如果内容相同，则进入后续的操作
                                    if (isMISCeq && isWeightEq && isModifyPriceEq
                                        && isOrderRemarkEq && isOrderSideEq && isOrderVariantEq
                                    ) {
                                        // The count is kept as a string and read as a rounded
                                        // double, so "2.0" becomes "3" and "2.6" becomes "4"; a
                                        // num that is not a number throws NumberFormatException.
                                        isOldFoodBeNum = true
                                        targetIndex = index
                                        //可以累加数量
                                        bean.num = ((bean.num.toDouble().roundToInt()) + 1).toString()
                                        break@loop
                                    }
                                }
                            }
                        }
                    }
                    // With no match, orderFood becomes a new line at the front, or at the end when
                    // reverse ordering is on.
                    if (!isOldFoodBeNum) {
                        //之前的没有添加菜品，现在需要新加入一个
                        if (GlobalValueManager.isReverseFoodEnable()) {
                            addAll(orderFoodList)
                            add(orderFood)
                        } else {
                            add(orderFood)
                            addAll(orderFoodList)
                        }
                    } else {
                        //把已经出现的菜放到最前面
                        if (targetIndex != -1) {
                            // The merged line moves to index 0 whatever the reverse setting. The
                            // new orderFood object is dropped, and only the raised count reaches
                            // the result.
                            val targetFood = orderFoodList[targetIndex]
                            orderFoodList.removeAt(targetIndex)
                            orderFoodList.add(0, targetFood)
                        }
                        addAll(orderFoodList)
                    }
                }
            }

        } else {
            // Without accumulation, every add makes a new line, even for an identical food.
            mutableListOf<Bt_OrderFoods>().apply {
                if (GlobalValueManager.isReverseFoodEnable()) {
                    addAll(orderFoodList)
                    add(orderFood)
                } else {
                    add(orderFood)
                    addAll(orderFoodList)
                }
            }
        }
    } else {
        mutableListOf<Bt_OrderFoods>().apply {
            for (bean in orderFoodList) {
                // Positions are kept. Every line that shares orderFood's carID is replaced, and if
                // no line matches, orderFood is not added at all.
                if (bean.carID == orderFood.carID) {
                    add(orderFood)
                } else {
                    add(bean)
                }
            }
        }
    }
    // The rebuilt list is handed to calculateOrderFood; this function does not assign it to
    // orderFoodList itself.
    calculateOrderFood(tempOrderFoodList)
}
