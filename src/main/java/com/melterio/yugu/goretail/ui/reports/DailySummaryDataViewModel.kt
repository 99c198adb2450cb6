/*
 * Builds a daily sales summary in two parallel forms: a list of DailySummaryItem rows for the
 * screen and a list of DrawSourceData entries for a printed receipt. requestContentData starts
 * requestContentIo on CoroutineUtil.ioScope, and the convert…ByUi and convert…ByPrint methods each
 * append one report section to a caller-supplied MutableList, so the order of calls is the order
 * sections appear. Inputs are counts, amount strings summed with BizCalculate, and maps of
 * Triple(label, count, amount), plus order foods and categories read through lazily created DB
 * services. startPrint serializes whatever printLiveData currently holds to JSON and passes it to
 * CreatePrintListHelper.
 */
package com.melterio.yugu.goretail.ui.reports

import android.graphics.Typeface

import androidx.lifecycle.MutableLiveData

import base.viewmodel.BaseViewModel

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.PayFromItem
import com.melterio.yugu.goretail.entity.StaticData
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService
import com.melterio.yugu.goretail.print.draw.DrawSourceData
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.ui.reports.bean.DailySummaryItem
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil

import java.util.Date

import kotlinx.coroutines.launch

/**
 * The UI and print builders are written in pairs that emit the same sections with the same rules
 * for when a section is shown. When one of a pair changes, check its twin so the screen and the
 * receipt stay consistent.
 */
class DailySummaryDataViewModel : BaseViewModel() {

    /**
     * Font sizes passed to DrawSourceData: TITLE_SIZE for restaurant names and section headings,
     * CONTENT_SIZE for every other printed line, dashed lines and blank lines included.
     */
    companion object {
        private const val TITLE_SIZE = 32F
        private const val CONTENT_SIZE = 28F
    }

    /**
     * Each DB or API service is created on first access through lazy, so a ViewModel that never
     * builds a categories section never instantiates CategoriesDBService.
     */
    internal val orderDBService: OrderDBService by lazy { OrderDBService() }
    internal val transactionDBService: TransactionDBService by lazy { TransactionDBService() }
    internal val orderFoodDBService: OrderFoodDBService by lazy { OrderFoodDBService() }
    internal val categoriesDBService: CategoriesDBService by lazy { CategoriesDBService() }
    internal val baseApiDataService: BaseApiDataService by lazy { BaseApiDataService() }
    /**
     * Holds the finished screen rows. The convert…ByUi methods only append to a list passed in and
     * never touch this LiveData themselves.
     */
    val contentLiveData: MutableLiveData<List<DailySummaryItem>> by lazy { MutableLiveData() }

    /**
     * Read once as the ViewModel is constructed, so a restaurant change made later is not seen by
     * convertHeaderInfo. It may be null, and the header handles that.
     */
    internal val restaurantInfo: Tb_Restaurant? = GlobalValueManager.getRestaurantInfo()

    //打印数据
    val printLiveData: MutableLiveData<List<DrawSourceData>> by lazy { MutableLiveData() }

    /**
     * Returns at once. The query and assembly run in requestContentIo on the IO scope, so anything
     * it publishes comes from a background thread.
     */
    fun requestContentData(date: Date) {
        // No Job is kept, so the launch cannot be cancelled from here, and two quick calls with
        // different dates run concurrently.
        CoroutineUtil.ioScope.launch {
            requestContentIo(date)
        }
    }

    /**
     * Returns true only when printLiveData already holds a list. With no value set yet, nothing is
     * sent and the result is false.
     */
    fun startPrint(): Boolean {
        var success = false
        // Reads the current value, not a future one, so printing before the print list is
        // published does nothing.
        printLiveData.value?.let { drawSourceDataList ->
            success = true
            // The whole DrawSourceData list goes to CreatePrintListHelper as one JSON string, so
            // every field of DrawSourceData must be serializable by Gson.
            val jsonData = GsonUtils.toJson(drawSourceDataList)
            CreatePrintListHelper.startCreateByJson(jsonData)
        }
        return success
    }


    /**
     * 组装UI的银行信息
     */
    internal fun convertBankingInfoByUi(
        result: MutableList<DailySummaryItem>,
        cashCount: Int,
        cashTotal: String?,
        cardCount: Int,
        cardTotal: String?,
        creditCount: Int,
        creditTotal: String?,
        otherPayMap: Map<String, Triple<String, Int, String>>,
    ) {
        // Every UI section follows one layout: a type 0 item with the title, a type 1 item, the
        // data rows, another type 1 item, a total row, and usually a closing type 3 item. This
        // mirrors the heading, dashed line, rows, dashed line, total and blank lines of the print
        // twin.
        result.add(DailySummaryItem(0, "Banking"))
        result.add(DailySummaryItem(1))
        result.add(DailySummaryItem(2,
            "Cash", cashCount.toString(), StringFormat.formatPriceToText(cashTotal)))
        result.add(DailySummaryItem(2,
            "EFTPOS", cardCount.toString(), StringFormat.formatPriceToText(cardTotal)))
        // The Credit row is shown only when there were credit payments. Cash and EFTPOS rows are
        // always shown, even with a count of 0.
        if (creditCount > 0) {
            result.add(DailySummaryItem(2,
                "Credit",
                creditCount.toString(),
                StringFormat.formatPriceToText(creditTotal)))
        }
        // totalCount starts with the three fixed payment counts and then adds each other-payment
        // count. Example: cash 3, card 2, credit 0 and one other payment with count 1 gives 6.
        var totalCount = cashCount + cardCount + creditCount
        var totalAmount = "0"
        if (otherPayMap.isNotEmpty()) {
            for (payInfo in otherPayMap.values) {
                totalCount += payInfo.second
                // Other-payment amounts are summed separately so that Sub Total can add them to
                // the three fixed totals in a single call.
                totalAmount = BizCalculate.add(totalAmount, payInfo.third)
                result.add(DailySummaryItem(2,
                    payInfo.first,
                    payInfo.second.toString(),
                    StringFormat.formatPriceToText(payInfo.third)))
            }
        }
        result.add(DailySummaryItem(1))
        // creditTotal is included even when the Credit row was hidden because creditCount is 0.
        // Example: cash "10", card "20", credit "0" and other "5" give a Sub Total of 35.
        val subTotalPrice = BizCalculate.add(cashTotal, cardTotal, creditTotal, totalAmount)
        result.add(DailySummaryItem(2,
            "Sub Total",
            totalCount.toString(),
            StringFormat.formatPriceToText(subTotalPrice)))
        result.add(DailySummaryItem(3))
    }

