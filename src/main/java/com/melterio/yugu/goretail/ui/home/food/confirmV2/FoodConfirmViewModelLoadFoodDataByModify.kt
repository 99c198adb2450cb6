package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.litepal.model.Tb_Foods

internal suspend fun FoodConfirmViewModel.loadFoodDataByModify(fromType: Int) {
    val tbFoods = productDBService.getFoodsByID(orderFood.food_id) ?: Tb_Foods()
    // When fromType is 2, the retail price already on the order food is kept; any other value
    // takes the price stored for the product.
    if (fromType != 2) {
        orderFood.retailPrice = tbFoods.price
    }
    modify = true
    getFoodSide(orderFood.food_id)
    getPromotion()
    generateChoseOptionText()
    checkUpdateSaveStatus()
    //计算价格
    calculatePrice()
}
