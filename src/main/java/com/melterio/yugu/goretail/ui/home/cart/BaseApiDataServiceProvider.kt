/*
 * A lambda that builds a new BaseApiDataService each time it is invoked.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.service.BaseApiDataService

internal val baseApiDataServiceProvider = { BaseApiDataService() }
