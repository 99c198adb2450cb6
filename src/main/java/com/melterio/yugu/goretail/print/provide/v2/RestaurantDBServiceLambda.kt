/*
 * Creates one shared RestaurantDBService on first access and reuses it afterwards.
 */
package com.melterio.yugu.goretail.print.provide.v2

import com.melterio.yugu.goretail.litepal.service.RestaurantDBService

internal val restaurantDBService by lazy {
    RestaurantDBService()
}
