/*
 * Holds List<Promotion> as a runtime Type, which Gson needs to parse Promotion arrays.
 */
package com.melterio.yugu.goretail.ui.reports

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion

class PromotionListToken3 : TypeToken<List<Promotion>>()
