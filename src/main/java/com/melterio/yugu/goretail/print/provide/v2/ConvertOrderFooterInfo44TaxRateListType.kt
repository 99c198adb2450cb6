package com.melterio.yugu.goretail.print.provide.v2

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRateItem

/**
 * Description: 税率列表反序列化
 */
class ConvertOrderFooterInfo44TaxRateListType : TypeToken<List<TaxRateItem>>()
