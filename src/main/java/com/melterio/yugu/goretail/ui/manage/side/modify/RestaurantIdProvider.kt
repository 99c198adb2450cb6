/*
 * Reads the restaurant id through MyMMKVUtils anew each time it is invoked.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.utils.MyMMKVUtils

val RestaurantIdProvider: () -> String = {
    MyMMKVUtils.getRestaurantId()
}
