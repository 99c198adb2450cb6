/*
 * Holds the table search keyword as LiveData for the library activity. fuzzyWord reads its latest
 * delivered value.
 */
package com.melterio.yugu.goretail.ui.tables.library

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel

class TablesAreaLibraryViewModel : BaseViewModel() {
    val fuzzyKeyword = MutableLiveData<String>()
    val fuzzyWord: String?
        get() = fuzzyKeyword.value

    fun postKeyWord(key: String) {
        fuzzyKeyword.postValue(key)
    }
}
