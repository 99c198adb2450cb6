/*
 * Each invocation returns a new MutableLiveData<Boolean> with no value set yet.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import androidx.lifecycle.MutableLiveData

val DeleteFoodLiveDataFactory: () -> MutableLiveData<Boolean> = {
    MutableLiveData()
}
