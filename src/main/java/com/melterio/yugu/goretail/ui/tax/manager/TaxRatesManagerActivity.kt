/*
 * Shows every tax rate in a single unpaged list, in one of two modes set by the boolean "data"
 * intent extra. In choose mode, tapping a row marks its tax_id on the adapter, and the header's
 * confirm action stores the adapter's chosen IDs and finishes with RESULT_OK. Otherwise, tapping a
 * row opens TaxRateModifyActivity for that rate, and a "create" header opens it with no ID.
 * Loading runs from fetchData through requestContentData to the view model, and the
 * contentLiveData observer hides the dialog and hands the list over as page 1.
 */
package com.melterio.yugu.goretail.ui.tax.manager

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate
import com.melterio.yugu.goretail.ui.base.BaseListActivity
import com.melterio.yugu.goretail.ui.tax.modify.TaxRateModifyActivity
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xuexiang.xui.utils.DensityUtils

/**
 *  描述：税率
 *  集成BaseListActivity添加默认头部
 **/
class TaxRatesManagerActivity : BaseListActivity<TaxRateLibraryViewModel, TaxRate, TaxRateLibraryAdapter>() {

    companion object {
        /**
         * Lets onActivityResult tell results from TaxRateModifyActivity apart from any other
         * request.
         */
        private const val REQUEST_CODE_MODIFY_TAX_RATE: Int = 161
    }

    /**
     * Stays false until initView reads the intent, so anything that reads it earlier sees browse
     * mode.
     */
    private var isChoose: Boolean = false

    /**
     * The same side margin is used for the list and the create button so that their edges line up.
     */
    private val margin: Int = DensityUtils.dp2px(120f)
    private val padding :Int = DensityUtils.dp2px(6f)

    override fun getLayoutManager(): androidx.recyclerview.widget.RecyclerView.LayoutManager {
        return androidx.recyclerview.widget.LinearLayoutManager(this)
    }

    override fun createContentAdapter(): TaxRateLibraryAdapter {
        return TaxRateLibraryAdapter(isChoose).apply {
            this.setOnItemClickListener { _, _, position ->
                getItem(position).run {
                    // Reads the activity's flag at click time rather than the value the adapter
                    // was built with.
                    if (this@TaxRatesManagerActivity.isChoose) {
                        markChoseID(tax_id, position)
                    } else {
                        go2ModifyTaxRateActivity(tax_id)
                    }
                }
            }
        }
    }

    override fun initView() {
        // A missing intent or extra falls back to browse mode.
        isChoose = intent?.getBooleanExtra("data", false) ?: false
        super.initView()
        if (isChoose) {
            activityHeader.setAfterActionVisibility(View.VISIBLE)
            activityHeader.setActionTitle(R.string.confirm)
            activityHeader.setOnActionListener {
                // The chosen IDs travel through weakDataHolder under "resultData", so the result
                // intent itself carries no data.
                weakDataHolder.saveData("resultData", contentAdapter.choseIDData)
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            activityHeader.setAfterActionVisibility(View.GONE)
        }

        // The top bar is added before the create button, so it sits above it.
        addHeaderView(activityHeader.rootView)
        addRegularHeader(tvCreate)
        viewBinding.rvContent.layoutParams = (viewBinding.rvContent.layoutParams as SmartRefreshLayout.LayoutParams).apply {
            setMargins(margin, 0, margin, 0)
        }
    }

    override fun initData() {
        super.initData()
        (weakDataHolder.getData<List<String>>("data1"))?.let {
            contentAdapter.setDefaultChoseIDs(it)
        }
        fetchData()
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun fetchData() {
        super.fetchData()
        showLoadingDialog()
        // The page index is always 1 because requestContentData ignores it and loads every rate.
        requestContentData(1)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.contentLiveData.observe(this, Observer { list ->
            dismissLoadingDialog()
            // Each emission replaces the whole list as page 1.
            requestContentDataSuccess(list.toMutableList(), 1)
        })
    }

    override fun initEven() {
        super.initEven()
        tvCreate.setOnClickListener {
            go2ModifyTaxRateActivity()
        }
    }

    /**
     * The create button uses the default empty string, and rows pass their tax_id.
     */
    private fun go2ModifyTaxRateActivity(taxRateID: String = "") {
        startActivityForResult(Intent(this@TaxRatesManagerActivity, TaxRateModifyActivity::class.java).apply {
            putExtra("data", taxRateID)
        }, REQUEST_CODE_MODIFY_TAX_RATE)
    }


    /**
     * Built lazily on first use in initView, after isChoose is known.
     */
    private val activityHeader : ComActionTopBar by lazy {
        ComActionTopBar(this).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setOnBackListener {
                this@TaxRatesManagerActivity.onBackPressed()
            }
            setSubAfterActionVisibility(View.GONE)
            setTitle(R.string.tax_rates)
        }
    }

    private val tvCreate : TextView by lazy {
        TextView(this@TaxRatesManagerActivity).apply {
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(margin, 0, margin, 0)
            }
            setPadding(0, padding, 0, padding)
            layoutParams = lp
            setTextColor(ContextCompat.getColor(context, R.color.blue_light))
            setText(R.string.create_tax_rate)
            textSize = DensityUtils.sp2px(4f).toFloat()
            gravity = Gravity.CENTER
            background = ContextCompat.getDrawable(context, R.drawable.bg_border_light_gray)
        }
    }

    override fun requestContentData(newPageIndex: Int) {
        dataViewModel.getAllTaxRateData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit leaves the list as it is; only RESULT_OK from the modify screen reloads
        // it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_MODIFY_TAX_RATE) {
            //修改成功，重新刷新数据
            fetchData()
        }
    }

    override fun getActivityDataViewModelClass(): Class<TaxRateLibraryViewModel> {
        return TaxRateLibraryViewModel::class.java
    }
}
