package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

/**
 * Selects the car id of an order food.
 */
internal object CarIdSelector : (Bt_OrderFoods) -> String? {
    /**
     * The result may be null, so callers must handle a missing car id.
     */
    override fun invoke(it: Bt_OrderFoods): String? =
        it.carID
}
