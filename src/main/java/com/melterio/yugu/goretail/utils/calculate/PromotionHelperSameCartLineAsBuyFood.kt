package com.melterio.yugu.goretail.utils.calculate

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

// Matches order foods that belong to the same cart entry as the given food
private fun sameCartLineAsBuyFood(food: Bt_OrderFoods): (Bt_OrderFoods) -> Boolean = {
    it.carID == food.carID
}
