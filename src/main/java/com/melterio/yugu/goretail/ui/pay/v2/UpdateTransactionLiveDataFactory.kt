/*
 * Creates a fresh MutableLiveData of transaction lists per call; it holds no value until set.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.lifecycle.MutableLiveData
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction

internal object UpdateTransactionLiveDataFactory : () -> MutableLiveData<List<Tb_Transaction>> {
    override fun invoke(): MutableLiveData<List<Tb_Transaction>> = MutableLiveData()
}
