/*
 * Builds the end-of-day summary receipt as an ordered list of DrawSourceData rows that a print
 * renderer draws. The singleton's notifyDataService must run first. It fills the shared companion
 * fields with database services and a restaurant snapshot, and every later call reads those
 * fields. convertDrawData appends the header, then hands the same list to convertPayInfo. That
 * method loads today's transactions, completed orders and pending orders, folds them into counts
 * and decimal-string totals with BizCalculate, and passes these to one section builder after
 * another. Each builder only appends rows, so the printed order of sections is the order of the
 * calls.
 */
package com.melterio.yugu.goretail.print.provide

import android.graphics.Typeface
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService
import com.melterio.yugu.goretail.litepal.service.RestaurantDBService
import com.melterio.yugu.goretail.print.draw.DrawSourceData
import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.utils.Arith
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import java.util.Calendar
import java.util.Date

/**
 * 日结数据提供器
 */
class DailySummaryDrawDataProvide private constructor() : BaseDrawDataProvide() {
    
    /**
     * Holds the single instance together with the services and restaurant record that every call
     * reads. Because these live in the companion, one notifyDataService call sets them for all
     * callers in the process.
     */
    companion object {
        /**
         * Volatile makes a fully built instance visible to other threads, and the unlocked first
         * read in getInstance depends on that.
         */
        @Volatile
        private var INSTANCE: DailySummaryDrawDataProvide? = null
        
        // 字体大小常量
        private const val TITLE_SIZE = 32.0f
        /**
         * Section titles use TITLE_SIZE (32) and every other text row uses CONTENT_SIZE (28), so
         * changing either constant changes text size across the whole summary.
         */
        private const val CONTENT_SIZE = 28.0f
        
        /**
         * These are lateinit. Reading any of them before notifyDataService has run throws
         * UninitializedPropertyAccessException, so convertDrawData must not be the first call.
         */
        private lateinit var transactionDBService: TransactionDBService
        private lateinit var orderFoodDBService: OrderFoodDBService
        private lateinit var categoriesDBService: CategoriesDBService
        private lateinit var orderDBService: OrderDBService
        /**
         * Nullable snapshot of the restaurant row. When it is null, the shop name goes through
         * StringUtils.getNotNullValueWithWhippletree and the tax rate falls back to "0", which
         * makes the printed GST 0.
         */
        private var restaurantInfo: Tb_Restaurant? = null
        
        /**
         * Uses double-checked locking. The outer elvis skips the lock once the instance exists.
         * The inner elvis stops two threads that both saw null from each creating an instance.
         */
        @JvmStatic
        fun getInstance(): DailySummaryDrawDataProvide {
            return INSTANCE ?: synchronized(this) {
                // The instance is assigned while still inside the synchronized block, so a second
                // thread that was waiting for the lock finds it and returns it.
                INSTANCE ?: DailySummaryDrawDataProvide().also { INSTANCE = it }
            }
        }
    }
    
    /**
     * Each call creates new service objects and reloads the restaurant row. The printed name and
     * tax rate therefore reflect the data as of the last call, not as of the print, so call this
     * again after restaurant settings change.
     */
    fun notifyDataService() {
        transactionDBService = TransactionDBService()
        orderFoodDBService = OrderFoodDBService()
        categoriesDBService = CategoriesDBService()
        orderDBService = OrderDBService()
        // The lookup result may be null; every reader uses ?. with a fallback.
        restaurantInfo = RestaurantDBService().getRestaurantData()
    }
    
    /**
     * 转换绘制数据
     */
    @Deprecated("已过期")
    fun convertDrawData(): MutableList<DrawSourceData?> {
        // The list type allows null entries, but every builder in this class adds only non-null
        // rows.
        val result = mutableListOf<DrawSourceData?>()
        
        // The header goes first. convertPayInfo then appends every remaining section in its own
        // fixed order: Banking, Discount, Surcharge, Refund, PrePay, Revenue, Order, Pending and
        // Sale Categories.
        convertHeaderInfo(result)
        convertPayInfo(result)
        
        return result
    }
    
