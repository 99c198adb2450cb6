/*
 * Maps an order line to its orderTime string and falls back to "0" when orderTime is null or
 * empty, so the result is never empty.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.utils.StringUtils

internal val orderTimeSelector = { it: Bt_OrderFoods ->
    if (StringUtils.isNullOrEmpty(it.orderTime)) {
        "0"
    } else {
        it.orderTime
    }
}
