/*
 * Gson type token that keeps the element type for a MutableList of PriceLevelUpdateBean.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.PriceLevelUpdateBean

class CalculateOrderFood4PriceLevelListType : TypeToken<MutableList<PriceLevelUpdateBean>>()
