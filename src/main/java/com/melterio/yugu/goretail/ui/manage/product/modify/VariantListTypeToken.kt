package com.melterio.yugu.goretail.ui.manage.product.modify

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.VariantContent

/**
 * variant_list 格式转换
 */
class VariantListTypeToken : TypeToken<List<VariantContent>>()
