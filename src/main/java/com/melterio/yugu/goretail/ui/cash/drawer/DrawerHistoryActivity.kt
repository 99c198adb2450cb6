/*
 * Shows past cash reports as a paged list built on BaseListActivity. fetchData shows a loading
 * dialog and requests page 1 from DrawerHistoryViewModel. The view model's drawerLiveData then
 * returns a pair: its second value is the page of reports, and its first value is passed on as the
 * second argument of requestContentDataSuccess. Tapping a row opens CashManagementActivity with
 * that report's reportID under the "data" extra.
 */
package com.melterio.yugu.goretail.ui.cash.drawer

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.CashReport
import com.melterio.yugu.goretail.ui.base.BaseListActivity
import com.melterio.yugu.goretail.ui.cash.CashManagementActivity
import com.melterio.yugu.goretail.widget.topbar.ComTopBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xuexiang.xui.utils.DensityUtils

class DrawerHistoryActivity : BaseListActivity<DrawerHistoryViewModel,
        CashReport, DrawerHistoryAdapter>() {

    override fun initView() {
        super.initView()

        // The top bar goes into the header area, and its close action finishes this activity.
        val topBar = ComTopBar(this).apply {
            this.setOnCloseListener {
                finish()
            }
            setTitle(R.string.drawer_history)
            setBackgroundColor(ContextCompat.getColor(this@DrawerHistoryActivity, R.color.white))
        }
        addHeaderView(topBar)

        // 160dp of padding on both sides keeps the list in a narrower centred column; it is
        // converted to pixels once.
        val sidePadding = DensityUtils.dp2px(160f)

        // rvContent's params are SmartRefreshLayout params, so the 20dp top margin is set on them
        // and then reassigned for the change to take effect.
        val layoutParams = viewBinding.rvContent.layoutParams as SmartRefreshLayout.LayoutParams
        layoutParams.setMargins(0, DensityUtils.dp2px(20f), 0, 0)
        viewBinding.rvContent.layoutParams = layoutParams

        viewBinding.rvContent.setPadding(sidePadding, 0, sidePadding, 0)

        viewBinding.clRoot.setBackgroundColor(
            ContextCompat.getColor(
                this@DrawerHistoryActivity,
                R.color.transparent
            )
        )
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()

        dataViewModel.drawerLiveData.observe(this) {
            // The reports are copied into a mutable list before being handed to the base class.
            requestContentDataSuccess(it.second.toMutableList(), it.first)
        }
    }

    override fun initData() {
        super.initData()

        fetchData()
    }

    override fun fetchData() {
        super.fetchData()

        // Each fetch restarts from page 1 rather than continuing from the last page.
        showLoadingDialog()
        requestContentData(1)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun createContentAdapter(): DrawerHistoryAdapter {
        return DrawerHistoryAdapter().apply {
            // position indexes the adapter's current items, so getItem returns the tapped report.
            this.setOnItemClickListener { _, _, position ->
                startActivity(Intent(this@DrawerHistoryActivity, CashManagementActivity::class.java).apply {
                    this.putExtra("data", getItem(position).reportID)
                })
            }
        }
    }

    override fun requestContentData(newPageIndex: Int) {
        // Results come back asynchronously through drawerLiveData, not as a return value.
        dataViewModel.getDrawerHistoryByPage(newPageIndex)
    }

    override fun getActivityDataViewModelClass(): Class<DrawerHistoryViewModel> {
        return DrawerHistoryViewModel::class.java
    }


}
