/*
 * Loads price levels from the local database on a background coroutine and publishes them, led by
 * a blank level, for a selection dialog. getPriceDataList must run before getData, which returns
 * the list without the blank entry.
 */
package com.melterio.yugu.goretail.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.litepal.service.PriceLevelDBService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PriceLevelSelectDialogViewModel : BaseViewModel() {

    /**
     * Being lateinit, this makes getData throw UninitializedPropertyAccessException until the load
     * assigns it.
     */
    private lateinit var priceList: List<Tb_PriceLevel>

    fun getData(): List<Tb_PriceLevel> {
        return priceList
    }

    private val priceLevelDBService: PriceLevelDBService by lazy { PriceLevelDBService() }

    val listLiveData: MutableLiveData<MutableList<Tb_PriceLevel>> = MutableLiveData<MutableList<Tb_PriceLevel>>()

    fun getPriceDataList() {

        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {

                // Empty level first, followed by the stored price levels
                val priceLevel = Tb_PriceLevel()
                // Three stored levels yield four posted entries, index 0 being the
                // default-constructed one.
                priceList = priceLevelDBService.getPriceLevelData()
                val list = ArrayList<Tb_PriceLevel>()
                list.add(priceLevel)
                list.addAll(priceList)

                listLiveData.postValue(list)
            }
        }
    }
}
