/*
 * Shows a bottom-anchored dialog with one day's summary for the restaurant, a date picker to
 * change the day, and a print button. On opening, and after each date choice, it shows a loading
 * indicator, greys out and disables Print, and asks the view model for that date's data. A content
 * emission hides the loading indicator and fills the list, and any print emission turns Print back
 * on. thisCalendar holds the chosen day, which the date label, the picker's starting position and
 * the load request all use.
 */
package com.melterio.yugu.goretail.ui.reports

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogDailySummaryBinding
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.reports.adapter.DailySummaryAdapter
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.xuexiang.xui.utils.DensityUtils
import java.util.Calendar
import java.util.Date

class DailySummaryDialog : BaseViewBindingDialogFragment<DialogDailySummaryBinding>() {

    private val dataViewModel: DailySummaryDataViewModel by lazy {
        ViewModelProvider(this).get(DailySummaryDataViewModel::class.java)
    }

    private val contentAdapter: DailySummaryAdapter by lazy { DailySummaryAdapter() }
    private var timePickerDialog: TimePickerView? = null
    /**
     * The selected day; the picker is reset to it each time it opens, so it reopens on the last
     * chosen date.
     */
    private var thisCalendar = Calendar.getInstance()

    override fun initView() {
        super.initView()

        viewBinding.rvReport.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = contentAdapter
        }
    }

    override fun initData() {
        super.initData()

        viewBinding.tvName.text = MyMMKVUtils.getRestaurantName()

        // The dialog starts on the current day, shown as day/month/year.
        thisCalendar.time = Date()
        val timeStr = MyTimeUtils.date2Str(thisCalendar.time, "dd/MM/yyyy")
        notifyDateView(timeStr)

        requestContentData(thisCalendar.time)
    }

    override fun initEven() {
        super.initEven()

        viewBinding.imClose.setOnClickListener {
            dismiss()
        }

        viewBinding.llDate.setOnClickListener {
            showChoseDateDialog()
        }

        viewBinding.tvPrint.setOnClickListener {
            // With no receipt printer listed, a toast is shown and the dialog stays open.
            if (CreatePrintListHelper.getReceiptPrinterList().isEmpty()) {
                showToast(msg = getString(R.string.no_printer_found))
                return@setOnClickListener
            } else {
                // startPrint reports success as a Boolean: true closes the dialog, and false
                // leaves it open with a failure toast.
                val startPrint = dataViewModel.startPrint()
                if (startPrint) {
                    dismiss()
                } else {
                    showToast(msg = getString(R.string.print_failure))
                }
            }
        }

        dataViewModel.apply {
            // Every content emission ends the loading state started in requestContentData,
            // whatever the list holds.
            contentLiveData.observe(this@DailySummaryDialog) {
                dismissLoadingDialog()
                contentAdapter.setList(it)
            }
            // The emitted value is ignored; any emission enables Print.
            printLiveData.observe(this@DailySummaryDialog) {
                notifyPrintViewState(true)
            }
        }
    }

    override fun initViewBinding(): DialogDailySummaryBinding {
        viewBinding = DialogDailySummaryBinding.inflate(layoutInflater, null, false)
        return viewBinding
    }

    override fun initWindow() {
        val attributes = dialog?.window?.attributes
        // The window has a fixed size of 400 by 300 dp and sits at the bottom of the screen.
        attributes?.width = DensityUtils.dp2px(400f)
        attributes?.height = DensityUtils.dp2px(300f)
        attributes?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes = attributes
    }

    private fun requestContentData(date: Date) {
        showLoadingDialog()
        // Print stays disabled from each request until printLiveData emits again.
        notifyPrintViewState(false)
        dataViewModel.requestContentData(date)
    }

    private fun showChoseDateDialog() {
        // The picker is built once and reused, and its callback updates thisCalendar, the label
        // and the data.
        if (timePickerDialog == null) {
            val startDate = Calendar.getInstance()
            // This sets year 2021 and month 0 (January) to day 1, so the range runs from 1 January
            // 2021 to the moment the picker is built, with only year, month and day wheels.
            startDate[2021, 0] = 1
            timePickerDialog = TimePickerBuilder(mContext) { date, _ ->
                thisCalendar.time = date
                val timeStr = MyTimeUtils.date2Str(date, "dd/MM/yyyy")
                notifyDateView(timeStr)
                requestContentData(date)
            }.setLayoutRes(R.layout.layout_custom_time) { v: View ->
                v.findViewById<View>(R.id.tv_finish).setOnClickListener {
                    // returnData runs the selection callback above before the picker closes.
                    timePickerDialog?.returnData()
                    timePickerDialog?.dismiss()
                }
                // Cancel closes the picker without calling the callback, so the date and data stay
                // unchanged.
                v.findViewById<View>(R.id.tv_cancel).setOnClickListener { timePickerDialog?.dismiss() }
            }.setType(booleanArrayOf(true, true, true, false, false, false))
                .setContentTextSize(18).setTitleSize(20).setOutSideCancelable(true).isCyclic(false)
                .setItemVisibleCount(3).setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setRangDate(startDate, Calendar.getInstance())
                .setLabel("", "", "", "", "", "").isCenterLabel(false)
                .isDialog(true)
                .build()
        }

        timePickerDialog?.setDate(thisCalendar)
        timePickerDialog?.show()
    }

    private fun notifyDateView(date: String) {
        // The date_x string resource wraps the formatted date.
        viewBinding.tvDate.text = getString(R.string.date_x, date)
    }

    /**
     * true gives a green, enabled button, and false gives a grey, disabled one.
     */
    private fun notifyPrintViewState(state: Boolean) {
        viewBinding.tvPrint.shapeDrawableBuilder.apply {
            setSolidColor(
                ContextCompat.getColor(
                    mContext,
                    if (state) R.color.green else R.color.grey_999999
                )
            )
        }.intoBackground()
        viewBinding.tvPrint.isEnabled = state
    }

}
