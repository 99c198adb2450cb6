/*
 * Turns one order into printable receipt data in two forms: a list of drawing params that start
 * hands to startDraw for a ByteArray, or a raw ESC/POS command Vector<Byte> from
 * convertDataByCommand. Both paths emit, in this order, the title, restaurant lines, the order
 * header, item lines and a footer of totals, taxes, payments, loyalty, order type, card receipt
 * text and receipt footer. The drawn path also adds a logo, an order note and a barcode. On each
 * call the footer re-derives promotion, tax and per-method payment sums from the foods and
 * payments. Money stays as decimal strings combined through BizCalculate helpers.
 */
package com.melterio.yugu.goretail.print.provide.v2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.welnero.drawing.bean.param.BaseParam
import com.welnero.drawing.bean.param.GraphicsParam
import com.welnero.drawing.bean.param.LineDashedParam
import com.welnero.drawing.bean.param.MultiElementParam
import com.welnero.drawing.bean.param.TextParam
import com.welnero.drawing.draw.BitmapOption
import com.welnero.drawing.provide.BaseProvide
import com.welnero.drawing.util.BitmapUtils
import com.google.gson.reflect.TypeToken
import com.gprinter.command.EscCommand
import com.gprinter.utils.Menu80Utils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.constans.GlobalValueManager.Companion.isOrderTypeEnable
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_PrintSetup
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.model.VariantJson
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRateItem
import com.melterio.yugu.goretail.litepal.service.RestaurantDBService
import com.melterio.yugu.goretail.print.PrintSourceDataDBService
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.print.util.BitmapUtil
import com.melterio.yugu.goretail.utils.FilePathUtil
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.add
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.addMany
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.greaterZero
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.multiply
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.percent2Decimal
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.sub
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.unequalZero
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate
import org.litepal.LitePal
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.util.Vector

/**
 * option is both passed to BaseProvide and kept as a property, so codeWidth can read
 * option.maxWidth when the barcode is built.
 */
class ReceiptDrawDataProvideV2(private val option: BitmapOption) : BaseProvide(option) {
    companion object {
        const val TAG = "ReceiptDrawDataProvideV2"
    }

    /**
     * Entry point for the drawn receipt: convertDrawData builds the ordered param list, and
     * startDraw turns it into the returned bytes. transaction defaults to empty. For every print
     * type except "TransactionRefund", an empty list makes the footer load payments from the
     * database instead. fontSize defaults to "1", which keeps the default size set.
     */
    fun start(
        printType: String,
        cardReceipt: String?,
        order: Tb_OrderList,
        foods: List<Bt_OrderFoods>,
        transaction: List<Tb_Transaction> = listOf(),
        fontSize: String = "1"
    ): ByteArray {
        // 转换打印数据
        val printParams = convertDrawData(
            printType, cardReceipt, order, foods, transaction, fontSize
        )
        // Conversion finishes before drawing begins, so every database read and JSON parse for the
        // receipt happens before startDraw is called.
        return startDraw(printParams)
    }

    /**
     * Created on first use and then reused for every receipt this instance builds; it supplies the
     * order's stored transactions when the passed list is not used.
     */
    private val printSourceDataDBService by lazy { PrintSourceDataDBService() }
    /**
     * Also lazy. Only convertDrawData reads from it, and the restaurant it returns feeds just the
     * receipt footer text; the header lines read GlobalValueManager instead.
     */
    private val restaurantDBService by lazy { RestaurantDBService() }
    /**
     * Barcode width is 90% of the bitmap's maxWidth, truncated by toInt: a maxWidth of 575 gives
     * 517.5, stored as 517. Because it is lazy, option is read once, on the first barcode.
     */
    private val codeWidth by lazy { (option.maxWidth * 0.9).toInt() }

