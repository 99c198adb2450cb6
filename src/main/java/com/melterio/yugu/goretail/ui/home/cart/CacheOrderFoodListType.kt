/*
 * Gson type token for deserializing a MutableList of Bt_OrderFoods.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

class CacheOrderFoodListType : TypeToken<MutableList<Bt_OrderFoods>>()
