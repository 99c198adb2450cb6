/*
 * Private function object that returns whatever PriceLevelHelper.getInstance() yields on each call
 * to invoke.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.utils.calculate.PriceLevelHelper

/**
 * 单例：价格等级
 */
private object PriceLevelHelperFactory : () -> PriceLevelHelper {
    override fun invoke(): PriceLevelHelper = PriceLevelHelper.getInstance()
}
