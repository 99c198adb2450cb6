package com.melterio.yugu.goretail.ui.home.food.confirmV2

//不能应用优惠的商品
internal val notApplyPromotionIDSet: MutableSet<String> by lazy { mutableSetOf() }
