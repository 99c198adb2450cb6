/*
 * Runs a customer-group management screen. It reads groups and price levels from the local
 * database on an IO coroutine and publishes them through LiveData. It holds one group being
 * edited, and sends saves and deletions to a remote API before repeating them locally.
 * getCustomerGroupData or getCustomerGroupDataByGroupID must run before getPriceLevelName, because
 * both fill the lateinit price list. The edit getters and setters act on the group loaded by
 * getCustomerGroupDataByGroupID, and saveDataToService does nothing until that group exists.
 */
package com.melterio.yugu.goretail.ui.member.v2.group

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.litepal.service.MemberGroupDBService
import com.melterio.yugu.goretail.litepal.service.PriceLevelDBService
import com.melterio.yugu.goretail.ui.member.bean.MemberGroup
import com.melterio.yugu.goretail.ui.member.v2.service.CustomerApiDataService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerGroupManagerViewModel : BaseViewModel() {

    private val customerGroupDBService: MemberGroupDBService by lazy { MemberGroupDBService() }
    private val customerApiDataService: CustomerApiDataService by lazy { CustomerApiDataService() }
    private val priceLevelDBService: PriceLevelDBService by lazy { PriceLevelDBService() }

    val memberGroupListLiveData = MutableLiveData<List<MemberGroup>>()
    val customerGroupDataLiveData = MutableLiveData<MemberGroup>()
    val customerGroupNotifyLiveData = MutableLiveData<Pair<MemberGroup, Int>>()
    val customerGroupDeleteLiveData = MutableLiveData<Int>()

    /**
     * Reading this before a load coroutine has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var priceList: List<Tb_PriceLevel>
    private var customerGroupData: MemberGroup? = null


    /**
     * Scans the whole list without breaking, so if two entries share an id the last one wins;
     * returns an empty string when nothing matches.
     */
    fun getPriceLevelName(id: String): String {
        var name = ""
        if (priceList.isNotEmpty()) {
            for (item in priceList) {
                if (item.price_level_id == id) {
                    name = item.name
                }
            }
        }
        return name
    }

    fun getCustomerGroupData(modify: Boolean) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                priceList = priceLevelDBService.getPriceLevelData()
                val memberGroups = customerGroupDBService.getMemberGroupData()
                memberGroups.toMutableList().let { mList ->
                    // Leading placeholder entry ("All" or "Not applicable")
                    val defaultValue = MemberGroup(
                        GlobalValueManager.getRestaurantID(),
                        LanguageUtil.getString(if (modify) R.string.all else R.string.not_applicable),
                        ""
                    )
                    // Inserting at index 0 shifts every real group down one place, so list
                    // positions are one more than their index in the database result.
                    mList.add(0, defaultValue)
                    memberGroupListLiveData.postValue(mList)
                }
            }
        }
    }

    fun getCustomerGroupDataByGroupID(groupID: String) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                priceList = priceLevelDBService.getPriceLevelData()
                // An empty ID, or an ID with no stored row, falls back to a fresh unsaved group,
                // so the editor always gets a non-null group.
                customerGroupData = if (!StringUtils.isNullOrEmpty(groupID)) {
                    customerGroupDBService.getMemberGroupDataByID(groupID) ?: initCustomerGroupData()
                } else {
                    initCustomerGroupData()
                }
                customerGroupDataLiveData.postValue(customerGroupData!!)
                // The group is posted before this check, so on a failed lookup the UI gets both
                // the fallback group and a database error.
                if (!StringUtils.isNullOrEmpty(groupID)) {
                    if (StringUtils.isNullOrEmpty(customerGroupData?.group_id)) {
                        posDBErrorMsg()
                    }
                }
            }
        }
    }

    fun saveDataToService() {
        customerGroupData?.let {
            CoroutineUtil.ioScope.launch {
                withContext(Dispatchers.IO) {
                    // Sends a one-element list. On success, the sync_id of the first returned
                    // entry becomes the local group_id before the row is saved. A success with no
                    // returned entry is reported as an API error with the response message.
                    customerApiDataService.updateCustomerGroupData(arrayListOf(it)).let { response ->
                        if (response.success()) {
                            response.data?.data?.firstOrNull()?.let { pushDataBean ->
                                it.group_id = pushDataBean.sync_id
                                if (customerGroupDBService.saveMemberGroup(it)) {
                                    // Result 1 is posted only after both the remote update and the
                                    // local save succeed.
                                    postResult(1)
                                } else {
                                    posDBErrorMsg()
                                }
                            } ?: posApiErrorMsg(response.errorMsg)
                        } else {
                            posApiErrorMsg(response.errorMsg)
                        }
                    }
                }
            }
        }
    }


    fun deleteGroupToService(item: MemberGroup, position: Int) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // The delete flag is set on the caller's object before the request, so it stays
                // "1" even if the request fails.
                item.is_delete = "1"
                customerApiDataService.updateCustomerGroupData(arrayListOf(item)).let {
                    if (it.success()) {
                        // The local row is removed only after the server accepts the deletion, and
                        // then the adapter position is posted so the UI can drop that row.
                        if (customerGroupDBService.deleteItemByGroupID(item.group_id)) {
                            customerGroupDeleteLiveData.postValue(position)
                        } else {
                            posDBErrorMsg()
                        }
                    } else {
                        posApiErrorMsg()
                    }
                }

            }
        }
    }

    /**
     * Builds an unsaved group for the current restaurant with a number from
     * NoUtils.generateNumber; the setters below fill in the remaining editable fields.
     */
    private fun initCustomerGroupData() = MemberGroup(
        GlobalValueManager.getRestaurantID(),
        "",
        "",
        "0",
        "",
        "",
        NoUtils.generateNumber()
    )

    fun getGroupName(): String = StringUtils.getNotNullValueWithEmpty(customerGroupData?.group_name)

    fun setGroupName(name: String) {
        customerGroupData?.group_name = name
    }

    fun setGroupValue(value: String) {
        customerGroupData?.discount_content = value
    }

    fun getGroupValue() = StringUtils.getNotNullValueWithEmpty(customerGroupData?.discount_content)

    fun setGroupType(value: String) {
        customerGroupData?.discount_type = value
        // Type "1" resets the value to "0" and any other type clears it, so a value typed for the
        // previous type is not carried over.
        customerGroupData?.discount_content = if (value == "1") "0" else ""
    }


    fun getGroupID() = StringUtils.getNotNullValueWithEmpty(customerGroupData?.group_id)

    /**
     * Returns "0" when no group is loaded or its type is null.
     */
    fun getGroupValueType() = customerGroupData?.discount_type ?: "0"


    /**
     * Re-reads one group and posts it with its list position so a single row can be refreshed;
     * nothing is posted if the ID is not found.
     */
    fun updateManagerListByPosition(groupID: String, position: Int) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val item = customerGroupDBService.getMemberGroupDataByID(groupID)
                item?.let {
                    customerGroupNotifyLiveData.postValue(Pair(it, position))
                }
            }
        }
    }

}
