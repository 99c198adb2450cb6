/*
 * Shows a single-select list of enabled printers that pass a USB or Wi-Fi check, and lets the user
 * add a printer or go on to label printing with the chosen one. initView builds the header,
 * spacing and a two-button footer, and initEven wires those buttons. Each onResume schedules
 * fetchData, which calls requestContentData to filter printers off the main thread and hand the
 * result to requestContentDataSuccess on the main thread. Tapping an item stores its id in the
 * adapter and recolours the next button through notifyNextActionState.
 */
package com.melterio.yugu.goretail.ui.label

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.ActivityListBinding
import com.melterio.yugu.goretail.databinding.FooterPrintLabelsActionBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.ui.base.BaseListActivity
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.topbar.ComTopBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xuexiang.xui.utils.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 标签打印初始化 页面
class LabelManagerStartActivity :
    BaseListActivity<BaseViewModel, Tb_Printer, PrinterListAdapter>() {

    /**
     * Lazy, so the binding is built on first use in initView, and that same instance is then
     * styled, added as the footer and given click listeners in initEven.
     */
    private val footerView: FooterPrintLabelsActionBinding by lazy {
        FooterPrintLabelsActionBinding.inflate(
            layoutInflater
        ).apply {
            tvActionOne.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(this@LabelManagerStartActivity, R.color.white))
            tvActionOne.setTextColor(ContextCompat.getColor(this@LabelManagerStartActivity, R.color.blue_light))
            tvActionOne.shapeDrawableBuilder.intoBackground()
        }
    }

    override fun initView() {
        super.initView()
        val header = ComTopBar(this).apply {
            setOnCloseListener {
                finish()
            }
            setUpTitleView(getString(R.string.print_label), 1)
            setBackgroundColor(ContextCompat.getColor(this@LabelManagerStartActivity, R.color.white))
        }
        addHeaderView(header)
        // The same 120dp side padding goes on both the list and the bottom bar so their edges line
        // up.
        val padding = DensityUtils.dp2px(120F)
        (viewBinding as ActivityListBinding).apply {
            // The casts expect rvContent to sit in a SmartRefreshLayout and llBottom in a
            // ConstraintLayout; another parent type would throw a ClassCastException here.
            rvContent.layoutParams =
                (rvContent.layoutParams as SmartRefreshLayout.LayoutParams).also { it.setMargins(0, DensityUtils.dp2px(20F), 0, 0) }
            rvContent.setPadding(padding, 0, padding, 0)
            llBottom.layoutParams =
                (llBottom.layoutParams as ConstraintLayout.LayoutParams).also { it.setMargins(0, DensityUtils.dp2px(20F), 0, 0) }
            llBottom.setPadding(padding, 0, padding, 0)
        }

        // Adds a blue stroke on top of the white fill set when the binding was created, giving the
        // add button an outlined look.
        footerView.tvActionOne.shapeDrawableBuilder.apply {
            setStrokeColor(ContextCompat.getColor(this@LabelManagerStartActivity, R.color.blue_light))
            setSolidColor(ContextCompat.getColor(this@LabelManagerStartActivity, R.color.white))
            footerView.tvActionOne.setTextColor(ContextCompat.getColor(this@LabelManagerStartActivity, R.color.blue_light))
            intoBackground()
        }

        footerView.tvActionOne.text = getString(R.string.string_add_printer)
        footerView.tvActionTwo.text = getString(R.string.string_next)

        // Called after both button texts are set, so the footer is added already labelled.
        addRegularFooter(footerView.root)
    }

    override fun initEven() {
        super.initEven()
        footerView.tvActionOne.setOnClickListener {
            // When printer changes are allowed globally, the printer screen opens directly;
            // otherwise the jump goes through showPassWordDialog, whose second lambda asks the
            // object it receives for allowModifyPrinter.
            if (GlobalValueManager.allowModifyPrinter()) {
                ArouterUtils.jumpToStr("/ui/Printer_Activity")
            } else {
                showPassWordDialog(
                    {
                        ArouterUtils.jumpToStr("/ui/Printer_Activity")
                    },
                    {
                        //判断是否可以有权限 添加
                        it.allowModifyPrinter()
                    }
                )
            }
        }

        footerView.tvActionTwo.setOnClickListener {
            // A null or empty selected id blocks the next step and shows a toast instead.
            if (StringUtils.isNullOrEmpty(contentAdapter.getSelectID())) {
                showToast(message = getString(R.string.please_select_a_printer))
                return@setOnClickListener
            }
            // 下一步 跳转标签打印页面
            val intent = Intent(this, LabelManagerPrintActivity::class.java)
            // The selected printer id is passed as a string under the key "data".
            intent.putExtra("data", contentAdapter.getSelectID())
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume posts a new reload 500 ms later on the main looper, so returning from the
        // printer screen shows any printer just added there.
        Handler(Looper.getMainLooper()).postDelayed({
            fetchData()
        }, 500)
    }

    override fun fetchData() {
        super.fetchData()
        // Always page 1, because load-more and refresh are both turned off below.
        requestContentData(1)
    }

    /**
     * With a selection the next button is blue with white text; with none it is gray with black
     * text.
     */
    private fun notifyNextActionState() {
        val nextAction = footerView.tvActionTwo
        if (!StringUtils.isNullOrEmpty(contentAdapter.getSelectID())) {
            nextAction.shapeDrawableBuilder.apply {
                setSolidColor(ContextCompat.getColor(this@LabelManagerStartActivity, R.color.blue_light))
                setStrokeColor(ContextCompat.getColor(this@LabelManagerStartActivity, R.color.blue_light))
                nextAction.setTextColor(ContextCompat.getColor(this@LabelManagerStartActivity, R.color.white))
                intoBackground()
            }
        } else {
            nextAction.apply {
                setTextColor(ContextCompat.getColor(this@LabelManagerStartActivity, R.color.black))
                shapeDrawableBuilder.apply {
                    setStrokeColor(ContextCompat.getColor(this@LabelManagerStartActivity, R.color.gray))
                    setSolidColor(ContextCompat.getColor(this@LabelManagerStartActivity, R.color.gray))
                    intoBackground()
                }
            }
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun createContentAdapter(): PrinterListAdapter {
        return PrinterListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                setSelectID(getItem(position).id.toString(), true)
                notifyNextActionState()
            }
        }
    }

    override fun requestContentData(newPageIndex: Int) {
        // The query and filter run on the IO dispatcher; a printer is kept only if isEnable is
        // true and either the USB check on tactics, vendor id and product id or the Wi-Fi check on
        // tactics and IP passes.
        CoroutineUtil.getIoScope().launch {
            val list = withContext(Dispatchers.IO) {
                CreatePrintListHelper.getPrinters().filter {
                    it.isEnable
                            && (CreatePrintListHelper.effectiveUSB(
                        it.printerTactics,
                        it.vendorId,
                        it.productId
                    )
                            || CreatePrintListHelper.effectiveWifi(
                        it.printerTactics,
                        it.printer_ip
                    ))
                }.toMutableList()
            }
            // Switches to the main thread before handing the list over, because
            // requestContentDataSuccess updates the adapter and views.
            withContext(Dispatchers.Main) {
                requestContentDataSuccess(list, newPageIndex)
            }
        }
    }

    /**
     * All printers are loaded in one go, so no paging is needed.
     */
    override fun enableLoadMore() = false

    override fun enableRefresh() = false

    /**
     * A plain BaseViewModel is used because the data here comes straight from
     * CreatePrintListHelper.
     */
    override fun getActivityDataViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