    /**
     * 组装UI的在线支付数据
     */
    internal fun convertOnlineData(
        result: MutableList<DailySummaryItem>,
        staticData: StaticData?,
        onlineMap: Map<String, Triple<String, Int, String>>,
    ) {
        // A null staticData adds nothing. The return further down leaves only this lambda's
        // enclosing function, so the whole section is skipped.
        staticData?.let { staticData ->
            val payFromItem = staticData.getPayFromMap()["app"]
            // The section appears only when the "app" entry of the pay-from map has a positive
            // num. If the entry is missing, num is null and the section is skipped.
            if (!BizCalculate.greaterZero(payFromItem?.num)) {
                return
            }
            // onlineCount stays a string because it is shown as-is in the row. It is later parsed
            // with toInt for the Online Total count.
            val onlineCount = StringUtils.getNotNullValue(payFromItem?.num, "0")
            result.add(DailySummaryItem(0, "Online Payment"))
            result.add(DailySummaryItem(1))
            var totalCount = 0
            if (onlineMap.isNotEmpty()) {
                var totalAmount = "0"
                for (payInfo in onlineMap.values) {
                    totalCount += payInfo.second
                    totalAmount = BizCalculate.add(totalAmount, payInfo.third)
                    result.add(DailySummaryItem(2,
                        payInfo.first,
                        payInfo.second.toString(),
                        StringFormat.formatPriceToText(payInfo.third)))
                }
            }
            // A missing amount is shown as "0" rather than null, so the store QR/App row always
            // has an amount.
            val payFromAmount = StringUtils.getNotNullValue(payFromItem?.amount, "0")
            val payFromName = "Payment from Store QR/App"
            result.add(DailySummaryItem(2,
                payFromName, onlineCount,
                StringFormat.formatPriceToText(payFromAmount)))
            result.add(DailySummaryItem(1))
            // The Online Total amount is the order's onlinePay figure, not a sum of the rows above
            // it. The rows and the total can therefore differ.
            val onlineTotal = staticData.order.onlinePay
            // Count example: num "4" and onlineMap counts of 2 and 1 give an Online Total count of
            // 7.
            result.add(DailySummaryItem(2,
                "Online Total",
                (onlineCount.toInt() + totalCount).toString(),
                StringFormat.formatPriceToText(onlineTotal)))
        }
    }

    /**
     * 组装UI的提现数据
     */
    internal fun convertCashOutInfoUi(
        result: MutableList<DailySummaryItem>,
        cashCount: Int,
        cashOutTotal: String?,
    ) {
        // Only a positive cashCount produces the section. A zero or negative count adds nothing,
        // whatever cashOutTotal holds.
        if (cashCount > 0) {
            result.add(DailySummaryItem(0, "Cash out"))
            result.add(DailySummaryItem(1))
            result.add(DailySummaryItem(2,
                "Cash out", cashCount.toString(), StringFormat.formatPriceToText(cashOutTotal)))

            result.add(DailySummaryItem(3))
        }
    }


    /**
     * 组装UI的折扣数据
     */
    internal fun convertDiscountInfoByUi(
        result: MutableList<DailySummaryItem>,
        discountCount: Int,
        discountTotal: String?,
        memberDiscountTotalPrice: String?,
        discountMap: Map<String, Triple<String, Int, String>>,
    ) {
        // Plain and member discounts are summed only to decide whether the section is shown. They
        // are shown as separate rows below.
        val tempDiscountTotal = BizCalculate.add(discountTotal, memberDiscountTotalPrice)
        // The section appears when the two fixed discounts are positive together, or when any
        // named discount exists, even if its amount is zero.
        if (BizCalculate.greaterZero(tempDiscountTotal) || discountMap.isNotEmpty()) {
            result.add(DailySummaryItem(0, "Discount"))
            result.add(DailySummaryItem(1))
            result.add(DailySummaryItem(2,
                "Discount",
                rightContent = StringFormat.formatPriceToText(discountTotal)))
            result.add(DailySummaryItem(2,
                "Member Discount",
                rightContent = StringFormat.formatPriceToText(memberDiscountTotalPrice)))
            // Named discounts from discountMap are summed on their own, then added to the fixed
            // discounts for the total. Example: discount "5", member "2" and one map entry of "3"
            // give a Discount Total of 10.
            var discountTotalPrice = "0"
            if (discountMap.isNotEmpty()) {
                for (discountInfo in discountMap.values) {
                    discountTotalPrice = BizCalculate.add(discountTotalPrice, discountInfo.third)
                    result.add(DailySummaryItem(2,
                        discountInfo.first,
                        rightContent = StringFormat.formatPriceToText(discountInfo.third)))
                }
            }
            result.add(DailySummaryItem(1))
            // The total covers all three sources, so a discount counted in both discountTotal and
            // discountMap would be added twice.
            discountTotalPrice = BizCalculate.add(tempDiscountTotal, discountTotalPrice)
            result.add(DailySummaryItem(2,
                "Discount Total",
                rightContent = StringFormat.formatPriceToText(discountTotalPrice)))
            result.add(DailySummaryItem(3))
        }
    }

