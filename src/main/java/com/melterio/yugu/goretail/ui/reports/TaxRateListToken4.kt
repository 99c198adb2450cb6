/*
 * The TypeToken subclass preserves the erased element type, letting Gson create a
 * List<TaxRateItem>.
 */
package com.melterio.yugu.goretail.ui.reports

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRateItem

class TaxRateListToken4 : TypeToken<List<TaxRateItem>>()
