/*
 * Holds a reference to the BaseApiDataService constructor; each call builds a new instance.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.service.BaseApiDataService

internal val baseApiDataServiceFactory = ::BaseApiDataService
