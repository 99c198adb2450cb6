/*
 * Turns a stored order, its food rows and its payment transactions into receipt content in two
 * forms: a list of DrawSourceData rows for a renderer, and an ESC command byte vector for a
 * printer. Both paths build sections in the same order: a title picked by the print type,
 * restaurant details, the order header, the food rows, then a footer that totals transactions by
 * pay type and adds discounts, taxes, change, balance, order type, card receipt text and the
 * restaurant footer. The one shared instance from getInstance keeps a scaled logo bitmap, filled
 * by initLogoBitmap and placed at the top of drawn receipts, plus a database service that loads
 * transactions. The print type string selects the variant: "Receipt" adds a tax invoice title, and
 * "Receipt_refund" switches labels, totals and transaction filters to the refund side.
 */
package com.melterio.yugu.goretail.print.provide

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.util.Log
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.gprinter.command.EscCommand
import com.gprinter.utils.Menu80Utils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRateItem
import com.melterio.yugu.goretail.print.PrintSourceDataDBService
import com.melterio.yugu.goretail.print.draw.DrawSourceData
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.utils.Arith
import com.melterio.yugu.goretail.utils.FilePathUtil
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.add
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.addMany
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.greaterZero
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.multiply
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.percent2Decimal
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.sub
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.util.Vector

/**
 * The constructor is private, so callers reach the one instance through getInstance. The cached
 * logo and the database service are shared by every caller of that instance.
 */
class ReceiptDrawDataProvide private constructor() : BaseDrawDataProvide() {

    /**
     * 用于缓存logo图片
     */
    private var logoBitmap: Bitmap? = null

    /**
     * 读取数据库
     */
    private var printSourceDataDBService = PrintSourceDataDBService()

