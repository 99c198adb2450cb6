/*
 * Returns a food's food_id, the key sortByRefer matches against requested IDs.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Foods

internal val FoodIdSelector: (Tb_Foods) -> String = { it.food_id }
