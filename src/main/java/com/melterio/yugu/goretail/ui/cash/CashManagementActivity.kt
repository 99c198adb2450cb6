/*
 * Shows one of two fragments in a shared container, depending on the shift report that
 * CashManagementViewModel publishes, and maps its loading, error and start-shift signals onto
 * dialogs and navigation. initData must run first: it sets the title from the optional "data"
 * extra, adds both fragments hidden, then calls fetchData, which passes that extra to the view
 * model. Only later does the report observer pick which fragment to reveal. The print button is
 * shown only together with the shift detail fragment.
 */
package com.melterio.yugu.goretail.ui.cash

import android.content.Intent
import android.view.View
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.databinding.ActivityCashManagementBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.home.HomeActivity
import com.melterio.yugu.goretail.utils.StringUtils
import java.lang.ref.WeakReference

/**
 * 现金管理页面
 */
class CashManagementActivity : BaseAbstractMVActivity<CashManagementViewModel, ActivityCashManagementBinding>() {

    /**
     * Held only weakly, so the getWR helpers may need to build a fresh instance if the old one has
     * been collected.
     */
    private var shiftDetailFragment: WeakReference<ShiftDetailFragment>? = null
    private var startShiftFragment: WeakReference<StartShiftFragment>? = null
    override fun initViewModelObserve() {
        super.initViewModelObserve()
        with(dataViewModel) {

            loadingDialogStateLiveData.observe(this@CashManagementActivity) {
                if (it) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }

            // When isNew() is true on the report, the start-shift fragment is shown; otherwise the
            // shift detail fragment is shown. Each report hides the other fragment.
            reportLiveData.observe(this@CashManagementActivity) {
                if (it.isNew()) {
                    showStartShiftFragment()
                } else {
                    showShiftDetailFragment()
                }
            }

            errorDialogLiveData.observe(this@CashManagementActivity) {
                showErrorTipsDialog(it)
            }
            // Only a true value acts: it opens HomeActivity and closes this screen. False is
            // ignored.
            startShiftLiveData.observe(this@CashManagementActivity) {
                if (it) {
                    startActivity(Intent(this@CashManagementActivity, HomeActivity::class.java))
                    finish()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // A non-empty "data" extra gives the report title and hides the history button. A null or
        // empty one gives the management title with history visible.
        if (!StringUtils.isNullOrEmpty(intent?.getStringExtra("data"))) {
            viewBinding.tvTitle.text = getString(R.string.cash_report)
            viewBinding.imHistory.visibility = View.GONE
        } else {
            viewBinding.imHistory.visibility = View.VISIBLE
            viewBinding.tvTitle.text = getString(R.string.cash_management)
        }

        // Both fragments are added and hidden in one transaction, so nothing shows until the first
        // report arrives.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.flContent, getWRStartShiftFragment())
        transaction.add(R.id.flContent, getWRShiftDetailFragment())
        transaction.hide(getWRStartShiftFragment())
        transaction.hide(getWRShiftDetailFragment())
        transaction.commit()

        fetchData()
    }

    override fun fetchData() {
        super.fetchData()
        // A missing extra becomes an empty string, so init always receives a non-null value.
        dataViewModel.init(StringUtils.getNotNullValueWithEmpty(intent?.getStringExtra("data")))
    }

    private fun showStartShiftFragment() {
        viewBinding.imPrint.visibility = View.GONE
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(getWRShiftDetailFragment())
        transaction.show(getWRStartShiftFragment())
        transaction.commit()
    }

    private fun showShiftDetailFragment() {
        viewBinding.imPrint.visibility = View.VISIBLE
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(getWRStartShiftFragment())
        transaction.show(getWRShiftDetailFragment())
        transaction.commit()
    }

    /**
     * Returns the cached fragment while the weak reference still holds it; otherwise it creates
     * one and caches it. In initData, repeated calls therefore return the same object that was
     * just added.
     */
    private fun getWRStartShiftFragment() = if (startShiftFragment?.get() != null) {
        startShiftFragment!!.get()!!
    } else {
        startShiftFragment = WeakReference(StartShiftFragment())
        startShiftFragment!!.get()!!
    }

    private fun getWRShiftDetailFragment() = if (shiftDetailFragment?.get() != null) {
        shiftDetailFragment!!.get()!!
    } else {
        shiftDetailFragment = WeakReference(ShiftDetailFragment())
        shiftDetailFragment!!.get()!!
    }

    override fun initEven() {
        viewBinding.run {

            imClose.setOnClickListener {
                // The refresh event is posted before finish so listeners can reload shift data.
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_CASH_SHIFT)
                finish()
            }

            imPrint.setOnClickListener {
                dataViewModel.startPrint()
            }

            imHistory.setOnClickListener {
                ArouterUtils.jumpToStr("/ui/DrawerHistoryActivity")
            }
        }

    }

    override fun createViewBinding(): ActivityCashManagementBinding {
        viewBinding = ActivityCashManagementBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun getActivityDataViewModelClass(): Class<CashManagementViewModel> {
        return CashManagementViewModel::class.java
    }

}
