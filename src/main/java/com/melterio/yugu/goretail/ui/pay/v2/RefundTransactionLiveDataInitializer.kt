/*
 * Creates a new MutableLiveData of Tb_Transaction, with no value set, every time it is invoked.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.lifecycle.MutableLiveData
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction

internal object RefundTransactionLiveDataInitializer :
    () -> MutableLiveData<Tb_Transaction> {
    override fun invoke(): MutableLiveData<Tb_Transaction> = MutableLiveData()
}
