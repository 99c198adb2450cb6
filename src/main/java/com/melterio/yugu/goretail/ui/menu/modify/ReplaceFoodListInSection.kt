/*
 * Replaces the chosen section's food ids with the given set while keeping blank slots and
 * NI-prefixed ids, then posts the section to choseSectionLiveData. When getSection() returns null,
 * nothing happens.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.utils.StringUtils

fun MenuModifyViewModel.replaceFoodListInSection(foodIDList: MutableSet<String>) {
    getSection()?.apply {
        // An empty set drops the real ids but keeps the blank slots and NI-prefixed ids.
        if (foodIDList.isEmpty()) {
            //remove all food
            this.food_list.removeIf {
                !StringUtils.isNullOrEmpty(it) && !it.startsWith("NI")
            }
        } else {
            val tempFoodList: MutableList<String> = mutableListOf()
            this.food_list.forEach {
                if (StringUtils.isNullOrEmpty(it) || it.startsWith("NI") || foodIDList.contains(
                        it
                    )
                ) {
                    //保留
                    tempFoodList.add(it)
                    // This empties the caller's set of ids that are already present, so the later
                    // append adds only new ids after the kept ones, in their original order. For
                    // example, list [a, NI1, b] with set {b, c} becomes [NI1, b, c].
                    foodIDList.remove(it)
                }
            }
            tempFoodList.addAll(foodIDList)
            this.food_list = tempFoodList
        }

        choseSectionLiveData.postValue(this)
    }
}
