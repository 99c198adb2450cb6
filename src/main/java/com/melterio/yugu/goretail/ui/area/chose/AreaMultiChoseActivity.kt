/*
 * Hosts AreaMultiChoseFragment beneath a custom top bar and passes it the value stored under
 * "data" in weakDataHolder, with "" as the default argument.
 */
package com.melterio.yugu.goretail.ui.area.chose

import androidx.core.content.ContextCompat
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.base.BaseFragmentContainerMVActivity
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar
import com.xuexiang.xui.utils.DensityUtils

class AreaMultiChoseActivity : BaseFragmentContainerMVActivity<AreaMultiChoseFragment, BaseViewModel>() {
    private val topBar: ComActionTopBar by lazy {
        ComActionTopBar(this@AreaMultiChoseActivity).apply {
            // Save calls posSubmit on the activity's data view model, which
            // getActivityDataViewModelClass makes a plain BaseViewModel.
            setOnActionListener { dataViewModel.posSubmit() }
            setOnBackListener { finish() }
            setTitle(this@AreaMultiChoseActivity.getString(R.string.area))
            setActionTitle(R.string.string_save)
            setBackgroundColor(ContextCompat.getColor(this@AreaMultiChoseActivity, R.color.white))
        }
    }

    override fun initView() {
        super.initView()
        // The lazy top bar is built on this first access, once the activity exists, so its
        // listeners and strings are bound then.
        viewBinding.llHeader.addView(topBar)
        val dp20 = DensityUtils.dp2px(20f)
        // Insets the fragment content by 20 dp converted to pixels on the left and right, leaving
        // the top and bottom padding at 0.
        viewBinding.flContainer.setPadding(dp20, 0, dp20, 0)
    }

    override fun initEven() {
    }

    override fun createFragment(): AreaMultiChoseFragment {
        return AreaMultiChoseFragment(weakDataHolder.getData("data", ""))
    }

    override fun getActivityDataViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
}
