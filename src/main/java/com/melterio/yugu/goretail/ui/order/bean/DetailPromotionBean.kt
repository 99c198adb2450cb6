package com.melterio.yugu.goretail.ui.order.bean

/**
 * 详情页面的折扣促销类
 */
data class DetailPromotionBean(
    val promotionID: String = "",
    val promotionName: String = "",
    val promotionTotalPrice: String = "",
    val count: Int = 0,
    val promotionValue: String,
)
