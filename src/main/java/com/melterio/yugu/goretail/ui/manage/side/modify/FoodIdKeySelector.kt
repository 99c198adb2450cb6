/*
 * Gives each food record's food id as its key for keyed lookups.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Foods

val FoodIdKeySelector: (Tb_Foods) -> String = { product ->
    product.food_id
}
