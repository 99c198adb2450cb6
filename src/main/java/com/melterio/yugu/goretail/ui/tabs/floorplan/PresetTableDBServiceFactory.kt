/*
 * A function-typed singleton that hands out a newly constructed PresetTableDBService on each call,
 * with nothing cached.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.litepal.service.PresetTableDBService

internal object PresetTableDBServiceFactory : () -> PresetTableDBService {

    override fun invoke(): PresetTableDBService {
        return PresetTableDBService()
    }
}
