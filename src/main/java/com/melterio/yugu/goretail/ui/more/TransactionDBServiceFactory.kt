/*
 * Builds a separate TransactionDBService whenever the lambda is invoked.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.ui.pay.TransactionDBService

internal val transactionDBServiceFactory: () -> TransactionDBService = { TransactionDBService() }
