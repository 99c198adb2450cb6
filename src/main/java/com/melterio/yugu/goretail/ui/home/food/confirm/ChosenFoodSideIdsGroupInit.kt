/*
 * Creates a new, empty, insertion-ordered map from category id to the set of side ids chosen in
 * that category.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

/**
 * 当前已经选择的菜品规格id列表
 * key: cateID,values: 该catID对应的菜品规格id列表
 */
internal object ChosenFoodSideIdsGroupInit : Function0<MutableMap<String, Set<String>>> {
    override fun invoke(): LinkedHashMap<String, Set<String>> {
        return LinkedHashMap()
    }
}
