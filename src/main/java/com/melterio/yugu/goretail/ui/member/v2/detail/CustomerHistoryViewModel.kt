/*
 * Loads a member's history for display: recharge records come page by page from the customer API
 * service, and orders come from the local order database. Each result is posted to LiveData for
 * observers. initMemberID must run first, because while the id is empty both loaders post an empty
 * result at once and query nothing. Loading runs in CoroutineUtil.ioScope under Dispatchers.IO,
 * which is why results are delivered with postValue. The two suspend lookups fetch a single order
 * or transaction by its number inside the caller's own coroutine.
 */
package com.melterio.yugu.goretail.ui.member.v2.detail

import androidx.lifecycle.MutableLiveData

import base.viewmodel.BaseViewModel

import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.ui.member.bean.MemberRechargeItem
import com.melterio.yugu.goretail.ui.member.v2.service.CustomerApiDataService
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerHistoryViewModel : BaseViewModel() {
    private val customerApiDataService: CustomerApiDataService by lazy { CustomerApiDataService() }
    private val orderDBService: OrderDBService by lazy { OrderDBService() }
    private val transactionDBService: TransactionDBService by lazy { TransactionDBService() }

    private var memberID: String = ""
    /**
     * Carries the requested page index alongside its items, so an observer can match each posted
     * list to the page it belongs to.
     */
    private val rechargeHistoryResult = MutableLiveData<Pair<Int, List<MemberRechargeItem>>>()//充值历史记录

    val orderHistoryResult = MutableLiveData<List<Tb_OrderList>>()


    //订单历史

    /**
     * 获取充值订单记录列表
     */
    fun getCustomerRechargeHistoryList(pageIndex: Int) {
        if (StringUtils.isNullOrEmpty(memberID)) {
            rechargeHistoryResult.postValue(Pair(pageIndex, emptyList()))
            return
        }

        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val result = customerApiDataService.getRechargeHistoryList(pageIndex, memberID)
                if (result.success()) {
                    // A successful result whose data is null is posted as an empty list under the
                    // same page index, rather than skipped.
                    rechargeHistoryResult.postValue(Pair(pageIndex, (result.data as List<MemberRechargeItem>? ?: emptyList())))
                } else {
                    // On failure nothing is posted to rechargeHistoryResult, so list observers see
                    // no update; the error text goes out through posApiErrorMsg instead.
                    posApiErrorMsg(result.errorMsg)
                }
            }
        }
    }


    fun getCustomerOrderHistoryList() {
        if (StringUtils.isNullOrEmpty(memberID)) {
            orderHistoryResult.postValue(emptyList())
            return
        }
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // Reads only from the local database by member id, with no paging, so the whole
                // order list for the member is posted in one value.
                val result = orderDBService.getOrderListByMemberID(memberID)
                orderHistoryResult.postValue(result)
            }
        }

    }

    suspend fun getOrderDataByOrderNo(orderNo: String): Tb_OrderList? {
        return orderDBService.getOrderByOrderNo(orderNo)
    }


    suspend fun getTransactionByTranID(tranID: String): Tb_Transaction? {
        return transactionDBService.getTransactionByTranNo(tranID)
    }


    //充值历史记录
    fun getRechargeHistoryResult(): MutableLiveData<Pair<Int, List<MemberRechargeItem>>> {
        return rechargeHistoryResult
    }

    fun initMemberID(id: String) {
        this.memberID = id
    }
}
