/*
 * Builds the ordered list of print rows for a cash drawer shift report from a CashReport and its
 * CashRecord entries. The single public entry point, convertDrawData, fills one mutable list by
 * calling three private builders in a fixed order: header, drawer totals, then the cash in/out
 * log. Each builder only appends DrawSourceData rows, so the order of the calls is the order of
 * the printed rows. Stored amounts are divided by 100 before formatting, and the end-shift rows
 * appear only when the report says the shift has ended. Callers get the one shared instance
 * through the companion's getInstance.
 */
package com.melterio.yugu.goretail.print.provide

import android.graphics.Typeface
import com.melterio.yugu.goretail.litepal.model.CashRecord
import com.melterio.yugu.goretail.litepal.model.CashReport
import com.melterio.yugu.goretail.print.draw.DrawSourceData
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so getInstance is the only way to get an object; the class holds no
 * fields, and every call works only on its own arguments and a fresh list.
 */
class CashReportDrawDataProvide private constructor(){


    /**
     * Returns a new list on each call. The header and drawer sections are always present; an empty
     * recordList drops the whole Cash In/Out section, including its Total row, instead of printing
     * a zero total.
     */
    fun convertDrawData(report: CashReport, recordList: List<CashRecord>): List<DrawSourceData> {

        val result = mutableListOf<DrawSourceData>()
        convertReportHeader(result, report)
        convertDrawer(result, report)
        if (recordList.isNotEmpty()) {
            convertRecord(result, recordList)
        }
        return result
    }

