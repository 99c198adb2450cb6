/*
 * Each invoke builds a new BaseApiDataService, so callers never receive the same instance.
 */
package com.melterio.yugu.goretail.ui.reports

import com.melterio.yugu.goretail.service.BaseApiDataService

private object BaseApiDataServiceFactory : () -> BaseApiDataService {
    override fun invoke(): BaseApiDataService {
        return BaseApiDataService()
    }
}
