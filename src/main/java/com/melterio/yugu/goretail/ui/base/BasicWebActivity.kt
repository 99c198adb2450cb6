/*
 * Hosts a SubscriptionWebFragment under a white top bar titled with the app name, with the
 * after-action hidden and close mapped to back. The URL comes from the "data" intent extra and is
 * handed to the fragment's constructor when the fragment is built. The fragment is held through a
 * WeakReference and rebuilt once that reference is cleared.
 */
package com.melterio.yugu.goretail.ui.base

import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.fragment.SubscriptionWebFragment
import com.melterio.yugu.goretail.ui.viewmodel.SubscriptionViewModel
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar
import java.lang.ref.WeakReference

class BasicWebActivity : BaseFragmentContainerMVActivity<SubscriptionWebFragment, SubscriptionViewModel>() {

    private var foolPlanFragment: WeakReference<SubscriptionWebFragment>? = null
    private var url: String? = ""
    override fun createFragment(): SubscriptionWebFragment {
        return wRFoolPlanFragment
    }

    override fun initView() {
        super.initView()
        // The fragment gets whatever url holds when wRFoolPlanFragment builds it, so it receives
        // this value only if it is built after this line.
        url = intent.getStringExtra("data")

        ComStartTopBar(this).apply {
            setTitle(R.string.app_name)
            setAfterActionVisibility(false)
            setOnCloseListener { onBackPressed() }
            setOnAfterActionClickListener { }
            setBackgroundColor(ContextCompat.getColor(this@BasicWebActivity, R.color.white))
        }.run {
            addHeaderView(this)
        }
    }


    private val wRFoolPlanFragment: SubscriptionWebFragment
        get() {
            // If the weak reference is unset or has been cleared, a new fragment is built with the
            // current url.
            if (foolPlanFragment?.get() == null)
                foolPlanFragment = WeakReference(SubscriptionWebFragment(url))
            return foolPlanFragment?.get()!!
        }

    override fun getActivityDataViewModelClass(): Class<SubscriptionViewModel> =
        SubscriptionViewModel::class.java

    /**
     * Overrides without calling super, so the base class's initEven wiring does not run for this
     * screen.
     */
    override fun initEven() {
    }

}
