/*
 * Supplies empty MutableLiveData holders for SuspendResumeData results that pair a
 * BaseJsCallNativeData with CallBackInitInfoData. Because the object implements the function type,
 * it can be passed wherever a no-argument factory is expected.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.BaseJsCallNativeData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.CallBackInitInfoData

internal object JsCallLiveDataFactory : () -> MutableLiveData<SuspendResumeData<DataEntity2<BaseJsCallNativeData,
        CallBackInitInfoData>>> {
    override fun invoke(): MutableLiveData<SuspendResumeData<DataEntity2<BaseJsCallNativeData, CallBackInitInfoData>>> {
        return MutableLiveData<SuspendResumeData<DataEntity2<BaseJsCallNativeData, CallBackInitInfoData>>>()
    }
}