    /**
     * Builds the drawn receipt top to bottom by appending to paramList. Each convert* helper
     * mutates the same list, so the order of the calls fixes the printed order. fontSize selects
     * one of four size sets, and the three resulting floats are passed on to the helpers.
     */
    private fun convertDrawData(
        printType: String,
        cardReceipt: String?,
        order: Tb_OrderList,
        foods: List<Bt_OrderFoods>,
        transaction: List<Tb_Transaction> = listOf(),
        fontSize: String = "1"
    ): List<BaseParam> {
        // Read once here and passed to convertOrderFooterInfo, where it is used only for
        // receip_footer.
        val restaurant = restaurantDBService.getRestaurantData()
        val paramList: MutableList<BaseParam> = mutableListOf()
        // Both "Receipt_refund" and "TransactionRefund" count as refunds in this path. The flag
        // switches the title, the date and Transaction# values, the empty-items line and several
        // footer labels and signs, and it suppresses the barcode.
        val isRefund = (printType == "Receipt_refund" ||
                printType == "TransactionRefund")
        // 小票字体大小
        var fontSize26 = 24f
        var fontSize28 = 28f
        var fontSize30 = 30f
        // "0" shrinks the three sizes and "2" or "3" enlarge them; "1" or any other string keeps
        // 24/28/30. The variable names stay fixed, so with "2" the variable fontSize26 holds 34f.
        when (fontSize) {
            "0" -> {
                fontSize26 = 22f
                fontSize28 = 24f
                fontSize30 = 26f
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
        }
        //小票 logo
        if (CreatePrintListHelper.printReceiptLogo()) {
            // Any failure here ends in the catch below, and the receipt continues without a logo.
            // That includes a missing file, or a stream BitmapFactory cannot decode, which makes
            // srcImage null so the width access throws.
            try {
                val filePath = FilePathUtil.getRestaurantLogoFilePath()
                val srcImage = FileInputStream(filePath).use { BitmapFactory.decodeStream(it) }
                // rate is the height that keeps the source aspect ratio at a width of 200. A
                // 300×200 image has ratio 1.5, so rate is 133.33, and the param gets height 133
                // after toInt.
                val rate = 200.0 / (srcImage.width.toDouble() / srcImage.height)
                val instance = BitmapUtils.getInstance()
                val bitmap = instance.zoomBitmap(srcImage, 200.0, rate)
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val byteArray = stream.toByteArray()
                    // The scaled bitmap is re-encoded as PNG at quality 100 and passed as bytes,
                    // with perLineSpace 30.
                    paramList.add(GraphicsParam(byteArray, 200, rate.toInt()).apply {
                        perLineSpace = 30
                    })
                    // Both bitmaps are recycled only after their bytes have been copied out. If
                    // zoomBitmap returns null, nothing is added and neither bitmap is recycled.
                    srcImage.recycle()
                    bitmap.recycle()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // The failure is written to the database log with a fixed message rather than
                // rethrown.
                LogByDBUtil.record("Logo图片不存在", "打印")
            }
        }

        // title
        paramList.add(TextParam(if (isRefund) "******Refund******" else "Tax Invoice").apply {
            // The title is appended unconditionally, so the list always holds at least this
            // element by the time the footer calls result.last().
            align = 1
            typeface = Typeface.DEFAULT_BOLD
            // 字体大小
            size = fontSize30
        })

        // 餐馆信息
        convertRestaurantInfo(paramList, fontSize26)

        // 订单头信息
        convertOrderHeaderInfo(paramList, isRefund, order, fontSize26, fontSize30)

        // 菜品信息
        convertFoodInfo(paramList, isRefund, foods, fontSize28, fontSize30)

        // 尾部信息
        val orderPaymentList =
            if ((printType != "Transaction" || transaction.firstOrNull()?.is_items != 1)
                && printType != "TransactionRefund"
            ) {
                // Payments come from the database by orderNo, with two exceptions that use the
                // passed list as is: printType "TransactionRefund", and "Transaction" whose first
                // passed row has is_items 1. For example, "Transaction" with an empty list gives
                // firstOrNull() null, and null != 1, so the database list is used.
                printSourceDataDBService.getAllTransactionList(order.orderNo)
                    .let {
                        // 如果是退款小票打印,需要打印交易 只显示的退款金额
                        if (printType == "Receipt_refund") {
                            // For "Receipt_refund", only rows whose is_DiscountOrCash is "2" are
                            // kept; the footer subtracts those rows from the cash, card and credit
                            // sums.
                            it.filter { payment -> payment.is_DiscountOrCash == "2" }
                        } else {
                            it
                        }
                    }
            } else {
                // 交易信息
                transaction
            }

        // The footer receives the chosen payment list rather than the raw transaction argument,
        // plus the restaurant for its footer text.
        convertOrderFooterInfo(
            paramList,
            isRefund,
            order,
            foods,
            orderPaymentList,
            cardReceipt,
            fontSize26,
            fontSize28,
            restaurant
        )


        // Sales receipts end with a barcode of orderNo at codeWidth × 50, followed by the order
        // number again as text. Refund receipts end after the footer.
        if (!isRefund) {
            // 打印条形码
            val bitmap = BitmapUtil.createBarcode(
                order.orderNo,
                codeWidth,
                50
            )
            // The barcode bitmap is compressed through compressBitmapToByteArray before wrapping,
            // and the GraphicsParam repeats codeWidth and 50 as its size.
            val byteArray = compressBitmapToByteArray(bitmap, 50)
            paramList.add(
                MultiElementParam(
                    GraphicsParam(
                        byteArray, codeWidth, 50
                    )
                ).apply {
                    perLineSpace = 30
                }
            )
            // The order number text uses a fixed 24f, independent of the fontSize setting.
            paramList.add(
                MultiElementParam(
                    TextParam(order.orderNo, 1.0, 1).apply {
                        size = 24f
                    }
                ).apply { perLineSpace = 20 }
            )
        }

        return paramList
    }

    /**
     * 订单头部-餐馆信息
     */
    private fun convertRestaurantInfo(result: MutableList<BaseParam>, fontSize30: Float) {
        // Restaurant lines are read from GlobalValueManager on each call, not from the restaurant
        // loaded in convertDrawData. The fontSize30 parameter receives convertDrawData's
        // fontSize26 value, so these lines follow the smallest size of the set.
        result.add(
            TextParam(
                StringUtils.getNotNullValueWithWhippletree(
                    GlobalValueManager.getRestaurantInfo()?.restaurant_name
                )
            ).apply {
                align = 1
                size = fontSize30
            }
        )

        // Each comma in the address becomes a newline, so "1 Main St,Town" prints as two lines
        // inside one param.
        result.add(
            TextParam(
                StringUtils.getNotNullValueWithWhippletree(
                    GlobalValueManager.getRestaurantInfo()?.address?.replace(
                        ",",
                        "\n"
                    )
                )
            ).apply {
                align = 1
                size = fontSize30
            }
        )

        result.add(
            TextParam(
                StringUtils.getNotNullValueWithWhippletree(
                    GlobalValueManager.getRestaurantInfo()?.contacts
                )
            ).apply {
                align = 1
                size = fontSize30
            }
        )

        // The GST line appears only when gst_number is non-empty and shows the bare value; the
        // command path prefixes it with "Tax:".
        if (!StringUtils.isNullOrEmpty(GlobalValueManager.getRestaurantInfo()?.gst_number)) {
            result.add(
                TextParam(
                    StringUtils.getNotNullValueWithWhippletree(
                        GlobalValueManager.getRestaurantInfo()?.gst_number
                    )
                ).apply {
                    align = 1
                    size = fontSize30
                }
            )
        }
    }

    /**
     * 订单头部-订单信息
     */
    private fun convertOrderHeaderInfo(
        result: MutableList<BaseParam>,
        isRefund: Boolean,
        order: Tb_OrderList,
        fontSize26: Float,
        fontSize30: Float
    ) {
        // The order number line is gated by printSetup.printReceiptOrderNoIsOpen(), whereas the
        // command path prints it unconditionally. getNotNullValue receives customTableNo first and
        // tableNo as the alternative.
        if (printSetup.printReceiptOrderNoIsOpen()) {
            result.add(
                TextParam(
                    "Order#:" + StringUtils.getNotNullValue(
                        order.customTableNo, order.tableNo
                    )
                ).apply {
                    align = 1
                    typeface = Typeface.DEFAULT_BOLD
                    size = fontSize30
                }
            )
        }

        // user_name wins over userName, and if both are empty no Name row is added. Two-column
        // header rows give 0.3 to the label param and 0.7 to the value param, which sum to 1.0.
        if (!StringUtils.isNullOrEmpty(order.user_name)) {
            result.add(
                MultiElementParam(
                    TextParam("Name", 0.3).apply {
                        size = fontSize26
                    },
                    TextParam(order.user_name, 0.7, 2).apply {
                        size = fontSize26
                    }
                )
            )
        } else if (!StringUtils.isNullOrEmpty(order.userName)) {
            result.add(
                MultiElementParam(
                    TextParam("Name", 0.3).apply {
                        size = fontSize26
                    },
                    TextParam(order.userName, 0.7, 2).apply {
                        size = fontSize26
                    }
                )
            )
        }
        // 是否有 invoice
        if (!StringUtils.isNullOrEmpty(order.invoice)) {
            result.add(
                MultiElementParam(
                    TextParam("Invoice#", 0.3).apply {
                        size = fontSize26
                    },
                    TextParam(order.invoice, 0.7, 2).apply {
                        size = fontSize26
                    }
                )
            )
        }
        // 是否有服务员 server
        if (!StringUtils.isNullOrEmpty(order.operatorName)) {
            result.add(
                MultiElementParam(
                    TextParam("Served by", 0.3).apply {
                        size = fontSize26
                    },
                    TextParam(order.operatorName, 0.7, 2).apply {
                        size = fontSize26
                    }
                )
            )
        }

        // Both times are formatted by MyTimeUtils.millis2Date. The Invoice Date row is skipped
        // when invoiceTime is empty, but the order or refund date row below is always added.
        if (!StringUtils.isNullOrEmpty(order.invoiceTime)) {
            result.add(
                MultiElementParam(
                    TextParam("Invoice Date", 0.3).apply {
                        size = fontSize26
                    },
                    TextParam(
                        MyTimeUtils.millis2Date(order.invoiceTime),
                        0.7, 2
                    ).apply {
                        size = fontSize26
                    }
                )
            )
        }
        result.add(
            MultiElementParam(
                TextParam(if (isRefund) "Refund Date" else "Order Date", 0.3).apply {
                    size = fontSize26
                },
                TextParam(
                    MyTimeUtils.millis2Date(order.orderTime),
                    0.7, 2
                ).apply {
                    size = fontSize26
                }
            )
        )
        // This row uses 0.33/0.67 instead of 0.3/0.7. On refunds the value is refundOrderNo rather
        // than orderNo.
        result.add(
            MultiElementParam(
                TextParam("Transaction#", 0.33).apply {
                    size = fontSize26
                },
                TextParam(if (isRefund) order.refundOrderNo else order.orderNo, 0.67, 2).apply {
                    size = fontSize26
                }
            )
        )
        // Two dashed lines frame the Name/AMT column header. The header row itself has
        // perLineSpace 0, so no extra space is added between it and the lower line.
        result.add(LineDashedParam().apply { perLineSpace = 30 })
        result.add(
            MultiElementParam(
                TextParam("Name", 0.7).apply {
                    size = fontSize26
                },
                TextParam("AMT", 0.3, 2).apply {
                    size = fontSize26
                }
            ).apply {
                perLineSpace = 0
            }
        )
        result.add(LineDashedParam().apply { perLineSpace = 30 })
    }

    /**
     * 订单信息-菜品信息
     */
    private fun convertFoodInfo(
        result: MutableList<BaseParam>,
        isRefund: Boolean,
        foods: List<Bt_OrderFoods>,
        fontSize28: Float,
        fontSize30: Float
    ) {
        // Each food produces a bold name line and a bold quantity row. These are followed by
        // optional weighed, variant, modifier, remark and promotion lines, always in that order.
        if (foods.isNotEmpty()) {
            // 打印菜品详情
            foods.forEachIndexed { _, bt_orderFoods ->

                // 菜品名称
                result.add(
                    TextParam(bt_orderFoods.food_name).apply {
                        size = fontSize28
                        typeface = Typeface.DEFAULT_BOLD
                        perLineSpace = 8
                    }
                )

                // hasPromotion starts true only when promo_total_price is non-empty and above
                // zero; the promotion_json branch below can also switch it on.
                var hasPromotion = false
                if (!StringUtils.isNullOrEmpty(bt_orderFoods.promo_total_price) &&
                    greaterZero(bt_orderFoods.promo_total_price)
                ) {
                    hasPromotion = true
                }
                // 数量 x 价格
                result.add(
                    MultiElementParam(
                        TextParam(
                            "${bt_orderFoods.num} x " + if (bt_orderFoods.isCustomPrice) StringFormat.formatPrice(
                                bt_orderFoods.modify_price
                            ) else StringFormat.formatPrice(bt_orderFoods.price), 0.7, 0
                        ).apply {
                            // The left column shows num × the unit price, which is modify_price
                            // when isCustomPrice is set and price otherwise. The right column
                            // holds FoodCalculate.calculateOriginTotalPrice for the line, and
                            // promotion amounts follow on their own negative rows.
                            size = fontSize28
                            typeface = Typeface.DEFAULT_BOLD
                        },
                        TextParam(
                            StringFormat.formatPriceToText(
                                FoodCalculate.calculateOriginTotalPrice(
                                    bt_orderFoods
                                )
                            ), 0.3, 2
                        ).apply {
                            size = fontSize28
                            typeface = Typeface.DEFAULT_BOLD
                        }
                    )
                )

                // 称重称
                if (bt_orderFoods.count_model == "1") {
                    // Weighed items (count_model "1") get a line built from unit, price and the
                    // type name from Tb_Foods.getFoodUnitType. Unit "0.5", price "10" and type
                    // name U give "- 0.5 U @ 10 / U".
                    val foodUnitType = Tb_Foods.getFoodUnitType(bt_orderFoods.unit_type)
                    result.add(
                        TextParam(
                            "- " + bt_orderFoods.unit + " " + foodUnitType + " @ " + bt_orderFoods.price + " / " + foodUnitType
                        ).apply {
                            size = fontSize28
                        }
                    )
                }

                //是否有变体
                if (bt_orderFoods.isHasVariant) {
                    // The variant JSON is parsed with MyLitepalGson's customized Gson. A null
                    // parse result adds no line, and only variant_name is printed.
                    MyLitepalGson.customizeGson().fromJson(
                        bt_orderFoods.variant,
                        VariantJson::class.java,
                    )?.let {
                        result.add(
                            TextParam("- ${it.variant_name}").apply {
                                size = fontSize28
                            }
                        )
                    }
                }

                // 是否有选项
                if (!StringUtils.isNullOrEmpty(bt_orderFoods.selectOptionText)) {
                    // selectOptionText is split on "/" with one line per piece: "Large/No ice"
                    // prints "- Large" and "- No ice".
                    val modifierArray =
                        bt_orderFoods.selectOptionText.split("/").toTypedArray()
                    modifierArray.forEach { modifier ->
                        result.add(
                            TextParam("- $modifier").apply {
                                size = fontSize28
                            }
                        )
                    }
                }

                // 菜品备注
                if (!StringUtils.isNullOrEmpty(bt_orderFoods.remark)) {
                    // Item remarks are prefixed with "**", while modifier and variant lines use "-
                    // ".
                    result.add(
                        TextParam("**" + bt_orderFoods.remark).apply {
                            size = fontSize28
                        }
                    )
                }
                // 菜品是否有促销
                if (!StringUtils.isNullOrEmpty(bt_orderFoods.promotion_json)) {
                    // The JSON is parsed with MyApplication.gson, and every promotion in the list
                    // gets its own row carrying the same amount.
                    val promotionList = MyApplication.gson.fromJson<MutableList<Promotion>>(
                        bt_orderFoods.promotion_json,
                        object : TypeToken<MutableList<Promotion>>() {}.type
                    )
                    // promoTotalPrice keeps promo_total_price when that is above zero. Otherwise
                    // it is replaced by the origin total minus promo_total_price, and hasPromotion
                    // is forced on, so the amount column appears on the promotion rows.
                    var promoTotalPrice = bt_orderFoods.promo_total_price
                    if (StringUtils.isNullOrEmpty(bt_orderFoods.promo_total_price) ||
                        !greaterZero(bt_orderFoods.promo_total_price)
                    ) {
                        promoTotalPrice = sub(
                            FoodCalculate.calculateOriginTotalPrice(bt_orderFoods),
                            bt_orderFoods.promo_total_price
                        )
                        hasPromotion = true
                    }
                    // Each row shows "*" plus promo_name on the left and the negative
                    // promoTotalPrice, bold, on the right.
                    promotionList.forEach {
                        result.add(
                            MultiElementParam(
                                TextParam(
                                    "*" + it.promo_name,
                                    if (hasPromotion) 0.7 else 1.0,
                                    0
                                ).apply {
                                    size = fontSize28
                                },
                                TextParam(
                                    text = if (hasPromotion) "-" + StringFormat.formatPriceToText(
                                        promoTotalPrice
                                    ) else "",
                                    if (hasPromotion) 0.3 else 0.0,
                                ).apply {
                                    size = fontSize28
                                    typeface = Typeface.DEFAULT_BOLD
                                }
                            )
                        )
                    }
                } else {
                    // Without promotion_json, a positive promo_total_price still gets a row with
                    // an empty label and only the negative amount on the right.
                    if (hasPromotion) {
                        result.add(
                            MultiElementParam(
                                TextParam(
                                    "",
                                    0.7,
                                    0
                                ).apply {
                                    size = fontSize28
                                },
                                TextParam(
                                    text = if (hasPromotion) "-" + StringFormat.formatPriceToText(
                                        bt_orderFoods.promo_total_price
                                    ) else "",
                                    0.3
                                ).apply {
                                    size = fontSize28
                                    typeface = Typeface.DEFAULT_BOLD
                                }
                            )
                        )
                    }
                }

            }
        } else {
            // 如果是 退款单打印 并且菜品为空时 打印退款菜品
            if (isRefund) {
                // An empty foods list prints a bold "Item Refund" line at fontSize30 on refunds
                // and adds nothing on sales.
                result.add(
                    TextParam("Item Refund").apply {
                        align = 1
                        size = fontSize30
                        typeface = Typeface.DEFAULT_BOLD
                    }
                )

            }
        }

    }


    /**
     * Derives the footer from three sources: foods give promotion and tax totals, the payment list
     * gives per-method sums, and order fields give subtotal, total, member discount, surcharge and
     * balance. All sums are accumulated first, then rows are appended in a fixed order. Many rows
     * appear only when their amount is above zero.
     */
    private fun convertOrderFooterInfo(
        result: MutableList<BaseParam>,
        isRefund: Boolean,
        order: Tb_OrderList,
        foods: List<Bt_OrderFoods>,
        transaction: List<Tb_Transaction>,
        cardReceipt: String?,
        fontSize26: Float,
        fontSize28: Float,
        restaurant: Tb_Restaurant?
    ) {
        // 税率信息
        var taxMap: MutableMap<String, DataEntity2<TaxRateItem, String>> = mutableMapOf()
        // 促销金额
        var promotionTotalPrice = "0.00"
        // 标记是否有Item Promotion
        var hasItemPromotion: Boolean = false
        // 标记会员价是否在 unit price
        var isMemberInItemPrice = false
        // For each food, a positive promo_total_price counts as an item promotion. Otherwise the
        // promo_total_price of each entry in its promotion_json is summed instead, so no single
        // food contributes both.
        if (!foods.isNullOrEmpty()) {
            foods.forEach {
                // Item Promotion
                if (greaterZero(it.promo_total_price)) {
                    // isMemberInItemPrice is overwritten on every promoted item, so it ends up
                    // holding the isApplyMemberDiscount of the last food that had a positive
                    // promo_total_price.
                    isMemberInItemPrice = it.isApplyMemberDiscount
                    hasItemPromotion = true
                    promotionTotalPrice = add(promotionTotalPrice, it.promo_total_price)
                } else {
                    // Temporay Promotion
                    if (!StringUtils.isNullOrEmpty(it.promotion_json)) {
                        val itemPromotionList = GsonUtils.fromJson<List<Promotion>>(
                            it.promotion_json, object : TypeToken<List<Promotion>>() {}.type
                        )
                        if (!itemPromotionList.isNullOrEmpty()) {
                            itemPromotionList.forEach {
                                promotionTotalPrice =
                                    add(promotionTotalPrice, it.promo_total_price)
                            }
                        }

                    }
                }

                // 当前菜品里的多个税率
                if (!StringUtils.isNullOrEmpty(it.tax_json)) {
                    // tax_json entries are merged across foods by tax_id: two foods with tax_id
                    // "A" at 1.50 and 2.00 leave one entry summing to 3.50. The stored TaxRateItem
                    // is the latest one seen, so its tax_name and tax_ptc are what gets printed.
                    val currentTaxRateList = GsonUtils.fromJson<MutableList<TaxRateItem>>(
                        it.tax_json,
                        object : TypeToken<MutableList<TaxRateItem>>() {}.type
                    )

                    currentTaxRateList.forEach { taxRateItem ->
                        val temp = taxMap[taxRateItem.tax_id] ?: DataEntity2(
                            taxRateItem,
                            "0"
                        )
                        taxMap[taxRateItem.tax_id] = DataEntity2(
                            taxRateItem, add(
                                temp.data2, taxRateItem.tax_price
                            )
                        )
                    }
                }
            }
        }

        // 其他支付 Map 支付名称为Key    value :orderPayType 是7的信息
        val otherPayMap: MutableMap<String, Pair<String, String>> = mutableMapOf()
        // There is one accumulator per orderPayType bucket. All start at "0" and change only
        // through add or sub, except rounding, which is assigned directly.
        var cashPayment = "0"     //现金支付
        var cashOutFloat = "0"    //现金出
        var creditCardPayment = "0"   //刷卡
        var change = "0"   //找零
        var discountPayment = "0"   //折扣
        var aliPaymentCapture = "0"     //Credit 支付
        var supCardPayment = "0"    //附加费
        var vipCardPayment = "0"    //会员积分支付
        var rounding = "0"  //圆角
        var payTotal = "0"
        // 订单支付信息
        if (transaction.isNotEmpty()) {
            // payTotal sums every row whatever its type. The when below routes each row's payPrice
            // into one bucket and ignores any type it does not list.
            transaction.forEach {
                // 总支付
                payTotal = add(payTotal, it.payPrice)
                when (it.orderPayType) {
                    1 -> {
                        // 如果是 退款状态的现金  金额需要变为负数, 找零时没有的
                        if (it.is_DiscountOrCash == "2") {
                            // Type 1 rows with is_DiscountOrCash "2" are subtracted and carry no
                            // change or rounding. Other type 1 rows add both payPrice and
                            // changePrice.
                            cashPayment = sub(cashPayment, it.payPrice)
                        } else {
                            cashPayment = add(cashPayment, it.payPrice)
                            change = add(change, it.changePrice)
                            // rounding is replaced rather than summed, so the last type 1 row that
                            // is not "2" decides it.
                            rounding = it.rounding
                        }
                    }
                    2 -> {
                        if (it.is_DiscountOrCash == "2") {
                            // Types 2 and 6 follow the same sign rule as type 1: "2" rows subtract
                            // and all others add.
                            creditCardPayment = sub(creditCardPayment, it.payPrice)
                        } else {
                            creditCardPayment = add(creditCardPayment, it.payPrice)
                        }
                    }
                    3 -> {
                        // Type 3 always adds, whatever is_DiscountOrCash holds, and it alone feeds
                        // the Discount row.
                        discountPayment = add(discountPayment, it.payPrice)
                    }
                    6 -> {
                        if (it.is_DiscountOrCash == "2") {
                            aliPaymentCapture = sub(aliPaymentCapture, it.payPrice)
                        } else {
                            aliPaymentCapture = add(aliPaymentCapture, it.payPrice)
                        }
                    }
                    7 -> {
                        // Type 7 rows are grouped by otherPayName, each key mapping to a (name,
                        // sum) pair: two rows named V at 5 and 3 give (V, 8). Rows with an empty
                        // name are dropped.
                        if (!it.otherPayName.isNullOrEmpty()) {
                            // 分类
                            var tempKey = it.otherPayName
                            if (!StringUtils.isNullOrEmpty(tempKey)) {
                                var tempCombination: Pair<String, String>? = null
                                if (otherPayMap[tempKey] != null) {
                                    tempCombination = Pair(
                                        tempKey, add(otherPayMap[tempKey]!!.second, it.payPrice)
                                    )
                                } else {
                                    tempCombination = Pair(
                                        tempKey, it.payPrice
                                    )
                                }
                                otherPayMap[tempKey] = tempCombination
                            }
                        }
                    }
                    8 -> {
                        // Type 8 joins order.surcharge_price in the Surcharge row and type 10
                        // feeds the Loyalty row. Type 11 prints as Cash out and is subtracted from
                        // the cash total before that row is printed.
                        supCardPayment = add(supCardPayment, it.payPrice)
                    }
                    10 -> {
                        vipCardPayment = add(vipCardPayment, it.payPrice)
                    }
                    11 -> {
                        cashOutFloat = add(cashOutFloat, it.payPrice)
                    }
                }
            }
        }


        // only last line quit feed
        result.last().perLineSpace = 0


        // subtotal
        result.add(
            LineDashedParam().apply {
                // The result.last() reset just above zeroes the spacing of the final item line;
                // the title guarantees last() has an element. This dashed line then opens the
                // totals block.
                size = fontSize26
                perLineSpace = 30
            }
        )
        // Subtotal prints order.subtotal as stored; it is not recomputed from the foods.
        result.add(
            MultiElementParam(
                TextParam("Subtotal", 0.3).apply {
                    size = fontSize26
                },
                TextParam(StringFormat.formatPriceToText(order.subtotal), 0.7, 2).apply {
                    size = fontSize26
                }
            )
        )

        // Discount
        if (greaterZero(discountPayment)) {
            // Only type 3 payments make up Discount; no order field contributes to it.
            result.add(
                MultiElementParam(
                    TextParam("Discount", 0.3).apply {
                        size = fontSize26
                    },
                    TextParam("- ${StringFormat.formatPriceToText(discountPayment)}", 0.7, 2).apply {
                        size = fontSize26
                    }
                )
            )
        }

        // promotion
        if (!isRefund && greaterZero(promotionTotalPrice)) {
            // The Promotion row is hidden on refunds even when foods carry promotions.
            result.add(
                MultiElementParam(
                    TextParam("Promotion", 0.3).apply {
                        size = fontSize26
                    },
                    TextParam("- ${StringFormat.formatPriceToText(promotionTotalPrice)}", 0.7, 2).apply {
                        size = fontSize26
                    }
                )
            )
        }

        // Member discount
        if (!StringUtils.isNullOrEmpty(order.members_json) && !order.offMemberDiscount()) {
            // The member discount row needs members_json present and offMemberDiscount() false. A
            // positive stored memberDiscountTotalPrice is used as is; otherwise the amount is
            // recomputed below from the member list.
            var memberTotalDiscount =
                if (greaterZero(order.memberDiscountTotalPrice)) order.memberDiscountTotalPrice else "0"

            if (!greaterZero(memberTotalDiscount)) {
                // 会员折扣率
                val memberList_ = MyApplication.gson.fromJson<MutableList<Member>>(
                    order.members_json,
                    object : TypeToken<MutableList<Member>>() {}.type
                )
                if (CollectionUtils.isNotEmpty(memberList_)
                ) {
                    // Only the first member in the parsed list is read.
                    val firstItem = memberList_[0]
                    // A members_preferential_type other than "1", or a null discount, falls back
                    // to "0".
                    var discount = if ("1" == firstItem.members_preferential_type) {
                        firstItem.members_discount
                    } else {
                        "0"
                    }
                    discount = StringUtils.getNotNullValue(discount, "0")
                    val decimalDiscount: String = percent2Decimal(discount)
                    // Recomputed from the first member as rate × (subtotal −
                    // no_members_total_price). If percent2Decimal turns "10" into 0.1, then
                    // subtotal 100 with 20 non-member gives 0.1 × 80 = 8.
                    memberTotalDiscount = multiply(
                        decimalDiscount, sub(order.subtotal, order.no_members_total_price)
                    )
                }
            }

            // When items carry their own promotion, the member discount row appears only if the
            // last promoted item had isApplyMemberDiscount set.
            if (greaterZero(memberTotalDiscount)
                && (!hasItemPromotion || isMemberInItemPrice)
            ) {
                result.add(
                    MultiElementParam(
                        TextParam("Member Disc.", 0.3).apply {
                            size = fontSize26
                        },
                        TextParam("-" + StringFormat.formatPriceToText(memberTotalDiscount), 0.7, 2).apply {
                            size = fontSize26
                        }
                    )
                )
            }
        }

        // surcharget
        val serviceCardTotalPrice =
            add(supCardPayment, order.surcharge_price)
        // Surcharge adds type 8 payments to order.surcharge_price, so 1.00 + 2.50 prints "+ 3.50".
        // The row is left out of refund receipts.
        if (!isRefund && greaterZero(serviceCardTotalPrice)) {
            result.add(
                MultiElementParam(
                    TextParam("Surcharge", 0.3).apply {
                        size = fontSize26
                    },
                    TextParam("+ ${StringFormat.formatPriceToText(serviceCardTotalPrice)}", 0.7, 2).apply {
                        size = fontSize26
                    }
                )
            )
        }

        // total
        result.add(
            MultiElementParam(
                TextParam("Total", 0.3).apply {
                    // Total prints order.totalPrice on sales and refunds alike here, while the
                    // command path switches to refundTotal on refunds.
                    size = fontSize26
                    typeface = Typeface.DEFAULT_BOLD
                },
                TextParam(
                    StringFormat.formatPriceToText(order.totalPrice), 0.7, 2
                ).apply {
                    size = fontSize26
                    typeface = Typeface.DEFAULT_BOLD
                }
            )
        )

        // tax
        if (!taxMap.isNullOrEmpty()) {
            // mutableMapOf keeps insertion order, so tax rows follow the order in which each
            // tax_id first appeared among the foods. Each label reads name@ptc%.
            taxMap.values.forEach {
                // 税率名称 金额
                result.add(
                    MultiElementParam(
                        TextParam(
                            "${StringUtils.getNotNullValueWithWhippletree(it.data1.tax_name)}@${it.data1.tax_ptc}%",
                            0.7
                        ).apply {
                            size = fontSize26
                        },
                        TextParam(
                            StringFormat.formatPriceToText(it.data2), 0.3, 2
                        ).apply {
                            size = fontSize26
                        }
                    )
                )
            }
        }

        // rounding
        if (unequalZero(rounding)) {
            // The Rounding row is added only when unequalZero holds, after a debug log entry with
            // the raw value.
            LogByDBUtil.recordByDebug("打印 rounding = $rounding")
            // The value is divided by 100 and prefixed with "$", bypassing formatPriceToText: a
            // rounding of "5" prints "$0.05".
            result.add(
                MultiElementParam(
                    TextParam("Rounding", 0.4).apply {
                        size = fontSize26
                    },
                    TextParam(
                        "$" + rounding.toDouble() / 100,
                        0.6,
                        2
                    ).apply {
                        size = fontSize26
                    }
                )
            )
        }

        // cash payment 去掉 cash out
        var cashPaymentTotalPrice =
            sub(cashPayment, cashOutFloat)

        // The cash row shows cashPayment minus cashOutFloat: 50 in type 1 with 20 in type 11
        // prints 30 here and 20 on the Cash out row. Refund receipts prefix the amount with "-".
        if (greaterZero(cashPaymentTotalPrice)) {
            result.add(
                MultiElementParam(
                    // 如果是退款 才加( refund)
                    TextParam(if (isRefund) "Cash Refund" else "Cash Payment", 0.4).apply {
                        size = fontSize26
                    },
                    TextParam(
                        if (isRefund) "-" + StringFormat.formatPriceToText(cashPaymentTotalPrice) else StringFormat.formatPriceToText(
                            cashPaymentTotalPrice
                        ), 0.6, 2
                    ).apply {
                        size = fontSize26
                    }
                )
            )
        }

        // card payment
        if (greaterZero(creditCardPayment)) {
            // The card amount is the type 2 sum. On refunds the label changes and a leading "-" is
            // added; the value itself stays the same.
            result.add(
                MultiElementParam(
                    // 如果是退款 才加( refund)
                    TextParam(if (isRefund) "Card Refund" else "Card Payment", 0.3).apply {
                        size = fontSize26
                    },
                    TextParam(
                        if (isRefund) "-" + StringFormat.formatPriceToText(creditCardPayment) else StringFormat.formatPriceToText(
                            creditCardPayment
                        ), 0.7, 2
                    ).apply {
                        size = fontSize26
                    }
                )
            )
        }

        // cash out
        if (greaterZero(cashOutFloat)) {
            // Cash out is printed as a positive amount, with no refund label or sign.
            result.add(
                MultiElementParam(
                    TextParam("Cash out", 0.3).apply {
                        size = fontSize26
                    },
                    TextParam(StringFormat.formatPriceToText(cashOutFloat), 0.7, 2).apply {
                        size = fontSize26
                    }
                )
            )
        }

        // credit payment
        if (greaterZero(aliPaymentCapture)) {
            // The type 6 sum prints under either Credit Payment or Credit Refund.
            result.add(
                MultiElementParam(
                    TextParam(if (isRefund) "Credit Refund" else "Credit Payment", 0.4).apply {
                        size = fontSize26
                    },
                    TextParam(
                        if (isRefund) "-" + StringFormat.formatPriceToText(aliPaymentCapture) else StringFormat.formatPriceToText(
                            aliPaymentCapture
                        ), 0.6, 2
                    ).apply {
                        size = fontSize26
                    }
                )
            )
        }

        // loyalty payment
        if (greaterZero(vipCardPayment)) {
            // The type 10 sum is shown here but is not part of the loyalty-earned base below.
            result.add(
                MultiElementParam(
                    TextParam(if (isRefund) "Loyalty Refund" else "Loyalty", 0.3).apply {
                        size = fontSize26
                    },
                    TextParam(
                        if (isRefund) "-" + StringFormat.formatPriceToText(vipCardPayment) else StringFormat.formatPriceToText(
                            vipCardPayment
                        ), 0.7, 2
                    ).apply {
                        size = fontSize26
                    }
                )
            )
        }

        // otherPaymentPirce totals the type 7 groups as their rows are added, for use in the
        // loyalty base. Each group prints its name, with " Refund" appended on refunds, and never
        // takes a minus sign.
        var otherPaymentPirce = "0"
        // other payment
        if (otherPayMap.isNotEmpty()) {
            otherPayMap.values.forEach {
                otherPaymentPirce = add(otherPaymentPirce, it.second)
                result.add(
                    MultiElementParam(
                        TextParam(if (isRefund) "${it.first} Refund" else it.first, 0.3).apply {
                            size = fontSize26
                        },
                        TextParam(
                            StringFormat.formatPriceToText(it.second), 0.7, 2
                        ).apply {
                            size = fontSize26
                        }
                    )
                )
            }
        }

        // 打印 找零
        if (greaterZero(change)) {
            // Change is the sum of changePrice from type 1 rows that are not "2".
            result.add(
                MultiElementParam(
                    TextParam("Change", 0.3).apply {
                        size = fontSize26
                    },
                    TextParam(StringFormat.formatPriceToText(change), 0.7, 2).apply {
                        size = fontSize26
                    }
                )
            )
        }

        // balance
        if (!isRefund && greaterZero(order.balancePrice)) {
            // Balance uses order.balancePrice and is skipped on refunds.
            result.add(
                MultiElementParam(
                    TextParam("*Balance", 0.3).apply {
                        size = fontSize28
                        typeface = Typeface.DEFAULT_BOLD
                    },
                    TextParam(StringFormat.formatPriceToText(order.balancePrice), 0.7, 2).apply {
                        size = fontSize28
                        typeface = Typeface.DEFAULT_BOLD
                    }
                )
            )
        }

        // memeber 加载积分
        val totalPayPrice =
            addMany(
                cashPaymentTotalPrice,
                creditCardPayment,
                aliPaymentCapture,
                otherPaymentPirce,
            )
        // Loyalty earned needs a sale, a positive payment base and a members_id. The base is net
        // cash plus card, credit and other payments; discount, surcharge and loyalty payments are
        // left out.
        if (!isRefund && greaterZero(totalPayPrice) && !StringUtils.isNullOrEmpty(order.members_id)) {
            val point_percent: String = percent2Decimal(
                StringUtils.getNotNullValue(
                    order.loyalty_value, "0"
                )
            )
            // loyalty_value falls back to "0", which gives no row. If percent2Decimal turns "5"
            // into 0.05, a base of 40 earns 2.
            val loyalPoint = multiply(totalPayPrice, point_percent)
            if (greaterZero(loyalPoint)) {
                // The earned row sits between two dashed lines and has perLineSpace 0 itself.
                result.add(
                    LineDashedParam().apply {
                        perLineSpace = 30
                    }
                )
                result.add(
                    MultiElementParam(
                        TextParam("Loyalty earned", 0.5).apply {
                            size = fontSize28
                        },
                        TextParam(StringFormat.formatPriceToText(loyalPoint), 0.5, 2).apply {
                            size = fontSize28
                        }
                    ).apply { perLineSpace = 0 }
                )
                result.add(
                    LineDashedParam().apply {
                        perLineSpace = 30
                    }
                )
            }
        }

        // When order types are enabled, the name Constants returns for order.orderType is printed
        // bold at fontSize28.
        if (isOrderTypeEnable()) {
            // 加上 order type
            result.add(
                TextParam(Constants.getInstance().getOrderTypeNameByEn(order.orderType)).apply {
                    align = 1
                    // 字体大小
                    size = fontSize28
                    typeface = Typeface.DEFAULT_BOLD
                    perLineSpace = 30
                }
            )
        }

        //  订单备注
        // Note
        if (!StringUtils.isNullOrEmpty(order.orderComments)) {
            // A non-empty orderComments prints a bold Note heading followed by the comment text,
            // both built with 1.0 and 1.
            run {
                result.add(
                    TextParam("Note", 1.0, 1).apply {
                        typeface = Typeface.DEFAULT_BOLD
                        size = fontSize28
                    }
                )
                result.add(
                    TextParam(
                        text = order.orderComments, 1.0, 1
                    ).apply {
                        typeface = Typeface.DEFAULT_BOLD
                        size = fontSize28
                    }
                )
            }
        }

        // card receipt

        run {
            // Card receipt text is split on newlines into one bold 22f param per line, ignoring
            // fontSize. Only the last line gets perLineSpace 30, and an empty result adds nothing.
            val cardReceiptStr = StringUtils.getNotNullValueWithEmpty(cardReceipt)
            if (!StringUtils.isNullOrEmpty(cardReceiptStr)) {
                val tempFooterList = cardReceiptStr.split("\n")
                tempFooterList.forEachIndexed { _index, line ->
                    result.add(
                        TextParam(line).apply {
                            size = 22f
                            typeface = Typeface.DEFAULT_BOLD
                            if (_index == tempFooterList.size - 1) {
                                perLineSpace = 30
                            }
                        }
                    )
                }
            }
        }


        // receipt footer 小票页脚
        run {
            // The footer text comes from the restaurant loaded in convertDrawData and is split
            // into one param per line at fontSize28.
            val receiptFooter =
                StringUtils.getNotNullValueWithEmpty(restaurant?.receip_footer)

            if (!StringUtils.isNullOrEmpty(receiptFooter)) {

                val tempFooterList = receiptFooter.split("\n")

                tempFooterList.forEach { line ->
                    result.add(
                        TextParam(line).apply {
                            align = 1
                            size = fontSize28
                        }
                    )
                }
            }
        }
    }


    /**
     * Builds the same kind of receipt as ESC/POS commands on one EscCommand. The helpers append in
     * order, and each sets the emphasis, size or justification it needs. Only "Receipt_refund"
     * counts as a refund here, and transaction is used exactly as passed, with no database lookup.
     */
    fun convertDataByCommand(
        printType: String,
        cardReceipt: String?,
        order: Tb_OrderList,
        foods: List<Bt_OrderFoods>,
        transaction: List<Tb_Transaction> = listOf()
    ): Vector<Byte> {
        val esc = EscCommand()
        val isRefund = printType == ("Receipt_refund")
        // The UK character set is selected before any text. The title then prints centered, at
        // double width and height and emphasized, followed by a blank line.
        esc.addSelectInternationalCharacterSet(EscCommand.CHARACTER_SET.UK)
        // 居中打印
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER)
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2)
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON)
        esc.addText(if (isRefund) "******Refund******\n\n" else "Tax Invoice\n\n")
        // 餐馆信息
        convertRestaurantInfo(esc)

        // 订单头信息
        convertOrderHeaderInfo(esc, order, isRefund)

        // 菜品信息
        convertFoodInfo(esc, isRefund, foods)

        // 尾部信息
        var promotionTotalPrice = "0.00"
        foods.forEach {
            promotionTotalPrice = add(promotionTotalPrice, it.promo_total_price)
        }
        // The footer receives the raw printType and derives isRefund from it again.
        convertOrderFooterInfo(esc, printType, order, foods, transaction, cardReceipt)
        // esc.command holds every byte appended above, ending with the paper cut that the footer
        // adds.
        return esc.command
    }

    /**
     * Drops back to normal size with emphasis off, then prints name, address (commas turned into
     * newlines) and contacts, each ending in a newline. Justification stays centered from the
     * title.
     */
    private fun convertRestaurantInfo(esc: EscCommand) {
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1)
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF)
        // 餐馆信息
        esc.addText(
            StringUtils.getNotNullValueWithWhippletree(
                GlobalValueManager.getRestaurantInfo()?.restaurant_name
            ) + "\n"
        )

        esc.addText(
            StringUtils.getNotNullValueWithWhippletree(
                GlobalValueManager.getRestaurantInfo()?.address?.replace(
                    ",",
                    "\n"
                )
            ) + "\n"
        )

        esc.addText(
            StringUtils.getNotNullValueWithWhippletree(
                GlobalValueManager.getRestaurantInfo()?.contacts
            ) + "\n"
        )
        // gst_number is read again for the text and prefixed with "Tax:".
        if (!StringUtils.isNullOrEmpty(GlobalValueManager.getRestaurantInfo()?.gst_number)) {
            esc.addText(
                "Tax:" + GlobalValueManager.getRestaurantInfo()?.gst_number + "\n"
            )
        }
    }

    /**
     * Order# is always printed here, centered, emphasized and at triple height; size and emphasis
     * then reset before the two-column rows. Each row goes through Menu80Utils.printTwoData with a
     * label and a value, and user_name again wins over userName.
     */
    private fun convertOrderHeaderInfo(esc: EscCommand, order: Tb_OrderList, isRefund: Boolean) {
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER)
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON)
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_3)
        esc.addText(
            "Order#:${
                StringUtils.getNotNullValue(order.customTableNo, order.tableNo)
            }\n\n"
        )
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF)
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1)

        if (!StringUtils.isNullOrEmpty(order.user_name)) {
            esc.addText(Menu80Utils.printTwoData("Name", order.user_name))
        } else if (!StringUtils.isNullOrEmpty(order.userName)) {
            esc.addText(Menu80Utils.printTwoData("Name", order.userName))
        }


        // 是否有 invoice
        if (!StringUtils.isNullOrEmpty(order.invoice)) {
            esc.addText(Menu80Utils.printTwoData("Invoice#", order.invoice))
        }
        // 是否有服务员 server
        if (!StringUtils.isNullOrEmpty(order.operatorName)) {
            esc.addText(Menu80Utils.printTwoData("Served by", order.operatorName))
        }


        if (!StringUtils.isNullOrEmpty(order.invoiceTime)) {
            esc.addText(
                Menu80Utils.printTwoData(
                    "Invoice Date",
                    MyTimeUtils.millis2Date(order.invoiceTime)
                )
            )
        }
        esc.addText(
            Menu80Utils.printTwoData(
                if (isRefund) "Refund Date" else "Order Date",
                MyTimeUtils.millis2Date(order.orderTime)
            )
        )
        esc.addText(
            Menu80Utils.printTwoData(
                "Transaction#",
                if (isRefund) order.refundOrderNo else order.orderNo
            )
        )
        // Dash rules of a fixed character count frame the Name/AMT header, in place of the dashed
        // params of the drawn path.
        esc.addText("------------------------------------------------\n")
        esc.addText(Menu80Utils.printTwoData("Name", "AMT"))
        esc.addText("------------------------------------------------\n")

    }

    /**
     * Each food prints its name and origin total on one emphasized line. The next line holds num ×
     * the unit price, with the negative promo_total_price on the right when that is above zero.
     */
    private fun convertFoodInfo(
        esc: EscCommand, isRefund: Boolean, foods: List<Bt_OrderFoods>
    ) {
        if (foods.isNotEmpty()) {
            // 打印菜品详情
            foods.forEachIndexed { _, bt_orderFoods ->
                esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON)
                // 菜品名称    总价
                esc.addText(
                    Menu80Utils.printTwoData(
                        bt_orderFoods.food_name, StringFormat.formatPriceToText(
                            FoodCalculate.calculateOriginTotalPrice(bt_orderFoods)
                        )
                    )
                )

                // hasPromotion only decides whether the right side of the quantity line holds "-"
                // plus promo_total_price or an empty string. Unlike the drawn path, there are no
                // separate amount rows.
                var hasPromotion = false

                if (!StringUtils.isNullOrEmpty(bt_orderFoods.promo_total_price) &&
                    greaterZero(bt_orderFoods.promo_total_price)
                ) {
                    hasPromotion = true
                }

                // 数量 x 价格  促销金额
                esc.addText(
                    Menu80Utils.printTwoData(
                        "${bt_orderFoods.num} x " + if (bt_orderFoods.isCustomPrice) StringFormat.formatPrice(
                            bt_orderFoods.modify_price
                        ) else StringFormat.formatPrice(
                            bt_orderFoods.price
                        ), if (hasPromotion) "-" + StringFormat.formatPriceToText(bt_orderFoods.promo_total_price) else ""
                    )
                )
                esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF)
                // Emphasis goes off and justification switches to left before the detail lines of
                // each food.
                esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT)
                // 称重称
                if (bt_orderFoods.count_model == "1") {
                    val foodUnitType = Tb_Foods.getFoodUnitType(bt_orderFoods.unit_type)
                    esc.addText(
                        "- " + bt_orderFoods.unit + " " + foodUnitType + " @ " + bt_orderFoods.price + " / " + foodUnitType
                    )
                }
                // 是否有选项
                if (!StringUtils.isNullOrEmpty(bt_orderFoods.selectOptionText)) {
                    // Modifiers are split on "/" as in the drawn path, one line each.
                    val modifierArray =
                        bt_orderFoods.selectOptionText.split("/").toTypedArray()
                    modifierArray.forEach { modifier ->
                        esc.addText(
                            "- $modifier\n"
                        )
                    }
                }

                // 菜品备注
                if (!StringUtils.isNullOrEmpty(bt_orderFoods.remark)) {
                    esc.addText("**" + bt_orderFoods.remark + "\n")
                }
                // 菜品是否有促销
                if (!StringUtils.isNullOrEmpty(bt_orderFoods.promotion_json)) {
                    // Promotions print only their names with a "*" prefix; any amount already
                    // appeared on the quantity line.
                    val promotionList = MyApplication.gson.fromJson<MutableList<Promotion>>(
                        bt_orderFoods.promotion_json, object : TypeToken<MutableList<Promotion>>() {}.type
                    )
                    promotionList.forEach {
                        esc.addText(
                            "*" + it.promo_name + "\n"
                        )
                    }
                }
            }
        } else {
            // 如果是 退款单打印 并且菜品为空时 打印退款菜品
            if (isRefund) {
                // With no foods, refunds print "Item Refund" centered and emphasized, without a
                // trailing newline.
                esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER)
                esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON)
                esc.addText("Item Refund")
            }
        }
        // Justification and emphasis are reset after the items in every case, so the footer starts
        // left-aligned and plain.
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT)
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF)
    }

    /**
     * Command-path footer with the same promotion and tax derivation as the drawn footer. Here,
     * however, payments are added regardless of is_DiscountOrCash, rounding is never printed, and
     * the promotion and surcharge rows are not hidden on refunds.
     */
    private fun convertOrderFooterInfo(
        esc: EscCommand,
        printType: String,
        order: Tb_OrderList,
        foods: List<Bt_OrderFoods>,
        transaction: List<Tb_Transaction>,
        cardReceipt: String?
    ) {
        // Only "Receipt_refund" is a refund here, matching convertDataByCommand.
        val isRefund = printType == "Receipt_refund"

        // 税率信息
        var taxMap: MutableMap<String, DataEntity2<TaxRateItem, String>> = mutableMapOf()
        // 促销金额
        var promotionTotalPrice = "0.00"
        if (!foods.isNullOrEmpty()) {
            foods.forEach {
                // Item Promotion
                if (greaterZero(it.promo_total_price)) {
                    promotionTotalPrice = add(promotionTotalPrice, it.promo_total_price)
                } else {
                    // Temporay Promotion
                    if (!StringUtils.isNullOrEmpty(it.promotion_json)) {
                        val itemPromotionList = GsonUtils.fromJson<List<Promotion>>(
                            it.promotion_json, object : TypeToken<List<Promotion>>() {}.type
                        )
                        if (!itemPromotionList.isNullOrEmpty()) {
                            itemPromotionList.forEach {
                                promotionTotalPrice =
                                    add(promotionTotalPrice, it.promo_total_price)
                            }
                        }

                    }
                }

                // 当前菜品里的多个税率
                if (!StringUtils.isNullOrEmpty(it.tax_json)) {
                    val currentTaxRateList = GsonUtils.fromJson<MutableList<TaxRateItem>>(
                        it.tax_json,
                        object : TypeToken<MutableList<TaxRateItem>>() {}.type
                    )

                    currentTaxRateList.forEach { taxRateItem ->
                        val temp = taxMap[taxRateItem.tax_id] ?: DataEntity2(
                            taxRateItem,
                            "0"
                        )
                        taxMap[taxRateItem.tax_id] = DataEntity2(
                            taxRateItem, add(
                                temp.data2, taxRateItem.tax_price
                            )
                        )
                    }
                }
            }
        }

        // 其他支付 Map 支付名称为Key    value :orderPayType 是7的信息
        val otherPayMap: MutableMap<String, Pair<String, String>> = mutableMapOf()
        var cashPayment = "0"     //现金支付
        var cashOutFloat = "0"    //现金出
        var creditCardPayment = "0"   //刷卡
        var change = "0"   //找零
        var discountPayment = "0"   //折扣
        var aliPaymentCapture = "0"     //Credit 支付
        var supCardPayment = "0"    //附加费
        var vipCardPayment = "0"    //会员积分
        var payTotal = "0"
        // 订单支付信息
        if (transaction.isNotEmpty()) {
            transaction.forEach {
                // 总支付
                payTotal = add(payTotal, it.payPrice)
                // Every listed type only adds. There is no is_DiscountOrCash branch and no
                // rounding capture.
                when (it.orderPayType) {
                    1 -> {
                        cashPayment = add(cashPayment, it.payPrice)
                        change = add(change, it.changePrice)
                    }
                    2 -> {
                        creditCardPayment = add(creditCardPayment, it.payPrice)
                    }
                    3 -> {
                        discountPayment = add(discountPayment, it.payPrice)
                    }
                    6 -> {
                        aliPaymentCapture = add(aliPaymentCapture, it.payPrice)
                    }
                    7 -> {
                        if (!it.otherPayName.isNullOrEmpty()) {
                            // 分类
                            var tempKey = it.otherPayName
                            if (!StringUtils.isNullOrEmpty(tempKey)) {
                                var tempCombination: Pair<String, String>? = null
                                if (otherPayMap[tempKey] != null) {
                                    tempCombination = Pair(
                                        tempKey, add(otherPayMap[tempKey]!!.second, it.payPrice)
                                    )
                                } else {
                                    tempCombination = Pair(
                                        tempKey, it.payPrice
                                    )
                                }
                                otherPayMap[tempKey] = tempCombination
                            }
                        }
                    }
                    8 -> {
                        supCardPayment = add(supCardPayment, it.payPrice)
                    }
                    10 -> {
                        vipCardPayment = add(vipCardPayment, it.payPrice)
                    }
                    11 -> {
                        cashOutFloat = add(cashOutFloat, it.payPrice)
                    }
                }
            }
        }

        // subtotal
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF)
        esc.addText(Menu80Utils.printTwoData("SubTotal", StringFormat.formatPriceToText(order.subtotal)))

        // Discount
        if (greaterZero(discountPayment)) {
            esc.addText(Menu80Utils.printTwoData("Discount", "- ${StringFormat.formatPriceToText(discountPayment)}"))
        }

        // promotion
        if (greaterZero(promotionTotalPrice)) {
            esc.addText(
                Menu80Utils.printTwoData(
                    "Promotion", "- ${StringFormat.formatPriceToText(promotionTotalPrice)}"
                )
            )
        }

        // Member discount
        if (!StringUtils.isNullOrEmpty(order.members_json) && !order.offMemberDiscount()) {
            var memberTotalDiscount =
                if (greaterZero(order.memberDiscountTotalPrice)) order.memberDiscountTotalPrice else "0"

            if (!greaterZero(memberTotalDiscount)) {
                // 会员折扣率
                val memberList_ = MyApplication.gson.fromJson<MutableList<Member>>(
                    order.members_json,
                    object : TypeToken<MutableList<Member>>() {}.type
                )
                if (CollectionUtils.isNotEmpty(memberList_)
                ) {
                    val firstItem = memberList_[0]
                    var discount = if ("1" == firstItem.members_preferential_type) {
                        firstItem.members_discount
                    } else {
                        "0"
                    }
                    discount = StringUtils.getNotNullValue(discount, "0")
                    val decimalDiscount: String = percent2Decimal(discount)
                    // Recomputed from the first member as rate × (subtotal −
                    // no_members_total_price). If percent2Decimal turns "10" into 0.1, then
                    // subtotal 100 with 20 non-member gives 0.1 × 80 = 8.
                    memberTotalDiscount = multiply(
                        decimalDiscount, sub(order.subtotal, order.no_members_total_price)
                    )
                }
            }

            // Unlike the drawn footer, there is no item-promotion check: any positive member
            // discount is printed.
            if (greaterZero(memberTotalDiscount)) {
                esc.addText(
                    Menu80Utils.printTwoData(
                        "Member Disc.", "- ${
                            StringFormat.formatPriceToText(
                                memberTotalDiscount
                            )
                        }"
                    )
                )
            }
        }

        // surcharget
        val serviceCardTotalPrice =
            add(supCardPayment, order.surcharge_price)
        if (greaterZero(serviceCardTotalPrice)) {
            esc.addText(
                Menu80Utils.printTwoData(
                    "Surcharge", "+ ${
                        StringFormat.formatPriceToText(
                            serviceCardTotalPrice
                        )
                    }"
                )
            )
        }

        // total
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON)
        // Total is emphasized and uses order.refundTotal on refunds and order.totalPrice
        // otherwise; emphasis is switched off right after.
        esc.addText(
            Menu80Utils.printTwoData(
                "Total",
                StringFormat.formatPriceToText(
                    if (isRefund) order.refundTotal else order.totalPrice
                )
            )
        )
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF)

        // tax
        if (!taxMap.isNullOrEmpty()) {
            taxMap.values.forEach {
                // 税率名称 金额
                esc.addText(
                    Menu80Utils.printTwoData(
                        "${StringUtils.getNotNullValueWithWhippletree(it.data1.tax_name)}@${it.data1.tax_ptc}%",
                        StringFormat.formatPriceToText(it.data2)
                    )
                )
            }
        }

        // cash payment
        var cashPaymentTotalPrice =
            sub(cashPayment, cashOutFloat)

        // Same cash-minus-cash-out rule as in the drawn footer.
        if (greaterZero(cashPaymentTotalPrice)) {
            esc.addText(
                Menu80Utils.printTwoData(
                    if (isRefund) "Cash Refund" else "Cash Payment",
                    if (isRefund) "-" + StringFormat.formatPriceToText(cashPaymentTotalPrice) else StringFormat.formatPriceToText(
                        cashPaymentTotalPrice
                    )
                )
            )
        }

        // card payment
        if (greaterZero(creditCardPayment)) {
            esc.addText(
                Menu80Utils.printTwoData(
                    if (isRefund) "Card Refund" else "Card Payment",
                    if (isRefund) "-" + StringFormat.formatPriceToText(creditCardPayment) else StringFormat.formatPriceToText(
                        creditCardPayment
                    )
                )
            )
        }

        // cash out
        if (greaterZero(cashOutFloat)) {
            esc.addText(
                Menu80Utils.printTwoData(
                    "Cash out", StringFormat.formatPriceToText(cashOutFloat)
                )
            )
        }

        // credit payment
        if (greaterZero(aliPaymentCapture)) {
            esc.addText(
                Menu80Utils.printTwoData(
                    if (isRefund) "Credit Refund" else "Credit Payment",
                    if (isRefund) "-" + StringFormat.formatPriceToText(aliPaymentCapture) else StringFormat.formatPriceToText(
                        aliPaymentCapture
                    )
                )
            )
        }

        // loyalty payment
        if (greaterZero(vipCardPayment)) {
            esc.addText(
                Menu80Utils.printTwoData(
                    if (isRefund) "Loyalty Refund" else "Loyalty",
                    if (isRefund) "-" + StringFormat.formatPriceToText(vipCardPayment) else StringFormat.formatPriceToText(
                        vipCardPayment
                    )
                )
            )
        }


        // other payment
        var otherPaymentPirce = "0"
        if (otherPayMap.isNotEmpty()) {
            otherPayMap.values.forEach {
                otherPaymentPirce = add(otherPaymentPirce, it.second)
                esc.addText(
                    Menu80Utils.printTwoData(
                        if (isRefund) "${it.first} Refund" else it.first,
                        StringFormat.formatPriceToText(it.second)
                    )
                )
            }
        }

        // 打印 找零
        if (greaterZero(change)) {
            esc.addText(Menu80Utils.printTwoData("Change", StringFormat.formatPriceToText(change)))
        }

        // balance
        if (!isRefund && greaterZero(order.balancePrice)) {
            esc.addText(
                Menu80Utils.printTwoData(
                    "*Balance", StringFormat.formatPriceToText(
                        order.balancePrice
                    )
                )
            )
        }

        // memeber 加载积分
        val totalPayPrice =
            addMany(cashPaymentTotalPrice, creditCardPayment, aliPaymentCapture, otherPaymentPirce)
        // Uses the same loyalty base and percent2Decimal rate as the drawn footer, framed by dash
        // rules instead of dashed params.
        if (!isRefund && greaterZero(totalPayPrice) && !StringUtils.isNullOrEmpty(order.members_id)
        ) {
            val point_percent: String = percent2Decimal(
                StringUtils.getNotNullValue(
                    order.loyalty_value, "0"
                )
            )
            val loyalPoint = multiply(totalPayPrice, point_percent)
            if (greaterZero(loyalPoint)) {
                esc.addText("------------------------------------------------\n")
                esc.addText(
                    Menu80Utils.printTwoData(
                        "Loyalty earned", StringFormat.formatPriceToText(loyalPoint)
                    )
                )
                esc.addText("------------------------------------------------\n")

            }
        }

        // 加上 order type
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER)
        // Justification turns centered before the order type check, so the card receipt and footer
        // lines below are centered too. Emphasis is turned off afterwards either way.
        if (isOrderTypeEnable()) {
            esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON)
            esc.addText(
                // 订单类型
                Constants.getInstance().getOrderTypeNameByEn(order.orderType) + "\n\n"
            )
        }
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF)

        // card receipt
        val tempCardReceiptStr = cardReceipt
        // Each card receipt line is sent with its own newline, with no size change.
        if (!StringUtils.isNullOrEmpty(tempCardReceiptStr)) {
            val tempCardReceiptList = tempCardReceiptStr?.split("\n")

            tempCardReceiptList?.forEachIndexed { _index, line ->
                esc.addText(line + "\n")
            }
        }

        // receipt footer 小票页脚
        run {
            // The footer text here comes from GlobalValueManager's restaurant info, not from
            // RestaurantDBService.
            val receiptFooter = StringUtils.getNotNullValueWithEmpty(
                GlobalValueManager.getRestaurantInfo()?.receip_footer
            )

            if (!StringUtils.isNullOrEmpty(receiptFooter)) {

                val tempFooterList = receiptFooter.split("\n")

                tempFooterList.forEach { line ->
                    esc.addText(line + "\n")
                }
            }
        }

        // Blank lines, a print-and-feed and a cut finish every command receipt, so esc.command
        // always ends with the cut.
        esc.addText("\n\n")
        esc.addPrintAndLineFeed()
        esc.addCutPaper()
    }


}
