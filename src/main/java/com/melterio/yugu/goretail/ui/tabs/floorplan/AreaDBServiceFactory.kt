/*
 * Holds a reference to the AreaDBService constructor; each call builds a new instance.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.litepal.service.AreaDBService

internal val areaDBServiceFactory = ::AreaDBService
