/*
 * Gives database services the current merchant ID, read fresh from GlobalValueManager each time.
 */
package com.melterio.yugu.goretail.service

import com.melterio.yugu.goretail.constans.GlobalValueManager

open class BaseDBService {

    /**
     * 商户id
     */
    protected val restaurantID: String
        get() = GlobalValueManager.restaurantID
}
