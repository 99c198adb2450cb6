/*
 * Runs the points payment on the IO dispatcher, suspending the caller until it finishes.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaymentViewModel.updateMemberBalancePointsInIo(payAmo: String) =
    withContext(Dispatchers.IO) {
        updateMemberBalancePointsOnIo(payAmo)
    }
