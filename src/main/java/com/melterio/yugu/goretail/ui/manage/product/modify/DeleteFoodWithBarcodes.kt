/*
 * Deletes the view model's current food by first sending it to the API through updateFoods, then
 * removing the local food row and every barcode parsed from its JSON barcode_list. The result is
 * posted to deleteResultLiveData, or the API error is posted when the call fails.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.entity.BarcodeListBean
import com.melterio.yugu.goretail.litepal.service.BarcodeToFoodDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 删除food
 */
internal suspend fun deleteFoodWithBarcodes(
    modifyProductViewModel: ModifyProductViewModel
) {
    // Local rows are touched only after this remote call reports success, so a failed request
    // leaves the database unchanged.
    val data =
        modifyProductViewModel.productApiDataService.updateFoods(arrayListOf(modifyProductViewModel.foods))
    if (data.success()) {
        val deleteResult =
            modifyProductViewModel.productDBService.deleteFood(modifyProductViewModel.foods.food_id)
        // barcode_list holds JSON, parsed with BarcodeListTypeToken into a list of
        // BarcodeListBean.
        if (!StringUtils.isNullOrEmpty(modifyProductViewModel.foods.barcode_list)) {
            val barcodeList = GsonUtils.fromJson<List<BarcodeListBean>>(
                modifyProductViewModel.foods.barcode_list,
                BarcodeListTypeToken().type
            )
            if (barcodeList.isNotEmpty()) {
                // Each barcode is deleted on its own and its result is logged, so one failed
                // barcode does not stop the rest.
                barcodeList.forEach {
                    val dbResult =
                        BarcodeToFoodDBService().deleteBarcode(it.barcode)
                    LogByDBUtil.recordByDebug(
                        "删除barcode结果 dbResult = $dbResult",
                        "deleteFood-barcode"
                    )
                }
            }
        }
        // The posted result is the food deletion result alone, whatever the barcode deletions
        // returned.
        modifyProductViewModel.deleteResultLiveData.postValue(deleteResult)
    } else {
        // A failure with a null errorMsg posts nothing.
        data.errorMsg?.let {
            modifyProductViewModel.postErrorMsg(data.resultCode, it)
        }
    }
}
