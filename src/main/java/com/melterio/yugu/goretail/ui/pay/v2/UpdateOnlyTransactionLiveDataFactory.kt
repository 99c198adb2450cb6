/*
 * Supplies a new, empty MutableLiveData for transaction lists on each invocation, so holders never
 * share one.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.lifecycle.MutableLiveData
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction

object UpdateOnlyTransactionLiveDataFactory : () -> MutableLiveData<List<Tb_Transaction>> {
    override fun invoke(): MutableLiveData<List<Tb_Transaction>> = MutableLiveData()
}
