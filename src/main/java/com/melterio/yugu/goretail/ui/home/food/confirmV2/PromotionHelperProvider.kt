/*
 * Each invoke returns whatever PromotionHelper.getInstance() gives at that moment.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.utils.calculate.PromotionHelper

internal object PromotionHelperProvider : () -> PromotionHelper by { PromotionHelper.getInstance() }
