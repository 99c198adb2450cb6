package com.melterio.yugu.goretail.print.provide.v2

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion

/**
 * Description: 优惠促销反序列化
 */
class ConvertOrderFooterInfo1TempPromotionType : TypeToken<List<Promotion>>()
