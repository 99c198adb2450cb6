/*
 * Runs one cash-drawer shift: it loads or picks up a shift report, opens the shift with a starting
 * cash amount, logs cash in/out records, closes the shift and prints reports. Every database call
 * runs in a coroutine on the IO scope. Results reach the UI through LiveData posts and the base
 * class's loading, error and result signals. The shared state is thisReport, which init must
 * assign first, because thisReportID, startShift, expectValue, createCashInOutRecord,
 * generateRecord and startPrint all read it, and a lateinit read before assignment throws.
 */
package com.melterio.yugu.goretail.ui.cash

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.litepal.model.CashRecord
import com.melterio.yugu.goretail.litepal.model.CashReport
import com.melterio.yugu.goretail.litepal.service.CashManagementDBService
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 描述：CashManagement 的VM
 */
class CashManagementViewModel : BaseViewModel() {
    /**
     * Assigned by init and replaced by startShift only after the save succeeds.
     * createCashInOutRecord also changes its payIn and payOut in place.
     */
    private lateinit var thisReport: CashReport
    private val cashManagementDBService: CashManagementDBService by lazy { CashManagementDBService() }

    val reportLiveData = MutableLiveData<CashReport>()

    /**
     * The first value is 0 when the list is the report's full record list from the database. It is
     * 1 when the list holds only the record just created.
     */
    val recordListLiveData = MutableLiveData<Pair<Int, MutableList<CashRecord>>>()
    /**
     * Posts true only from the startShift path, after that shift's records have been posted.
     */
    val startShiftLiveData = MutableLiveData<Boolean>()

    val thisReportID: String get() = thisReport.reportID

