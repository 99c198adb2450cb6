/*
 * Returns a new String MutableLiveData on each invoke, unset until assigned.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.lifecycle.MutableLiveData

internal object SplitPayTotalAmoLiveDataInitializer : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
