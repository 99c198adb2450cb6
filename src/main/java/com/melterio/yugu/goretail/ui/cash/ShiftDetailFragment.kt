/*
 * Shows one cash shift's report as a floating header above a list of that shift's cash records,
 * with both parts fed by the activity-scoped CashManagementViewModel. The header is filled from
 * reportLiveData. Amounts there are held in cents and divided by 100 for display, and either the
 * end-of-shift block or the action area is shown depending on whether the report has ended.
 * Tapping cash in/out or end shift opens another activity with the report ID, and a RESULT_OK from
 * either reinitialises the view model, which redraws this screen through its live data. Refresh,
 * load-more and the empty view are off, so the list is filled only by recordListLiveData.
 */
package com.melterio.yugu.goretail.ui.cash

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentListBinding
import com.melterio.yugu.goretail.databinding.HeaderCashReportDetailBinding
import com.melterio.yugu.goretail.litepal.model.CashRecord
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.xuexiang.xui.utils.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShiftDetailFragment :
    BaseListFragment<CashRecord, CashRecordAdapter>() {


    /**
     * Shared with the host activity, so thisReportID and expectValue read here are the same values
     * the click handlers and observers use.
     */
    val activityViewModel by lazy {
        injectActivityViewModel(CashManagementViewModel::class.java)
    }


    /**
     * Lazy, so the binding is inflated on first use in initView, and that one instance is then
     * updated by every observer callback.
     */
    private val headerView by lazy {
        HeaderCashReportDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        (viewBinding as FragmentListBinding).rvContent.setPadding(DensityUtils.dp2px(160f), 0, DensityUtils.dp2px(160f), 0)


        headerView.tvCashRecord.text = getString(R.string.cash_in_out)
        headerView.tvEndShift.text = getString(R.string.end_shift)

        // Sends the current report ID, and the result comes back through recordLaunch.
        headerView.tvCashRecord.setOnClickListener {
            val intent = Intent(mContext, CashInOutActivity::class.java)
            intent.putExtra(DATA, activityViewModel.thisReportID)
            recordLaunch.launch(intent)
        }
        headerView.tvEndShift.setOnClickListener {
            // createEndShiftRecord runs on the IO dispatcher, and only the UI reaction moves to
            // Main.
            CoroutineUtil.getIoScope().launch {
                withContext(Dispatchers.IO) {
                    val data = activityViewModel.createEndShiftRecord()
                    withContext(Dispatchers.Main) {
                        // The fragment may have been detached while the database work ran, and
                        // getString or launching an activity needs it attached.
                        if (!isAdded) return@withContext
                        if (data.success()) {
                            // startOpenBox is called only when the end-shift record was written,
                            // just before the end-shift screen opens.
                            CreatePrintListHelper.startOpenBox()
                            val intent = Intent(mContext, EndShiftActivity::class.java)
                            intent.putExtra(DATA, activityViewModel.thisReportID)
                            // The screen gets expectValue as DATA_1, the same figure shown in
                            // tvExpected.
                            intent.putExtra(DATA_1, activityViewModel.expectValue)
                            endShiftLaunch.launch(intent)
                        } else {
                            showToast(msg = getString(R.string.failed_to_update_local_database))
                        }
                    }
                }
            }
        }
        addFloatHeaderView(headerView.root)
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableEmptyView(): Boolean {
        return false
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    /**
     * Both launchers are lateinit, so initData must have run before either header button is
     * tapped, or launch throws UninitializedPropertyAccessException.
     */
    private lateinit var recordLaunch: ActivityResultLauncher<Intent>
    lateinit var endShiftLaunch: ActivityResultLauncher<Intent>


    override fun initData() {
        super.initData()


        recordLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {

                    // Reloads the same report, so the new cash entry shows up in the totals and in
                    // the list.
                    activityViewModel.init(activityViewModel.thisReportID)

                }
            }

        endShiftLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    // Calls init with no ID, unlike the cash in/out result, which keeps
                    // thisReportID.
                    activityViewModel.init()
                }
            }

    }

    override fun createContentAdapter(): CashRecordAdapter {
        return CashRecordAdapter()
    }

    /**
     * Left empty because list data arrives only through the recordListLiveData observer.
     */
    override fun requestContentData(newPageIndex: Int) {
    }


    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.reportLiveData.observe(this) { data ->
            headerView.tvStore.text = MyMMKVUtils.getRestaurantName()
            headerView.tvShiftID.text = StringUtils.getNotNullValueWithWhippletree(data.reportID)
            headerView.tvDevice.text = StringUtils.getNotNullValueWithWhippletree(data.deviceName)
            headerView.tvStartShiftBy.text = StringUtils.getNotNullValueWithWhippletree(data.cashierName)
            headerView.tvStartShiftTime.text =
                MyTimeUtils.millis2Date(data.startTime)
            // Example: startCash 12050 is divided by "100" to give 120.50 before it is formatted.
            headerView.tvStartCash.text =
                StringFormat.formatPriceToText(BizCalculate.divide(data.startCash, "100"))
            headerView.tvCashPayment.text =
                StringFormat.formatPriceToText(BizCalculate.divide(data.cashSale, "100"))

            // Refunds and cash out get a literal minus prefix in the text because they reduce the
            // drawer.
            headerView.tvCashRefund.text =
                "-${StringFormat.formatPriceToText(BizCalculate.divide(data.cashRedund, "100"))}"
            headerView.tvCashIn.text =
                StringFormat.formatPriceToText(BizCalculate.divide(data.payIn, "100"))
            headerView.tvCashOut.text =
                "-${StringFormat.formatPriceToText(BizCalculate.divide(data.payOut, "100"))}"

            // Taken from the view model rather than from data, so it matches the value passed to
            // the end-shift screen.
            val expectedAmount = activityViewModel.expectValue

            headerView.tvExpected.text =
                StringFormat.formatPriceToText(
                    BizCalculate.divide(
                        expectedAmount,
                        "100"
                    )
                )
            // An ended shift shows its counted cash, difference and closing cashier and hides the
            // action area. An open shift does the reverse.
            if (data.isEnd()) {
                headerView.groupEnd.visibility = View.VISIBLE
                headerView.groupStoreEnd.visibility = View.VISIBLE
                headerView.clAction.visibility = View.GONE
                headerView.tvActual.text =
                    StringFormat.formatPriceToText(
                        BizCalculate.divide(data.cashActual, "100")
                    )
                // Difference is actual minus expected, both in cents, as on the end-shift screen:
                // expected 12000 and counted 11500 give -500, shown as -5.00, so a negative figure
                // means the drawer came up short.
                val differenceAmount = BizCalculate.sub(
                    data.cashActual,
                    expectedAmount
                )
                headerView.tvDifference.text =
                    StringFormat.formatPriceToText(
                        BizCalculate.divide(differenceAmount, "100")
                    )
                headerView.tvEndShiftBy.text =
                    StringUtils.getNotNullValueWithWhippletree(data.endCashierName)
                headerView.tvEndShiftTime.text =
                    MyTimeUtils.millis2Date(data.endTime)
            } else {
                headerView.groupStoreEnd.visibility = View.GONE
                headerView.groupEnd.visibility = View.GONE
                headerView.clAction.visibility = View.VISIBLE
            }
        }

        // The Int in the Pair is ignored, and page index 1 is always passed, so each emission
        // replaces the whole list.
        activityViewModel.recordListLiveData.observe(this) { newListResult: Pair<Int, List<CashRecord>> ->
            requestContentDataSuccess(
                newListResult.second.toMutableList(),
                1
            )
            // The empty view is disabled, so the cash title is hidden instead when there are no
            // records.
            if (newListResult.second.isEmpty()) {
                headerView.tvCashTitle.visibility = View.GONE
            } else {
                headerView.tvCashTitle.visibility = View.VISIBLE
            }
        }
    }


}
