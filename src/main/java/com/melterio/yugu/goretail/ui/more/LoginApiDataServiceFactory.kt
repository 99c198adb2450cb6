/*
 * Creates a separate LoginApiDataService instance every time the lambda runs.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.ui.shoplogin.LoginApiDataService

internal val loginApiDataServiceFactory: () -> LoginApiDataService = { LoginApiDataService() }
