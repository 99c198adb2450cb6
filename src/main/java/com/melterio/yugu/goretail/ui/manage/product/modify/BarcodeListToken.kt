/*
 * Keeps List<BarcodeListBean> as a runtime Type so Gson can deserialize JSON arrays into it.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.BarcodeListBean

class BarcodeListToken : TypeToken<List<BarcodeListBean>>()
