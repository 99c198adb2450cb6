/*
 * Fills one order-manager page with two panes: a detail fragment on the left and a list fragment
 * on the right, both chosen from the state string in the page's arguments. States "0" to "3" get
 * the matching order detail type and the same OrderListFragment type. Any other value gets the
 * transaction detail and transaction list. The list pane receives the same state again under DATA.
 */
package com.melterio.yugu.goretail.ui.order.manager

import android.os.Bundle
import androidx.fragment.app.Fragment

import base.fragment.BaseVMVBFragment

import com.melterio.yugu.goretail.databinding.FragmentOrderManagerBinding
import com.melterio.yugu.goretail.ui.order.detail.CompletedOrderDetailFragment
import com.melterio.yugu.goretail.ui.order.detail.HoldOrderDetailFragment
import com.melterio.yugu.goretail.ui.order.detail.PendingOrderDetailFragment
import com.melterio.yugu.goretail.ui.order.detail.VoidedOrderDetailFragment
import com.melterio.yugu.goretail.ui.order.transaction.TransactionDetailFragment
import com.melterio.yugu.goretail.ui.order.transaction.TransactionListFragment
import com.melterio.yugu.goretail.ui.order.transaction.TransactionListViewModel
import com.melterio.yugu.goretail.utils.StringUtils

class OrderManagerFragment : BaseVMVBFragment<FragmentOrderManagerBinding>() {
    /**
     * Both view models are created by injectSelfViewModel on first access, which happens in
     * initViewModelObserve.
     */
    private val selfViewModel: OrderManagerViewModel by lazy { injectSelfViewModel(OrderManagerViewModel::class.java) }
    private val selfTransactionViewModel: TransactionListViewModel by lazy { injectSelfViewModel(TransactionListViewModel::class.java) }
     override fun createViewBinding(): FragmentOrderManagerBinding {
         viewBinding = FragmentOrderManagerBinding.inflate(layoutInflater)
       return viewBinding
     }

    override fun initData() {
        super.initData()
        // A missing argument goes through StringUtils so the when branches never see null; any
        // value other than "0" to "3" reaches the transaction fragments.
        val orderState = StringUtils.getNotNullValueWithEmpty(arguments?.getString(DATA))
        // Both panes are added in one transaction, so they are committed together.
        childFragmentManager.beginTransaction().run {
            add(viewBinding.flLeft.id, getDetailFragment(orderState))
            add(viewBinding.flRight.id, getListFragment(orderState).apply { arguments = Bundle().apply { putString(DATA, orderState) } })
            commit()
        }
    }

    private fun getDetailFragment(orderState: String) : Fragment = when (orderState) {
        "0" -> { HoldOrderDetailFragment()}
        "1" -> {PendingOrderDetailFragment()}
        "2" -> {CompletedOrderDetailFragment()}
        "3" -> {VoidedOrderDetailFragment()}
        else -> {TransactionDetailFragment()}
    }

    /**
     * Every order state uses the same list type, so only the detail pane and the DATA argument
     * tell the four order pages apart.
     */
    private fun getListFragment(orderState: String) : Fragment = when (orderState) {
        "0" -> { OrderListFragment()}
        "1" -> { OrderListFragment()}
        "2" -> { OrderListFragment()}
        "3" -> { OrderListFragment()}
        else -> {TransactionListFragment()}
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        selfViewModel.orderNoLiveData.observe(this) {

        }
        selfTransactionViewModel.orderDataLiveData.observe(this){

        }
    }
}
