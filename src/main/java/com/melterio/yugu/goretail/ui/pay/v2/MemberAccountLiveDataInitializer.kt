/*
 * Supplies, as a no-argument function object, a fresh MutableLiveData for MemberAccountData whose
 * value stays null until set.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.lifecycle.MutableLiveData
import com.melterio.yugu.goretail.ui.member.bean.MemberAccountData

internal object MemberAccountLiveDataInitializer : () -> MutableLiveData<MemberAccountData> {
    override fun invoke(): MutableLiveData<MemberAccountData> {
       return  MutableLiveData()
    }
}
