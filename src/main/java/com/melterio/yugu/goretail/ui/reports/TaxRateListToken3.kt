/*
 * Holds List<TaxRateItem> as a runtime Type, which Gson needs to parse TaxRateItem arrays.
 */
package com.melterio.yugu.goretail.ui.reports

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRateItem

class TaxRateListToken3 : TypeToken<List<TaxRateItem>>()
