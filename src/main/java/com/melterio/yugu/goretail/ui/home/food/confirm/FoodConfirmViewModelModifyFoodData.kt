/*
 * Reloads the model's existing order line for editing. It marks the model as modifying and
 * rebuilds the side, remark and promotion nodes in the same order as creation. It then posts those
 * nodes and recalculates the price.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import com.chad.library.adapter.base.entity.node.BaseNode
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

internal suspend fun modifyFoodData(model: FoodConfirmViewModel) {
    // 从本地查询菜品信息
    val food = model.productDBService.getFoodsByID(model.orderFood.food_id) ?: Tb_Foods()
    // A retail price that is already positive is kept, and only a zero or missing one takes the
    // catalog price.
    if (!BizCalculate.greaterZero(model.orderFood.retailPrice)) {
        model.orderFood.retailPrice = food.price
    }

    model.modify = true

    // 初始化所有的规格数据
    val sideList = ArrayList<BaseNode>()
    // 菜品规格数据
    model.getFoodSide(model.orderFood.food_id, sideList)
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
