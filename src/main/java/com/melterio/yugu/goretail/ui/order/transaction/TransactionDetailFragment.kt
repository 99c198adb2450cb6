/*
 * Shows the detail pane for whichever record the parent list selects by switching among four child
 * fragments stacked in one container. The parent's TransactionListViewModel emits either an order
 * number paired with a status string or a recharge record. Each emission forwards the data and
 * then runs one hide/show transaction. All four children are added and hidden once in
 * initDetailFragment, and the show methods only toggle visibility, so they depend on that step
 * having run first. An empty view is shown whenever no child applies.
 */
package com.melterio.yugu.goretail.ui.order.transaction

import android.view.View
import androidx.lifecycle.ViewModelProvider
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentEmptyBinding
import com.melterio.yugu.goretail.ui.member.v2.detail.TopUpDetailFragment
import com.melterio.yugu.goretail.ui.order.detail.CompletedOrderDetailFragment
import com.melterio.yugu.goretail.ui.order.detail.HoldOrderDetailFragment
import com.melterio.yugu.goretail.ui.order.detail.PendingOrderDetailFragment
import com.melterio.yugu.goretail.ui.order.manager.OrderManagerViewModel
import com.melterio.yugu.goretail.utils.StringUtils

class TransactionDetailFragment :
    BaseVMVBFragment<FragmentEmptyBinding>() {

    /**
     * Scoped to the parent fragment, so this pane observes the same instance the list writes to;
     * requireParentFragment throws if this fragment is not nested in another.
     */
    private val parentViewModel: TransactionListViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(TransactionListViewModel::class.java)
    }

    private val selfViewModel: OrderManagerViewModel by lazy {
        ViewModelProvider(this).get(OrderManagerViewModel::class.java)
    }

    /**
     * Each child is created lazily once and then kept, so repeated selections reuse the same
     * instance instead of adding new ones.
     */
    private val holdFragment by lazy {
        HoldOrderDetailFragment()
    }

    private val pendingFragment by lazy {
        PendingOrderDetailFragment()
    }

    private val completeFragment by lazy {
        CompletedOrderDetailFragment()
    }

    private val topUpDetailFragment by lazy {
        TopUpDetailFragment()
    }

    override fun initData() {
        super.initData()
        initDetailFragment()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // pair.first is the order number and pair.second a status code. "0" shows the hold detail,
        // "1" the pending detail and "2" or "6" the completed detail, while any other value such
        // as "3" falls to the empty state. The number is posted to selfViewModel before the
        // switch, whatever the status.
        parentViewModel.orderDataLiveData.observe(this) { pair ->
            selfViewModel.postOrderNo(pair.first)
            when (pair.second) {
                "0" -> showHoldFragment()
                "1" -> showPendingFragment()
                "2", "6" -> showCompletedFragment()
                else -> hideAllFragment()
            }
        }
        parentViewModel.rechargeLiveData.observe(this) {
            // A recharge record with no orderModelStr cannot be shown, so the user gets a toast
            // and the empty state instead.
            if (StringUtils.isNullOrEmpty(it.orderModelStr)) {
                showToast(msg = getString(R.string.unable_to_find_recharge_record))
                hideAllFragment()
            } else {
                // The data is bound before the fragment is revealed.
                topUpDetailFragment.bindData(it)
                showTopUpFragment()
            }
        }
    }

    private fun initDetailFragment() {
        // Adding and hiding happen in one committed transaction, so no child becomes visible
        // before the first selection. The container also starts hidden behind the empty view.
        childFragmentManager.beginTransaction().also {
            it.add(R.id.clRoot, holdFragment).also {
                it.add(R.id.clRoot, pendingFragment)
                it.add(R.id.clRoot, completeFragment)
                it.add(R.id.clRoot, topUpDetailFragment)
                it.hide(holdFragment)
                it.hide(pendingFragment)
                it.hide(completeFragment)
                it.hide(topUpDetailFragment)
            }
            it.commit()
        }
        showStateEmpty()
    }

    private fun showHoldFragment() {
        // Each show method hides the other children and shows one of them in a single commit.
        childFragmentManager.beginTransaction().also {
            it.hide(pendingFragment).also {
                it.hide(completeFragment)
                it.hide(topUpDetailFragment)
                it.show(holdFragment)
            }
            it.commit()
        }
        showStateContent()
    }

    private fun showPendingFragment() {
        childFragmentManager.beginTransaction().also {
            it.hide(holdFragment).also {
                it.hide(completeFragment)
                it.hide(topUpDetailFragment)
                it.show(pendingFragment)
            }
            it.commit()
        }
        showStateContent()
    }

    private fun showCompletedFragment() {
        childFragmentManager.beginTransaction().also {
            it.hide(holdFragment).also {
                it.hide(pendingFragment)
                it.hide(topUpDetailFragment)
                it.show(completeFragment)
            }
            it.commit()
        }
        showStateContent()
    }

    private fun showTopUpFragment() {
        childFragmentManager.beginTransaction().also {
            it.hide(holdFragment).also {
                it.hide(pendingFragment)
                it.hide(completeFragment)
                it.show(topUpDetailFragment)
            }
            it.commit()
        }
        showStateContent()
    }

    private fun hideAllFragment() {
        childFragmentManager.beginTransaction().also {
            it.hide(holdFragment).also {
                it.hide(pendingFragment)
                it.hide(completeFragment)
            }
            it.commit()
        }
        showStateEmpty()
    }

    private fun showStateContent() {
        // The content and empty views are always set to opposite states, so only one of them is
        // visible at a time.
        viewBinding.clRoot.visibility = View.VISIBLE
        viewBinding.emptyView.emptyView.visibility = View.GONE
    }

    private fun showStateEmpty() {
        viewBinding.clRoot.visibility = View.GONE
        viewBinding.emptyView.emptyView.visibility = View.VISIBLE
    }

    override fun createViewBinding(): FragmentEmptyBinding {
        // The new binding is also stored in viewBinding, which the state methods read.
        return FragmentEmptyBinding.inflate(layoutInflater).also { viewBinding = it }
    }
}
