/*
 * Holds the product search keyword and the type and food ids of the last created product as
 * LiveData for the product screen's observers.
 */
package com.melterio.yugu.goretail.ui.manage.product

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.utils.StringUtils

class ProductManagerViewModel : BaseViewModel() {
    val fuzzyKeyword = MutableLiveData<String>()

    /**
     * 通过该操作同步TypeID
     */
    val incrementTypeID = MutableLiveData<Pair<String, String>>()

    val fuzzyWord: String?
        get() = fuzzyKeyword.value

    fun postKeyWord(key: String) {
        fuzzyKeyword.postValue(key)
    }

    fun createSuccess(typeID: String, foodID: String) {
        if (!StringUtils.isNullOrEmpty(typeID)) {
            // Uses postValue so it can be called from any thread. A creation with an empty type id
            // emits nothing.
            incrementTypeID.postValue(Pair(typeID, foodID))
        }
    }
}
