package com.melterio.yugu.goretail.ui.home.cart

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion

/**
 * Gson type token for a list of [Promotion].
 */
internal class PromotionListType : TypeToken<List<Promotion>>()
