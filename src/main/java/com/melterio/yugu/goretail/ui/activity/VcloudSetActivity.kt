/*
 * Hosts VcloudLinkWebFragment for the URL passed in the "data" extra, under a white top bar with a
 * title. The activity finishes with RESULT_OK and resultData "success" in two cases: when the
 * close button is pressed, and when an event with code REFRESH_VCLOUD_LINK arrives. Event delivery
 * is switched on by evenBusEnable returning true.
 */
package com.melterio.yugu.goretail.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.ui.base.BaseFragmentContainerMVActivity
import com.melterio.yugu.goretail.ui.fragment.VcloudLinkWebFragment
import com.melterio.yugu.goretail.ui.viewmodel.SubscriptionViewModel
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar
import java.lang.ref.WeakReference

class VcloudSetActivity :
    BaseFragmentContainerMVActivity<VcloudLinkWebFragment, SubscriptionViewModel>() {
    private var foolPlanFragment: WeakReference<VcloudLinkWebFragment>? = null
    private var url: String = ""
    override fun createFragment(): VcloudLinkWebFragment {
        return getWRFoolPlanFragment()
    }

    override fun initEven() {
    }

    override fun initView() {
        super.initView()
        // A missing extra becomes "", so the fragment always receives a non-null URL.
        url = intent.getStringExtra("data") ?: ""
        this.addHeaderView(ComStartTopBar(this@VcloudSetActivity).apply {
            setTitle(R.string.str_vcloud_link)
            this.setAfterActionVisibility(false)
            // Closing reports the same success result as the refresh event, so the caller gets
            // RESULT_OK either way.
            this.setOnCloseListener {
                val intent = Intent()
                intent.putExtra("resultData", "success")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            setBackgroundColor(ContextCompat.getColor(this@VcloudSetActivity, R.color.white))
        })
    }

    override fun onEventMsgCome(event: EvenData<Any>) {
        super.onEventMsgCome(event)
        // Other event codes get only the base class handling and leave the screen open.
        if (event.code == EvenDataUtil.REFRESH_VCLOUD_LINK) {
            val intent = Intent()
            intent.putExtra("resultData", "success")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun getWRFoolPlanFragment(): VcloudLinkWebFragment {
        // Rebuilds the fragment with the current url only if the weak reference was never set or
        // has been cleared.
        if (foolPlanFragment?.get() == null) {
            foolPlanFragment =
                WeakReference(VcloudLinkWebFragment(url))
        }
        return foolPlanFragment?.get()!!
    }

    /**
     * Turns on event delivery, which onEventMsgCome needs to receive REFRESH_VCLOUD_LINK.
     */
    override fun evenBusEnable(): Boolean {
        return true
    }

    override fun getActivityDataViewModelClass(): Class<SubscriptionViewModel> {
        return SubscriptionViewModel::class.java
    }
}
