/*
 * Builds a new SideDBService each time this function object is invoked.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import com.melterio.yugu.goretail.ui.manage.service.SideDBService

internal object SideDBServiceProvider : () -> SideDBService {
    override fun invoke(): SideDBService {
        return SideDBService()
    }
}
