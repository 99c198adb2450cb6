/*
 * Each invoke builds a new PromotionDBService, so callers share no instance.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.litepal.service.PromotionDBService

internal object PromotionDBServiceProvider : () -> PromotionDBService by { PromotionDBService() }