    /**
     * 组装UI的附加数据
     */
    internal fun convertSurchargeInfoByUi(result: MutableList<DailySummaryItem>, surchargeTotal: String?) {
        // Surcharge is shown only when its total is above zero. There are no per-item rows, only
        // the total.
        if (BizCalculate.greaterZero(surchargeTotal)) {
            result.add(DailySummaryItem(0, "Surcharge"))
            result.add(DailySummaryItem(1))
            result.add(DailySummaryItem(2,
                "Surcharge Total",
                rightContent = StringFormat.formatPriceToText(surchargeTotal)))
            result.add(DailySummaryItem(3))
        }

    }

    /**
     * 组装UI的退款数据
     */
    internal fun convertRefundInfoByUi(
        result: MutableList<DailySummaryItem>,
        cashRefundTotal: String?,
        eftposRefundTotal: String?,
        creditRefundTotal: String?,
        refundTotal: String?,
    ) {

        // refundTotal alone decides whether the section appears. Each per-method row below is
        // shown only when its own amount is positive.
        if (BizCalculate.greaterZero(refundTotal)) {
            val isCashRefund = BizCalculate.greaterZero(cashRefundTotal)
            val isEFTPOSRefund = BizCalculate.greaterZero(eftposRefundTotal)
            val isCreditRefund = BizCalculate.greaterZero(creditRefundTotal)
            result.add(DailySummaryItem(0, "Refund"))
            result.add(DailySummaryItem(1))
            // Zero refund methods are left out rather than shown as 0.00. With refundTotal
            // positive but every method zero, the section holds only the total.
            if (isCashRefund) {
                val cashRefundTotalPrice = StringFormat.formatPriceToText(cashRefundTotal)
                result.add(DailySummaryItem(2,
                    "Cash Refund",
                    rightContent = cashRefundTotalPrice))
            }
            if (isEFTPOSRefund) {
                val eftposRefundTotalPrice = StringFormat.formatPriceToText(eftposRefundTotal)
                result.add(DailySummaryItem(2,
                    "EFTPOS Refund", rightContent = eftposRefundTotalPrice))
            }

            if (isCreditRefund) {
                val creditRefundTotalPrice = StringFormat.formatPriceToText(creditRefundTotal)
                result.add(DailySummaryItem(2,
                    "Credit Refund", rightContent = creditRefundTotalPrice))
            }

            result.add(DailySummaryItem(1))
            // Refund Total shows refundTotal as passed in, not the sum of the rows shown. Rows and
            // total agree only when the caller's figures do.
            val totalRefundPrice = StringFormat.formatPriceToText(refundTotal)
            result.add(DailySummaryItem(2,
                "Refund Total", rightContent = totalRefundPrice))
            result.add(DailySummaryItem(3))
        }
    }

    /**
     * 组装UI的Loyalty数据
     */
    internal fun convertLoyaltyInfoByUi(result: MutableList<DailySummaryItem>, loyalty: String?) {
        // Unlike the other optional sections, Loyalty adds no closing type 3 item after its total
        // row.
        if (BizCalculate.greaterZero(loyalty)) {
            result.add(DailySummaryItem(0, "Loyalty"))
            result.add(DailySummaryItem(1))
            val loyaltyPrice = StringFormat.formatPriceToText(loyalty)
            result.add(DailySummaryItem(2,
                "Loyalty Total", rightContent = loyaltyPrice))
        }
    }

    /**
     * 组装UI的GST数据
     */
    internal fun convertGstInfoByUi(
        result: MutableList<DailySummaryItem>,
        taxMap: Map<String, Triple<String, Int, String>>,
    ) {
        // GST is always emitted. With an empty taxMap, the section shows only Total with an amount
        // of "0".
        var totalTax = "0"
        result.add(DailySummaryItem(0, "GST"))
        result.add(DailySummaryItem(1))

        // Each tax entry adds one row labelled with its first value, and its amount is added to
        // totalTax. The count in the Triple is not used here.
        if (taxMap.isNotEmpty()) {
            for (taxData in taxMap.values) {
                totalTax = BizCalculate.add(totalTax, taxData.third)
                result.add(DailySummaryItem(2,
                    taxData.first, rightContent = StringFormat.formatPriceToText(taxData.third)))
            }
        }
        result.add(DailySummaryItem(1))

        // The GST section ends at its total row and adds no type 3 item.
        val taxTotal = StringFormat.formatPriceToText(totalTax)
        result.add(DailySummaryItem(2,
            "Total", rightContent = taxTotal))
    }

    /**
     * 组装UI的预支付数据
     */
    internal fun convertPrepayInfoByUi(
        result: MutableList<DailySummaryItem>,
        cashPrePayTotal: String?,
        eftposPrePayTotal: String?,
    ) {
        // Each top-up method is checked on its own, so the section appears if either one is
        // positive, and a zero method gets no row.
        val isCashPrePay = BizCalculate.greaterZero(cashPrePayTotal)
        val isEFTPOSPrePay = BizCalculate.greaterZero(eftposPrePayTotal)
        if (isCashPrePay || isEFTPOSPrePay) {
            result.add(DailySummaryItem(0, "PrePay"))
            result.add(DailySummaryItem(1))
            if (isCashPrePay) {
                val cashRefundTotalPrice = StringFormat.formatPriceToText(cashPrePayTotal)
                result.add(DailySummaryItem(2,
                    "Cash Top-up",
                    rightContent = cashRefundTotalPrice))
            }
            if (isEFTPOSPrePay) {
                val eftposRefundTotalPrice = StringFormat.formatPriceToText(eftposPrePayTotal)
                result.add(DailySummaryItem(2,
                    "EFTPOS Top-up", rightContent = eftposRefundTotalPrice))
            }
            result.add(DailySummaryItem(1))
            // The total is the sum of both inputs, not only the rows shown. A negative amount that
            // hid its row still counts in it.
            val totalPrice = StringFormat.formatPriceToText(BizCalculate.add(cashPrePayTotal, eftposPrePayTotal))
            result.add(DailySummaryItem(2,
                "Top-up Total", rightContent = totalPrice))
            result.add(DailySummaryItem(3))
        }
    }

