/*
 * Bundles order, type and banking data, and exposes the order's pay_from entries keyed by type.
 */
package com.melterio.yugu.goretail.entity

import com.melterio.yugu.goretail.utils.List2MapUtils

data class StaticData(
    var order: StaticOrderItem = StaticOrderItem(),
    var type: List<StaticFoodItem> = emptyList(),
    var banking: List<StaticBankItem> = emptyList(),
) {
    fun getPayFromMap(): Map<String, PayFromItem> {
        // An empty pay_from skips conversion and gives an empty map.
        if (order.pay_from.isEmpty()) return emptyMap()
        //把集合转换为Map,以支付方式类型为键
        return List2MapUtils.convert2Map(order.pay_from) { it.type }
    }
}
