/*
 * Supplies a lambda that builds a new CustomerApiDataService on each call.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.ui.member.v2.service.CustomerApiDataService

internal val CustomerApiDataServiceProvider = { CustomerApiDataService() }
