/*
 * Loads finished cash drawer reports one page at a time on a background coroutine, publishes them
 * paired with their page index through drawerLiveData, and then asks the base view model to
 * dismiss its loading state.
 */
package com.melterio.yugu.goretail.ui.cash.drawer

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.CashReport
import com.melterio.yugu.goretail.litepal.service.CashManagementDBService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrawerHistoryViewModel : BaseViewModel() {

    private val cashManagementDBService: CashManagementDBService by lazy { CashManagementDBService() }

    /**
     * Each list travels with the page index it was requested for, so an observer can tell which
     * page arrived.
     */
    val drawerLiveData = MutableLiveData<Pair<Int, List<CashReport>>>()

    fun getDrawerHistoryByPage(pageIndex: Int) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {

                val pageSize = 20
                val list = cashManagementDBService.getAllFinishReport(pageIndex, pageSize)

                // postValue is needed because this runs off the main thread, and if several pages
                // are posted before the main thread runs, observers receive only the last one.
                drawerLiveData.postValue(Pair(pageIndex,list))
                postDismissLoading()
            }
        }
    }
}
