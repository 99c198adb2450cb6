/*
 * Looks up on the IO dispatcher whether a barcode already has a food record in the local database,
 * and posts the verdict with its bean to checkRepeat, which callers observe.
 */
package com.melterio.yugu.goretail.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.entity.BarcodeListBean
import com.melterio.yugu.goretail.litepal.service.BarcodeToFoodDBService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiBarcodeViewModel : BaseViewModel() {
    /**
     * First is true only when no record was found for bean.barcode.
     */
    val checkRepeat = MutableLiveData<Pair<Boolean,BarcodeListBean>>()

    fun checkBarcode(bean: BarcodeListBean) {
        CoroutineUtil.uiScope.launch {
            withContext(Dispatchers.IO) {
                val service = BarcodeToFoodDBService()
                if (service.getBarcodeFood(bean.barcode) != null) {
                    checkRepeat.postValue(false to bean)
                } else {
                    checkRepeat.postValue(true to bean)
                }
            }
        }
    }
}
