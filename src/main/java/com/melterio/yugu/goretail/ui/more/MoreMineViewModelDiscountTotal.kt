/*
 * Returns a fresh MutableLiveData<String> with no value each time it runs.
 */
package com.melterio.yugu.goretail.ui.more

import androidx.lifecycle.MutableLiveData

/**
 * 总折扣
 */
internal object MoreMineViewModelDiscountTotal : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}
