/*
 * Yields a fresh MutableLiveData of OrderDetailsInfoBean on each invoke, unset until a value is
 * assigned.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.lifecycle.MutableLiveData
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean

internal object PromptPrintKitchenLiveDataInitializer : () -> MutableLiveData<OrderDetailsInfoBean> {
    override fun invoke(): MutableLiveData<OrderDetailsInfoBean> {
       return  MutableLiveData()
    }
}
