package com.melterio.yugu.goretail.utils.calculate

import com.melterio.yugu.goretail.litepal.model.promotion.Promotion

// Keys promotions by their promotion id
private val promotionMapKeySelector: (Promotion) -> String = { it.promo_id }
