/*
 * Hosts PrintClassOrderFromFragment beneath a white top bar. The bar's action button calls
 * posSubmit on the activity's data view model, and its back button finishes the activity. The
 * fragment is built from the int extra "data", which defaults to 0. It also receives three strings
 * read from weakDataHolder under the keys "data1" to "data3", each defaulting to an empty string.
 */
package com.melterio.yugu.goretail.ui.print.categories

import androidx.core.content.ContextCompat
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityFragmentContainerBinding
import com.melterio.yugu.goretail.ui.base.BaseFragmentContainerMVActivity
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar
import com.xuexiang.xui.utils.DensityUtils

class PrintClassOrderFormActivity :
    BaseFragmentContainerMVActivity<PrintClassOrderFromFragment, BaseViewModel>() {

    /**
     * The bar is built lazily on its first access in initView, when it is added to the header
     * container.
     */
    private val topBar: ComActionTopBar by lazy {
        ComActionTopBar(this).apply {
            setOnActionListener {
                dataViewModel.posSubmit()
            }
            setOnBackListener {
                finish()
            }
            setTitle(getString(R.string.printer_prints_the_order_docket_from))
            setActionTitle(R.string.string_save)
            setBackgroundColor(ContextCompat.getColor(this@PrintClassOrderFormActivity, R.color.white))
        }
    }

    override fun initView() {
        // After the base setup, the top bar goes into llHeader and the fragment container gets 20
        // dp of horizontal padding on each side.
        super.initView()
        (viewBinding as ActivityFragmentContainerBinding).llHeader.addView(topBar)
        (viewBinding as ActivityFragmentContainerBinding).flContainer.setPadding(
            DensityUtils.dp2px(20f),
            0,
            DensityUtils.dp2px(20f),
            0
        )
    }

    /**
     * A plain BaseViewModel serves as the data view model, and the top bar's save action calls its
     * posSubmit.
     */
    override fun getActivityDataViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun createFragment(): PrintClassOrderFromFragment {
        return PrintClassOrderFromFragment(
            intent.getIntExtra("data", 0),
            weakDataHolder.getData("data1", ""),
            weakDataHolder.getData("data2", ""),
            weakDataHolder.getData("data3", "")
        )
    }

    override fun initEven() {

    }


}
