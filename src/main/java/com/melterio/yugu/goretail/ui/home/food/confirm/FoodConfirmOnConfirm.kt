/*
 * Writes the confirm dialog's choices into orderFood: the chosen sides as JSON, ids, display text
 * and kitchen text, then a checked side price, then the on and off promotion id lists. The side
 * fields come from sideQuaMap and getChosenSide(). The price comes from foodPriceLiveData, or from
 * getPrice() when that value is not above zero. A record flagged isFromDB is saved back at the
 * end; other records are only changed in memory.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

/**
 * 点击 “确定” 后，保存当前操作的状态
 */
internal fun FoodConfirmViewModel.confirmOrderFood() {
    // An empty sideQuaMap clears all four option strings, so an earlier selection cannot stay on
    // the food.
    if (sideQuaMap.isNotEmpty()) {
        val choseSideList: List<ChoseOptionBean> = getChosenSide()
        orderFood.selectOptionNum = MyApplication.gson.toJson(choseSideList) //已选配菜List<ChoseOptionBean> 转字符串
        val choseOptionIds: List<String> = choseSideList.map {
            OnConfirmSideId(it).toString()   //从已选配菜List中 获取配菜ID
        }
        val choseSideName: StringBuilder = StringBuilder()
        val choseSideKitchenName: StringBuilder = StringBuilder()
        for (choseSide: ChoseOptionBean in choseSideList) {
            // A count is shown only when it does not equal "1.00", e.g. "2.00" gives "2x Egg/",
            // and "-3.00" gives "3x " because the absolute value is truncated to an Int.
            if (!BizCalculate.equation(choseSide.count, "1.00")) {
                //只要数量不为1，就显示数量
                val count: String = BizCalculate.getAbsBigDecimal(choseSide.count).toInt().toString()  //负数显示正的
                choseSideName.append(count).append("x ")
                choseSideKitchenName.append(count).append("x ")
            }
            // Every name ends with "/", so the substrings below drop exactly the last character,
            // e.g. "2x Egg/Ham/" becomes "2x Egg/Ham".
            choseSideName.append(choseSide.sideName).append("/")
            // The kitchen line matches the display line, except that its name is
            // StringUtils.getNotNullValue(kitchenName, sideName).
            choseSideKitchenName.append(StringUtils.getNotNullValue(choseSide.kitchenName, choseSide.sideName)).append("/")
        }
        // The ids keep the order of choseSideList, so they line up with the names in
        // selectOptionText.
        orderFood.selectOptionID =
            choseOptionIds.joinToString(separator = ",")//已选配菜id集合转化为“ ，”分割的字符串
        orderFood.selectOptionText =
            choseSideName.substring(0, choseSideName.length - 1)
        orderFood.selectOptionKitchenText =
            choseSideKitchenName.substring(0, choseSideKitchenName.length - 1)//去除尾部的"/"

    } else {
        orderFood.selectOptionNum = ""
        orderFood.selectOptionID = ""
        orderFood.selectOptionText = ""
        orderFood.selectOptionKitchenText = ""
    }

    if (orderFood.hasSide()) {
        //界面价格不大于0时重新计算配菜价格
        val finalPrice = if (BizCalculate.greaterZero(foodPriceLiveData.value!!)) {
            foodPriceLiveData.value!!
        } else {
            LogByDBUtil.record(
                "配菜价格异常，重新计算；" + orderFood.food_name + "/" + orderFood.cashier_name +
                        "；" + orderFood.retailPrice + "；" + orderFood.price + "；" + orderFood.side_price
            )
            getPrice()
        }
        orderFood.side_price = finalPrice
        LogByDBUtil.record("foodName = " + orderFood.food_name + "/" + orderFood.cashier_name + "；side_price = " + orderFood.side_price + " selectOptionText = " + orderFood.selectOptionText + " variant  " + orderFood.variant)

    }


    // 处理自动促销
    // 状态为 2 的促销，用逗号拼接一个ids字符串；未应用的促销处理方式类似
    orderFood.promotion_open_ids = if (applyPromotionMap.isNotEmpty()) {
        val onPromotionIds = mutableListOf<String>()
        // Status 2 ids are collected as applied. Any other status sets autoPromotionID to that id.
        // An applied id equal to autoPromotionID clears it. For {A:2, B:1} with autoPromotionID
        // "A", the result is open ids "A" and autoPromotionID "B".
        applyPromotionMap.forEach { (promotionId, status) ->
            if (status == 2) {
                onPromotionIds.add(promotionId)
                if (promotionId == orderFood.autoPromotionID) {
                    orderFood.autoPromotionID = ""
                }
            } else {
                orderFood.autoPromotionID = promotionId
            }
        }
        onPromotionIds.joinToString(separator = ",")
    } else {
        ""
    }
    // Declined promotions are stored as a comma-joined string, or "" when there are none.
    orderFood.promotion_off_ids = if (notApplyPromotionIDSet.isNotEmpty()) {
        notApplyPromotionIDSet.joinToString(separator = ",")
    } else {
        ""
    }

    LogByDBUtil.recordByDebug("applyPromotionMap = ${GsonUtils.toJson(applyPromotionMap)} , notApplyPromotionIDSet = ${GsonUtils.toJson(notApplyPromotionIDSet)}")

    // Only records loaded from the database are written back; assignBaseObjId(id) ties save() to
    // that existing row.
    if (orderFood.isFromDB) {
        orderFood.assignBaseObjId(orderFood.id)
        orderFood.save()
    }
}