    /**
     * Appends title, restaurant name, shift ID, device, start and optional end details, and print
     * time; label rows and value rows are separate START-aligned entries, so each value prints on
     * its own line under its label.
     */
    private fun convertReportHeader(result: MutableList<DrawSourceData>, cashReport: CashReport) {
        //头部
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_CENTER,
                centerContent = "Drawer Report",
                contentSize = 30F,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )
        // Unlike the other fields, the restaurant name comes from MyMMKVUtils storage rather than
        // the report, through a different null fallback helper than the report fields use.
        val restaurantNametext = StringUtils.getNotNullValueWithWhippletree(MyMMKVUtils.getRestaurantName())
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_CENTER,
                centerContent = restaurantNametext,
                contentSize = 26F,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_START,
                leftContent = "Shift ID:",
                contentSize = 26F
            )
        )
        // A null reportID, deviceName or cashierName becomes the value from
        // getNotNullValueWithEmpty, so a row is still added and the layout does not shift.
        val reportIDText = StringUtils.getNotNullValueWithEmpty(cashReport.reportID)
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_START,
                leftContent = reportIDText,
                contentSize = 26F
            )
        )
        // These centered "--" rows of type CONTENT_ENTER_LINE end each label/value group; the same
        // row is repeated after the device, start and end groups and after the print time.
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_CENTER,
                centerContent = "--",
                contentType = DrawSourceData.CONTENT_ENTER_LINE,
                contentSize = 26F
            )
        )
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_START,
                leftContent = "Device:",
                contentSize = 26F
            )
        )
        val deviceNameText = StringUtils.getNotNullValueWithEmpty(cashReport.deviceName)
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_START,
                leftContent = deviceNameText,
                contentSize = 26F
            )
        )
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_CENTER,
                centerContent = "--",
                contentType = DrawSourceData.CONTENT_ENTER_LINE,
                contentSize = 26F
            )
        )
        val cashierName1Text = "Start Shift by:" + StringUtils.getNotNullValueWithEmpty(cashReport.cashierName)
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_START,
                leftContent = cashierName1Text,
                contentSize = 26F
            )
        )

        // startTime is formatted as dd/MM/yyyy HH:mm:ss; the same pattern is used for endTime and
        // for every record time below.
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_START,
                leftContent = MyTimeUtils.millis2Date(cashReport.startTime, "dd/MM/yyyy HH:mm:ss"),
                contentSize = 26F
            )
        )
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_CENTER,
                centerContent = "--",
                contentType = DrawSourceData.CONTENT_ENTER_LINE,
                contentSize = 26F
            )
        )

        // The end cashier, end time and their separator are added only when isEnd() is true, so an
        // open shift prints one fewer group.
        if (cashReport.isEnd()){
            val enDCashierNametext = "End Shift by:" + StringUtils.getNotNullValueWithEmpty(cashReport.endCashierName)
            result.add(
                DrawSourceData(
                    gravity = DrawSourceData.GRAVITY_START,
                    leftContent = enDCashierNametext,
                    contentSize = 26F
                )
            )

            result.add(
                DrawSourceData(
                    gravity = DrawSourceData.GRAVITY_START,
                    leftContent = MyTimeUtils.millis2Date(cashReport.endTime, "dd/MM/yyyy HH:mm:ss"),
                    contentSize = 26F
                )
            )
            result.add(
                DrawSourceData(
                    gravity = DrawSourceData.GRAVITY_CENTER,
                    centerContent = "--",
                    contentType = DrawSourceData.CONTENT_ENTER_LINE,
                    contentSize = 26F
                )
            )
        }
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_START,
                leftContent = "Printed:",
                contentSize = 26F
            )
        )
        // The value under Printed: is read from getDateToString when this method runs, not taken
        // from the report.
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_START,
                leftContent = MyTimeUtils.getDateToString(),
                contentSize = 26F
            )
        )
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_CENTER,
                centerContent = "--",
                contentType = DrawSourceData.CONTENT_ENTER_LINE,
                contentSize = 26F
            )
        )
        // A dashed line closes the header; convertDrawer starts directly with its own title and
        // adds another dashed line after it.
        result.add(
            DrawSourceData(
                contentType = DrawSourceData.CONTENT_DASHED_LINE,
                contentSize = 30F,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )

    }

    /**
     * Prints the drawer movements and the expected balance for every report, and the counted
     * balance and difference only for an ended shift.
     */
    private fun convertDrawer(result: MutableList<DrawSourceData>, cashReport: CashReport) {
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_CENTER,
                centerContent = "Cash Drawer",
                contentSize = 30F,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )

        result.add(
            DrawSourceData(
                contentType = DrawSourceData.CONTENT_DASHED_LINE,
                contentSize = 30F,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )

        //初始金额
        val initialAmountTxt = StringFormat.formatPriceToText(BizCalculate.divide(cashReport.startCash, "100"))
        // The stored startCash is divided by "100" before formatting; for example a stored 1050 is
        // passed to formatPriceToText as 10.5. Each amount in this class goes through the same
        // step.
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = "Starting Cash",
                rightContent = initialAmountTxt,
                contentSize = 26F
            )
        )
        //现金收款
        val cashPaymentTxt = StringFormat.formatPriceToText(BizCalculate.divide(cashReport.cashSale, "100"))
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = "Cash Payments",
                rightContent = cashPaymentTxt,
                contentSize = 26F
            )
        )
        //现金退款
        val cashRefundsTxt = "-" + StringFormat.formatPriceToText(BizCalculate.divide(cashReport.cashRedund, "100"))
        // Refunds and Cash Out are stored as positive values and are shown as deductions by
        // putting "-" in front of the formatted text; the minus sign is only in the text and does
        // not change the stored values.
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = "Cash Refunds",
                rightContent = cashRefundsTxt,
                contentSize = 26F
            )
        )
        //现金入
        val cashInTxt = StringFormat.formatPriceToText(BizCalculate.divide(cashReport.payIn, "100"))
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = "Cash In",
                rightContent = cashInTxt,
                contentSize = 26F
            )
        )
        //现金出
        val cashOutTxt = "-" + StringFormat.formatPriceToText(BizCalculate.divide(cashReport.payOut, "100"))
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = "Cash Out",
                rightContent = cashOutTxt,
                contentSize = 26F
            )
        )

        // Expected = startCash + cashSale + payIn − cashRedund − payOut, all in stored units.
        // Example: 10000 + 5000 + 2000 − 1000 − 500 = 15500, printed from 155.
        val totalIn = BizCalculate.addMany(cashReport.startCash, cashReport.cashSale, cashReport.payIn)
        val afterRefunds = BizCalculate.sub(totalIn, cashReport.cashRedund)
        val expectedAmount = BizCalculate.sub(afterRefunds, cashReport.payOut)

        //期望抽屉里的余额
        val expectedAmountTxt = StringFormat.formatPriceToText(BizCalculate.divide(expectedAmount, "100"))
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = "Expected in Drawer",
                rightContent = expectedAmountTxt,
                contentSize = 26F
            )
        )

        // Actual and Difference need a counted cashActual, so they are added only for an ended
        // shift; an open shift stops at Expected in Drawer.
        if (cashReport.isEnd()){

            //抽屉里的余额
            val actualAmountTxt = StringFormat.formatPriceToText(BizCalculate.divide(cashReport.cashActual, "100"))
            result.add(
                DrawSourceData(
                    gravity = DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "Actual in Drawer",
                    rightContent = actualAmountTxt,
                    contentSize = 26F
                )
            )

            //差异值
            val differenceAmount = BizCalculate.sub(cashReport.cashActual, expectedAmount)
            // Difference = cashActual − expected, with no prefix added, so its sign comes from the
            // value itself. With expected 15500 and actual 15000 the result is −500, formatted
            // from −5; a surplus comes out positive.
            val differenceAmountTxt = StringFormat.formatPriceToText(BizCalculate.divide(differenceAmount, "100"))
            result.add(
                DrawSourceData(
                    gravity = DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "Difference",
                    rightContent = differenceAmountTxt,
                    contentSize = 26F
                )
            )

        }
    }

    /**
     * Prints one block per record in list order (time and amount, cashier, optional description,
     * separator) and then a Total line. The caller only invokes this for a non-empty list.
     */
    private fun convertRecord(result: MutableList<DrawSourceData>, recordList: List<CashRecord>) {
        result.add(
            DrawSourceData(
                contentType = DrawSourceData.CONTENT_DASHED_LINE,
                contentSize = 30F,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )

        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_CENTER,
                centerContent = "Cash In/Out",
                contentSize = 30F,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )

        result.add(
            DrawSourceData(
                contentType = DrawSourceData.CONTENT_DASHED_LINE,
                contentSize = 30F,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )

        // The running total is kept as a numeric string and changed only through BizCalculate,
        // starting from "0".
        var payMoneyTotal = "0"
        recordList.forEach {
            // Only payType 0 adds to the total; every other payType, including values shown as
            // "End shift attempted", subtracts its payCash. Example: records (0, 2000) and (1,
            // 500) give 2000 − 500 = 1500, printed from 15.
            if (it.payType == 0){
                payMoneyTotal = BizCalculate.add(payMoneyTotal, it.payCash)
            }else{
                payMoneyTotal = BizCalculate.sub(payMoneyTotal, it.payCash)
            }
            val recordDateText = MyTimeUtils.millis2Date(it.recordTime, "dd/MM/yyyy HH:mm:ss")
            // The amount text is picked by payType: 0 shows the plain amount, 1 shows it with a
            // "-" prefix, and any other value replaces the amount with a fixed message.
            val payText = when(it.payType){
                0-> StringFormat.formatPriceToText(BizCalculate.divide(it.payCash, "100"))
                1-> "-" + StringFormat.formatPriceToText(BizCalculate.divide(it.payCash, "100"))
                else->{
                    "End shift attempted"
                }
            }
            //现金收款/pay out
            result.add(
                DrawSourceData(
                    gravity = DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = recordDateText,
                    rightContent = payText,
                    contentSize = 26F
                )
            )
            val cashierNameText = StringUtils.getNotNullValueWithEmpty(it.cashierName)
            result.add(
                DrawSourceData(
                    gravity = DrawSourceData.GRAVITY_START,
                    leftContent = cashierNameText,
                    contentSize = 26F
                )
            )
            // The description row is added only when payDescription is neither null nor empty, so
            // a record block has three or four rows.
            if (!StringUtils.isNullOrEmpty(it.payDescription)){
                val payDescriptionText = StringUtils.getNotNullValueWithEmpty(it.payDescription)
                result.add(
                    DrawSourceData(
                        gravity = DrawSourceData.GRAVITY_START,
                        leftContent = payDescriptionText,
                        contentSize = 26F
                    )
                )
            }

            result.add(
                DrawSourceData(
                    gravity = DrawSourceData.GRAVITY_CENTER,
                    centerContent = "--",
                    contentType = DrawSourceData.CONTENT_ENTER_LINE,
                    contentSize = 26F
                )
            )

        }
        // The total is printed after all records, separated from them by a dashed line, and uses
        // the same divide-by-100 step as the single amounts.
        result.add(
            DrawSourceData(
                contentType = DrawSourceData.CONTENT_DASHED_LINE,
                contentSize = 30F,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )
        val payMoneyText = StringFormat.formatPriceToText(BizCalculate.divide(payMoneyTotal, "100"))
        result.add(
            DrawSourceData(
                gravity = DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = "Total",
                rightContent = payMoneyText,
                contentSize = 26F
            )
        )

    }

    /**
     * Holds the one shared instance, created the first time getInstance is called.
     */
    companion object {

        @Volatile
        private var instance: CashReportDrawDataProvide? = null

        @JvmStatic
        fun getInstance(): CashReportDrawDataProvide {
            // Double-checked locking: the fast path returns an existing instance without locking;
            // inside synchronized the field is checked again so two threads racing on the first
            // call do not both construct and assign an instance.
            return instance ?: synchronized(this) {
                instance ?: CashReportDrawDataProvide().also { instance = it }
            }
        }

    }


}
