/*
 * Parses the product's extra barcodes from JSON and returns the first one another record already
 * uses, or null when all are unique, logging either outcome.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.BarcodeListBean
import com.melterio.yugu.goretail.service.db.LogByDBUtil

private suspend fun findUniqueBarcode(
    activity: ModifyProductActivity
): String? {
    val codeList = GsonUtils.fromJson<List<BarcodeListBean>>(
        activity.dataViewModel.getMultiBarcode(),
        object : TypeToken<List<BarcodeListBean>>() {}.type
    )
    // Scans in stored order, so only the earliest clashing barcode is reported.
    for (bean in codeList) {
        if (activity.dataViewModel.checkBarcodeList(bean.barcode) != null) {
            LogByDBUtil.recordByDebug("当前barcode不唯一的")
            return bean.barcode
        }
    }
    LogByDBUtil.recordByDebug("当前barcode唯一的")
    return null
}
