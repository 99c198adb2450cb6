/*
 * Fills the left pane with the printer list, a floating header row for the default print settings
 * and a floating footer row that creates a printer. Every selection change goes through
 * postSelectPrinter. That method turns the header row gray when no printer is selected and
 * forwards the choice to the activity view model. The list is read straight from the view model,
 * with refresh, paging and the empty view all disabled. It is reloaded when a delete is observed
 * or when a non-empty printer name change arrives.
 */
package com.melterio.yugu.goretail.ui.print.set

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewPrintSetBottomBinding
import com.melterio.yugu.goretail.databinding.ViewPrintSetHeaderBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.ui.print.adapter.PrinterAdapter
import com.melterio.yugu.goretail.utils.StringUtils

class SettingPrinterListFragment : BaseListFragment<Tb_Printer, PrinterAdapter>() {


    /**
     * Obtained with the activity's view model class. List data, printer creation and selection all
     * pass through this one object.
     */
    private val activityViewModel: SettingPrinterActivityViewModel by lazy {
        injectActivityViewModel(
            SettingPrinterActivityViewModel::class.java
        )
    }


    /**
     * Inflated lazily without a parent. initView attaches it as the floating header, and its
     * background is recolored on each selection change.
     */
    private val defaultPrinterSettingView: ViewPrintSetHeaderBinding by lazy {
        ViewPrintSetHeaderBinding.inflate(
            layoutInflater, null, false
        )
    }


    private val addPrinterSettingView: ViewPrintSetBottomBinding by lazy {
        ViewPrintSetBottomBinding.inflate(
            layoutInflater, null, false
        )
    }

    override fun initView() {
        super.initView()
        addFloatHeaderView(defaultPrinterSettingView.root)
        addFloatBottomView(addPrinterSettingView.root)
    }

    override fun initEven() {
        super.initEven()
        defaultPrinterSettingView.clItem.setOnClickListener {
            postSelectPrinter(null)
            // Index -1 clears the list's selection, so only the default settings row appears
            // active.
            contentAdapter.setSelectIndex(-1)        //当另一个显示出来后要消除其他若存在的
        }
        addPrinterSettingView.tvTitle.setOnClickListener {    //新建
            //点击新建
            activityViewModel.createPrinter()?.let {
                contentAdapter.addData(
                    it
                )
                contentAdapter.setSelectIndex(contentAdapter.data.size - 1)        //当另一个显示出来后要消除其他若存在的
                postSelectPrinter(it)
            }
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.run {
            deletePrinter.observe(this@SettingPrinterListFragment) {
                // When the flag is true the list is reloaded from page 1 first. In either case the
                // first remaining printer is then selected. If the list is empty, null is posted
                // and the default settings row is highlighted.
                if (it) {
                    requestContentData(1)
                }
                val tbPrinter = contentAdapter.data.firstOrNull()
                if (tbPrinter != null) {
                    contentAdapter.setSelectIndex(0)        //当另一个显示出来后要消除其他若存在的
                }
                postSelectPrinter(tbPrinter = tbPrinter)
            }
            changePrinterName.observe(this@SettingPrinterListFragment) { printerName ->
                if (!StringUtils.isNullOrEmpty(printerName)) {
                    requestContentData(1)
                }
            }
        }
    }


    override fun createContentAdapter(): PrinterAdapter {
        return PrinterAdapter(ArrayList()).apply {
            // Adapter clicks go to onItemClickListener, so a tap follows the same select-and-post
            // path as below.
            setOnItemClickListener { adapter, view, position ->
                this@SettingPrinterListFragment.onItemClickListener(position, view)
            }
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun requestContentData(newPageIndex: Int) {
        // The list is fetched directly from the view model and handed to the base class with the
        // requested page index. With refresh and load more off, this fragment only asks for page
        // 1.
        requestContentDataSuccess(activityViewModel.getPrinterListData(true), newPageIndex)
    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        val tbPrinter = contentAdapter.getItem(position)

        contentAdapter.setSelectIndex((position))        //当另一个显示出来后要消除其他若存在的
        postSelectPrinter(tbPrinter = tbPrinter)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun postSelectPrinter(tbPrinter: Tb_Printer?) {
        // The header row counts as focused only when no printer is selected.
        notifyPrintingSettingBackground(tbPrinter == null)            //未选中打印机时为默认设置
        activityViewModel.postSelectPrinter(printer = tbPrinter)
    }


    /**
     * 更新默认打印设置项的背景：获得焦点时为灰色，否则为白色
     *
     * @param focus 默认打印设置项是否获得焦点
     */
    private fun notifyPrintingSettingBackground(focus: Boolean) {
        // The color is changed on the row's existing shape builder. It reaches the view only
        // through the intoBackground call at the end.
        defaultPrinterSettingView.clItem.shapeDrawableBuilder.apply {
            this.setSolidColor(
                if (focus) ContextCompat.getColor(
                    mContext,
                    R.color.color_gray
                ) else ContextCompat.getColor(mContext, R.color.white)
            )
        }.intoBackground()
    }

    /**
     * Refresh, load more and the empty view are all off, so the list changes only through
     * requestContentData and the adapter calls in this fragment.
     */
    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }


    override fun enableEmptyView(): Boolean {
        return false
    }

}
