/*
 * Subclassing TypeToken keeps List<Promotion> at runtime so Gson can build typed lists.
 */
package com.melterio.yugu.goretail.ui.reports

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion

class PromotionListToken1 : TypeToken<List<Promotion>>()