    /**
     * 转换头部信息
     */
    private fun convertHeaderInfo(result: MutableList<DrawSourceData?>) {
        // Date 信息
        val calendar = Calendar.getInstance()
        // Uses the current device time, so "Date" is the day the summary is built, not a stored
        // business day.
        calendar.time = Date()
        // The same date2String formatting is repeated in convertPayInfo, where the resulting
        // string becomes the day filter for the database queries.
        val date = MyTimeUtils.date2String(calendar.time)
        
        // 店铺名称
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                StringUtils.getNotNullValueWithWhippletree(restaurantInfo?.restaurant_name),
                null,
                null,
                DrawSourceData.CONTENT_TEXT,
                TITLE_SIZE,
                false,
                0,
                null,
                Typeface.DEFAULT_BOLD
            )
        )
        
        // Date
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                null,
                "Date:$date",
                null,
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE
            )
        )
        
        // Printed Date
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                null,
                "Printed Date:${MyTimeUtils.getDateToString()}",
                null,
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE
            )
        )
        
        // 空行
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                null,
                " ",
                null,
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE
            )
        )
    }
    
    /**
     * 转换支付信息
     */
    private fun convertPayInfo(result: MutableList<DrawSourceData?>) {
        // 获取当前日期
        val calendar = Calendar.getInstance()
        // Recomputes today's date string separately from the header. This string is the day
        // argument for the transaction query and the completed-order query.
        calendar.time = Date()
        val date = MyTimeUtils.date2String(calendar.time)
        
        // 获取各类数据
        val paymentList = transactionDBService.getTransactionList("", date, "")
        // "2" and the empty strings go straight to OrderDBService. completeOrderList feeds the
        // member discount loop, the Sales count and, through its order numbers, the category
        // section.
        val completeOrderList = orderDBService.geCompleteOrderList("2", "", date, "")
        // No date string is passed here. The count and the summed totalPrice of this list make up
        // the Pending section.
        val pendingOrderList = orderDBService.getPendingOrderList()
        
        // 统计数据
        var cashCount = 0
        // These count payment records of each kind. refundCount is later printed as the Refund
        // figure in the Order section, so it counts refund records, not distinct orders.
        var refundCount = 0
        var discountCount = 0
        var cardCount = 0
        var creditCount = 0
        var cashOutCount = 0
        
        // Every money total is a decimal string combined through BizCalculate and starts at "0.0".
        var payTotal = "0.0"
        var cashTotal = "0.0"
        var surchargeTotal = "0.0"
        var discountTotal = "0.0"
        var cashRefundTotal = "0.0"
        var cardTotal = "0.0"
        var refundTotal = "0.0"
        var creditTotal = "0.0"
        var eftposRefundTotal = "0.0"
        var creditRefundTotal = "0.0"
        
        // Keyed by the other payment's name; each value is (name, record count, summed payPrice).
        // LinkedHashMap keeps the order in which names were first seen, and their Banking rows
        // print in that order.
        val otherPaymentMap = LinkedHashMap<String, Triple<String, Int, String>>()
        
        // 遍历支付记录
        for (payment in paymentList) {
            // The is_DiscountOrCash code picks the bucket: "0" is a discount, "1" a payment split
            // by orderPayType, "2" a refund and "4" a surcharge. Records with any other code are
            // ignored.
            when (payment.is_DiscountOrCash) {
                "0" -> { // 折扣
                    // Discount records add to discountTotal but never to payTotal, so they do not
                    // change net sales. They appear only in the Discount section and in gross
                    // sales.
                    discountCount++
                    discountTotal = BizCalculate.add(discountTotal, payment.payPrice)
                }
                "1" -> { // 支付
                    // Under code "1" only pay types 1, 2, 3, 6, 7 and 11 are handled. Any other
                    // pay type is skipped and does not reach payTotal.
                    when (payment.orderPayType) {
                        1 -> { // Cash
                            cashCount++
                            val actualCash = BizCalculate.sub(payment.payPrice, payment.changePrice)
                            // Cash counts only the money kept: payPrice minus changePrice. For
                            // example, a 50.00 tender with 7.50 change adds 42.50 to both
                            // cashTotal and payTotal.
                            cashTotal = BizCalculate.add(cashTotal, actualCash)
                            payTotal = BizCalculate.add(payTotal, actualCash)
                        }
                        // EFTPOS adds the full payPrice to both cardTotal and payTotal.
                        2 -> { // EFTPOS
                            cardCount++
                            cardTotal = BizCalculate.add(cardTotal, payment.payPrice)
                            payTotal = BizCalculate.add(payTotal, payment.payPrice)
                        }
                        // Pay type 3 inside a payment record is counted exactly like a "0"
                        // discount record.
                        3 -> { // 折扣
                            discountCount++
                            discountTotal = BizCalculate.add(discountTotal, payment.payPrice)
                        }
                        // Credit also goes into payTotal, so it affects net and gross sales as
                        // well as the Banking Sub Total.
                        6 -> { // Credit
                            creditCount++
                            creditTotal = BizCalculate.add(creditTotal, payment.payPrice)
                            payTotal = BizCalculate.add(payTotal, payment.payPrice)
                        }
                        7 -> { // 其他支付方式
                            // A null or empty otherPayName drops the record completely: it is not
                            // grouped and not added to payTotal.
                            payment.otherPayName?.let { otherPayName ->
                                if (!StringUtils.isNullOrEmpty(otherPayName)) {
                                    val existing = otherPaymentMap[otherPayName]
                                    otherPaymentMap[otherPayName] = if (existing != null) {
                                        // For a name already seen, the count goes up by one and
                                        // the amount is added. For example, (Voucher, 1, 10.00)
                                        // plus a 5.00 record becomes (Voucher, 2, 15.00).
                                        Triple(otherPayName, existing.second + 1, BizCalculate.add(existing.third, payment.payPrice))
                                    } else {
                                        // The first record for a name starts its group at count 1
                                        // with that record's payPrice.
                                        Triple(otherPayName, 1, payment.payPrice)
                                    }
                                    payTotal = BizCalculate.add(payTotal, payment.payPrice)
                                }
                            }
                        }
                        // Cash-out records are only counted; their amounts are never summed.
                        // convertBankingInfo receives the literal "0" as the cash-out amount.
                        11 -> { // Cash out
                            cashOutCount++
                        }
                    }
                }
                "2" -> { // 退款
                    // Every refund record adds to refundTotal whatever its pay type, but only
                    // types 1, 2 and 6 feed the per-method refund lines. Refund Total can
                    // therefore be larger than the sum of the lines shown above it.
                    refundCount++
                    refundTotal = BizCalculate.add(refundTotal, payment.payPrice)
                    when (payment.orderPayType) {
                        // The cash refund total is also subtracted from cashTotal before the
                        // Banking Cash row, so that row shows cash net of cash refunds.
                        1 -> cashRefundTotal = BizCalculate.add(cashRefundTotal, payment.payPrice)
                        2 -> eftposRefundTotal = BizCalculate.add(eftposRefundTotal, payment.payPrice)
                        6 -> creditRefundTotal = BizCalculate.add(creditRefundTotal, payment.payPrice)
                    }
                }
                "4" -> { // 附加费
                    // Only pay type 8 counts as a surcharge; other "4" records are ignored.
                    // Surcharges are never added to payTotal.
                    if (payment.orderPayType == 8) { // SurCharge
                        surchargeTotal = BizCalculate.add(surchargeTotal, payment.payPrice)
                    }
                }
            }
        }
        
        // 净销售额
        val netSales = BizCalculate.sub(payTotal, refundTotal)
        
        // 转换银行信息
        convertBankingInfo(result, cashCount, BizCalculate.sub(cashTotal, cashRefundTotal), cardCount, cardTotal, 
                          creditCount, creditTotal, cashOutCount, "0", otherPaymentMap)
        
        // 计算会员折扣总额
        var memberDiscountTotal = "0.00"
        // Works out each completed order's member discount. A stored memberDiscountTotalPrice
        // above zero is used as it is. Otherwise the discount is recomputed from members_json,
        // unless that is empty or offMemberDiscount() returns true.
        for (order in completeOrderList) {
            if (BizCalculate.greaterZero(order.memberDiscountTotalPrice)) {
                memberDiscountTotal = BizCalculate.add(memberDiscountTotal, order.memberDiscountTotalPrice)
            } else if (!StringUtils.isNullOrEmpty(order.members_json) && !order.offMemberDiscount()) {
                // Parses the order's stored member list with the application-wide Gson instance,
                // using a TypeToken to keep the List<Member> element type.
                val members = MyApplication.gson.fromJson<List<Member>>(
                    order.members_json,
                    object : TypeToken<List<Member>>() {}.type
                )
                
                if (CollectionUtils.isNotEmpty(members)) {
                    // Only the first member in the list sets the discount for the order.
                    val member = members[0]
                    // A percentage discount applies only when members_preferential_type is "1".
                    // Any other type uses "0", and so does a null discount.
                    val discount = if ("1" == member.members_preferential_type) {
                        member.members_discount
                    } else {
                        "0"
                    }
                    
                    // A null discount is replaced with "0" before conversion, so such orders add
                    // nothing to the member discount total.
                    val discountRate = BizCalculate.percent2Decimal(StringUtils.getNotNullValue(discount, "0"))
                    // The discount base is the part of the subtotal outside
                    // no_members_total_price. For example, a subtotal of 100.00 with 20.00
                    // excluded leaves a base of 80.00, and a rate of 0.1 then gives 8.00.
                    val discountAmount = BizCalculate.sub(order.subtotal, order.no_members_total_price)
                    val memberDiscount = BizCalculate.multiply(discountRate, discountAmount)
                    // The member discount total goes only to convertDiscountInfo. It is not part
                    // of revenueTotal, because that figure uses discountTotal alone.
                    memberDiscountTotal = BizCalculate.add(memberDiscountTotal, memberDiscount)
                }
            }
        }
        
        // 转换折扣信息
        convertDiscountInfo(result, discountCount, discountTotal, memberDiscountTotal)
        // 转换每日附加费
        convertSurchargeInfo(result, surchargeTotal)
        
        // 转换退款信息
        convertRefundInfo(result, cashRefundTotal, eftposRefundTotal, creditRefundTotal, refundTotal)
        
        // 转换PrePay信息
        val cashPrePayTotal = "0"
        // Both PrePay totals are the literal "0" when they reach convertPrepayInfo, which prints
        // its section only when either total is above zero.
        val eftposPrePayTotal = "0"
        convertPrepayInfo(result, cashPrePayTotal, eftposPrePayTotal)
        
        // 计算收入信息
        val revenueTotal = BizCalculate.add(BizCalculate.add(netSales, discountTotal), refundTotal)
        // revenueTotal, computed above, equals payTotal plus discountTotal, because refundTotal is
        // first subtracted into netSales and then added back. For example, payments of 100.00,
        // refunds of 10.00 and discounts of 5.00 give net 90.00 and gross 105.00. The restaurant's
        // consumption value serves as the tax rate and falls back to "0".
        val gstAmount = restaurantInfo?.consumption ?: "0"
        // Extracts the tax already inside net sales as net ÷ (1 + rate) × rate, with 2 passed as
        // the third argument to Arith.div. With net 115.00 and a consumption of "0.15": 115.00 ÷
        // 1.15 = 100.00, and × 0.15 = 15.00.
        val gst = Arith.mulStr(Arith.div(netSales, Arith.addStr("1", gstAmount), 2), restaurantInfo?.consumption ?: "0")
        
        // 转换收入信息
        convertRevenue(result, revenueTotal, netSales, gst)
        
        // 计算Pending信息
        var pendingTotal = ""
        // Adds each pending order's totalPrice. If there are no pending orders, the loop never
        // runs and pendingTotal keeps its initial value.
        for (pendingOrder in pendingOrderList) {
            // Pending totals come from order totalPrice, not from payment records, so they never
            // mix with the Banking figures.
            pendingTotal = BizCalculate.add(pendingTotal, pendingOrder.totalPrice)
        }
        
        // 转换订单信息
        convertOrderInfo(result, completeOrderList.size, refundCount)
        // 转换Pending信息
        convertPendingInfo(result, pendingOrderList.size, pendingTotal)
        
        // 获取订单ID集合
        val convertedDataSet = completeOrderList.joinToString(",") {
            "'${it.orderNo}'"
        }
        
        // 转换分类信息
        convertCategoriesInfo(result, convertedDataSet)
    }
    
    /**
     * 转换Pending信息
     */
    private fun convertPendingInfo(result: MutableList<DrawSourceData?>, orderNum: Int, orderPrice: String) {
        // Pending
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                "Pending",
                null,
                null,
                DrawSourceData.CONTENT_TEXT,
                TITLE_SIZE,
                false,
                0,
                null,
                Typeface.DEFAULT_BOLD
            )
        )
        
        // 横线
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                null,
                null,
                null,
                DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                false,
                0,
                null,
                Typeface.DEFAULT_BOLD
            )
        )
        
        // Pending
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                orderNum.toString(),
                "Pending",
                StringFormat.formatPriceToText(orderPrice),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE,
                false,
                80
            )
        )
        
        // Ends the section with the two spacer rows that separate it from the next section.
        convertEnterLineInfo(result)
    }
    
    /**
     * 转换折扣信息
     */
    private fun convertDiscountInfo(result: MutableList<DrawSourceData?>, cashDiscountNum: Int, 
                                   cashDiscountPrice: String, memberDiscountPrice: String) {
        // Combines the discount records with the member discount. The Discount row shows the first
        // part, Member Discount the second, and Discount Total the sum.
        val totalDiscountPrice = BizCalculate.add(cashDiscountPrice, memberDiscountPrice)
        
        // When the combined discount is zero or less, the whole section is left out, spacer
        // included.
        if (BizCalculate.greaterZero(totalDiscountPrice)) {
            // Discount
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    "Discount",
                    null,
                    null,
                    DrawSourceData.CONTENT_TEXT,
                    TITLE_SIZE,
                    false,
                    0,
                    null,
                    Typeface.DEFAULT_BOLD
                )
            )
            
            // 横线
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_START,
                    null,
                    null,
                    null,
                    DrawSourceData.CONTENT_DASHED_LINE,
                    CONTENT_SIZE,
                    false,
                    0,
                    null,
                    Typeface.DEFAULT_BOLD
                )
            )
            
            // Discount
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Discount",
                    StringFormat.formatPriceToText(cashDiscountPrice),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE
                )
            )
            
            // Member Discount
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Member Discount",
                    StringFormat.formatPriceToText(memberDiscountPrice),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE
                )
            )
            
            // 横线
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_START,
                    null,
                    null,
                    null,
                    DrawSourceData.CONTENT_DASHED_LINE,
                    CONTENT_SIZE,
                    false,
                    0,
                    null,
                    Typeface.DEFAULT_BOLD
                )
            )
            
            // Discount Total
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Discount Total",
                    StringFormat.formatPriceToText(totalDiscountPrice),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE
                )
            )
            
            // The spacer rows are added only inside the branch, so a skipped section leaves no gap
            // on the receipt.
            convertEnterLineInfo(result)
        }
    }
    
    /**
     * 转换银行信息
     */
    private fun convertBankingInfo(
        result: MutableList<DrawSourceData?>,
        cashNum: Int, cashPrice: String,
        cardNum: Int, cardPrice: String,
        creditNum: Int, creditPrice: String,
        cashOutNum: Int, cashOutPrice: String,
        otherPayMap: Map<String, Triple<String, Int, String>>
    ) {
        // Banking
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                "Banking",
                null,
                null,
                DrawSourceData.CONTENT_TEXT,
                TITLE_SIZE,
                false,
                0,
                null,
                Typeface.DEFAULT_BOLD
            )
        )
        
        // 横线
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                null,
                null,
                null,
                DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                false,
                0,
                null,
                Typeface.DEFAULT_BOLD
            )
        )
        
        // Cash
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                cashNum.toString(),
                "Cash",
                StringFormat.formatPriceToText(cashPrice),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE,
                false,
                80
            )
        )
        
        // EFTPOS
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                cardNum.toString(),
                "EFTPOS",
                StringFormat.formatPriceToText(cardPrice),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE,
                false,
                80
            )
        )
        
        // Credit
        if (creditNum > 0) {
            // The Credit row prints only when credit records exist. creditPrice is still added
            // into Sub Total either way, and from this caller it stays "0.0" when there are none.
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    creditNum.toString(),
                    "Credit",
                    StringFormat.formatPriceToText(creditPrice),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE,
                    false,
                    80
                )
            )
        }
        
        // Cash out
        if (cashOutNum > 0) {
            // The Cash out row prints only when cash-out records exist. Its amount is whatever
            // cashOutPrice the caller passes, and both its count and amount are left out of Sub
            // Total.
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    cashOutNum.toString(),
                    "Cash out",
                    StringFormat.formatPriceToText(cashOutPrice),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE,
                    false,
                    80
                )
            )
        }
        
        // 其他支付方式
        var otherPayNum = 0
        // Running count and sum over all other payment names. They are used only in the Sub Total
        // row; each name also gets its own row.
        var otherPayPrice = "0"
        if (otherPayMap.isNotEmpty()) {
            // Iterates in the map's insertion order and prints one row per name with that name's
            // own count and amount.
            for (entry in otherPayMap.values) {
                otherPayNum += entry.second
                otherPayPrice = BizCalculate.add(otherPayPrice, entry.third)
                
                // The name itself is the printed label, so two spellings of the same method show
                // up as separate rows.
                result.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED,
                        entry.second.toString(),
                        entry.first,
                        StringFormat.formatPriceToText(entry.third),
                        DrawSourceData.CONTENT_TEXT,
                        CONTENT_SIZE,
                        false,
                        80
                    )
                )
            }
        }
        
        // 横线
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                null,
                null,
                null,
                DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                false,
                0,
                null,
                Typeface.DEFAULT_BOLD
            )
        )
        
        // Sub Total
        val subTotalPrice = BizCalculate.add(
            BizCalculate.add(
                BizCalculate.add(cashPrice, cardPrice),
                creditPrice
            ),
            otherPayPrice
        )
        
        // Sub Total adds up the counts and amounts of cash, EFTPOS, credit and other payments. For
        // example, 3 cash records netting 42.50 and 2 EFTPOS records totalling 60.00 give a count
        // of 5 and 102.50. The cash amount here is already net of cash refunds.
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                (cashNum + cardNum + creditNum + otherPayNum).toString(),
                "Sub Total",
                StringFormat.formatPriceToText(subTotalPrice),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE,
                false,
                80
            )
        )
        
        // Banking is always printed, even with no transactions, in which case it shows zero rows
        // for Cash and EFTPOS.
        convertEnterLineInfo(result)
    }
    
    /**
     * 转换每日附加费
     */
    private fun convertSurchargeInfo(result: MutableList<DrawSourceData?>, surchargeTotal: String) {
        // The surcharge section, spacer included, appears only when the summed pay-type-8 amounts
        // are above zero.
        if (BizCalculate.greaterZero(surchargeTotal)) {
            // Surcharge
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    "Surcharge",
                    null,
                    null,
                    DrawSourceData.CONTENT_TEXT,
                    TITLE_SIZE,
                    false,
                    0,
                    null,
                    Typeface.DEFAULT_BOLD
                )
            )
            
            // 横线
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_START,
                    null,
                    null,
                    null,
                    DrawSourceData.CONTENT_DASHED_LINE,
                    CONTENT_SIZE,
                    false,
                    0,
                    null,
                    Typeface.DEFAULT_BOLD
                )
            )
            
            // Surcharge Total
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Surcharge Total",
                    StringFormat.formatPriceToText(surchargeTotal),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE
                )
            )
            
            // The spacer is inside the branch, so a day with no surcharge leaves no gap.
            convertEnterLineInfo(result)
        }
    }
    
    /**
     * 转换退款信息
     */
    private fun convertRefundInfo(
        result: MutableList<DrawSourceData?>,
        cashRefundTotal: String,
        eftposRifundTotal: String,
        creditRifundTotal: String,
        totalRifundTotal: String
    ) {
        // The refund section appears only when the overall refund total is above zero. Inside it,
        // each method line is shown only when that method's own total is above zero.
        if (BizCalculate.greaterZero(totalRifundTotal)) {
            val showCash = BizCalculate.greaterZero(cashRefundTotal)
            val showEft = BizCalculate.greaterZero(eftposRifundTotal)
            val showCredit = BizCalculate.greaterZero(creditRifundTotal)
            
            // Refund
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    "Refund",
                    null,
                    null,
                    DrawSourceData.CONTENT_TEXT,
                    TITLE_SIZE,
                    false,
                    0,
                    null,
                    Typeface.DEFAULT_BOLD
                )
            )
            
            // 横线
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_START,
                    null,
                    null,
                    null,
                    DrawSourceData.CONTENT_DASHED_LINE,
                    CONTENT_SIZE,
                    false,
                    0,
                    null,
                    Typeface.DEFAULT_BOLD
                )
            )
            
            // Cash refunds shown here were already subtracted from the Banking Cash row.
            if (showCash) {
                // Cash Refund
                result.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED,
                        null,
                        "Cash Refund",
                        StringFormat.formatPriceToText(cashRefundTotal),
                        DrawSourceData.CONTENT_TEXT,
                        CONTENT_SIZE
                    )
                )
            }
            
            if (showEft) {
                // EFTPOS Refund
                result.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED,
                        null,
                        "EFTPOS Refund",
                        StringFormat.formatPriceToText(eftposRifundTotal),
                        DrawSourceData.CONTENT_TEXT,
                        CONTENT_SIZE
                    )
                )
            }
            
            if (showCredit) {
                // Credit Refund
                result.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED,
                        null,
                        "Credit Refund",
                        StringFormat.formatPriceToText(creditRifundTotal),
                        DrawSourceData.CONTENT_TEXT,
                        CONTENT_SIZE
                    )
                )
            }
            
            // 横线
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_START,
                    null,
                    null,
                    null,
                    DrawSourceData.CONTENT_DASHED_LINE,
                    CONTENT_SIZE,
                    false,
                    0,
                    null,
                    Typeface.DEFAULT_BOLD
                )
            )
            
            // Refund Total
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Refund Total",
                    StringFormat.formatPriceToText(totalRifundTotal),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE
                )
            )
            
            convertEnterLineInfo(result)
        }
    }
    
    /**
     * 转换PrePay信息
     */
    private fun convertPrepayInfo(
        result: MutableList<DrawSourceData?>,
        cashPrePayTotal: String,
        eftposPrePayTotal: String
    ) {
        // Each top-up line is decided on its own, and the section as a whole needs at least one of
        // them above zero.
        val showCashPrePayTotal = BizCalculate.greaterZero(cashPrePayTotal)
        val showEftPosPrePayTotal = BizCalculate.greaterZero(eftposPrePayTotal)
        
        // When both totals are zero or less, nothing at all is added, spacer included.
        if (showCashPrePayTotal || showEftPosPrePayTotal) {
            // PrePay
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    "PrePay",
                    null,
                    null,
                    DrawSourceData.CONTENT_TEXT,
                    TITLE_SIZE,
                    false,
                    0,
                    null,
                    Typeface.DEFAULT_BOLD
                )
            )
            
            // 横线
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_START,
                    null,
                    null,
                    null,
                    DrawSourceData.CONTENT_DASHED_LINE,
                    CONTENT_SIZE,
                    false,
                    0,
                    null,
                    Typeface.DEFAULT_BOLD
                )
            )
            
            if (showCashPrePayTotal) {
                // Cash Top-up
                result.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED,
                        null,
                        "Cash Top-up",
                        StringFormat.formatPriceToText(cashPrePayTotal),
                        DrawSourceData.CONTENT_TEXT,
                        CONTENT_SIZE
                    )
                )
            }
            
            if (showEftPosPrePayTotal) {
                // EFTPOS Top-up
                result.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED,
                        null,
                        "EFTPOS Top-up",
                        StringFormat.formatPriceToText(eftposPrePayTotal),
                        DrawSourceData.CONTENT_TEXT,
                        CONTENT_SIZE
                    )
                )
            }
            
            // 横线
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_START,
                    null,
                    null,
                    null,
                    DrawSourceData.CONTENT_DASHED_LINE,
                    CONTENT_SIZE,
                    false,
                    0,
                    null,
                    Typeface.DEFAULT_BOLD
                )
            )
            
            // Top-up Total
            val topTotalPrice = BizCalculate.add(cashPrePayTotal, eftposPrePayTotal)
            // Top-up Total adds both inputs whether or not their individual lines were shown.
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Top-up Total",
                    StringFormat.formatPriceToText(topTotalPrice),
                    DrawSourceData.CONTENT_TEXT,
                    CONTENT_SIZE
                )
            )
            
            // The spacer closes the section only when it was printed.
            convertEnterLineInfo(result)
        }
    }
    
    /**
     * 转换收入信息
     */
    private fun convertRevenue(result: MutableList<DrawSourceData?>, grossSales: String, netSales: String, gst: String) {
        // Revenue
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                "Revenue",
                null,
                null,
                DrawSourceData.CONTENT_TEXT,
                TITLE_SIZE,
                false,
                0,
                null,
                Typeface.DEFAULT_BOLD
            )
        )
        
        // 横线
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                null,
                null,
                null,
                DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                false,
                0,
                null,
                Typeface.DEFAULT_BOLD
            )
        )
        
        // Gross Sales
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                null,
                "Gross Sales",
                StringFormat.formatPriceToText(grossSales),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE
            )
        )
        
        // Net Sales
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                null,
                "Net Sales",
                StringFormat.formatPriceToText(netSales),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE
            )
        )
        
        // GST@15%
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                null,
                "GST@15%",
                StringFormat.formatPriceToText(gst),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE
            )
        )
        
        // Revenue is printed unconditionally, even on a day without sales. Its GST label is fixed
        // text and does not follow the consumption rate used in the calculation.
        convertEnterLineInfo(result)
    }
    
    /**
     * 转换订单信息
     */
    private fun convertOrderInfo(result: MutableList<DrawSourceData?>, completeOrderNum: Int, refundOrderNum: Int) {
        // Order
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                "Order",
                null,
                null,
                DrawSourceData.CONTENT_TEXT,
                TITLE_SIZE,
                false,
                0,
                null,
                Typeface.DEFAULT_BOLD
            )
        )
        
        // 横线
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                null,
                null,
                null,
                DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                false,
                0,
                null,
                Typeface.DEFAULT_BOLD
            )
        )
        
        // Sales
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                null,
                "Sales",
                completeOrderNum.toString(),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE
            )
        )
        
        // Refund
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                null,
                "Refund",
                refundOrderNum.toString(),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE
            )
        )
        
        // 空行
        for (i in 0 until 2) {
            // The same two "--" CONTENT_ENTER_LINE spacer rows that convertEnterLineInfo adds,
            // written out here inline.
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    "--",
                    null,
                    null,
                    DrawSourceData.CONTENT_ENTER_LINE,
                    CONTENT_SIZE
                )
            )
        }
    }
    
    /**
     * 转换分类信息
     */
    private fun convertCategoriesInfo(result: MutableList<DrawSourceData?>, convertedList: String) {
        // An empty id string, meaning no completed orders today, skips the whole category section,
        // title included.
        if (StringUtils.isNullOrEmpty(convertedList)) return
        
        // convertedList holds the order numbers built in convertPayInfo, each in single quotes and
        // joined by commas, for example "'A1','A2'".
        val orderFoodList = orderFoodDBService.getOrderFoodListByOrderIDs(convertedList)
        // When those orders have no food rows, the section is left out too.
        if (orderFoodList.isEmpty()) return
        
        // Sale Categories(Gross Sales)
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                "Sale Categories(Gross Sales)",
                null,
                null,
                DrawSourceData.CONTENT_TEXT,
                TITLE_SIZE,
                false,
                0,
                null,
                Typeface.DEFAULT_BOLD
            )
        )
        
        // 横线
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                null,
                null,
                null,
                DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                false,
                0,
                null,
                Typeface.DEFAULT_BOLD
            )
        )
        
        // 按分类分组
        val orderFoodMap = LinkedHashMap<String, MutableList<Bt_OrderFoods>>()
        // Groups the food rows by type_id into the LinkedHashMap, whose iteration order is the
        // order in which groupBy2Map inserted the categories.
        List2MapUtils.groupBy2Map(orderFoodMap, orderFoodList) { it.type_id }
        
        // Total adds up only the categories that actually print a row.
        var totalResult = ""
        
        for ((categoryId, foodList) in orderFoodMap) {
            // Each category's sum starts fresh for every group.
            var currentCategoryResult = ""
            
            // Moved, voided, refunded or deleted items are skipped, so they count toward neither
            // their category row nor Total.
            for (food in foodList) {
                // 过滤掉已移动、作废、退款或删除的商品
                if ("1" == food.is_move || "1" == food.is_void ||
                    "1" == food.is_refund || "1" == food.is_delete) continue
                
                // The first matching rule sets the item amount. A modified price uses modify_price
                // once, not multiplied by num. Side items (has_side "1" to "3") or count_model "1"
                // use side_price × num. Anything else uses price × num, for example 4.50 × 2 =
                // 9.00.
                if (food.is_modify_price == 1) {
                    currentCategoryResult = BizCalculate.add(currentCategoryResult, food.modify_price.toString())
                } else if ("1" == food.has_side || "2" == food.has_side ||
                          "3" == food.has_side || "1" == food.count_model) {
                    currentCategoryResult = BizCalculate.add(
                        currentCategoryResult,
                        BizCalculate.multiply(food.side_price, food.num)
                    )
                } else {
                    currentCategoryResult = BizCalculate.add(
                        currentCategoryResult,
                        BizCalculate.multiply(food.price, food.num)
                    )
                }
            }
            
            // The category id "-2" is printed as MISC without a category lookup.
            if ("-2" == categoryId) {
                // MISC
                result.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED,
                        null,
                        "MISC",
                        StringFormat.formatPriceToText(currentCategoryResult),
                        DrawSourceData.CONTENT_TEXT,
                        CONTENT_SIZE
                    )
                )
                totalResult = BizCalculate.add(totalResult, currentCategoryResult)
            } else {
                val foodType = categoriesDBService.getCategoryByIDWithEN(categoryId)
                // When the lookup returns null, that category's row is skipped and its amount is
                // also left out of Total, so Total can be smaller than the sum of every item.
                if (foodType != null) {
                    result.add(
                        DrawSourceData(
                            DrawSourceData.GRAVITY_DISTRIBUTED,
                            null,
                            foodType.type_name,
                            StringFormat.formatPriceToText(currentCategoryResult),
                            DrawSourceData.CONTENT_TEXT,
                            CONTENT_SIZE
                        )
                    )
                    totalResult = BizCalculate.add(totalResult, currentCategoryResult)
                }
            }
        }
        
        // 横线
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                null,
                null,
                null,
                DrawSourceData.CONTENT_DASHED_LINE,
                CONTENT_SIZE,
                false,
                0,
                null,
                Typeface.DEFAULT_BOLD
            )
        )
        
        // Total
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                null,
                "Total",
                StringFormat.formatPriceToText(totalResult),
                DrawSourceData.CONTENT_TEXT,
                CONTENT_SIZE
            )
        )
    }
    
    /**
     * 转换换行信息
     */
    private fun convertEnterLineInfo(result: MutableList<DrawSourceData?>) {
        // 空行
        for (i in 0 until 2) {
            // Two "--" CONTENT_ENTER_LINE rows make the gap after each section that calls this
            // method.
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    "--",
                    null,
                    null,
                    DrawSourceData.CONTENT_ENTER_LINE,
                    CONTENT_SIZE
                )
            )
        }
    }
}
