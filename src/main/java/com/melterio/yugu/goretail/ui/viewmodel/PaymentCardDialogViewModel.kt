/*
 * Hands a string to observers of vcloudDialogLiveData by posting it from a coroutine on the IO
 * scope.
 */
package com.melterio.yugu.goretail.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentCardDialogViewModel : BaseViewModel() {
    /**
     * Created lazily on first access; posts made in quick succession may be merged, so observers
     * see only the latest string.
     */
    val vcloudDialogLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    fun showVcloudDialog(string: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                vcloudDialogLiveData.postValue(string)
            }
        }
    }

}
