/*
 * Each call creates a new TransactionDBService instance.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.ui.pay.TransactionDBService

internal val transactionDBServiceFactory = {
    TransactionDBService()
}
