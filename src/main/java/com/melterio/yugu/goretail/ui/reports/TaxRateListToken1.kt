/*
 * Subclassing TypeToken keeps List<TaxRateItem> at runtime so Gson can build typed lists.
 */
package com.melterio.yugu.goretail.ui.reports

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRateItem

class TaxRateListToken1 : TypeToken<List<TaxRateItem>>()
