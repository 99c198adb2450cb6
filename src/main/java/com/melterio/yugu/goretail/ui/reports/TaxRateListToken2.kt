/*
 * Captures the generic List<TaxRateItem> type so Gson can deserialize JSON into TaxRateItem
 * elements.
 */
package com.melterio.yugu.goretail.ui.reports

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRateItem

class TaxRateListToken2 : TypeToken<List<TaxRateItem>>()
