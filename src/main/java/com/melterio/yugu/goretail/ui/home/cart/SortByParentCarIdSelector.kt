package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

/**
 * Selects the parent car id of a split order food.
 */
internal object SortByParentCarIdSelector : (Bt_OrderFoods) -> String? {
    override fun invoke(it: Bt_OrderFoods): String? {
        // The result may be null, so callers must handle foods without a parent split id.
        return it.parentCarIDBySplit
    }
}
