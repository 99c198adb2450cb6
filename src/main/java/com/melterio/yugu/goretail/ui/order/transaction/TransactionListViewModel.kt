/*
 * Reads paged transaction lists and order status from the local database on a background
 * coroutine, then posts the results through LiveData for the UI to observe. The date, pay type and
 * search word filters are set by the setters and read only when a page query runs, so set them
 * before calling getOrderListByPage.
 */
package com.melterio.yugu.goretail.ui.order.transaction

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransactionListViewModel : BaseViewModel() {

    private val transactionDBService by lazy { TransactionDBService() }
    private val orderDBService by lazy { OrderDBService() }


    /**
     * Changing a filter does not re-query; any page already posted stays until the next
     * getOrderListByPage call.
     */
    private var dateContent: String = ""
    private var payType: String = ""
    private var word = ""
    /**
     * Each list is paired with its page index, so the observer knows which page the rows belong
     * to.
     */
    val transactionLiveData = MutableLiveData<Pair<Int, List<Tb_Transaction>>>()
    val orderDataLiveData = MutableLiveData<Pair<String, String>>()
    val rechargeLiveData = MutableLiveData<Tb_Transaction>()


    /**
     * Page size is fixed at 20, and the page index is posted with the result even when the list is
     * empty.
     */
    fun getOrderListByPage(pageIndex: Int) {
        CoroutineUtil.ioScope.launch {
            val list = withContext(Dispatchers.IO) {
                transactionDBService.getTransactionListByPage(
                    pageIndex = pageIndex,
                    pageSize = 20,
                    orderPayType = payType,
                    pay_time = dateContent,
                    search = word
                )
            }
            transactionLiveData.postValue(Pair(pageIndex, list))
        }
    }

    fun getRechargeDetail(transaction: Tb_Transaction) {
        // Posts the given transaction unchanged, without any database lookup.
        rechargeLiveData.postValue(transaction)
    }

    fun getOrderDetail(orderNo: String) {
        CoroutineUtil.ioScope.launch {
            val list = withContext(Dispatchers.IO) {
                orderDBService.getOrderByOrderNo(orderNo)
            }
            // When no order matches orderNo, nothing is posted, so observers get no signal for a
            // missing order.
            if (list != null) {
                orderDataLiveData.postValue(Pair(orderNo, list.orderStatus))
            }
        }
    }

    fun getDateContent(): String {
        return dateContent
    }

    fun setDateContent(date: String) {
        dateContent = date
    }

    fun setPayType(payType: String) {
        this.payType = payType
    }

    fun setWord(word: String) {
        this.word = word
    }

}
