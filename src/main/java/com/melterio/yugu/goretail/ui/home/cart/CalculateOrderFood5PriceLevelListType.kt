/*
 * Same generic type as CalculateOrderFood4PriceLevelListType, declared as a separate Gson token
 * class.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.PriceLevelUpdateBean

class CalculateOrderFood5PriceLevelListType : TypeToken<MutableList<PriceLevelUpdateBean>>()
