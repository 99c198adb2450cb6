package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.CustomUtils
import com.melterio.yugu.goretail.utils.MyLitepalGson

internal suspend fun FoodConfirmViewModel.loadFoodDataByCreate(foodID: String) {
    // An unknown id falls back to an empty Tb_Foods, so loading goes on without a stored product.
    val tbFoods = productDBService.getFoodsByID(foodID) ?: Tb_Foods()
    tbFoods.retailPrice = tbFoods.price
    tbFoods.num = "1"
    // The Gson round trip copies the Tb_Foods fields into a new Bt_OrderFoods by matching JSON
    // names, including the price and quantity set just above.
    val json = MyLitepalGson.customizeGson().toJson(tbFoods)
    val foods = MyLitepalGson.customizeGson().fromJson(json, Bt_OrderFoods::class.java)
    // Each new order line gets a freshly generated carID.
    foods.carID = CustomUtils.generateCarId()
    initOrderFood(foods)
    // The retail price is set again after initOrderFood.
    orderFood.retailPrice = tbFoods.retailPrice
    // Sides and promotions load before the text and price are built from them.
    getFoodSide(foodID)
    getPromotion()
    //描述
    generateChoseOptionText()
    calculatePrice()
    checkUpdateSaveStatus()
}
