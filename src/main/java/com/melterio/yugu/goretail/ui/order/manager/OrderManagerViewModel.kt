/*
 * Holds an order number as LiveData, readable as a non-null String.
 */
package com.melterio.yugu.goretail.ui.order.manager

import androidx.lifecycle.MutableLiveData

import base.viewmodel.BaseViewModel

import com.melterio.yugu.goretail.utils.StringUtils

class OrderManagerViewModel : BaseViewModel() {
    val orderNoLiveData : MutableLiveData<String> = MutableLiveData()
    fun postOrderNo(orderNo: String) {
        // postValue applies later on the main thread, so getOrderNo may briefly return the old
        // value.
        orderNoLiveData.postValue(orderNo)
    }

    fun getOrderNo(): String {
        return StringUtils.getNotNullValueWithEmpty(orderNoLiveData.value)
    }
}
