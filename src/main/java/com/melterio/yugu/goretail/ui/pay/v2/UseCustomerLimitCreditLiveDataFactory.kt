/*
 * Returns a new, empty String MutableLiveData each time it is invoked.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.lifecycle.MutableLiveData

internal object UseCustomerLimitCreditLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
