/*
 * Fetches one page of customers matching a search word and group on an IO coroutine, then
 * publishes them to memberListLiveData for observers.
 */
package com.melterio.yugu.goretail.ui.member.v2

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.member.v2.service.CustomerApiDataService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerLibraryViewModel : BaseViewModel() {
    private val customerApiDataService by lazy {
        CustomerApiDataService()
    }
    /**
     * Each value pairs the fetched members with the page index they came from, so an observer can
     * tell a first page from a later one.
     */
    val memberListLiveData = MutableLiveData<Pair<List<Member>, Int>>()

    fun getMemberList(pageIndex: Int, fuzzyWord: String, groupID: String) {
        LogByDBUtil.recordByDebug(
            "pageIndex = $pageIndex - fuzzyWord  = $fuzzyWord - groupID = $groupID",
            "搜会员"
        )
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                // The service takes the search word before the page index, which is the reverse of
                // this method's parameter order.
                val data = customerApiDataService.getCustomerList(fuzzyWord, pageIndex, groupID)
                if (data.success()) {
                    if (!data.data.isNullOrEmpty()) {
                        memberListLiveData.postValue(Pair(data.data!!, pageIndex))
                    } else {
                        memberListLiveData.postValue(Pair(ArrayList(), pageIndex))
                    }
                } else {
                    // A failed call posts the same empty pair as an empty result, so observers
                    // cannot tell the two apart.
                    memberListLiveData.postValue(Pair(ArrayList(), pageIndex))
                }
            }
        }
    }
}
