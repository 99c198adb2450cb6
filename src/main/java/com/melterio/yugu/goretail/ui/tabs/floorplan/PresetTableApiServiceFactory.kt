/*
 * A factory object typed as a function: every invoke creates a new TabsTableApiDataService, and no
 * instance is reused.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.ui.tabs.service.TabsTableApiDataService

internal object PresetTableApiServiceFactory : () -> TabsTableApiDataService {
    override fun invoke(): TabsTableApiDataService {
        return TabsTableApiDataService()
    }
}
