/*
 * Supplies a lambda that builds a new BaseApiDataService on every call.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.service.BaseApiDataService

val BaseApiDataServiceFactory: () -> BaseApiDataService = {
    BaseApiDataService()
}
