/*
 * Builds a new PromotionDBService each time this no-argument function object is invoked.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import com.melterio.yugu.goretail.litepal.service.PromotionDBService

internal object PromotionDBServiceProvider : (() -> PromotionDBService) {
    override fun invoke(): PromotionDBService {
        return PromotionDBService()
    }
}
