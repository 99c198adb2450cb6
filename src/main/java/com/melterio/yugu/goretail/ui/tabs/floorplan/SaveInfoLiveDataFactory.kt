/*
 * Creates a new MutableLiveData carrying SuspendResumeData of String on each call.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.entity.SuspendResumeData

internal val saveInfoLiveDataFactory = {
    MutableLiveData<SuspendResumeData<String>>()
}
