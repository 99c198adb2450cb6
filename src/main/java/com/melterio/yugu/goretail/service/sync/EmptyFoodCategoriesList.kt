package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys

/**
 * Function object that builds a new empty mutable list of food categories each time it is called.
 */
object EmptyFoodCategoriesList : () -> MutableList<Tb_FoodCategorys> {
    override fun invoke(): MutableList<Tb_FoodCategorys> {
        return ArrayList()
    }
}
