/*
 * Private function object that returns whatever PromotionHelper.getInstance() yields on each call
 * to invoke.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.utils.calculate.PromotionHelper

/**
 * 单例：促销计算
 */
private object PromotionHelperFactory : () -> PromotionHelper {
    override fun invoke(): PromotionHelper = PromotionHelper.getInstance()
}
