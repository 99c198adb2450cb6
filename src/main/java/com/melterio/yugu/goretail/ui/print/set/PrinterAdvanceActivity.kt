/*
 * Shows and edits the advanced print settings of one Tb_Printer record, which is read from
 * weakDataHolder under the key "data". initData passes the record to the view model through
 * initPrinter and fills each row by turning stored codes into labels through the notify* setters.
 * initEven wires the rows: option rows open an IosItemListDialog, numeric rows open an
 * EditIntNumberDialog, and switches call the view model directly. For most rows the label changes
 * only when the view model's update call returns true, and a rejected switch change is flipped
 * back. Row visibility depends on haveAllFunction(), the printer's tactics name, the print mode,
 * and the split and grouping switches.
 */
package com.melterio.yugu.goretail.ui.print.set

import android.view.View
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.ActivityPrinterAdvanceBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.ui.dialog.RatioDialog
import com.melterio.yugu.goretail.ui.print.categories.PrintCategorySortDialog
import com.melterio.yugu.goretail.utils.RatioUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum

/**
 * The dataViewModel and viewBinding used throughout are not declared here, so they come from
 * BaseAbstractMVActivity, typed by the two type arguments.
 */
class PrinterAdvanceActivity : BaseAbstractMVActivity<PrinterAdvanceViewModel, ActivityPrinterAdvanceBinding>() {

