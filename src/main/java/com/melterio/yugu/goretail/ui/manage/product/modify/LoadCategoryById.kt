/*
 * Looks up a category by id through the view model's categoriesDBService and returns it, or null.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys

/**
 * 根据ID 加载分类
 */
internal suspend fun loadCategoryById(
    modifyProductViewModel: ModifyProductViewModel,
    cateID: String
): Tb_FoodCategorys? {
    return modifyProductViewModel.categoriesDBService.getCategoryByID(cateID)
}
