/*
 * Shows a member's balance history as a paged list and opens an order or top-up detail dialog when
 * a row is tapped. Both view models are scoped to the activity: the detail model supplies the
 * customer, and the history model loads pages and lookups. Loading is asynchronous.
 * requestContentData only asks the history model for a page, and its result LiveData later hands
 * the page index and rows back to the base list. Detail lookups run on an IO coroutine and switch
 * to Main only to show a toast or dialog.
 */
package com.melterio.yugu.goretail.ui.member.v2.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.member.bean.MemberRechargeItem
import com.melterio.yugu.goretail.ui.member.bean.MemberTopUpPrintData
import com.melterio.yugu.goretail.ui.order.detail.OrderDetailDialog
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerTopUpHistoryFragment : BaseListFragment<MemberRechargeItem, TopUpHistoryAdapter>() {

    private val selfViewModel by lazy {
        injectActivityViewModel(CustomerHistoryViewModel::class.java)
    }

    private val activityViewModel by lazy {
        injectActivityViewModel(CustomerDetailViewModel::class.java)
    }

    override fun initData() {
        val customer = activityViewModel.getCustomer()
        val membersId = customer.members_id
        // The member id is handed over before super.initData(), so it is already set for any page
        // request that the base initialisation makes.
        selfViewModel.initMemberID(membersId)
        super.initData()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()

        // result code 3 asks this list to reload from the first page
        activityViewModel.resultMessage.observe(this) {
            if (3 == it.first) {
                requestContentData(1)
            }
        }

        selfViewModel.errorMessage.observe(this) { pair ->
            dismissLoadingDialog()
            // The loading dialog is dismissed on every error, but a toast appears only when the
            // message is non-empty.
            if (!StringUtils.isNullOrEmpty(pair.second)) {
                showToast(null, pair.second)
            }
        }

        selfViewModel.getRechargeHistoryResult().observe(this) { pair: Pair<Int, List<MemberRechargeItem>> ->
            dismissLoadingDialog()
            // The pair carries the page index first and the rows second. The rows are copied into
            // a mutable list for the base class.
            requestContentDataSuccess(pair.second.toMutableList(), pair.first)
        }
    }

    private fun showOrderDetailDialog(orderNo: String) {
        // If no order is found for the number, nothing is shown and no message is given.
        CoroutineUtil.getIoScope().launch {
            val data = withContext(Dispatchers.IO) {
                selfViewModel.getOrderDataByOrderNo(orderNo)
            }
            if (data != null) {
                withContext(Dispatchers.Main) {
                    // Only statuses 0, 1, 2 and 6 open the order dialog. Any other status shows a
                    // toast that passes the raw status as its first argument.
                    when (data.orderStatus) {
                        "0",
                        "1",
                        "2",
                        "6" -> {
                            OrderDetailDialog(data).showNow(parentFragmentManager, null)
                        }
                        else -> {
                            showToast(data.orderStatus, getString(R.string.unknown_order_status))
                        }
                    }
                }
            }
        }
    }

    private fun showTopUpDetailDialog(item: MemberRechargeItem) {
        // A row without a tran_id opens nothing.
        if (StringUtils.isNullOrEmpty(item.tran_id)) return
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                val memberTransactionDTO = selfViewModel.getTransactionByTranID(item.tran_id)
                if (memberTransactionDTO == null) {
                    withContext(Dispatchers.Main) {
                        showToast(null, getString(R.string.unable_to_find_recharge_record))
                    }
                    return@withContext
                }
                val customer = activityViewModel.getCustomer()
                // Null order and tran ids become values from getNotNullValueWithEmpty, and the
                // phone falls back through getNotNullValueWithWhippletree. The sixth argument is
                // always "". The fourth-from-last value is add_balance minus payPrice, so adding
                // 120 with a payPrice of 100 gives 20. pre_balance is multiplied by "100", so 1.5
                // becomes 150.
                val data = MemberTopUpPrintData(
                    StringUtils.getNotNullValueWithEmpty(item.order_no),
                    StringUtils.getNotNullValueWithEmpty(item.tran_id),
                    customer.members_id,
                    activityViewModel.getCustomer().members_first_name,
                    StringUtils.getNotNullValueWithWhippletree(customer.members_phone),
                    "",
                    item.addtime,
                    memberTransactionDTO.payPrice,
                    BizCalculate.sub(item.add_balance, memberTransactionDTO.payPrice),
                    BizCalculate.multiply(item.pre_balance, "100"),
                    item.balance,
                    memberTransactionDTO.cardReceipt
                )

                withContext(Dispatchers.Main) {
                    TopUpDetailDialog(
                        memberTransactionDTO,
                        data
                    ).show(parentFragmentManager, null)
                }
            }
        }
    }

    override fun createContentAdapter(): TopUpHistoryAdapter {
        val adapter = TopUpHistoryAdapter()
        // Clicks are routed through onItemClickListener so the base class handling runs before the
        // row is inspected.
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, view: View, position: Int ->
            onItemClickListener(
                position,
                view
            )
        }
        return adapter
    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        val data = contentAdapter.getItem(position)
        // SUB rows that have an order number open the order detail, and ADD rows open the top-up
        // detail. SUB rows without an order number, and rows that are neither, do nothing.
        if (data.isSUB() && !StringUtils.isNullOrEmpty(data.order_no)) {
            showOrderDetailDialog(data.order_no)
        } else if (data.isADD()) {
            showTopUpDetailDialog(data)
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun requestContentData(newPageIndex: Int) {
        // The page arrives later through the getRechargeHistoryResult observer, not as a return
        // value.
        selfViewModel.getCustomerRechargeHistoryList(newPageIndex)
    }
}
