/*
 * Private factory lambda that constructs a new SideDBService on every invocation.
 */
package com.melterio.yugu.goretail.print.auto

import com.melterio.yugu.goretail.ui.manage.service.SideDBService

private val SideDbServiceProvider = {
    SideDBService()
} as () -> SideDBService