    /**
     * Loads the restaurant logo from its file path, scales it to fit a 200 by 200 box while
     * keeping its aspect ratio, and caches the result for convertDrawData. It must run before
     * convertDrawData, or no logo row can be added. The annotation points callers to
     * ReceiptDrawDataProvideV2 instead.
     */
    @Deprecated("请使用 ReceiptDrawDataProvideV2.initLogoBitmap()")
    fun initLogoBitmap() {
        try {
            val path = FilePathUtil.getRestaurantLogoFilePath()
            // The stream is closed by use. A missing file, or a file that does not decode, throws
            // inside the try and lands in the empty catch. The cached logo then keeps whatever it
            // held before, which is null on a fresh instance.
            val logoBitmap = FileInputStream(path).use { BitmapFactory.decodeStream(it) }
            //等比缩放
            val desiredWidth = 200
            val desiredHeight = 200

            // The two checks below set both factors to the smaller ratio, so the larger side lands
            // on 200. For example, a 400x100 image gives 0.5 and 2.0, both become 0.5, and the
            // result is 200x50. A 100x50 image gives 2.0 and 4.0, both become 2.0, and the image
            // is enlarged to 200x100.
            var scaleWidth = desiredWidth.toFloat() / logoBitmap.width
            var scaleHeight = desiredHeight.toFloat() / logoBitmap.height
            if (scaleWidth < scaleHeight) {
                scaleHeight = scaleWidth
            }
            if (scaleHeight < scaleWidth) {
                scaleWidth = scaleHeight
            }
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            // Builds the scaled copy from the full source rectangle. The last argument turns on
            // filtering while the matrix is applied.
            val bitmap: Bitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.width, logoBitmap.height, matrix, true)

            // 将Bitmap转换为PNG格式的字节数组
            val outputStream = ByteArrayOutputStream()
            // The scaled bitmap is written to PNG bytes in memory and then decoded again. The
            // cached logo is the decoded copy, not the scaled bitmap.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            val pngData = outputStream.toByteArray()
            // The cache is set only when every step above succeeds.
            this.logoBitmap = BitmapFactory.decodeByteArray(pngData, 0, pngData.size)
            Log.d("AutoPrint", "LogoBitmap is create")
        } catch (e: Exception) {
            //do nothing
        }
        // Runs after the try block, so the database service is replaced on every call, including
        // calls where the logo failed to load.
        printSourceDataDBService = PrintSourceDataDBService()
    }

    /**
     * Builds a fixed test page: a dashed line, a title, and then the words Start, Connect Success,
     * Print Success and End, each separated by a "|" row, closed by another dashed line. Every row
     * is centered or start-aligned, bold, at size 30.
     */
    fun convertByTest(): List<DrawSourceData> {
        val drawSourceDataList = mutableListOf<DrawSourceData>()
        val defaultBoldTypeface = Typeface.DEFAULT_BOLD
        var fontSize = 30f
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,fontSize,contentTypeface = defaultBoldTypeface))
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "GoMenu Test Print", null, null, DrawSourceData.CONTENT_TEXT,fontSize, contentTypeface = defaultBoldTypeface))
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "|", null, null, DrawSourceData.CONTENT_TEXT,fontSize, contentTypeface = defaultBoldTypeface))
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Start", null, null, DrawSourceData.CONTENT_TEXT,fontSize, contentTypeface = defaultBoldTypeface))
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "|", null, null, DrawSourceData.CONTENT_TEXT,fontSize, contentTypeface = defaultBoldTypeface))
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Connect Success", null, null, DrawSourceData.CONTENT_TEXT,fontSize, contentTypeface = defaultBoldTypeface))
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "|", null, null, DrawSourceData.CONTENT_TEXT,fontSize, contentTypeface = defaultBoldTypeface))
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Print Success", null, null, DrawSourceData.CONTENT_TEXT,fontSize, contentTypeface = defaultBoldTypeface))
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "|", null, null, DrawSourceData.CONTENT_TEXT,fontSize, contentTypeface = defaultBoldTypeface))
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, "End", null, null, DrawSourceData.CONTENT_TEXT,fontSize, contentTypeface = defaultBoldTypeface))
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,fontSize, contentTypeface = defaultBoldTypeface))
        return drawSourceDataList
    }

    /**
     * Builds the drawn receipt as a list of rows in print order: an optional logo, the title,
     * restaurant info, the order header, the food rows and the footer. fontSize is a level string
     * that picks three sizes, which the sections below use for small, medium and large text. The
     * transaction argument is used as is only in the "Transaction" case described further down.
     * The annotation points callers to ReceiptDrawDataProvideV2.start.
     */
    @Deprecated("请使用 ReceiptDrawDataProvideV2.start()")
    fun convertDrawData(
        printType: String,
        cardReceipt: String?,
        order: Tb_OrderList,
        foods: List<Bt_OrderFoods>,
        transaction: List<Tb_Transaction> = emptyList(),
        fontSize: String = "1"
    ): List<DrawSourceData> {
        val drawSourceDataList = mutableListOf<DrawSourceData>()
        //字号
        val fontSize28: Float
        val fontSize30: Float
        val fontSize26: Float
        // Each level maps to a set of sizes that are 2 points apart. For example, "2" gives 34, 36
        // and 38, and "0" gives 22, 24 and 26. Any unknown string falls back to the same sizes as
        // "1".
        when (fontSize) {
            "0" -> {
                fontSize26 = 22f
                fontSize28 = 24f
                fontSize30 = 26f
            }

            "1" -> {
                fontSize26 = 26f
                fontSize28 = 28f
                fontSize30 = 30f
            }

            "2" -> {
                fontSize26 = 34f
                fontSize28 = 36f
                fontSize30 = 38f
            }

            "3" -> {
                fontSize26 = 38f
                fontSize28 = 40f
                fontSize30 = 42f
            }

            else -> {
                fontSize26 = 26f
                fontSize28 = 28f
                fontSize30 = 30f
            }
        }

        // The logo row appears only when the print setting allows it and initLogoBitmap has
        // already cached a bitmap. Otherwise the receipt starts at the title with no gap left for
        // a logo.
        if (CreatePrintListHelper.printReceiptLogo()) {
            logoBitmap?.let {
                drawSourceDataList.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_CENTER,
                        null,
                        null,
                        null,
                        DrawSourceData.CONTENT_IMAGE,
                        bitmap = it
                    )
                )
            }
        }


        // 构建数据
        if (printType == "Receipt") {
            // Only "Receipt" and "Receipt_refund" get a title row. Any other print type, such as
            // "Transaction", starts directly with the restaurant info.
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    "Tax Invoice",
                    null,
                    null,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize30,
                    contentTypeface = Typeface.DEFAULT_BOLD
                )
            )
        } else if (printType == "Receipt_refund") {
            // The refund title is added without a typeface argument, so it uses the DrawSourceData
            // default rather than the bold face used for "Tax Invoice".
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    "******Refund******",
                    null,
                    null,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize30,
                )
            )
        }
        // The order of these three calls fixes the order of the sections on paper: restaurant,
        // header, then food rows. The footer is appended after the totals below are gathered.
        convertRestaurantInfo(drawSourceDataList,fontSize26 )
        convertOrderHeaderInfo(drawSourceDataList, order, printType, fontSize26, fontSize30)
        convertFoodInfo(printType, foods, drawSourceDataList, fontSize28,fontSize30)

        //订单总促销金额
        var promotionTotal = "0.00"
        //记录 订单中所有商品的税小计
        val taxRateItemMap = mutableMapOf<String, DataEntity2<TaxRateItem, String>>()
        // A single pass over the foods gathers two things for the footer: the order's total
        // promotion amount, and a tax total for each tax id.
        foods.forEach {
            //当前商品促销金额
            if (greaterZero(it.promo_total_price)) {
                // A positive stored promotion total for a food is used as it is. The JSON fallback
                // below runs only when the stored value is zero, negative or absent.
                promotionTotal = add(promotionTotal, it.promo_total_price)
            } else {
                //小票未计算 促销金额,兼容处理
                if (!StringUtils.isNullOrEmpty(it.promotion_json)) {
                    // As a fallback, every promotion listed in promotion_json adds its
                    // promo_total_price. An empty JSON list adds nothing.
                    val promotionList = GsonUtils.fromJson<List<Promotion>>(
                        it.promotion_json,
                        object :
                            TypeToken<List<Promotion>>() {}.type
                    )
                    if (promotionList.isNotEmpty()) {
                        promotionList.forEach { itemPromotion ->
                            promotionTotal = add(promotionTotal, itemPromotion.promo_total_price)
                        }
                    }
                }
            }

            // Each food's tax_json is a list of tax items. Foods with no tax JSON add nothing to
            // the map.
            if (!StringUtils.isNullOrEmpty(it.tax_json)) {
                val taxList = GsonUtils.fromJson<List<TaxRateItem>>(
                    it.tax_json,
                    object :
                        TypeToken<List<TaxRateItem>>() {}.type
                )
                // Amounts are summed per tax_id across all foods. For example, tax "A" at 1.50 on
                // one food and 0.50 on another gives one entry holding the sum, 2.00.
                taxList.forEach { tax ->
                    val taxEntity = taxRateItemMap[tax.tax_id] ?: DataEntity2(tax, "0")
                    // The entry's first field is replaced by the latest item seen for that id, so
                    // the printed name and rate come from the last food carrying that tax.
                    // mutableMapOf keeps insertion order, so the tax lines print in the order
                    // their ids first appeared.
                    taxRateItemMap[tax.tax_id] =
                        DataEntity2(tax, add(taxEntity.data2, tax.tax_price))
                }

            }
        }

        // The passed list is kept only when the print type is "Transaction" and its first item has
        // is_items equal to 1. In every other case, including an empty passed list, all
        // transactions for the order are reloaded from the database.
        var currentTransactionList = transaction
        val firstItem = currentTransactionList.firstOrNull()
        if (printType != "Transaction" || ((firstItem == null) || (firstItem.is_items != 1))) {
            currentTransactionList = printSourceDataDBService.getAllTransactionList(order.orderNo)
            // For refunds, the reloaded list keeps only rows whose is_DiscountOrCash is "2". Other
            // print types keep every reloaded row.
            if (printType == "Receipt_refund") {
                currentTransactionList =
                    currentTransactionList.filter { item ->
                        item.is_DiscountOrCash == "2"
                    }
            }
        }
        // Receives the promotion and tax totals gathered above and the chosen transactions. It
        // appends the totals, payments, loyalty, order type, card text and footer rows to the same
        // list.
        convertOrderFooterInfo(
            printType,
            order,
            promotionTotal,
            cardReceipt,
            currentTransactionList,
            taxRateItemMap,
            drawSourceDataList,
            fontSize26,
            fontSize28
        )
        return drawSourceDataList
    }


    //打印 订单尾部的信息
    private fun convertOrderFooterInfo(
        printType: String,
        order: Tb_OrderList,
        promotionTotal: String,
        cardReceipt: String?,
        transactionList: List<Tb_Transaction>,
        taxDataMap: MutableMap<String, DataEntity2<TaxRateItem, String>>,
        drawSourceDataList: MutableList<DrawSourceData>,
        fontSize26: Float,
        fontSize28: Float,
    ) {
        // Selects the refund labels and amounts throughout this footer. Every print type other
        // than "Receipt_refund" uses the sale wording.
        val isRefund = printType == "Receipt_refund"
        //小计
        var subTotal = "0"
        //折扣
        var discount = "0"
        //手续费 ,附加费,固定为Surcharge
        var surcharge = "0"
        //现金支付
        var payCash = "0"
        //现金找零
        var payCashChange = "0"
        //刷卡 /信用卡支付
        var payCard = "0"
        //Credit 预付款支付
        var creditPayment = "0"

        //Loyalty 支付
        var loyaltyPayment = "0"

        //自定义支付法,收集所有自定义支付方式
        var otherPayMap = mutableMapOf<String, Pair<String, String>>()
        //现金cash out
        var payCashOut = "0"
        // Sums each transaction's payPrice into a bucket chosen by orderPayType: 1 for cash (which
        // also sums changePrice), 2 for card, 3 for discount, 8 for surcharge, 7 for named custom
        // methods, 11 for cash out, 6 for credit and 10 for loyalty. Any other code is skipped.
        // All arithmetic goes through the string-based add.
        transactionList.forEach {
            subTotal = add(subTotal, it.payPrice)
            when (it.orderPayType) {
                1 -> {
                    payCash = add(payCash, it.payPrice)
                    payCashChange = add(payCashChange, it.changePrice)
                }

                2 -> {
                    payCard = add(payCard, it.payPrice)
                }

                3 -> {
                    discount = add(discount, it.payPrice)
                }

                8 -> {
                    surcharge = add(surcharge, it.payPrice)
                }

                7 -> {
                    it.otherPayName?.run {
                        if (!StringUtils.isNullOrEmpty(this)) {
                            // Custom payments are grouped by otherPayName, and the map value pairs
                            // the name with its running sum. For example, two "Voucher" rows of 5
                            // and 3 become one entry holding the sum, 8. A null or empty name
                            // drops the row.
                            val currentOtherPayPair = otherPayMap[this].let { currentOtherPair ->
                                if (currentOtherPair != null) {
                                    val add = add(currentOtherPair.second, it.payPrice)
                                    Pair(this, add)
                                } else {
                                    Pair(this, it.payPrice)
                                }
                            }
                            otherPayMap[this] = currentOtherPayPair
                        }
                    }
                }

                11 -> {
                    payCashOut = add(payCashOut, it.payPrice)
                }

                6 -> {
                    creditPayment = add(creditPayment, it.payPrice)

                }

                10 -> {
                    loyaltyPayment = add(loyaltyPayment, it.payPrice)
                }
            }
        }

        //----折线
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_START, null, null, null, DrawSourceData.CONTENT_DASHED_LINE,fontSize26))

        //SubTotal
        val subTotalStrPrint = StringFormat.formatPriceToText(order.subtotal)
        // The printed subtotal comes from the order record, not from the transaction sums above.
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                null,
                "Subtotal",
                subTotalStrPrint,
                DrawSourceData.CONTENT_TEXT,
                contentSize = fontSize26
            )
        )

        //discount
        if (greaterZero(discount)) {
            // Printed only when type 3 transactions total more than zero. The value is prefixed
            // with "- ".
            val discountStrPrint =
                "- " + StringFormat.formatPriceToText(discount)
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Discount",
                    discountStrPrint,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        }

        //促销
        if (greaterZero(promotionTotal)) {
            // Uses the promotion total gathered from the foods, prefixed with "-" and no space.
            val promotionStrPrint =
                "-" + StringFormat.formatPriceToText(promotionTotal)

            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Promotion",
                    promotionStrPrint,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        }

        //会员折扣
        if (!StringUtils.isNullOrEmpty(order.members_json) && !order.offMemberDiscount()) {

            // A stored memberDiscountTotalPrice above zero is used as it is. Otherwise the value
            // is derived from the first member in members_json. That member's members_discount
            // applies only when members_preferential_type is "1", and every other member falls
            // back to "0". A parsed list that is empty or null gives "0", and no row is printed.
            val memberDiscountTotalPriceTemp = if (greaterZero(order.memberDiscountTotalPrice)) {
                order.memberDiscountTotalPrice
            } else {
                val orderMemberList = MyApplication.gson.fromJson<List<Member>>(
                    order.members_json,
                    object : TypeToken<List<Member>>() {}.type
                )
                if (CollectionUtils.isNotEmpty(orderMemberList)) {
                    val firstMemberValue = orderMemberList[0]

                    val memberPriviledge =
                        if ("1" == firstMemberValue.members_preferential_type) firstMemberValue.members_discount else "0"

                    val memberDiscount =
                        percent2Decimal(
                            StringUtils.getNotNullValue(
                                memberPriviledge,
                                "0"
                            )
                        )
                    // The base for the member discount is the order subtotal minus
                    // no_members_total_price. For example, a subtotal of 50 with 10 of non-member
                    // items gives a base of 40 for the rate to multiply.
                    val noMemberPrice =
                        sub(
                            order.subtotal,
                            order.no_members_total_price
                        )
                    multiply(memberDiscount, noMemberPrice)
                } else {
                    "0"
                }
            }

            // Covers both the stored value and the derived value. A zero result prints no row.
            if (greaterZero(memberDiscountTotalPriceTemp)) {
                val memberDiscountStrPrint =
                    "-" + StringFormat.formatPriceToText(memberDiscountTotalPriceTemp)
                drawSourceDataList.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED,
                        null,
                        "Member Disc.",
                        memberDiscountStrPrint,
                        DrawSourceData.CONTENT_TEXT,
                        fontSize26,
                        contentTypeface = Typeface.DEFAULT
                    )
                )
            }
        }

        //surcharge
        val currentSurcharge = add(surcharge, order.surcharge_price)
        // The surcharge shown adds the type 8 transactions to the order's own surcharge_price. The
        // row appears only when that sum is positive.
        if (greaterZero(currentSurcharge)) {
            val surchargeStrPrint =
                "+ " + StringFormat.formatPriceToText(currentSurcharge)
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Surcharge",
                    surchargeStrPrint,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        }

        //total
        val totalPriceStrPrint =
            StringFormat.formatPriceToText(if (isRefund) order.refundTotal else order.totalPrice)
        // Refunds show the order's refundTotal, and every other type shows totalPrice. The row is
        // bold.
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                null,
                "Total",
                totalPriceStrPrint,
                DrawSourceData.CONTENT_TEXT,
                fontSize26,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )

        //print  消费税
        if (taxDataMap.isNotEmpty()) {
            // One row per tax id, labelled with the tax name, "@", the rate and "%", and valued at
            // the summed tax. A missing name goes through getNotNullValueWithWhippletree.
            taxDataMap.values.forEach {
                val taxTitle = "${
                    StringUtils.getNotNullValueWithWhippletree(it.data1.tax_name)
                }@${it.data1.tax_ptc}%"
                val valueString = StringFormat.formatPriceToText(it.data2)
                drawSourceDataList.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED,
                        null,
                        taxTitle,
                        valueString,
                        DrawSourceData.CONTENT_TEXT,
                        fontSize26
                    )
                )
            }
        }

        //现金支付 扣掉 cash out
        val realPayCash = sub(payCash, payCashOut)

        // Cash shown is the cash paid minus the cash out. For example, 50 paid with 20 cash out
        // prints Cash Payment 30, and the 20 appears in its own Cash out row below. If the result
        // is zero or below, no cash row is printed.
        if (greaterZero(realPayCash)) {
            val payCashTitle = if (isRefund) "Cash Refund" else "Cash Payment"
            val payCashStrPrint =
                if (isRefund)
                    // On refunds, the amount printed is the order's refundTotal, not this method's
                    // sum. The same holds for the card, credit and loyalty rows. The method's sum
                    // still decides whether its row appears.
                    StringFormat.formatPriceToText(order.refundTotal)
                else
                    StringFormat.formatPriceToText(realPayCash)
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    payCashTitle,
                    payCashStrPrint,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        }
        //card payment
        if (greaterZero(payCard)) {
            val payCardTitle = if (isRefund) "Card Refund" else "Card Payment"
            val payCardStrPrint =
                if (isRefund)
                    StringFormat.formatPriceToText(order.refundTotal)
                else
                    StringFormat.formatPriceToText(payCard)
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    payCardTitle,
                    payCardStrPrint,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        }

        //cash out
        if (greaterZero(payCashOut)) {
            // Cash out gets its own row whenever type 11 transactions total more than zero, on
            // sales and refunds alike.
            val payCashOutStrPrint =
                StringFormat.formatPriceToText(payCashOut)
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Cash out",
                    payCashOutStrPrint,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        }

        //Credit payment
        if (greaterZero(creditPayment)) {
            // The credit and loyalty rows follow the same pattern as card: a refund label and
            // refundTotal on refunds, and the method's own sum otherwise.
            val payCardTitle = if (isRefund) "Credit Refund" else "Credit Payment"
            val payCardStrPrint =
                if (isRefund)
                    StringFormat.formatPriceToText(order.refundTotal)
                else
                    StringFormat.formatPriceToText(creditPayment)
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    payCardTitle,
                    payCardStrPrint,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        }

        //Loyalty payment
        if (greaterZero(loyaltyPayment)) {
            val payCardTitle = if (isRefund) "Loyalty Refund" else "Loyalty"
            val payCardStrPrint =
                if (isRefund)
                    StringFormat.formatPriceToText(order.refundTotal)
                else
                    StringFormat.formatPriceToText(loyaltyPayment)
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    payCardTitle,
                    payCardStrPrint,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        }


        //计算有多少使用自定义支付法的钱
        val sumOtherPay = if (otherPayMap.isNotEmpty()) {
            // Adds a row for each custom method in the order it was first seen, while also
            // totalling all of them. The total feeds the loyalty calculation below. On refunds
            // only the title changes, and the amount is the method's sum in both cases.
            var currentSumOtherPay = "0"
            otherPayMap.values.forEach {
                currentSumOtherPay = add(currentSumOtherPay, it.second)
                val payOtherTitle = if (isRefund) "${it.first} Refund" else it.first
                val payOtherStrPrint =
                    if (isRefund)
                        StringFormat.formatPriceToText(it.second)
                    else
                        StringFormat.formatPriceToText(it.second)
                drawSourceDataList.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED,
                        null,
                        payOtherTitle,
                        payOtherStrPrint,
                        DrawSourceData.CONTENT_TEXT,
                        fontSize26
                    )
                )
            }
            currentSumOtherPay
        } else {
            "0"
        }

        //找零
        if (greaterZero(payCashChange)) {
            // Change is the sum of changePrice over the cash transactions. It prints on refunds
            // too, whenever that sum is positive.
            val payCashChangeStrPrint =
                StringFormat.formatPriceToText(payCashChange)
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Change",
                    payCashChangeStrPrint,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        }

        //欠款
        if (!isRefund && greaterZero(order.balancePrice)) {
            // An outstanding balance is shown in bold at the medium size, and only on non-refund
            // receipts.
            val balancePriceStrPrint =
                StringFormat.formatPriceToText(order.balancePrice)
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "*Balance",
                    balancePriceStrPrint,
                    DrawSourceData.CONTENT_TEXT,
                    contentSize = fontSize28,
                    contentTypeface = Typeface.DEFAULT_BOLD
                )
            )
        }


        //计算loyalty
        if (!isRefund) {
            // Loyalty is earned on the cash actually kept plus card, credit and custom payments.
            // Loyalty payments, discounts and surcharges are not part of the base. The block needs
            // a positive base, a non-empty members_id and a positive result.
            val loyaltyRate = order.loyalty_value
            val loyaltyTransactionPrices =
                addMany(realPayCash, payCard, creditPayment, sumOtherPay)
            if (greaterZero(loyaltyTransactionPrices)) {
                if (!StringUtils.isNullOrEmpty(order.members_id)) {
                    val currentLoyaltyRate =
                        percent2Decimal(StringUtils.getNotNullValue(loyaltyRate, "0"))
                    // The base is multiplied by the order's loyalty_value after percent2Decimal,
                    // with a null value treated as "0".
                    val loyaltyPrice = multiply(loyaltyTransactionPrices, currentLoyaltyRate)
                    if (greaterZero(loyaltyPrice)) {
                        //calculate loyalty value
                        drawSourceDataList.add(
                            DrawSourceData(
                                DrawSourceData.GRAVITY_START,
                                null,
                                null,
                                null,
                                DrawSourceData.CONTENT_DASHED_LINE,
                                contentSize = fontSize26
                            )
                        )
                        // The earned loyalty row sits between two dashed lines, so it stands apart
                        // from the payment rows.
                        drawSourceDataList.add(
                            DrawSourceData(
                                DrawSourceData.GRAVITY_DISTRIBUTED,
                                null,
                                "Loyalty earned",
                                StringFormat.formatPriceToText(loyaltyPrice),
                                contentSize = fontSize28,
                                contentTypeface = Typeface.DEFAULT
                            )
                        )
                        drawSourceDataList.add(
                            DrawSourceData(
                                DrawSourceData.GRAVITY_START,
                                null,
                                null,
                                null,
                                DrawSourceData.CONTENT_DASHED_LINE,
                                contentSize = fontSize26
                            )
                        )
                    }
                }
            }
        }

        // end
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_CENTER, " ", null, null, DrawSourceData.CONTENT_TEXT))

        //order Type
        if (GlobalValueManager.isOrderTypeEnable()) {
            // The order type name comes from Constants and is printed in bold when the order type
            // setting is enabled.
            val orderTypeStrPrint = Constants.getInstance().getOrderTypeNameByEn(order.orderType)
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    orderTypeStrPrint,
                    null,
                    null,
                    DrawSourceData.CONTENT_TEXT,
                    contentSize = fontSize28,
                    contentTypeface = Typeface.DEFAULT_BOLD
                )
            )
        }

        //card Receipt
        val tempCardReceiptStr = StringUtils.getNotNullValueWithEmpty(cardReceipt)
        // The card terminal text is split on newlines, and each line becomes its own small
        // start-aligned row. A null or empty value adds nothing.
        if (!StringUtils.isNullOrEmpty(tempCardReceiptStr)) {
            val cardReceiptStrList = tempCardReceiptStr.split("\n")
            cardReceiptStrList.forEach {
                // The line is passed in the left text slot and marked isSubContent, at a fixed
                // size of 18 that ignores the chosen font level.
                val drawItem = DrawSourceData(
                    DrawSourceData.GRAVITY_START,
                    null,
                    it,
                    null,
                    DrawSourceData.CONTENT_TEXT,
                    contentSize = 18f,
                    contentTypeface = Typeface.DEFAULT_BOLD,
                    isSubContent = true
                )
                drawSourceDataList.add(drawItem)
            }
        }

        //receip Footer
        val restaurant = GlobalValueManager.getRestaurantInfo()
        // The restaurant's receipt footer is split on newlines into centered rows that may wrap. A
        // missing restaurant or an empty footer adds nothing.
        val receipFooterStr =
            StringUtils.getNotNullValueWithEmpty(restaurant?.receip_footer)
        if (!StringUtils.isNullOrEmpty(receipFooterStr)) {
            val receipFooterList = receipFooterStr.split("\n")
            receipFooterList.forEach {
                val drawItem = DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    it,
                    null,
                    null,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize28,
                    contentTypeface = Typeface.DEFAULT,
                    mayBeWrap = true
                )
                drawSourceDataList.add(drawItem)
            }
        }
    }


    //餐厅信息
    private fun convertRestaurantInfo(
        drawSourceDataList: MutableList<DrawSourceData>,
        fontSize: Float,
    ) {
        // Step 1: 添加餐厅名称
        val restaurantName =
            StringUtils.getNotNullValueWithWhippletree(GlobalValueManager.getRestaurantInfo()?.restaurant_name)
        // Name, address and contacts each add a row even when the value is missing, because
        // getNotNullValueWithWhippletree supplies the text for null values. Restaurant info is
        // read again for each field.
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                restaurantName,
                null,
                null,
                DrawSourceData.CONTENT_TEXT,
                contentSize = fontSize,
            )
        )

        // Step 2: 添加餐厅地址
        val address = GlobalValueManager.getRestaurantInfo()?.address?.replace(",", "\n")
        // Commas in the address are replaced with newlines inside a single row's text.
        val restaurantAddress =
            StringUtils.getNotNullValueWithWhippletree(address)
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                restaurantAddress,
                null,
                null,
                DrawSourceData.CONTENT_TEXT,
                contentSize = fontSize,
            )
        )

        // Step 3: 添加餐厅联系电话
        val restaurantContacts =
            StringUtils.getNotNullValueWithWhippletree(GlobalValueManager.getRestaurantInfo()?.contacts)
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                restaurantContacts,
                null,
                null,
                DrawSourceData.CONTENT_TEXT,
                contentSize = fontSize,
            )
        )


        // Step 4: 如果有 GST 号码，add GST 信息
        val gstNumber = GlobalValueManager.getRestaurantInfo()?.gst_number
        // The GST row is added only when a GST number exists, with the prefix "GST:".
        if (!StringUtils.isNullOrEmpty(gstNumber)) {
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    "GST:$gstNumber",
                    null,
                    null,
                    DrawSourceData.CONTENT_TEXT,
                    contentSize = fontSize,
                )
            )
        }
    }

    //订单头部信息
    private fun convertOrderHeaderInfo(
        drawSourceDataList: MutableList<DrawSourceData>,
        order: Tb_OrderList,
        printType: String,
        fontSize26: Float,
        fontSize30: Float,
    ) {
        // Refunds switch the date label and print refundOrderNo in place of orderNo.
        val isRefund = printType == "Receipt_refund"
        //table
        val tableTitle =
            "Order#:${StringUtils.getNotNullValue(order.customTableNo, order.tableNo)}"
        // The heading uses customTableNo, with tableNo passed as the second argument to
        // getNotNullValue. It is bold at the large size.
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                tableTitle,
                null,
                null,
                DrawSourceData.CONTENT_TEXT,
                contentSize = fontSize30,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )
        //user name

        if (!StringUtils.isNullOrEmpty(order.user_name)) {
            // user_name takes priority. userName is used only when user_name is empty, and no Name
            // row appears when both are empty.
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Name",
                    order.user_name,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        } else if (!StringUtils.isNullOrEmpty(order.userName)) {
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Name",
                    order.userName,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        }

        //Invoice
        if (!StringUtils.isNullOrEmpty(order.invoice)) {
            // The invoice number, cashier name and invoice date rows are each skipped when their
            // value is empty. The cashier name is read from MyMMKVUtils.
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Invoice#",
                    order.invoice,
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        }

        //cashier name
        if (!StringUtils.isNullOrEmpty(MyMMKVUtils.getCashierName())) {
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Served by",
                    MyMMKVUtils.getCashierName(),
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        }

        //Invoice Date
        if (!StringUtils.isNullOrEmpty(order.invoiceTime)) {
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    null,
                    "Invoice Date",
                    MyTimeUtils.millis2Date(order.invoiceTime),
                    DrawSourceData.CONTENT_TEXT,
                    fontSize26
                )
            )
        }

        //Order Date
        val orderDateStr = if (isRefund) "Refund Date" else "Order Date"
        // The order date row is always present. Its label becomes "Refund Date" on refunds, but
        // the value is still orderTime.
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                null,
                orderDateStr,
                MyTimeUtils.millis2Date(order.orderTime),
                DrawSourceData.CONTENT_TEXT,
                fontSize26
            )
        )


        //Transaction
        val orderNo = if (isRefund) order.refundOrderNo else order.orderNo

        // This row has no content type argument and uses GRAVITY_DISTRIBUTED_RIGHT with mayBeWrap,
        // so a long order number can wrap instead of being cut off.
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED_RIGHT,
                null,
                "Transaction#",
                orderNo,
                contentSize = fontSize26,
                mayBeWrap = true,
            )
        )
        // The dashed lines and the Name/AMT row form the column header the food rows print under.
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                null,
                null,
                null,
                DrawSourceData.CONTENT_DASHED_LINE,
                fontSize26
            )
        )
        //------------------
        //Name           AMT
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                null,
                "Name",
                "AMT",
                DrawSourceData.CONTENT_TEXT,
                fontSize26
            )
        )
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                null,
                null,
                null,
                DrawSourceData.CONTENT_DASHED_LINE,
                fontSize26
            )
        )
    }

    /**
     *  打印小票具体逻辑
     */
    fun convertDataByCommand(
        printType: String,
        cardReceipt: String?,
        order: Tb_OrderList,
        foods: List<Bt_OrderFoods>
    ): Vector<Byte> {
        // Produces the same receipt as raw ESC commands: initialise the printer, select the UK
        // character set, then build the title, restaurant info, header, food rows and footer. The
        // returned command vector ends with a paper cut. No logo is printed on this path.
        val esc = EscCommand()
        esc.addInitializePrinter()
        esc.addSelectInternationalCharacterSet(EscCommand.CHARACTER_SET.UK)
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER)
        // Double width and height apply only to the title. convertRestaurantInfo resets the size
        // to normal before printing anything else.
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2)

        // 构建数据

        if (printType == "Receipt") {
            // The title text is followed by a blank line. Other print types print no title.
            esc.addText("Tax Invoice\n\n")
        } else if (printType == "Receipt_refund") {
            esc.addText("Refund\n\n")
        }


        convertRestaurantInfo(esc)
        convertOrderHeaderInfo(esc, order, printType)
        convertFoodInfo(foods, esc)
        //订单总促销金额
        var promotionTotal = "0.00"
        // Unlike the drawn path, this only sums each food's promo_total_price, with no fallback to
        // promotion_json, and collects no tax totals.
        foods.forEach {
            promotionTotal = add(promotionTotal, it.promo_total_price)
        }
        convertOrderFooterInfo(esc, printType, order, promotionTotal, cardReceipt)
        return esc.command
    }

    private fun convertOrderFooterInfo(
        esc: EscCommand,
        printType: String,
        order: Tb_OrderList,
        promotionTotal: String,
        cardReceiptStr: String?
    ) {
        // The same pay-type buckets as the drawn footer, except that type 11 has no branch here.
        // Cash out is therefore neither subtracted from cash nor printed.
        val isRefund = printType == "Receipt_refund"
        //小计
        var subTotal = "0"
        //折扣
        var discount = "0"
        //手续费 ,附加费,固定为Surcharge
        var surcharge = "0"
        //现金支付
        var payCash = "0"
        //现金找零
        var payCashChange = "0"
        //刷卡/信用卡支付
        var payCard = "0"
        //Credit 预付款支付
        var creditPayment = "0"

        //Loyalty 支付
        var loyaltyPayment = "0"

        //自定义支付法,收集所有自定义支付方式
        var otherPayMap = mutableMapOf<String, Pair<String, String>>()
        // Transactions come from getTransactionList with the refund flag. They are then filtered
        // by is_DiscountOrCash: refunds keep "2", and sales keep "0", "1" or "4".
        var currentTransactionList =
            printSourceDataDBService.getTransactionList(order.orderNo, isRefund)
        if (isRefund) {
            currentTransactionList =
                currentTransactionList.filter { item -> item.is_DiscountOrCash == "2" }
        } else {
            currentTransactionList =
                currentTransactionList.filter { item -> item.is_DiscountOrCash == "1" || item.is_DiscountOrCash == "0" || item.is_DiscountOrCash == "4" }
        }
        currentTransactionList.forEach {
            subTotal = add(subTotal, it.payPrice)
            when (it.orderPayType) {
                1 -> {
                    payCash = add(payCash, it.payPrice)
                    payCashChange = add(payCashChange, it.changePrice)
                }

                2 -> {
                    payCard = add(payCard, it.payPrice)
                }

                3 -> {
                    discount = add(discount, it.payPrice)
                }

                8 -> {
                    surcharge = add(surcharge, it.payPrice)
                }

                7 -> {
                    it.otherPayName?.run {
                        if (!StringUtils.isNullOrEmpty(this)) {
                            val currentOtherPayPair = otherPayMap[this].let { currentOtherPair ->
                                if (currentOtherPair != null) {
                                    val add = add(currentOtherPair.second, it.payPrice)
                                    Pair(this, add)
                                } else {
                                    Pair(this, it.payPrice)
                                }
                            }
                            otherPayMap[this] = currentOtherPayPair
                        }
                    }
                }

                6 -> {
                    creditPayment = add(creditPayment, it.payPrice)

                }

                10 -> {
                    loyaltyPayment = add(loyaltyPayment, it.payPrice)
                }
            }
        }

        // Rows print through Menu80Utils.printTwoData as label and value pairs. The order here is
        // subtotal, discount, surcharge, promotion, then member discount. Only type 8 transactions
        // count toward the surcharge, and the order's surcharge_price is not added.
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF)
        //print 小计
        esc.addText(
            Menu80Utils.printTwoData(
                "SubTotal", StringFormat.formatPriceToText(
                    order.subtotal
                )
            )
        )
        //discount
        if (greaterZero(discount)) {
            val discountStrPrint =
                "- " + StringFormat.formatPriceToText(discount)
            esc.addText(Menu80Utils.printTwoData("Discount", discountStrPrint))
        }
        if (greaterZero(surcharge)) {
            val surchargeStrPrint =
                "+ " + StringFormat.formatPriceToText(surcharge)
            esc.addText(Menu80Utils.printTwoData("Surcharge", surchargeStrPrint))
        }


        if (greaterZero(promotionTotal)) {
            val promotionStrPrint =
                "- " + StringFormat.formatPriceToText(promotionTotal)
            esc.addText(Menu80Utils.printTwoData("Promotion", promotionStrPrint))
        }

        //会员折扣
        if (!StringUtils.isNullOrEmpty(order.members_json) && !order.offMemberDiscount()) {
            // The member discount is derived the same way as in the drawn footer, but the printed
            // value uses "- " with a space.
            val memberDiscountTotalPriceTemp = if (greaterZero(order.memberDiscountTotalPrice)) {
                order.memberDiscountTotalPrice
            } else {
                val orderMemberList = MyApplication.gson.fromJson<List<Member>>(
                    order.members_json,
                    object : TypeToken<List<Member>>() {}.type
                )
                if (CollectionUtils.isNotEmpty(orderMemberList)) {
                    val firstMemberValue = orderMemberList[0]

                    val memberPriviledge =
                        if ("1" == firstMemberValue.members_preferential_type) firstMemberValue.members_discount else "0"

                    val memberDiscount =
                        percent2Decimal(
                            StringUtils.getNotNullValue(
                                memberPriviledge,
                                "0"
                            )
                        )
                    val noMemberPrice =
                        sub(
                            order.subtotal,
                            order.no_members_total_price
                        )
                    multiply(memberDiscount, noMemberPrice)
                } else {
                    "0"
                }
            }

            if (greaterZero(memberDiscountTotalPriceTemp)) {
                val memberDiscountStrPrint =
                    "- " + StringFormat.formatPriceToText(memberDiscountTotalPriceTemp)
                esc.addText(Menu80Utils.printTwoData("Member Disc.", memberDiscountStrPrint))
            }
        }

        // The printed total is the order's totalPrice minus the type 3 discount sum, whatever the
        // print type. For example, a total of 20.00 with 2.00 of discount transactions prints
        // 18.00. Only this row is emphasized.
        val currentTotalPrice = sub(order.totalPrice, discount)
        val totalPriceStrPrint =
            StringFormat.formatPriceToText(currentTotalPrice)
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON)
        esc.addText(Menu80Utils.printTwoData("Total", totalPriceStrPrint))
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF)


        //TAX
        val notTaxedAmount = Arith.div(
            if (isRefund) order.refundTotal else order.totalPrice,
            "" + add("1", GlobalValueManager.getRestaurantInfo()?.consumption ?: "0")
            , 2
        )
        // Tax is backed out of the gross amount: the gross (refundTotal on refunds, otherwise
        // totalPrice) is divided by 1 plus the restaurant's consumption value, to 2 places, and
        // then multiplied by consumption. For example, a gross of 11.00 with consumption 0.1 gives
        // 10.00 and a tax of 1.00. This row is printed even when the tax is zero.
        val taxValue: String =
            Arith.mulStr(notTaxedAmount, GlobalValueManager.getRestaurantInfo()?.consumption ?: "0")
        esc.addText(
            Menu80Utils.printTwoData(
                "Include Tax",
                StringFormat.formatPriceToText(taxValue)
            )
        )
        // Cash shows the full cash sum with no cash out removed. On refunds, each payment row
        // prints "-" plus the order's refundTotal.
        if (greaterZero(payCash)) {

            val payCashTitle = if (isRefund) "Cash Refund" else "Cash Payment"
            esc.addText(
                Menu80Utils.printTwoData(
                    payCashTitle, if (isRefund) "-" +
                            StringFormat.formatPriceToText(order.refundTotal)
                    else StringFormat.formatPriceToText(payCash)
                )
            )
        }
        if (greaterZero(payCard)) {

            val payCardTitle = if (isRefund) "Card Refund" else "Card Payment"
            esc.addText(
                Menu80Utils.printTwoData(
                    payCardTitle, if (isRefund) "-" +
                            StringFormat.formatPriceToText(order.refundTotal)
                    else StringFormat.formatPriceToText(payCard)
                )
            )
        }
        if (greaterZero(creditPayment)) {

            val payCardTitle = if (isRefund) "Credit Refund" else "Credit Payment"
            esc.addText(
                Menu80Utils.printTwoData(
                    payCardTitle, if (isRefund) "-" +
                            StringFormat.formatPriceToText(order.refundTotal)
                    else StringFormat.formatPriceToText(creditPayment)
                )
            )
        }

        if (greaterZero(loyaltyPayment)) {

            val payCardTitle = if (isRefund) "Loyalty Refund" else "Loyalty"
            esc.addText(
                Menu80Utils.printTwoData(
                    payCardTitle, if (isRefund) "-" +
                            StringFormat.formatPriceToText(order.refundTotal)
                    else StringFormat.formatPriceToText(loyaltyPayment)
                )
            )
        }


        //计算有多少使用自定义支付法的钱
        val sumOtherPay = if (otherPayMap.isNotEmpty()) {
            var currentSumOtherPay = "0"
            otherPayMap.values.forEach {
                currentSumOtherPay = add(currentSumOtherPay, it.second)
                val payOtherTitle = if (isRefund) "${it.first} Refund" else it.first
                // Each custom method prints with a refund suffix and a "-" sign on refunds, and
                // its own sum otherwise.
                esc.addText(
                    Menu80Utils.printTwoData(
                        payOtherTitle, if (isRefund) "-" +
                                StringFormat.formatPriceToText(it.second)
                        else StringFormat.formatPriceToText(it.second)
                    )
                )
            }
            currentSumOtherPay
        } else {
            "0"
        }

        // Change and the balance follow the same rules as the drawn footer. The balance is never
        // shown on refunds.
        if (greaterZero(payCashChange)) {
            val payCashChangeStrPrint =
                StringFormat.formatPriceToText(payCashChange)
            esc.addText(Menu80Utils.printTwoData("Change", payCashChangeStrPrint))
        }
        if (!isRefund && greaterZero(order.balancePrice)) {
            val balancePriceStrPrint =
                StringFormat.formatPriceToText(order.balancePrice)
            esc.addText(Menu80Utils.printTwoData("*Balance", balancePriceStrPrint))
        }

        //end
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER)
        // Everything after this point, meaning order type, card receipt lines and footer lines, is
        // centered and emphasized. Each line gets its own newline.
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON)
        if (GlobalValueManager.isOrderTypeEnable()) {
            //order Type
            val orderTypeStrPrint = Constants.getInstance().getOrderTypeNameByEn(order.orderType)
            esc.addText("${orderTypeStrPrint}\n\n")
        }


        //card Receipt
        if (!StringUtils.isNullOrEmpty(cardReceiptStr)) {
            // The card receipt is split on newlines, so every line is sent with a trailing
            // newline.
            val cardReceiptStrList = cardReceiptStr?.split("\n")
            cardReceiptStrList?.forEach {
                esc.addText("$it\n")
            }
        }

        //receip Footer
        val restaurant = GlobalValueManager.getRestaurantInfo()
        val receipFooterStr =
            StringUtils.getNotNullValueWithEmpty(restaurant?.receip_footer)
        if (!StringUtils.isNullOrEmpty(receipFooterStr)) {
            val receipFooterList = receipFooterStr.split("\n")
            receipFooterList.forEach {
                esc.addText("$it\n")
            }
        }

        // Blank lines feed the printed text past the cutter before addCutPaper.
        esc.addText("\n\n")
        esc.addPrintAndLineFeed()
        //切纸
        esc.addCutPaper()
    }

    private fun convertRestaurantInfo(esc: EscCommand) {
        // Resets the character size to normal, which undoes the enlarged title. The address's
        // commas become newlines in the printed text.
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1)
        // Step 1: 添加餐厅名称
        val restaurantName =
            StringUtils.getNotNullValueWithWhippletree(GlobalValueManager.getRestaurantInfo()?.restaurant_name)
        esc.addText("$restaurantName\n")
        // Step 2: 添加餐厅地址
        val address = GlobalValueManager.getRestaurantInfo()?.address?.replace(",", "\n")
        val restaurantAddress =
            StringUtils.getNotNullValueWithWhippletree(address)
        esc.addText("$restaurantAddress\n")

        // Step 3: 添加餐厅联系电话
        val restaurantContacts =
            StringUtils.getNotNullValueWithWhippletree(GlobalValueManager.getRestaurantInfo()?.contacts)
        esc.addText("$restaurantContacts\n")


        // Step 4: 如果有 GST 号码，add GST 信息
        val gstNumber = GlobalValueManager.getRestaurantInfo()?.gst_number
        if (!StringUtils.isNullOrEmpty(gstNumber)) {
            // Unlike the drawn version, the number is prefixed with "Tax:" rather than "GST:".
            esc.addText("Tax:$gstNumber\n")
        }

    }

    private fun convertOrderHeaderInfo(
        esc: EscCommand,
        order: Tb_OrderList,
        printType: String
    ) {

        // Here refunds change only the order number, to refundOrderNo. The date label stays "Order
        // Date", and there is no customer name row.
        val isRefund = printType == "Receipt_refund"

        //------------------------------------
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER)
        // The order number heading is bold, normal width and triple height, followed by a blank
        // line. Bold and normal size are restored right after it.
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON)
        //table
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_3)
        val tableTitle =
            "Order#:${StringUtils.getNotNullValue(order.customTableNo, order.tableNo)}"
        esc.addText(tableTitle + "\n\n")

        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF)
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1)


        //Invoice
        if (!StringUtils.isNullOrEmpty(order.invoice)) {
            esc.addText(Menu80Utils.printTwoData("Invoice#", order.invoice))
        }

        //cashier name
        if (!StringUtils.isNullOrEmpty(MyMMKVUtils.getCashierName())) {
            esc.addText(Menu80Utils.printTwoData("Served by", MyMMKVUtils.getCashierName()))
        }

        //Invoice Date
        if (!StringUtils.isNullOrEmpty(order.invoiceTime)) {
            esc.addText(
                Menu80Utils.printTwoData(
                    "Invoice Date",
                    MyTimeUtils.millis2Date(order.invoiceTime)
                )
            )
        }

        //Order Date
        esc.addText(Menu80Utils.printTwoData("Order Date", MyTimeUtils.millis2Date(order.orderTime)))
        //Transaction
        val orderNo = if (isRefund) order.refundOrderNo else order.orderNo
        // The dashed rule, the Name/AMT row and a second rule frame the food rows that
        // convertFoodInfo appends next.
        esc.addText(Menu80Utils.printTwoData("Transaction#", orderNo))

        //------------------
        esc.addText("------------------------------------------------\n")
        //Name           AMT
        esc.addText(Menu80Utils.printTwoData("Name", "AMT"))
        esc.addText("------------------------------------------------\n")
    }

    companion object {
        @Volatile
        private var instance: ReceiptDrawDataProvide? = null

        @JvmStatic
        fun getInstance(): ReceiptDrawDataProvide =
            instance ?: synchronized(this) {
                instance ?: ReceiptDrawDataProvide().also { instance = it }
            }
    }

}
