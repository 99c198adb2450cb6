/*
 * Captures the generic List<Promotion> type so Gson can deserialize JSON into Promotion elements.
 */
package com.melterio.yugu.goretail.ui.reports

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion

class PromotionListToken2 : TypeToken<List<Promotion>>()
