/*
 * Writes the user's side-dish and promotion choices into orderFood, and saves the record when it
 * came from the database. Sides from getChosenSide() are stored as JSON and joined into
 * slash-separated display and kitchen text. An empty sideQuaMap clears all four option fields
 * instead. Promotions marked 2 become the open-ID list, and other entries set autoPromotionID.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

internal fun FoodConfirmViewModel.saveConfirmedFood() {
    if (sideQuaMap.isNotEmpty()) {
        val sides = getChosenSide()
        val optionNum = MyApplication.gson.toJson(sides)
        val optionText = StringBuilder()
        val optionPrintText = StringBuilder()
        sides.forEach {
            // A count equal to "1.00" gets no prefix. Otherwise the absolute value is truncated to
            // an Int, so count "-3.00" gives "3x Rice".
            val optionNum = if (BizCalculate.equation(it.count, "1.00")) {
                ""
            } else {
                val optionQuaValue = BizCalculate.getAbsBigDecimal(it.count).toInt()
                "${optionQuaValue}x "
            }
            optionText.append("${optionNum}${it.sideName}").append("/")
            // The kitchen text uses whichever of kitchenName or sideName
            // StringUtils.getNotNullValue returns.
            optionPrintText.append(
                "${optionNum}${
                    StringUtils.getNotNullValue(it.kitchenName, it.sideName)
                }"
            ).append("/")
        }

        orderFood.selectOptionNum = optionNum
        orderFood.selectOptionID = sides.joinToString(",") { it.side_id }
        // Drop the trailing "/" separator
        orderFood.selectOptionText =
            optionText.substring(0, optionText.length - 1)
        orderFood.selectOptionKitchenText =
            optionPrintText.substring(0, optionPrintText.length - 1)
    } else {
        orderFood.selectOptionNum = ""
        orderFood.selectOptionID = ""
        orderFood.selectOptionText = ""
        orderFood.selectOptionKitchenText = ""
    }

    if (orderFood.hasSide()) {
        // A null or non-positive price from foodPriceLiveData is logged and replaced by
        // getPrice().
        orderFood.side_price = if (BizCalculate.greaterZero(foodPriceLiveData.value)) {
            foodPriceLiveData.value!!
        } else {
            LogByDBUtil.record(
                "配菜价格异常，重新计算；${orderFood.food_name}/${orderFood.cashier_name}；" +
                        "${orderFood.retailPrice}；${orderFood.price}；${orderFood.side_price}"
            )

            getPrice()
        }

        LogByDBUtil.record("foodName = ${orderFood.food_name}/${orderFood.cashier_name}；side_price = ${orderFood.side_price}")

    }

    val promotionOpenIDs = if (applyPromotionMap.isNotEmpty()) {
        val promotionIds = mutableListOf<String>()
        // Entries are processed in map iteration order. A value-2 key equal to the current
        // autoPromotionID clears it, but a later entry with another value sets it again.
        applyPromotionMap.forEach {
            if (it.value == 2) {
                promotionIds.add(it.key)
                if (it.key == orderFood.autoPromotionID) {
                    orderFood.autoPromotionID = ""
                }
            } else {
                orderFood.autoPromotionID = it.key
            }
        }

        promotionIds.joinToString(",")
    } else ""

    orderFood.promotion_open_ids = promotionOpenIDs
    orderFood.promotion_off_ids = if (notApplyPromotionIDSet.isNotEmpty()) {
        notApplyPromotionIDSet.joinToString(",")
    } else ""

    // Only database-backed records are saved. assignBaseObjId gets the record's own id before
    // save().
    if (orderFood.isFromDB()) {
        orderFood.assignBaseObjId(orderFood.id)
        orderFood.save()
    }
}
