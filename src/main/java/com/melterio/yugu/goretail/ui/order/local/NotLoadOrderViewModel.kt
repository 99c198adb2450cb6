/*
 * Pages through NotLoad orders in the local order database and publishes the results through
 * LiveData. Each request launches on CoroutineUtil.ioScope, queries OrderDBService on
 * Dispatchers.IO, then posts the result, so observers receive values asynchronously.
 */
package com.melterio.yugu.goretail.ui.order.local

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotLoadOrderViewModel : BaseViewModel() {
    private val orderDBService: OrderDBService by lazy { OrderDBService() }

    /**
     * Pairs each page with the pageIndex it was requested for, because separate launches may
     * finish in any order.
     */
    val contentLiveData = MutableLiveData<Pair<List<Tb_OrderList>, Int>>()

    val countLiveData = MutableLiveData<Int>()

    val refreshLiveData = MutableLiveData<Boolean>()

    fun getNotLoadOrderByPage(pageIndex: Int) {
        CoroutineUtil.ioScope.launch {
            val list = withContext(Dispatchers.IO) {
                orderDBService.getNotLoadOrder(pageIndex, 20)
            }
            // postValue is required because this runs off the main thread; quick successive posts
            // may coalesce so observers see only the latest.
            contentLiveData.postValue(Pair(list, pageIndex))
        }
    }

    fun getNotLoadOrderCount() {
        CoroutineUtil.ioScope.launch {
            val count = withContext(Dispatchers.IO) {
                orderDBService.getNotLoadOrderCount()
            }
            countLiveData.postValue(count)
        }
    }
}
