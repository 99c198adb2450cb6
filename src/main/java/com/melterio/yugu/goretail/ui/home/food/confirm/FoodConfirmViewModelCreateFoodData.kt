/*
 * Builds a new order line for the food with the given id. The food is loaded from the local
 * database, and its price and a quantity of 1 are stamped on it. It is then converted to
 * Bt_OrderFoods and installed in the model. The side, remark and promotion nodes are then gathered
 * into one list. That list is posted to the UI before the price is calculated.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.chad.library.adapter.base.entity.node.BaseNode
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.CustomUtils

internal suspend fun createFoodData(model: FoodConfirmViewModel, foodID: String) {
    // 从本地查询菜品信息
    val tempFood = model.productDBService.getFoodsByID(foodID) ?: Tb_Foods()
    tempFood.apply {
        retailPrice = price
        num = "1"
    }
    // The Gson round-trip copies fields into Bt_OrderFoods wherever the JSON names match.
    val foodJson = MyApplication.gson.toJson(tempFood)
    // 转为订单菜品
    model.initOrderFood(
        MyApplication.gson.fromJson(foodJson, Bt_OrderFoods::class.java).apply {
            // Each new order line gets a freshly generated carID.
            carID = CustomUtils.generateCarId()
        }
    )
    // retailPrice is written onto whichever orderFood the model holds after initOrderFood.
    model.orderFood.retailPrice = tempFood.retailPrice
    // 初始化所有的规格数据
    val sideList = ArrayList<BaseNode>()
    // 菜品规格数据
    model.getFoodSide(foodID, sideList)
    // 是否有规格
    if (sideList.isNotEmpty()) {
        model.realHasSide = true
    }
    model.convertRemarkNode(sideList)
    // 获取折扣
    model.getPromotionNode(sideList)

    // 检查当前保存按钮状态
    model.checkUpdateSaveStatus()
    // 要设置的规格数据
    model.sideDataLiveData.postValue(sideList)
    // 计算价格
    model.calculatePrice()
}
