/*
 * Shows one customer's orders as a single list with no paging, and opens a detail dialog for
 * orders in known statuses. The member ID comes from the customer held by the activity's shared
 * view model and is passed to this fragment's own view model. requestContentData asks that view
 * model to load, and the observed result is fed back into the list as page 1. Taps on a row go
 * through onItemClickListener.
 */
package com.melterio.yugu.goretail.ui.member.v2.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.ui.order.detail.OrderDetailDialog

class CustomerOrderHistoryFragment : BaseListFragment<Tb_OrderList, CustomerOrderHistoryAdapter>() {

    private val selfViewModel by lazy {
        injectSelfViewModel(CustomerHistoryViewModel::class.java)
    }
    private val activityViewModel by lazy {
        injectActivityViewModel(CustomerDetailViewModel::class.java)
    }

    override fun initData() {
        // Set before super.initData so that the view model already has the member ID when the base
        // list setup runs.
        selfViewModel.initMemberID(activityViewModel.getCustomer().members_id)
        super.initData()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        selfViewModel.orderHistoryResult.observe(this) {
            // Each emission is delivered as page index 1. With refresh and load-more both off,
            // this is the only page.
            requestContentDataSuccess(it.toMutableList(), 1)
        }
    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        val orderList = contentAdapter.getItem(position)
        // Statuses "0", "1", "2" and "6" open the dialog. Any other status, for example "3", shows
        // a toast with the raw status and the unknown-status text.
        when (orderList.orderStatus) {
            "0", "1", "2", "6" -> {
                //跳转Order Detail
                val orderDetailDialog = OrderDetailDialog(orderList)
                orderDetailDialog.showNow(parentFragmentManager, null)
            }
            else -> {
                showToast(orderList.orderStatus, getString(R.string.unknown_order_status))
            }
        }
    }

    override fun createContentAdapter(): CustomerOrderHistoryAdapter {
        return CustomerOrderHistoryAdapter().apply {
            setOnItemClickListener { _, view, position ->
                onItemClickListener(position,view)
            }
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun enableRefresh(): Boolean = false

    override fun enableLoadMore(): Boolean = false

    /**
     * newPageIndex is ignored, and the full history for the member ID set in initData is
     * requested.
     */
    override fun requestContentData(newPageIndex: Int) {
        selfViewModel.getCustomerOrderHistoryList()
    }


}
