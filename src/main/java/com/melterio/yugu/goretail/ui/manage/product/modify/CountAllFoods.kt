/*
 * Counts the stored foods and stores the count on the view model as a string.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

/**
 * 统计全部商品数量
 */
internal suspend fun countAllFoods(modifyProductViewModel: ModifyProductViewModel) {
    val count = modifyProductViewModel.productDBService.getAllFoods()
    // allFoods must be set before posting, since the posted true only signals that it changed.
    modifyProductViewModel.allFoods = count.size.toString()
    modifyProductViewModel.allFoodsLiveData.postValue(true)
}
