/*
 * Fetches the stored foods for a list of IDs in one query and returns them in the order the IDs
 * were given. Empty or "NI" IDs come back as placeholder foods that carry only that ID.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.SortUtils
import com.melterio.yugu.goretail.utils.StringUtils

fun MenuModifyViewModel.loadFoodsInOrder(foodIDList: List<String>): MutableList<Tb_Foods> {
    // Empty or "NI" IDs are not stored foods; they are re-inserted at their original positions
    val specialFoods = mutableMapOf<Int, String>()
    var realFoodList = ""
    foodIDList.forEachIndexed { index, id ->
        if (!StringUtils.isNullOrEmpty(id) && !id.startsWith("NI")) {
            realFoodList += "$id,"
        } else {
            specialFoods[index] = id
        }
    }
    val foods = mutableListOf<Tb_Foods>()
    if (!StringUtils.isNullOrEmpty(realFoodList)) {
        // Drops the trailing comma so the query gets a plain list, e.g. "a,b," becomes "a,b".
        realFoodList =
            realFoodList.substring(0, realFoodList.length - 1)

        foods.addAll(productDBService.getFoodsByIDs(realFoodList))
    }
    return SortUtils.sortByRefer(foodIDList, foods, FoodIdSelector).toMutableList().apply {
        // The keys were added in ascending index order, so each insert restores its position, e.g.
        // IDs [A, "", B] give [A, placeholder, B].
        specialFoods.forEach {
            add(it.key, Tb_Foods().apply { food_id = it.value })
        }
    }
}
