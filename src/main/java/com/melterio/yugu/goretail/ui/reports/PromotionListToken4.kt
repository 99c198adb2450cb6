/*
 * The TypeToken subclass preserves the erased element type, letting Gson create a List<Promotion>.
 */
package com.melterio.yugu.goretail.ui.reports

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion

class PromotionListToken4 : TypeToken<List<Promotion>>()