    override fun initView() {
        super.initView()
        // Receipt font size, graphic quality, once length and critical height are shown together
        // or hidden together by haveAllFunction(); setQualityState and initViewItem also set the
        // visibility of three of these rows.
        if (GlobalValueManager.haveAllFunction()) {
            viewBinding.coiFontSize.visibility = View.VISIBLE
            viewBinding.coiGraphicQuality.visibility = View.VISIBLE
            viewBinding.coiOnceLength.visibility = View.VISIBLE
            viewBinding.coiCriticalHeight.visibility = View.VISIBLE
        } else {
            viewBinding.coiFontSize.visibility = View.GONE
            viewBinding.coiGraphicQuality.visibility = View.GONE
            viewBinding.coiOnceLength.visibility = View.GONE
            viewBinding.coiCriticalHeight.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()
        // When no Tb_Printer is stored under "data", nothing is filled in and initPrinter is never
        // called; otherwise initPrinter runs before any row is filled.
        weakDataHolder.getData<Tb_Printer>("data")?.let { data ->
            dataViewModel.initPrinter(data)
            initViewItem(data)

            viewBinding.cstbHeader.setTitle(StringUtils.getNotNullValueWithEmpty(data.name))
            notifyReceiptCopies(data.receipt_copies.toString())
            // Stored codes map to labels, e.g. "2" gives large; null or any code outside "0" to
            // "3" falls back to medium.
            val receiptFontSize = when (data.fontSizeReceipt) {
                "0" -> this.getString(R.string.small)
                "1" -> this.getString(R.string.medium)
                "2" -> this.getString(R.string.large)
                "3" -> this.getString(R.string.extra_large)
                else -> this.getString(R.string.medium)
            }
            notifyReceiptFontSize(receiptFontSize)

            notifyDocketCopies(data.copies.toString())

            // Any print_mode other than "1", null included, counts as graphic. Only that branch
            // shows the graphic quality value, and the row is made visible only with
            // haveAllFunction(); otherwise its visibility is left unchanged here.
            if (data.print_mode == "1") {
                notifyMode(this.getString(R.string.text))
                setQualityState(false)
            } else {
                notifyMode(this.getString(R.string.graphic))
                if (GlobalValueManager.haveAllFunction()) {
                    setQualityState(true)
                }
                notifyGraphicQuality(data.graphicQuality)
            }

            // Only "1" reads as top; any other value, null included, reads as bottom.
            notifyOrderNumAt(if (data.order_number_top == "1") getString(R.string.top) else getString(R.string.bottom))
            notifyOrderTypeAt(if (data.order_type_top == "1") getString(R.string.top) else getString(R.string.bottom))

            val fontSize = when (data.font_size) {
                "0" -> this.getString(R.string.small)
                "1" -> this.getString(R.string.medium)
                "2" -> this.getString(R.string.large)
                "3" -> this.getString(R.string.extra_large)
                else -> this.getString(R.string.medium)
            }
            notifyDocketFontSize(fontSize)

            // "1" shows 188dpi and any other value shows 203dpi; these labels are fixed here
            // rather than taken from resolutionList.
            notifyResolution(if (data.print_resolution == "1") "188dpi" else "203dpi")

            // The two components of print_ratio are shown with a spaced "x", so components 40 and
            // 30 display as "40 x 30", with no mm unit, unlike the label written after editing.
            val (width, high) = RatioUtils.divideRatio(data.print_ratio)
            notifyRatio("$width x $high")

            notifyHeaderPadding(data.headerPadding)
            notifyPrintOnceLength(StringUtils.getNotNullValue(data.onceLength, "0"))
            notifyCriticalHeightByID(StringUtils.getNotNullValue(data.criticalHeight, "0"))

            // Summary visibility follows isSeparately, so the order summary switch is visible only
            // while split printing is on.
            viewBinding.csoiOrderDocketSplit.setIosSwitchStatus(data.isSeparately, false)
            notifyOrderSummaryView(data.isSeparately)
            viewBinding.csoiOrderSummary.setIosSwitchStatus(data.isPrintOrderSummary, false)

            // orderDocketItemCount is an Int flag: only 1 turns the switch on.
            viewBinding.csoiOrderDocketTotalItems.setIosSwitchStatus(data.orderDocketItemCount == 1, false)

            // Grouping state sets whether the group sorting row is visible before the switch
            // itself is set.
            notifyItemGroupingView(data.isIs_printerSort)
            viewBinding.csoiItemGroup.setIosSwitchStatus(data.isIs_printerSort, false)
        }
    }

    override fun initEven() {

        viewBinding.apply {
            cstbHeader.setOnCloseListener {
                this@PrinterAdvanceActivity.finish()
            }
            // The dialog's text goes unchanged to updateReceiptCopies, and the row shows it only
            // if that call returns true.
            coiReceiptCopies.setOnClickListener {
                showModifyValueQua(f = {
                    if (dataViewModel.updateReceiptCopies(it)) {
                        notifyReceiptCopies(it)
                    }
                }, verify = {
                    Pair(true, "")
                })
            }
            // Options come from fontSizeList, which is shared with the docket font size row; the
            // current id is preselected, then the chosen id is saved and its name displayed.
            coiFontSize.setOnClickListener {
                showOptionSelectDialog(dataViewModel.getReceiptFontSize(), dataViewModel.fontSizeList) { item ->
                    if (dataViewModel.updateReceiptFontSize(item.id)) {
                        notifyReceiptFontSize(item.name)
                    }
                }
            }
            coiOrderDocketCopies.setOnClickListener {
                showModifyValueQua(f = {
                    if (dataViewModel.updateOrderDocketCopies(it)) {
                        notifyDocketCopies(it)
                    }
                }, verify = {
                    Pair(true, "")
                })
            }
            coiOrderDocketFontSize.setOnClickListener {
                showOptionSelectDialog(dataViewModel.getDocketFontSize(), dataViewModel.fontSizeList) { item ->
                    if (dataViewModel.updateOrderDocketFontSize(item.id)) {
                        notifyDocketFontSize(item.name)
                    }
                }
            }
            // Order number and order type rows share atItemList, but each saves through its own
            // update method.
            coiOrderDocketOrderNumAt.setOnClickListener {
                showOptionSelectDialog(dataViewModel.getOrderNumAt(), dataViewModel.atItemList) { item ->
                    if (dataViewModel.updateOrderDocketOrderNumAt(item.id)) {
                        notifyOrderNumAt(item.name)
                    }
                }
            }
            coiOrderDocketOrderTypeAt.setOnClickListener {
                showOptionSelectDialog(dataViewModel.getOrderTypeAt(), dataViewModel.atItemList) { item ->
                    if (dataViewModel.updateOrderDocketOrderTypeAt(item.id)) {
                        notifyOrderTypeAt(item.name)
                    }
                }
            }
            csoiOrderDocketTotalItems.setOnSwitchListener {
                dataViewModel.updateDocketItemCountByID(it)
            }
            // If updateIndividually rejects the change, the switch is set back to !it so it does
            // not show a rejected state; on success the summary switch's visibility follows the
            // new value.
            csoiOrderDocketSplit.setOnSwitchListener {
                if (dataViewModel.updateIndividually(it)) {
                    notifyOrderSummaryView(it)
                } else {
                    csoiOrderDocketSplit.setIosSwitchStatus(!it, false)
                }
            }

            csoiOrderSummary.setOnSwitchListener {
                if (!dataViewModel.updatePrintOrderSummary(it)) {
                    csoiOrderSummary.setIosSwitchStatus(!it, false)
                }
            }

            coiResolution.setOnClickListener {
                showOptionSelectDialog(dataViewModel.getResolution(), dataViewModel.resolutionList) { item ->
                    if (dataViewModel.updateResolution(item.id)) {
                        notifyResolution(item.name)
                    }
                }
            }
            // The mode row's label changes only after updatePrintMode returns true.
            coiModel.setOnClickListener {
                showOptionSelectDialog(dataViewModel.getModel(), dataViewModel.modeList) { item ->
                    if (dataViewModel.updatePrintMode(item.id)) {
                        notifyMode(item.name)
                        // Switching modes here shows the quality row for any mode other than "1",
                        // only when haveAllFunction() returns true.
                        setQualityState(item.id != "1" && GlobalValueManager.haveAllFunction())
                    }
                }
            }
            coiRatio.setOnClickListener {
                showRatioDialog()
            }
            coiGraphicQuality.setOnClickListener {
                // The entered text is passed to the view model as a string but displayed through
                // notifyGraphicQuality after conversion to Int.
                showModifyValueQua(title = getString(R.string.graphic_quality), f = {
                    if (dataViewModel.updateGraphicQualityByID(it)) {
                        notifyGraphicQuality(it.toInt())
                    }
                }, verify = {
                    Pair(true, "")
                })
            }
            coiOnceLength.setOnClickListener {
                showModifyValueQua(title = getString(R.string.print_once_length), f = {
                    if (dataViewModel.updateOnceLengthByID(it)) {
                        notifyPrintOnceLength(it)
                    }
                }, verify = {
                    Pair(true, "")
                })
            }

            coiCriticalHeight.setOnClickListener {
                showModifyValueQua(title = getString(R.string.critical_height), f = {
                    if (dataViewModel.updateCriticalHeightByID(it)) {
                        notifyCriticalHeightByID(it)
                    }
                }, verify = {
                    Pair(true, "")
                })
            }

            // Header padding is handled as an Int: typing "12" passes 12 to
            // updateHeaderPaddingByID and shows "12".
            coiHeaderPadding.setOnClickListener {
                showModifyValueQua(title = getString(R.string.header_padding), f = {
                    if (dataViewModel.updateHeaderPaddingByID(StringUtils.getNotNullValue(it, "0").toInt())) {
                        notifyHeaderPadding(it.toInt())
                    }
                }, verify = {
                    Pair(true, "")
                })
            }

            // Same rollback pattern as the split switch; on success the sorting row appears or
            // disappears with the switch.
            csoiItemGroup.setOnSwitchListener {
                if (dataViewModel.updatePrinterSortByID(it)) {
                    notifyItemGroupingView(it)
                } else {
                    csoiItemGroup.setIosSwitchStatus(!it, false)
                }
            }

            coiGroupSorting.setOnClickListener {
                showPrintGroupingDialog()
            }
        }
    }

    /**
     * A printer whose printerTacticsName contains "Label" (case-sensitive) gets the ratio row and
     * loses the once-length and critical-height rows. Any other name, including null or empty,
     * gets the reverse. haveAllFunction() is not consulted here.
     */
    private fun initViewItem(printer: Tb_Printer) {
        if (!StringUtils.isNullOrEmpty(printer.printerTacticsName) && printer.printerTacticsName.contains("Label")) {
            viewBinding.coiRatio.visibility = View.VISIBLE
            viewBinding.coiOnceLength.visibility = View.GONE
            viewBinding.coiCriticalHeight.visibility = View.GONE
        } else {
            viewBinding.coiOnceLength.visibility = View.VISIBLE
            viewBinding.coiCriticalHeight.visibility = View.VISIBLE
            viewBinding.coiRatio.visibility = View.GONE
        }
    }

    private fun showRatioDialog() {
        // The dialog opens with the current ratio from the view model.
        val ratioDialog = RatioDialog(dataViewModel.getRatio())
        ratioDialog.setRatioCallBack(object : RatioDialog.OnRatioCallBack {
            // The callback delivers high before width, but the ratio is saved width first: high
            // "30" and width "40" save "40x30" and show "40mm x 30mm".
            override fun agree(high: String, width: String) {
                LogByDBUtil.record("high = $high  width = $width")
                if (dataViewModel.updateRatio("${width}x${high}")) {
                    notifyRatio("${width}mm x ${high}mm")
                }
            }
        })
        ratioDialog.showNow(supportFragmentManager, null)
    }

    /**
     * The notify* methods below only set a row's displayed text or visibility; none of them writes
     * to the view model.
     */
    fun notifyReceiptCopies(value: String) {
        viewBinding.coiReceiptCopies.setValue(value)
    }

    fun notifyReceiptFontSize(value: String) {
        viewBinding.coiFontSize.setValue(value)
    }

    fun notifyDocketFontSize(value: String) {
        viewBinding.coiOrderDocketFontSize.setValue(value)
    }

    fun notifyOrderTypeAt(name: String) {
        viewBinding.coiOrderDocketOrderTypeAt.setValue(name)
    }

    fun notifyOrderNumAt(name: String) {
        viewBinding.coiOrderDocketOrderNumAt.setValue(name)
    }

    fun notifyDocketCopies(name: String) {
        viewBinding.coiOrderDocketCopies.setValue(name)
    }

    fun notifyMode(name: String) {
        viewBinding.coiModel.setValue(name)
    }

    /**
     * Only the graphic quality row is affected; the text mode passes false, and graphic mode
     * passes true only with haveAllFunction().
     */
    fun setQualityState(state: Boolean) {
        viewBinding.coiGraphicQuality.visibility = if (state) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun notifyGraphicQuality(value: Int) {
        viewBinding.coiGraphicQuality.setValue(value.toString())
    }

    fun notifyHeaderPadding(value: Int) {
        viewBinding.coiHeaderPadding.setValue(value.toString())
    }

    fun notifyResolution(name: String) {
        viewBinding.coiResolution.setValue(name)
    }

    private fun notifyRatio(name: String) {
        viewBinding.coiRatio.setValue(name)
    }

    fun notifyPrintOnceLength(name: String) {
        viewBinding.coiOnceLength.setValue(name)
    }

    fun notifyCriticalHeightByID(name: String) {
        viewBinding.coiCriticalHeight.setValue(name)
    }

    /**
     *  打印机分组设置 根据 优化组打开或关闭
     */
    private fun notifyItemGroupingView(isOn: Boolean) {
        // Called both at load and from the grouping switch, so the sorting row and the switch's
        // line track the same state.
        if (isOn) {
            viewBinding.csoiItemGroup.setLineVisibility(true)
            viewBinding.coiGroupSorting.visibility = View.VISIBLE
        } else {
            // 当 csoiItemGroup 关闭时，设置 lineView 不显示，并且 coiGroupSorting 隐藏
            viewBinding.csoiItemGroup.setLineVisibility(false)
            viewBinding.coiGroupSorting.visibility = View.GONE
        }
    }

    /**
     *  接单汇总打印设置 打开或关闭
     */
    private fun notifyOrderSummaryView(isOn: Boolean) {
        viewBinding.csoiOrderSummary.visibility = if (isOn) View.VISIBLE else View.GONE
    }

    /**
     * 打印机分组排序设置
     */
    private fun showPrintGroupingDialog() {

        // The dialog starts from the view model's current sort classes, and its result goes
        // straight to updatePrintSortClass without any label to refresh.
        val printCategorySortDialog: PrintCategorySortDialog =
            PrintCategorySortDialog(dataViewModel.getPrintSortClass())

        printCategorySortDialog.setOnResultDataCallBack {
            dataViewModel.updatePrintSortClass(it)
        }
        printCategorySortDialog.showNow(supportFragmentManager, null)
    }

    /**
     * s is the id preselected in the list; the callback gets the whole chosen ItemEnum so callers
     * can save item.id and display item.name.
     */
    private fun showOptionSelectDialog(
        s: String,
        data: MutableList<ItemEnum>,
        f: (ItemEnum) -> Unit
    ) {
        val iosItemListDialog = IosItemListDialog()
        iosItemListDialog.setTitle(this.getString(R.string.please_select_an_option))
        iosItemListDialog.bindData(data)
        iosItemListDialog.setDefaultSelectID(s)
        iosItemListDialog.setOnItemClickListener {
            f(it)
        }
        iosItemListDialog.showNow(supportFragmentManager, null)
    }

    /**
     * title defaults to the copies string, which is why the two copies rows pass no title; f
     * receives the confirmed text and verify decides whether input is accepted.
     */
    private fun showModifyValueQua(
        title: String = getString(R.string.string_copies),
        f: (String) -> Unit,
        verify: (String) -> Pair<Boolean, String>,
    ) {
        val editNumberDialog = EditIntNumberDialog("", title)
        editNumberDialog.setOnConfirmCallBack {
            f(it)
        }
        // Each caller's verify returns Pair(true, ""), so acceptance of a value rests on the
        // update call inside f.
        editNumberDialog.setVerifyCallBack {
            return@setVerifyCallBack verify(it)
        }
        editNumberDialog.showNow(supportFragmentManager, null)
    }

    override fun createViewBinding(): ActivityPrinterAdvanceBinding {
        // The inflated binding is both stored in viewBinding and returned, since every other
        // method here reads viewBinding.
        viewBinding = ActivityPrinterAdvanceBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Returns the same view model class given as the first type argument of the base class.
     */
    override fun getActivityDataViewModelClass() = PrinterAdvanceViewModel::class.java
}
