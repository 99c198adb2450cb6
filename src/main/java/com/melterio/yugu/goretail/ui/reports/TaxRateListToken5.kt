/*
 * Gives Gson the full List<TaxRateItem> type, so parsed elements become TaxRateItem objects.
 */
package com.melterio.yugu.goretail.ui.reports

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRateItem

class TaxRateListToken5 : TypeToken<List<TaxRateItem>>()