    /**
     * 组装 UI 的收入数据
     */
    internal fun convertRevenueByUi(
        result: MutableList<DailySummaryItem>,
        grossSales: String?,
        netSales: String?,
        totalTax: String?,
    ) {
        // Revenue is always shown with exactly two rows, Gross Sales and Net Sales. The totalTax
        // parameter is not used in this section.
        result.add(DailySummaryItem(0, "Revenue"))
        result.add(DailySummaryItem(1))
        val grossSalesPrice = StringFormat.formatPriceToText(grossSales)
        result.add(DailySummaryItem(2,
            "Gross Sales", rightContent = grossSalesPrice))

        val netSalesPrice = StringFormat.formatPriceToText(netSales)
        result.add(DailySummaryItem(2,
            "Net Sales", rightContent = netSalesPrice))
        result.add(DailySummaryItem(3))

    }


    /**
     * 组装 UI 的订单数据
     */
    internal fun convertOrderInfoByUi(
        result: MutableList<DailySummaryItem>,
        salesCount: Int,
        refundCount: Int,
    ) {

        // The Order section is always shown. Both counts go in the right-hand column, where other
        // sections put amounts.
        result.add(DailySummaryItem(0, "Order"))
        result.add(DailySummaryItem(1))
        result.add(DailySummaryItem(2,
            "Sales", rightContent = salesCount.toString()))
        result.add(DailySummaryItem(2,
            "Refund", rightContent = refundCount.toString()))
        result.add(DailySummaryItem(3))
    }

    /**
     * 组装 UI 的挂单数据
     */
    internal fun convertOnHoldInfoByUi(
        result: MutableList<DailySummaryItem>,
        onHoldCount: Int,
        onHoldTotal: String?,
    ) {
        // A count of zero or less hides the section, even if onHoldTotal is non-zero.
        if (onHoldCount <= 0) {
            return
        }
        result.add(DailySummaryItem(0, "On Hold"))
        result.add(DailySummaryItem(1))
        result.add(DailySummaryItem(2,
            "On Hold",
            onHoldCount.toString(),
            StringFormat.formatPriceToText(onHoldTotal)))
        result.add(DailySummaryItem(3))
    }

    /**
     * 组装 UI 的Wastage数据
     */
    internal fun convertWastageInfoByUi(
        result: MutableList<DailySummaryItem>,
        wastageCount: Int,
        wastageTotal: String?,
    ) {
        // Same rule as On Hold: wastageCount must be positive for the section to appear.
        if (wastageCount <= 0) {
            return
        }
        result.add(DailySummaryItem(0, "Wastage"))
        result.add(DailySummaryItem(1))
        result.add(DailySummaryItem(2,
            "Wastage",
            wastageCount.toString(),
            StringFormat.formatPriceToText(wastageTotal)))
        result.add(DailySummaryItem(3))
    }

    /**
     * 组装 UI 的Rounding数据
     */
    internal fun convertRoundingInfoByUi(
        result: MutableList<DailySummaryItem>,
        roundingCount: Int,
        roundingTotal: Double,
    ) {
        // The section depends only on roundingCount. Example for the conversion below: a total of
        // 2500.0 divided by 10000 gives 0.25, and its string "0.25" is then formatted.
        if (roundingCount > 0) {
            result.add(DailySummaryItem(0, "Rounding"))
            result.add(DailySummaryItem(1))
            // total 除以10000 后格式化
            result.add(DailySummaryItem(2,
                "Rounding",
                roundingCount.toString(),
                StringFormat.formatPriceToText((roundingTotal / 10000).toString())))
            result.add(DailySummaryItem(3))
        }
    }

    /**
     * 组装 UI 的分类数据
     */
    internal fun convertCategoriesInfoByUi(
        result: MutableList<DailySummaryItem>,
        orderIDs: String?,
    ) {

        // A null or empty ID list ends the method before any DB call, and the !! below relies on
        // this check.
        if (StringUtils.isNullOrEmpty(orderIDs)) {
            return
        }
        // All order-food rows for the given order IDs are fetched in one call. orderIDs is passed
        // as the single string received.
        val orderFoodList = orderFoodDBService.getOrderFoodListByOrderIDs(orderIDs!!)
        // No matching foods means the section, heading included, is left out entirely.
        if (orderFoodList.isEmpty()) {
            return
        }

        result.add(DailySummaryItem(0, "Sale Categories(Gross Sales)"))
        result.add(DailySummaryItem(1))

        // A LinkedHashMap keeps groups in the order their keys were first inserted, so categories
        // appear in the order groupBy2Map encounters them.
        val foodMap = LinkedHashMap<String, MutableList<Bt_OrderFoods>>()
        // Order foods are grouped by the key CategoryTypeIdByUi yields. The keys are then treated
        // as category IDs in the loop below.
        List2MapUtils.groupBy2Map(foodMap, orderFoodList, CategoryTypeIdByUi)
        var currentTotalPrice = ""
        for (item in foodMap) {
            var singlePrice = ""
            val key = item.key
            val value = item.value
            for (bt_orderFoods in value) {
                // Items flagged "1" for move, void, refund or delete add nothing to their
                // category, though their group still produces a row.
                if (bt_orderFoods.is_move == "1" || bt_orderFoods.is_void == "1" || bt_orderFoods.is_refund == "1" || bt_orderFoods.is_delete == "1") {
                    continue
                }
                // Items with has_side of "1", "2" or "3", or with count_model "1", are priced from
                // side_price. All others use price. Both are multiplied by num.
                if (bt_orderFoods.has_side == "1" ||
                    bt_orderFoods.has_side == "2" ||
                    bt_orderFoods.has_side == "3" ||
                    bt_orderFoods.count_model == "1") {
                    // Example: side_price "4.50" and num "2" give 9.00, which is added to the
                    // running amount for this category.
                    val price = BizCalculate.multiply(bt_orderFoods.side_price, bt_orderFoods.num)
                    singlePrice = BizCalculate.add(singlePrice, price)
                } else {
                    val price = BizCalculate.multiply(bt_orderFoods.price, bt_orderFoods.num)
                    singlePrice = BizCalculate.add(singlePrice, price)
                }
            }

            // Keys "-2" and "0" are not looked up. Each such group becomes its own "Undefined
            // Items" row, so both can appear.
            if (key == "-2" || key == "0") {
                val priceText = StringFormat.formatPriceToText(singlePrice)
                result.add(DailySummaryItem(2,
                    "Undefined Items", rightContent = priceText))
                currentTotalPrice = BizCalculate.add(currentTotalPrice, singlePrice)
            } else {
                // Other keys are resolved through getCategoryByIDWithEN, and the row uses the
                // returned type_name.
                val categories = categoriesDBService.getCategoryByIDWithEN(key)
                // When no category is found, the group gets no row and its amount is left out of
                // Total, so Total covers only the rows shown.
                if (null != categories) {
                    val categoryName = categories.type_name
                    val priceText = StringFormat.formatPriceToText(singlePrice)
                    result.add(DailySummaryItem(2,
                        categoryName, rightContent = priceText))
                    currentTotalPrice = BizCalculate.add(currentTotalPrice, singlePrice)
                }
            }
        }
        result.add(DailySummaryItem(1))

        // Total is the sum of the amounts of the rows shown, built up as each row was added.
        val totalPrice = StringFormat.formatPriceToText(currentTotalPrice)
        result.add(DailySummaryItem(2,
            "Total", rightContent = totalPrice))

        result.add(DailySummaryItem(3))
    }

