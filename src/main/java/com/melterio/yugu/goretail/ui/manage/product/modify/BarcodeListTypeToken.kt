package com.melterio.yugu.goretail.ui.manage.product.modify

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.BarcodeListBean

/**
 * barcodeList 格式转换
 */
class BarcodeListTypeToken :
    TypeToken<List<BarcodeListBean>>()
