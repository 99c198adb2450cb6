/*
 * Holds the customer screen's filter state (group ID and fuzzy word) and a cache of member groups
 * read from the database, and signals observers through refreshLiveData. Filter changes post true,
 * while a finished group reload posts false through posRefreshButNotRequest.
 */
package com.melterio.yugu.goretail.ui.member.v2

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.service.MemberGroupDBService
import com.melterio.yugu.goretail.ui.member.bean.MemberGroup
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerManagerViewModel : BaseViewModel() {
    var groupID = ""
        private set
    var fuzzyWord = ""
        private set
    private val memberGroupDBService by lazy {
        MemberGroupDBService()
    }
    /**
     * Guarded by synchronized on the list itself, because it is replaced on an IO thread and read
     * by getMemberGroupNameByGroupID.
     */
    private val memberGroup = mutableListOf<MemberGroup>()

    fun posRefreshData() {
        // postValue allows calls from background threads; several posts made before the main
        // thread runs collapse into the last value.
        refreshLiveData.postValue(true)

    }

    internal fun posRefreshButNotRequest() {
        refreshLiveData.postValue(false)

    }

    fun notifyGroupID(value: String) {
        groupID = value
        posRefreshData()
    }

    fun notifyFuzzyContent(value: String) {
        fuzzyWord = value
        posRefreshData()
    }
    fun getMemberGroupData() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val data = memberGroupDBService.getMemberGroupData()
                // clear and addAll run under one lock, so readers never see a half-filled list.
                synchronized(memberGroup) {
                    memberGroup.clear()
                    memberGroup.addAll(data)
                }
                posRefreshButNotRequest()
            }
        }
    }

    val refreshLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()

    fun getMemberGroupNameByGroupID(id: String): MemberGroup? {
        return synchronized(memberGroup) {
            // Returns null both before any groups are loaded and when no group_id matches id.
            if (memberGroup.isEmpty()) {
                null
            } else {
                memberGroup.find {
                    it.group_id == id
                }
            }
        }
    }

    /**
     * Defaults to true and is set from the activity's "data" extra.
     */
    private var canAddToCart = true
    fun getCanAddToOrder() = canAddToCart

    fun setCanAddToOrder(can: Boolean) {
        canAddToCart = can
    }
}
