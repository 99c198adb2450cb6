/*
 * Gson type token that holds the generic type List<Promotion> for parsing.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion

class PromotionListTypeToken : TypeToken<List<Promotion>>()
