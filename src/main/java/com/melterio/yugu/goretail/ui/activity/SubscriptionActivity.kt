/*
 * Shows the subscription web page inside the base fragment container, under a white top bar with a
 * title whose close button acts as back. The restaurant id from the "data" extra is handed to the
 * SubscriptionWebFragment constructor. The fragment gets whatever restaurantID holds when
 * createFragment first runs.
 */
package com.melterio.yugu.goretail.ui.activity

import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.base.BaseFragmentContainerMVActivity
import com.melterio.yugu.goretail.ui.fragment.SubscriptionWebFragment
import com.melterio.yugu.goretail.ui.viewmodel.SubscriptionViewModel
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar
import java.lang.ref.WeakReference

class SubscriptionActivity :
    BaseFragmentContainerMVActivity<SubscriptionWebFragment, SubscriptionViewModel>() {
    /**
     * Weakly held, so a new fragment is built if the previous one has been collected.
     */
    private var foolPlanFragment: WeakReference<SubscriptionWebFragment>? = null
    private var restaurantID: String? = ""
    override fun createFragment(): SubscriptionWebFragment {
        return getWRFoolPlanFragment()
    }

    override fun initEven() {
    }

    override fun initView() {
        super.initView()
        // getStringExtra returns null when the extra is absent, so restaurantID may end up null
        // rather than "".
        restaurantID = intent.getStringExtra("data")
        this.addHeaderView(ComStartTopBar(this@SubscriptionActivity).apply {
            setTitle(R.string.string_subscription)
            this.setAfterActionVisibility(false)
            this.setOnCloseListener {
                this@SubscriptionActivity.onBackPressed()
            }
            this.setOnAfterActionClickListener {
            }
            setBackgroundColor(ContextCompat.getColor(this@SubscriptionActivity, R.color.white))
        })
    }

    private fun getWRFoolPlanFragment(): SubscriptionWebFragment {
        // The first call creates the fragment, and later calls return that same instance while it
        // is still reachable.
        if (foolPlanFragment?.get() == null) {
            foolPlanFragment =
                WeakReference(SubscriptionWebFragment(restaurantID))
        }
        return foolPlanFragment?.get()!!
    }

    override fun getActivityDataViewModelClass(): Class<SubscriptionViewModel> {
        return SubscriptionViewModel::class.java
    }
}
