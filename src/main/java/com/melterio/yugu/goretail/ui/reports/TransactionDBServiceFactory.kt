/*
 * Each invoke constructs a new TransactionDBService, and the private object can be referenced only
 * inside this file.
 */
package com.melterio.yugu.goretail.ui.reports

import com.melterio.yugu.goretail.ui.pay.TransactionDBService

private object TransactionDBServiceFactory : () -> TransactionDBService {
    override fun invoke(): TransactionDBService {
        return TransactionDBService()
    }
}
