/*
 * Shows the orders that have not been uploaded yet: the activity hosts the list fragment and a top
 * bar with a sync action and a refresh action. Both share one activity-scoped
 * NotLoadOrderViewModel. The activity requests the pending count in initData and watches
 * countLiveData to label and enable sync. Refresh posts to refreshLiveData, which the fragment
 * observes to reload. Sync hands off to PushSyncDataHelper.
 */
package com.melterio.yugu.goretail.ui.order.local

import android.view.View
import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper
import com.melterio.yugu.goretail.ui.base.BaseFragmentContainerMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar

class LocalOrderManagerActivity : BaseFragmentContainerMVActivity<NotLoadOrderListFragment, NotLoadOrderViewModel>() {

    /**
     * Built lazily on first access, which is the addHeaderView call in initView.
     */
    private val headerBar: ComActionTopBar by lazy {
        ComActionTopBar(this).apply {
            setTitle(R.string.local_order)
            setSubActionTitle(R.string.refresh)
            setAfterActionVisibility(View.VISIBLE)
            setSubAfterActionVisibility(View.VISIBLE)
            setOnBackListener { finish() }
            setOnActionListener {
                //推送本地
                if (PushSyncDataHelper.getInstance().pushOrderData("")) {
                    showTipsDialog()
                }
            }
            setOnSubActionListener {
                // The fragment observes this, so posting it reloads both the count and page 1.
                dataViewModel.refreshLiveData.postValue(true)
            }
            setBackgroundColor(ContextCompat.getColor(this@LocalOrderManagerActivity, R.color.white))
        }
    }

    override fun getActivityDataViewModelClass(): Class<NotLoadOrderViewModel> =
        NotLoadOrderViewModel::class.java

    override fun createFragment(): NotLoadOrderListFragment = NotLoadOrderListFragment()
    override fun initEven() {

    }

    override fun initView() {
        super.initView()
        addHeaderView(headerBar)
    }

    override fun initData() {
        super.initData()
        dataViewModel.getNotLoadOrderCount()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.countLiveData.observe(this) {
            // For example, a count of 3 enables sync and sets its title to the sync string
            // followed by (3); a count of 0 disables it.
            headerBar.setAfterActionEnable(it > 0)
            headerBar.setActionTitle("${getString(R.string.sync)}($it)")
        }
    }



    private fun showTipsDialog() {
        ConfirmSecondaryDialog().apply {
            // showNow commits the dialog synchronously, so it is attached before setTips and
            // setOnlyConfirm run.
            showNow(supportFragmentManager, null)
            setTips(R.string.not_yet_upload_orders_are_being_uploaded_please_wait_patiently)
            setOnlyConfirm()
        }
    }

}
