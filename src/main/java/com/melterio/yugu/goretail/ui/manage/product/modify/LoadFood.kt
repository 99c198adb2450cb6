/*
 * Loads a food by id into the view model and keeps its barcode, SKU code and type id as the old
 * values. Then, in order, it fills a missing SKU code, loads the food's category, and asks for the
 * food's sides.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 加载商品
 */
internal suspend fun loadFood(
    modifyProductViewModel: ModifyProductViewModel,
    foodID: String
) {
    // A missing id yields an empty Tb_Foods, so the steps below always have an object to work on.
    val food = modifyProductViewModel.productDBService.getFoodsByID(foodID) ?: Tb_Foods()
    LogByDBUtil.recordJsonByDebug(
        GsonUtils.toJson(food),
        "Modify食物"
    )
    modifyProductViewModel.foods = food
    modifyProductViewModel.oldBarCode = food.bar_code
    modifyProductViewModel.oldSkuCode = food.sku_code
    // Runs only after oldSkuCode is set from the loaded food, so an empty code triggers
    // fillSkuCode.
    if (StringUtils.isNullOrEmpty(modifyProductViewModel.oldSkuCode)) {
        LogByDBUtil.recordByDebug(
            "oldSkuCode为空",
            "Modify食物oldSkuCode"
        )
        modifyProductViewModel.fillSkuCode()
    }

    modifyProductViewModel.oldCategoriesID = food.type_id
    // For a type_id that is empty or "0", categories is not assigned and keeps any earlier value.
    if (!StringUtils.isNullOrEmpty(food.type_id) && food.type_id != "0") {
        modifyProductViewModel.categories =
            modifyProductViewModel.categoriesDBService.getCategoryByID(food.type_id)
    }
    // Runs last, after foods has been replaced with the loaded food.
    modifyProductViewModel.getFoodSide()
}
