/*
 * Provides a fresh String MutableLiveData per invocation, with no initial value set.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.lifecycle.MutableLiveData

internal object VerifyPayFailureLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