    /***************************************************** 小票打印 *****************************************************/

    internal fun convertHeaderInfo(date: String?, result: MutableList<DrawSourceData>) {
        // The header is four lines: the restaurant name in bold title size, the report date, the
        // print time, and a blank line. With no restaurant info, the name goes through
        // getNotNullValueWithWhippletree.
        result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER,
            StringUtils.getNotNullValueWithWhippletree(
                restaurantInfo?.restaurant_name),
            null, null, DrawSourceData.CONTENT_TEXT,
            TITLE_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))
        // The date string is appended after "Date:" as given. A null date becomes the text "null"
        // through string concatenation.
        result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null,
            "Date:" + date,
            null, DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE))
        // The print time comes from MyTimeUtils.getDateToString at the moment of the call, not
        // from the report date.
        result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null,
            "Printed Date:" + MyTimeUtils.getDateToString(),
            null, DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE))
        // A single-space text line adds vertical space before the first section.
        result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null,
            " ",
            null, DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE))
    }

    /**
     * 组装打印的挂单数据
     */
    internal fun convertOnHoldInfoByPrint(
        result: MutableList<DrawSourceData>,
        onHoldCount: Int,
        onHoldTotal: String?,
    ) {
        // Each print section follows one layout: a centred bold title, a dashed line,
        // GRAVITY_DISTRIBUTED rows, a dashed line before any total, then two enter lines from
        // convertEnterLineInfoByPrint.
        if (onHoldCount <= 0) {
            return
        }
        result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "On Hold", null, null, DrawSourceData.CONTENT_TEXT,
            TITLE_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))
        result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
            CONTENT_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))
        val onHoldCountText = onHoldCount.toString()
        val onHoldTotalText = StringFormat.formatPriceToText(onHoldTotal)
        // Rows with a count fill all three text slots in the order count, label, amount, and pass
        // centerXShifting 80. Rows without a count pass null in the first slot.
        result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED,
            onHoldCountText,
            "On Hold",
            onHoldTotalText,
            DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE,
            centerXShifting = 80))
        // The section ends with the shared two enter lines.
        convertEnterLineInfoByPrint(result)
    }

    /**
     * 组装打印的Wastage数据
     */
    internal fun convertWastageInfoByPrint(
        result: MutableList<DrawSourceData>,
        wastageCount: Int,
        wastageTotal: String?,
    ) {
        if (wastageCount <= 0) {
            return
        }
        result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Wastage", null, null, DrawSourceData.CONTENT_TEXT,
            TITLE_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))
        result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
            CONTENT_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))
        val wastageCountText = wastageCount.toString()
        val wastageTotalText = StringFormat.formatPriceToText(wastageTotal)
        result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED,
            wastageCountText,
            "Wastage",
            wastageTotalText,
            DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE,
            centerXShifting = 80))
        convertEnterLineInfoByPrint(result)
    }

    /**
     * 组装打印的提现数据
     */
    internal fun convertCashOutInfoPrint(
        result: MutableList<DrawSourceData>,
        cashCount: Int,
        cashOutTotal: String?,
    ) {
        // Matches the UI rule for showing the section. The printed row carries only label and
        // amount, with no count, unlike the UI row.
        if (cashCount > 0) {
            result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Cash out", null, null, DrawSourceData.CONTENT_TEXT,
                TITLE_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))
            result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))
            // No centerXShifting is passed here, as with the other rows that have no count.
            result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                "Cash out",
                StringFormat.formatPriceToText(cashOutTotal),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE))
            convertEnterLineInfoByPrint(result)
        }
    }

    /**
     * 组装打印的折扣数据
     */
    internal fun convertDiscountInfoByPrint(
        result: MutableList<DrawSourceData>,
        discountCount: Int,
        discountTotal: String?,
        memberDiscountTotalPrice: String?,
        discountMap: Map<String, Triple<String, Int, String>>,
    ) {
        // Same show rule and totals as convertDiscountInfoByUi, so the screen and the receipt list
        // the same discount rows.
        val tempDiscountTotal = BizCalculate.add(discountTotal, memberDiscountTotalPrice)
        if (BizCalculate.greaterZero(tempDiscountTotal) || discountMap.isNotEmpty()) {
            result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Discount", null, null, DrawSourceData.CONTENT_TEXT,
                TITLE_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))
            result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))
            result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                "Discount",
                StringFormat.formatPriceToText(discountTotal),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE))
            result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                "Member Discount",
                StringFormat.formatPriceToText(memberDiscountTotalPrice),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE))

            var discountTotalPrice = "0"
            if (discountMap.isNotEmpty()) {
                for (discountInfo in discountMap.values) {
                    discountTotalPrice = BizCalculate.add(discountTotalPrice, discountInfo.third)
                    // Amounts of named discounts are passed through getNotNullValue with "0"
                    // before formatting, which the UI version does not do.
                    result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                        discountInfo.first,
                        StringFormat.formatPriceToText(StringUtils.getNotNullValue(
                            discountInfo.third, "0")),
                        DrawSourceData.CONTENT_TEXT,
                        CONTENT_SIZE))
                }
            }
            result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))
            // Example: discount "5", member "2" and map entries of "3" and "1" print a Discount
            // Total of 11.
            discountTotalPrice = BizCalculate.add(tempDiscountTotal, discountTotalPrice)
            result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                "Discount Total",
                StringFormat.formatPriceToText(discountTotalPrice),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE))
            convertEnterLineInfoByPrint(result)
        }
    }

    /**
     * 组装打印的银行信息
     */
    internal fun convertBankingInfoByPrint(
        result: MutableList<DrawSourceData>,
        cashCount: Int,
        cashTotal: String?,
        cardCount: Int,
        cardTotal: String?,
        creditCount: Int,
        creditTotal: String?,
        otherPayMap: Map<String, Triple<String, Int, String>>,
    ) {
        // The Banking section is always printed. Only the Credit row is optional.
        result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Banking", null, null, DrawSourceData.CONTENT_TEXT,
            TITLE_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))

        // Dashed lines carry no text. Only the gravity, the CONTENT_DASHED_LINE type and the size
        // are passed.
        result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
            CONTENT_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))

        // Holds the centerXShifting value passed to every counted row in this section, so they all
        // share one offset.
        val spaceBetweenItems = 80
        val cashCountText = cashCount.toString()
        val cashTotalText = StringFormat.formatPriceToText(cashTotal)
        result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED,
            cashCountText,
            "Cash",
            cashTotalText,
            DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE,
            centerXShifting = spaceBetweenItems))

        val eftposCountText = cardCount.toString()
        val eftposTotalText = StringFormat.formatPriceToText(cardTotal)
        result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED,
            eftposCountText,
            "EFTPOS",
            eftposTotalText,
            DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE,
            centerXShifting = spaceBetweenItems))

        // As on screen, credit gets a row only when creditCount is positive.
        if (creditCount > 0) {
            val creditCountText = creditCount.toString()
            val creditTotalText = StringFormat.formatPriceToText(creditTotal)
            result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED,
                creditCountText,
                "Credit",
                creditTotalText,
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE,
                centerXShifting = spaceBetweenItems))
        }

        // The counts and amounts are summed exactly as in convertBankingInfoByUi, so both show the
        // same Sub Total.
        var totalCount = cashCount + cardCount + creditCount
        var totalAmount = "0"
        if (otherPayMap.isNotEmpty()) {
            for (payInfo in otherPayMap.values) {
                totalCount += payInfo.second
                totalAmount = BizCalculate.add(totalAmount, payInfo.third)
                val otherPayTitle = payInfo.first
                val otherPayCountText = payInfo.second.toString()
                val otherPayTotalText = StringFormat.formatPriceToText(payInfo.third)
                result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED,
                    otherPayCountText,
                    otherPayTitle,
                    otherPayTotalText,
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE,
                    centerXShifting = spaceBetweenItems))
            }
        }

        result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
            CONTENT_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))

        // As in the UI version, creditTotal is part of Sub Total even when its row was not
        // printed.
        val subTotalPrice = BizCalculate.add(cashTotal, cardTotal, creditTotal, totalAmount)
        result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED,
            totalCount.toString(),
            "Sub Total",
            StringFormat.formatPriceToText(subTotalPrice),
            DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE,
            centerXShifting = spaceBetweenItems))
        convertEnterLineInfoByPrint(result)
    }

    /**
     * 组装打印的在线支付数据
     */
    internal fun convertStaticDataFromApiByPrint(
        result: MutableList<DrawSourceData>,
        staticData: StaticData?,
        onlineMap: Map<String, Triple<String, Int, String>>,
    ) {
        // A null staticData prints nothing. The return inside leaves the whole function, not just
        // this lambda.
        staticData?.let { staticData ->
            val payFromItem: PayFromItem? = staticData.getPayFromMap()["app"]
            // The count is defaulted to "0" before the check, so a missing "app" entry skips the
            // section just as in convertOnlineData.
            val onlineCount = StringUtils.getNotNullValue(payFromItem?.num, "0")
            // A zero or non-positive count of store QR/App payments hides the whole Online Payment
            // section, even when onlineMap has entries.
            if (!BizCalculate.greaterZero(onlineCount)) {
                return
            }
            result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Online Payment", null, null, DrawSourceData.CONTENT_TEXT,
                TITLE_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))

            result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))
            // One centerXShifting value is shared by every counted row in this section.
            val spaceBetweenItems = 80
            var totalCount = 0
            if (onlineMap.isNotEmpty()) {
                var totalAmount = "0"
                for (payInfo in onlineMap.values) {
                    totalCount += payInfo.second
                    totalAmount = BizCalculate.add(totalAmount, payInfo.third)
                    result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED,
                        payInfo.second.toString(),
                        payInfo.first,
                        StringFormat.formatPriceToText(StringUtils.getNotNullValue(
                            payInfo.third, "0")),
                        DrawSourceData.CONTENT_TEXT,
                        CONTENT_SIZE,
                        centerXShifting = spaceBetweenItems))
                }
            }
            // The store QR/App row is printed after the per-method rows, with a missing amount
            // shown as "0".
            val payFromAmount = StringUtils.getNotNullValue(payFromItem?.amount, "0")
            val payFromName = "Payment from Store QR/App"
            result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED,
                onlineCount,
                payFromName,
                StringFormat.formatPriceToText(payFromAmount),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE,
                centerXShifting = spaceBetweenItems))
            result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))
            // The count is onlineCount parsed as an integer plus the per-method counts. The amount
            // is order.onlinePay, defaulted to "0" when null, not a sum of the rows.
            result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED,
                (onlineCount.toInt() + totalCount).toString(),
                "Online Total",
                StringFormat.formatPriceToText(StringUtils.getNotNullValue(staticData.order
                    .onlinePay, "0")),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE,
                centerXShifting = spaceBetweenItems))
            convertEnterLineInfoByPrint(result)
        }
    }

    /**
     * 组装打印的附加数据
     */
    internal fun convertSurchargeInfoByPrint(
        result: MutableList<DrawSourceData>,
        surchargeTotal: String?,
    ) {
        // Printed only for a positive surcharge, as on screen.
        if (BizCalculate.greaterZero(surchargeTotal)) {
            result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Surcharge", null, null, DrawSourceData.CONTENT_TEXT,
                TITLE_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))

            result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))

            result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                "Surcharge Total",
                StringFormat.formatPriceToText(surchargeTotal),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE))
            convertEnterLineInfoByPrint(result)
        }
    }

    /**
     * 组装打印的退款数据
     */
    internal fun convertRefundInfoByPrint(
        result: MutableList<DrawSourceData>,
        cashRefundTotal: String?,
        eftposRefundTotal: String?,
        creditRefundTotal: String?,
        refundTotal: String?,
    ) {

        // Uses the same rules as convertRefundInfoByUi: refundTotal gates the section, and each
        // method's own amount gates its row.
        if (BizCalculate.greaterZero(refundTotal)) {
            val isCashRefund = BizCalculate.greaterZero(cashRefundTotal)
            val isEFTPOSRefund = BizCalculate.greaterZero(eftposRefundTotal)
            val isCreditRefund = BizCalculate.greaterZero(creditRefundTotal)
            result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Refund", null, null, DrawSourceData.CONTENT_TEXT,
                TITLE_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))

            result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))

            if (isCashRefund) {
                result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                    "Cash Refund",
                    StringFormat.formatPriceToText(cashRefundTotal),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE))
            }
            if (isEFTPOSRefund) {
                result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                    "EFTPOS Refund",
                    StringFormat.formatPriceToText(eftposRefundTotal),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE))
            }

            if (isCreditRefund) {
                result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                    "Credit Refund",
                    StringFormat.formatPriceToText(creditRefundTotal),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE))
            }

            result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))

            // The printed total is refundTotal itself, not the sum of the method rows above it.
            result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                "Refund Total",
                StringFormat.formatPriceToText(refundTotal),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE))
            convertEnterLineInfoByPrint(result)
        }
    }

    /**
     * 组装打印的预支付数据
     */
    internal fun convertPrepayInfoByPrint(
        result: MutableList<DrawSourceData>,
        cashPrePayTotal: String?,
        eftposPrePayTotal: String?,
    ) {
        // A top-up method gets a row only when its own amount is positive. Either one being
        // positive prints the section.
        val isCashPrePay = BizCalculate.greaterZero(cashPrePayTotal)
        val isEFTPOSPrePay = BizCalculate.greaterZero(eftposPrePayTotal)
        if (isCashPrePay || isEFTPOSPrePay) {
            result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "PrePay", null, null, DrawSourceData.CONTENT_TEXT,
                TITLE_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))

            result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))
            if (isCashPrePay) {
                result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                    "Cash Top-up",
                    StringFormat.formatPriceToText(cashPrePayTotal),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE))
            }
            if (isEFTPOSPrePay) {
                result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                    "EFTPOS Top-up",
                    StringFormat.formatPriceToText(eftposPrePayTotal),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE))
            }
            result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))
            // The total adds both inputs, whether or not their rows were printed.
            result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                "Top-up Total",
                StringFormat.formatPriceToText(BizCalculate.add(cashPrePayTotal,
                    eftposPrePayTotal)),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE))
            convertEnterLineInfoByPrint(result)
        }
    }

    /**
     * 组装打印的收入数据
     */
    internal fun convertRevenueByPrint(
        result: MutableList<DrawSourceData>,
        grossSales: String?,
        netSales: String?,
        totalTax: String?,
    ) {
        // Always printed, with Gross and Net Sales rows only. totalTax is not printed here.
        result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Revenue", null, null, DrawSourceData.CONTENT_TEXT,
            TITLE_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))

        result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
            CONTENT_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))

        result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
            "Gross Sales",
            StringFormat.formatPriceToText(grossSales),
            DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE))

        result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
            "Net Sales",
            StringFormat.formatPriceToText(netSales),
            DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE))

        convertEnterLineInfoByPrint(result)
    }

    /**
     * 组装打印的Loyalty数据
     */
    internal fun convertLoyaltyInfoByPrint(result: MutableList<DrawSourceData>, loyalty: String?) {
        if (BizCalculate.greaterZero(loyalty)) {
            result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Loyalty", null, null, DrawSourceData.CONTENT_TEXT,
                TITLE_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))

            result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                contentTypeface = Typeface.DEFAULT_BOLD))

            result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                "Loyalty Total",
                StringFormat.formatPriceToText(loyalty),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE))
            convertEnterLineInfoByPrint(result)
        }
    }

    /**
     * 组装打印的GST数据
     */
    internal fun convertGstInfoByPrint(
        result: MutableList<DrawSourceData>,
        taxMap: Map<String, Triple<String, Int, String>>,
    ) {
        // Always printed. An empty taxMap leaves only the dashed lines and a Total of "0".
        result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "GST", null, null, DrawSourceData.CONTENT_TEXT,
            TITLE_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))

        result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
            CONTENT_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))
        // totalTax is the running sum of each entry's amount. The count in the Triple is ignored.
        var totalTax = "0"
        if (taxMap.isNotEmpty()) {
            for (taxData in taxMap.values) {
                totalTax = BizCalculate.add(totalTax, taxData.third)
                result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                    taxData.first,
                    StringFormat.formatPriceToText(taxData.third),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE))
            }
        }
        result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
            CONTENT_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))
        result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
            "Total",
            StringFormat.formatPriceToText(totalTax),
            DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE))
        convertEnterLineInfoByPrint(result)
    }

    /**
     * 组装打印的订单数据
     */
    internal fun convertOrderInfoByPrint(
        result: MutableList<DrawSourceData>,
        salesCount: Int,
        refundCount: Int,
    ) {
        // The Order section has no dashed line before its blank lines, because it has no total
        // row.
        result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Order", null, null, DrawSourceData.CONTENT_TEXT,
            TITLE_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))

        result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
            CONTENT_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))

        // The counts go in the amount slot, matching the right-aligned column of the UI version.
        result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
            "Sales",
            salesCount.toString(),
            DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE))

        result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
            "Refund",
            refundCount.toString(),
            DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE))
        // These two entries repeat what convertEnterLineInfoByPrint adds, written out inline.
        result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER,
            "--",
            null, null, DrawSourceData.CONTENT_ENTER_LINE,
            CONTENT_SIZE))
        result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER,
            "--",
            null, null, DrawSourceData.CONTENT_ENTER_LINE,
            CONTENT_SIZE))
    }


    /**
     * 组装打印的分类数据
     */
    internal fun convertCategoriesInfoByPrint(
        result: MutableList<DrawSourceData>,
        orderIDs: String?,
    ) {

        // Same guards as convertCategoriesInfoByUi: no IDs or no matching foods means no section
        // and no DB category lookups.
        if (StringUtils.isNullOrEmpty(orderIDs)) {
            return
        }
        val orderFoodList = orderFoodDBService.getOrderFoodListByOrderIDs(orderIDs!!)
        if (orderFoodList.isEmpty()) {
            return
        }

        result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Sale Categories(Gross Sales)", null, null, DrawSourceData.CONTENT_TEXT,
            TITLE_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))
        result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
            CONTENT_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))

        // Grouping uses CategoryTypeIdByPrint instead of the UI key. The two must produce the same
        // keys for screen and receipt to show the same categories.
        val foodMap = LinkedHashMap<String, MutableList<Bt_OrderFoods>>()
        List2MapUtils.groupBy2Map(foodMap, orderFoodList, CategoryTypeIdByPrint)
        var currentTotalPrice = ""
        // Each group's amount starts empty and gathers only the items that pass the flag filter.
        for (item in foodMap) {
            var singlePrice = ""
            val key = item.key
            val value = item.value
            for (bt_orderFoods in value) {
                // The same skip rule and side_price or price choice as the UI version, so each
                // category gets the same amount on screen and on paper.
                if (bt_orderFoods.is_move == "1" || bt_orderFoods.is_void == "1" || bt_orderFoods.is_refund == "1" || bt_orderFoods.is_delete == "1") {
                    continue
                }
                if (bt_orderFoods.has_side == "1" ||
                    bt_orderFoods.has_side == "2" ||
                    bt_orderFoods.has_side == "3" ||
                    bt_orderFoods.count_model == "1") {
                    val price = BizCalculate.multiply(bt_orderFoods.side_price, bt_orderFoods.num)
                    singlePrice = BizCalculate.add(singlePrice, price)
                } else {
                    val price = BizCalculate.multiply(bt_orderFoods.price, bt_orderFoods.num)
                    singlePrice = BizCalculate.add(singlePrice, price)
                }
            }

            // Keys "-2" and "0" print as "Undefined Items" without a category lookup.
            if (key == "-2" || key == "0") {
                val priceText = StringFormat.formatPriceToText(singlePrice)
                result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                    "Undefined Items",
                    priceText,
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE))
                currentTotalPrice = BizCalculate.add(currentTotalPrice, singlePrice)
            } else {
                // Groups whose key has no category record are left out of both the rows and the
                // Total.
                val categories = categoriesDBService.getCategoryByIDWithEN(key)
                if (null != categories) {
                    val categoryName = categories.type_name
                    val priceText = StringFormat.formatPriceToText(singlePrice)
                    result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
                        categoryName,
                        priceText,
                        DrawSourceData.CONTENT_TEXT,
                        CONTENT_SIZE))
                    currentTotalPrice = BizCalculate.add(currentTotalPrice, singlePrice)
                }
            }
        }
        // The Total line follows a dashed line and covers only the rows that were printed.
        result.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,
            CONTENT_SIZE,
            contentTypeface = Typeface.DEFAULT_BOLD))
        val totalPrice = StringFormat.formatPriceToText(currentTotalPrice)
        result.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, null,
            "Total",
            totalPrice,
            DrawSourceData.CONTENT_TEXT,
            CONTENT_SIZE))
        convertEnterLineInfoByPrint(result)
    }

    /**
     * Appends the two "--" enter-line entries that end every print section except Order, which
     * adds the same two entries itself.
     */
    internal fun convertEnterLineInfoByPrint(result: MutableList<DrawSourceData>) {
        result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER,
            "--",
            null, null, DrawSourceData.CONTENT_ENTER_LINE,
            CONTENT_SIZE))
        result.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER,
            "--",
            null, null, DrawSourceData.CONTENT_ENTER_LINE,
            CONTENT_SIZE))
    }


}
