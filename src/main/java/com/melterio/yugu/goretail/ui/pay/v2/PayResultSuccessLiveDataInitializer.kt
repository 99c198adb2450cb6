/*
 * Creates a MutableLiveData of PaySuccessEvent; each invoke yields a new holder whose value starts
 * as null.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.lifecycle.MutableLiveData
import com.melterio.yugu.goretail.event.PaySuccessEvent

internal object PayResultSuccessLiveDataInitializer : () -> MutableLiveData<PaySuccessEvent> {
    override fun invoke(): MutableLiveData<PaySuccessEvent> {
        return MutableLiveData()
    }
}
