/*
 * Supplies a new, empty MutableLiveData<Boolean> each time it is invoked.
 */
package com.melterio.yugu.goretail.ui.more

import androidx.lifecycle.MutableLiveData

/**
 * 异常
 */
internal object MoreMineViewModelAccountException : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
