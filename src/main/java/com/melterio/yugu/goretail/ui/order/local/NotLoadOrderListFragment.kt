/*
 * Lists the pending orders page by page, using data from the activity's NotLoadOrderViewModel.
 * Pull-to-refresh is off, so reloads come only from the activity's refreshLiveData. Each page
 * request goes through getNotLoadOrderByPage. The result arrives in contentLiveData as a pair and
 * is passed to the base list. The loading dialog shown before a request is dismissed once that
 * result arrives.
 */
package com.melterio.yugu.goretail.ui.order.local

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.databinding.ItemNotLoadOrderBinding
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList

class NotLoadOrderListFragment : BaseListFragment<Tb_OrderList, NotLoadOrderAdapter>() {

    /**
     * Taken from the activity so this fragment observes the same LiveData the activity posts to.
     */
    private val activityViewModel by lazy { injectActivityViewModel(NotLoadOrderViewModel::class.java) }

    private val headerView: ItemNotLoadOrderBinding by lazy {
        ItemNotLoadOrderBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // The row layout is inflated again and added as a fixed header above the rows.
        addRegularHeaderView(headerView.root)
    }

    override fun initData() {
        // The dialog is shown before super.initData runs; contentLiveData's observer dismisses it.
        showLoadingDialog()
        super.initData()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.refreshLiveData.observe(this) {
            showLoadingDialog()
            activityViewModel.getNotLoadOrderCount()
            // Asking for page 1 starts the list again from its first page.
            requestContentData(1)
        }
        activityViewModel.contentLiveData.observe(this) {
            // first holds the orders, copied into a mutable list; second is passed through to the
            // base class unchanged.
            requestContentDataSuccess(it.first.toMutableList(), it.second)
            dismissLoadingDialog()
        }
    }

    override fun createContentAdapter(): NotLoadOrderAdapter {
        return NotLoadOrderAdapter()
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(mContext)

    override fun enableRefresh(): Boolean = false

    override fun requestContentData(newPageIndex: Int) {
        activityViewModel.getNotLoadOrderByPage(newPageIndex)
    }
}
