/*
 * Reads every tax rate from the local database off the main thread and publishes the list through
 * contentLiveData for observers.
 */
package com.melterio.yugu.goretail.ui.tax.manager

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate
import com.melterio.yugu.goretail.litepal.service.TaxRateDBService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaxRateLibraryViewModel : BaseViewModel() {
    private val taxRateDBService by lazy {
        TaxRateDBService()
    }
    val contentLiveData = MutableLiveData<List<TaxRate>>()
    fun getAllTaxRateData() {
        CoroutineUtil.ioScope.launch {
            val data = withContext(Dispatchers.IO) {
                taxRateDBService.getAllTaxRateData()
            }
            // postValue is used because this runs on an IO scope, not the main thread. Rapid
            // repeated calls may deliver only the latest list.
            contentLiveData.postValue(data)
        }
    }

}
