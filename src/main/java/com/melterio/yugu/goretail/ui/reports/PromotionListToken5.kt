/*
 * Gives Gson the full List<Promotion> type, so parsed elements become Promotion objects.
 */
package com.melterio.yugu.goretail.ui.reports

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion

class PromotionListToken5 : TypeToken<List<Promotion>>()
