/*
 * Finds an existing food by barcode, falling back to SKU code, and returns the first match or
 * null.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Foods

private suspend fun findFirstCheckedFood(activity: ModifyProductActivity, needCheckBarCode: Boolean, barcode: String, needCheckSkuCode: Boolean, skuCode: String): Tb_Foods? {

    var checkedBarcodeList: List<Tb_Foods> = emptyList()
    if (needCheckBarCode) {
        checkedBarcodeList = activity.dataViewModel.checkBarcode(barcode)
    }

    // 如果勾选了 BarcodeStatus 则优先校验 Barcode
    // 如果没有查到再根据 status 查询 SkuCode
    var checkedSkuCodeList: List<Tb_Foods> = emptyList()
    if (checkedBarcodeList.isEmpty() && needCheckSkuCode) {
        checkedSkuCodeList = activity.dataViewModel.checkSkuCode(skuCode)
    }

    // Guards first(), which would throw on an empty list.
    if (checkedBarcodeList.isEmpty() && checkedSkuCodeList.isEmpty()) {
        return null
    }

    // Barcode matches sit first in the sum, so they win over SKU matches.
    return (checkedBarcodeList + checkedSkuCodeList).first()
}
