/*
 * Gson type token that keeps List<Promotion> at runtime so JSON parses into promotion lists.
 */
package com.melterio.yugu.goretail.utils.calculate

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion

private class PromotionHelperCalculatePricePromotionFoodByManualPromotions1 :
    TypeToken<List<Promotion>>()
