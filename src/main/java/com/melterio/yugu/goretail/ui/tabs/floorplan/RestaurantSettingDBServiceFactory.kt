/*
 * A no-argument factory object: invoking it constructs and returns a new
 * RestaurantSettingDBService every time, and it keeps no shared instance.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.litepal.service.RestaurantSettingDBService

internal object RestaurantSettingDBServiceFactory : () -> RestaurantSettingDBService {
    override fun invoke(): RestaurantSettingDBService {
        return RestaurantSettingDBService()
    }
}
