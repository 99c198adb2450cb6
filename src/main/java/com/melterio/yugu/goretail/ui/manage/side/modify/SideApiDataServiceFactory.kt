/*
 * Builds a new SideApiDataService each time it is invoked.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.ui.manage.service.SideApiDataService

val SideApiDataServiceFactory: () -> SideApiDataService = {
    SideApiDataService()
}
