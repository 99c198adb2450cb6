/*
 * A singleton key selector that maps each Bt_OrderFoods to its carID, for use wherever a
 * (Bt_OrderFoods) -> String is expected.
 */
package com.melterio.yugu.goretail.service.pull

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

object FoodCarIdKeyFunction : (Bt_OrderFoods) ->String{

    override  fun invoke(it: Bt_OrderFoods): String {
        return it.carID
    }

}
