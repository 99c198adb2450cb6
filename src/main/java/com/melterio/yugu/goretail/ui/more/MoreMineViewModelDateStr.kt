/*
 * Creates a new, unset MutableLiveData holding a pair of strings on each invocation.
 */
package com.melterio.yugu.goretail.ui.more

import androidx.lifecycle.MutableLiveData

/**
 * 日期
 */
internal object MoreMineViewModelDateStr : () -> MutableLiveData<Pair<String, String>> {
    override fun invoke() = MutableLiveData<Pair<String, String>>()
}
