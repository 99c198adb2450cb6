/*
 * Creates a LiveData that pairs a Tb_Transaction with its PaySuccessEvent in a DataEntity2, so one
 * emission carries both; each invoke returns a new, empty holder.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.lifecycle.MutableLiveData
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.event.PaySuccessEvent
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction

internal object PromptPrintReceiptLiveDataInitializer : () -> MutableLiveData<DataEntity2<Tb_Transaction, PaySuccessEvent>> {
    override fun invoke(): MutableLiveData<DataEntity2<Tb_Transaction, PaySuccessEvent>> {
        return MutableLiveData()
    }
}
