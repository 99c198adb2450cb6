/*
 * Constructs a fresh OrderDBService on each invocation of the lambda.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.litepal.service.OrderDBService

internal val orderDBServiceFactory: () -> OrderDBService = { OrderDBService() }
