/*
 * Each invoke builds a new SideDBService, so callers share no instance.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.ui.manage.service.SideDBService

internal object SideDBServiceProvider : () -> SideDBService by { SideDBService() }
