/*
 * Takes a stored SKU code from newSkuDBService and writes it to both oldSkuCode and
 * foods.sku_code, then posts it. When none is stored and needRequest is true, it fetches new codes
 * and asks the view model to fill again with false.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.service.NewSkuCodeUtil

/**
 * 填充sku
 */
internal suspend fun fillSkuCodeIfNeeded(
    modifyProductViewModel: ModifyProductViewModel,
    needRequest: Boolean = true
) {
    val aSkuCode = modifyProductViewModel.newSkuDBService.getASkuCode()
    if (aSkuCode != null) {
        modifyProductViewModel.oldSkuCode = aSkuCode.skuCode
        modifyProductViewModel.foods.sku_code = modifyProductViewModel.oldSkuCode
        modifyProductViewModel.initSkuCodeLiveData.postValue(modifyProductViewModel.oldSkuCode)
    } else if (needRequest) {
        if (NewSkuCodeUtil.getSomeNewSkuCode()) {
            // Runs only if the fetch reports success, so a failed fetch leaves sku_code as it was.
            modifyProductViewModel.fillSkuCode(false)
        }
    }
}
