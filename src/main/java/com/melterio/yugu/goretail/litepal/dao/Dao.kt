/*
 * Supplies the restaurant and language values that the DAOs put into their queries.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.constans.GlobalValueManager

open class Dao {
    /**
     * Read from GlobalValueManager once per instance, on first use.
     */
    protected val restaurantID: String by lazy { GlobalValueManager.getRestaurantID() }
    protected val languageID = "1"
}