    /**
     * An empty id picks up the shift that has not ended yet. Any other id must match a stored
     * report, or the !! throws.
     */
    fun init(id: String = "") {
        postShowLoading()
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                // 如果id不为null，则从数据库中获取，如果为null，则检查是否存在未结束的Report
                thisReport = if (StringUtils.isNullOrEmpty(id)) {
                    cashManagementDBService.getNotEndShiftReport()
                } else {
                    cashManagementDBService.getReportByID(id)!!
                }
                reportLiveData.postValue(thisReport)

                // 如果Report不是新建的，则需要铺显示数据
                if (!thisReport.isNew()) {
                    getRecordListByID(thisReport.reportID, false)
                }
                postDismissLoading()
            }
        }
    }

    fun startShift(startCash: String) {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                // Works on a copy so that thisReport stays untouched if the database save below
                // fails.
                val reportNew: CashReport = SerializationUtils.cloneObject(thisReport) as CashReport
                // 点完提交按钮，需要：
                reportNew.startCash = BizCalculate.multiply(startCash, "100")
                reportNew.startTime = MyTimeUtils.getNowMillstoString()
                reportNew.cashierId =
                    StringUtils.getNotNullValueWithEmpty(GlobalValueManager.getCashierID())
                reportNew.cashierName =
                    StringUtils.getNotNullValueWithEmpty(GlobalValueManager.getCashierName())
                reportNew.deviceName = "Android_${MyMMKVUtils.getEquipmentNo()}"
                // No sales or cash movements exist yet, so the expected cash starts equal to the
                // starting cash.
                reportNew.cashExpect = reportNew.startCash

                // 还要保存到数据库
                if (cashManagementDBService.startShiftReport(reportNew)) {
                    CreatePrintListHelper.startOpenBox()
                    thisReport = reportNew
                    reportLiveData.postValue(reportNew)
                    // Passing true makes startShiftLiveData fire once the record list has been
                    // posted.
                    getRecordListByID(thisReport.reportID, true)
                } else {
                    posDBErrorMsg()
                }
            }
        }
    }

    /**
     * Launches its own coroutine, so it returns before the list is posted. An empty id only
     * dismisses loading and posts no list.
     */
    private fun getRecordListByID(id: String, isStartShift: Boolean) {
        if (StringUtils.isNullOrEmpty(id)) {
            postDismissLoading()
            return
        }
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                val recordList = cashManagementDBService.getRecordListByID(id)
                recordListLiveData.postValue(Pair(0, recordList.toMutableList()))
                if (isStartShift) {
                    startShiftLiveData.postValue(isStartShift)
                }
                postDismissLoading()
            }
        }
    }

    /**
     * Writes the closing columns by name, then prints the report as re-read from the store. If no
     * receipt printer is listed, an error dialog is shown, but the shift stays ended in the
     * database. thisReport is not updated here.
     */
    fun endShift(id: String, actualValue: String) {
        if (StringUtils.isNullOrEmpty(id)) {
            postDismissLoading()
            posDBErrorMsg()
            return
        }
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                val actualValueX100 = BizCalculate.multiply(actualValue, "100")

                val isUpdateOkay = cashManagementDBService.updateShiftReportByID(
                    id,
                    ContentValues().apply {
                        put("cashActual", actualValueX100)
                        put("endCashierId", GlobalValueManager.getCashierID())
                        put("endCashierName", GlobalValueManager.getCashierName())
                        put("endTime", MyTimeUtils.getNowMillstoString())
                    })

                if (isUpdateOkay) {
                    // Reads the report back from the database, not from thisReport, so the printed
                    // report holds the closing values just written.
                    val reportNew = cashManagementDBService.getReportDataByID(id)

                    if (CreatePrintListHelper.getReceiptPrinterList()
                            .isEmpty()
                    ) {
                        val msg = LanguageUtil.getString(R.string.no_printer_found)
                        posErrorDialog(msg)
                    } else {
                        val json = MyLitepalGson.customizeGson().toJson(reportNew)
                        CreatePrintListHelper.startCreateByJson(json, "CashReport")
                        // Result 1 is posted only when printing was started.
                        postResult(1)
                    }
                    postDismissLoading()
                } else {
                    postDismissLoading()
                    posDBErrorMsg()
                }
            }
        }
    }

    /**
     * Computed as startCash + cashSale + payIn − cashRedund − payOut from the in-memory report.
     * For example, 10000 + 2500 + 500 − 300 − 1000 gives 11700.
     */
    val expectValue: String get() {
        val totalIn = BizCalculate.addMany(
            thisReport.startCash, thisReport.cashSale, thisReport.payIn
        )
        val afterRefunds = BizCalculate.sub(totalIn, thisReport.cashRedund)
        return BizCalculate.sub(afterRefunds, thisReport.payOut)
    }

    /**
     * Type 0 adds the amount to payIn, and any other type adds it to payOut. The record is
     * inserted before the report is updated. If only the report update fails, the record stays
     * stored and the only signal is that loading is dismissed.
     */
    fun createCashInOutRecord(amount: String, type: Int, description: String) {
        postShowLoading()
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                val amountX100 = BizCalculate.multiply(amount, "100")
                val record = generateRecord(amountX100, type, description)

                if (cashManagementDBService.recordNew(record)) {
                    val isUpdateOkay = if (type == 0) {
                        // For example, amount "5.5" becomes 550, and with payIn at 1000 the new
                        // payIn is 1550.
                        val payInValue = BizCalculate.add(amountX100, thisReport.payIn)
                        cashManagementDBService.updateShiftReportByID(
                            thisReport.reportID, ContentValues().apply {
                                put("payIn", payInValue)
                            }).also { if (it) thisReport.payIn = payInValue }
                    } else {
                        val payOutValue = BizCalculate.add(amountX100, thisReport.payOut)
                        cashManagementDBService.updateShiftReportByID(
                            thisReport.reportID, ContentValues().apply {
                                put("payOut", payOutValue)
                            }).also { if (it) thisReport.payOut = payOutValue }
                    }

                    if (isUpdateOkay) {
                        CreatePrintListHelper.startOpenBox()
                        postDismissLoading()

                        val list = mutableListOf<CashRecord>()
                        list.add(record)
                        // Only the one new record is posted, tagged 1, not the full list.
                        recordListLiveData.postValue(Pair(1, list))
                    } else {
                        postDismissLoading()
                    }
                } else {
                    postDismissLoading()
                    posDBErrorMsg()
                }
            }
        }
    }

    /**
     * The block runs straight away on the caller's thread, so the insert runs on whatever
     * dispatcher the caller uses. It stores a type 2 record with amount "0" and resumes with "200"
     * on success or "404" on failure.
     */
    suspend fun createEndShiftRecord(): SuspendResumeData<Unit> = suspendCancellableCoroutine { continuation ->
        val record = generateRecord("0", 2, "")
        val respCode: String = if (cashManagementDBService.recordNew(record)) {
            "200"
        } else {
            "404"
        }
        continuation.resume(SuspendResumeData<Unit>(respCode))
    }

    /**
     * Links the record to the current report's ID and stamps it with a number from
     * NoUtils.generateTodayNumber, the current time and the current cashier.
     */
    private fun generateRecord(amount: String, type: Int, description: String): CashRecord {
        return CashRecord(
            GlobalValueManager.getRestaurantID(),
            thisReport.reportID,
            NoUtils.generateTodayNumber(),
            MyTimeUtils.getNowMillstoString(),
            amount,
            type,
            description,
            StringUtils.getNotNullValueWithEmpty(GlobalValueManager.getCashierID()),
            StringUtils.getNotNullValueWithEmpty(GlobalValueManager.getCashierName())
        )
    }

    /**
     * The printer check runs on the calling thread before any coroutine starts. The records
     * printed come from the database, not from recordListLiveData.
     */
    fun startPrint() {
        if (CreatePrintListHelper.getReceiptPrinterList()
                .isEmpty()
        ) {
            val msg = LanguageUtil.getString(R.string.no_printer_found)
            posErrorDialog(msg)
            return
        }

        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                // Prints all records of the current report as stored in the database.
                val entityData = DataEntity2(
                    thisReport,
                    cashManagementDBService.getRecordListByID(thisReport.reportID).toMutableList()
                )
                // Uses the same "CashReport" tag as endShift, but here the payload is the report
                // together with its records, not the report alone.
                val json = MyLitepalGson.customizeGson().toJson(entityData)
                CreatePrintListHelper.startCreateByJson(json, "CashReport")
            }
        }
    }
}
