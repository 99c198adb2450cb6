/*
 * Each invocation returns a new, empty MutableLiveData carrying a DataEntity2 of two Booleans.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.entity.DataEntity2

val PreviewStateLiveDataFactory: () -> MutableLiveData<DataEntity2<Boolean, Boolean>> = {
    MutableLiveData()
}
