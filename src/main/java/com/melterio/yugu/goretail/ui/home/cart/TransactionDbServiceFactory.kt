/*
 * Acts as a no-argument function that yields a TransactionDBService when invoked.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.ui.pay.TransactionDBService

/**
 * Creates the [TransactionDBService].
 */
internal object TransactionDbServiceFactory : ()-> TransactionDBService {
    override fun invoke(): TransactionDBService {
        // Each call builds a new instance; none is cached or shared.
        return TransactionDBService()
    }
}
