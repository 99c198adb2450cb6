/*
 * Each invoke builds a separate OrderDBService, and this private object is reachable only within
 * this file.
 */
package com.melterio.yugu.goretail.ui.reports

import com.melterio.yugu.goretail.litepal.service.OrderDBService

private object OrderDBServiceFactory : () -> OrderDBService {
    override fun invoke(): OrderDBService {
        return OrderDBService()
    }
}
