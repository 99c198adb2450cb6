/*
 * Constructs a new TransactionDBService on each invoke; nothing is cached between calls.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.ui.pay.TransactionDBService

internal object TransactionDBServiceInitializer : () -> TransactionDBService {
    override fun invoke(): TransactionDBService = TransactionDBService()
}
