/*
 * Gson type token for a read-only List of Promotion, keeping its element type at runtime.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion

class CalculateOrderFood6PromotionListType : TypeToken<List<Promotion>>()
