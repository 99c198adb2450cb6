/*
 * Builds a kitchen order docket as a list of drawing parameters and passes it to the inherited
 * startDraw, which returns the printable bytes. start hands its arguments to convertDrawData. That
 * method first appends the header (an optional phone row and a dashed line), then the food lines
 * grouped by type, then the footer. Only after that does it insert the order number, customer
 * name, order type, title, void banner and top padding at fixed indexes. Those insert indexes
 * depend on the order of the earlier calls. All helpers write into one shared mutable list, and
 * the print setup is loaded lazily on first use.
 */
package com.melterio.yugu.goretail.print.provide.v2

import android.graphics.Typeface
import com.welnero.drawing.bean.param.BaseParam
import com.welnero.drawing.bean.param.LineDashedParam
import com.welnero.drawing.bean.param.MultiElementParam
import com.welnero.drawing.bean.param.TextParam
import com.welnero.drawing.draw.BitmapOption
import com.welnero.drawing.provide.BaseProvide
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_PrintSetup
import com.melterio.yugu.goretail.litepal.model.VariantJson
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.SortUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import java.math.BigDecimal

/**
 * The option is handed to BaseProvide, which does the actual drawing when startDraw runs.
 */
class KitchenProvideV2(
    private val option: BitmapOption
) : BaseProvide(option) {

    /**
     * Loaded on first access only. When no stored setup exists, a default-constructed
     * Tb_PrintSetup is used, so the order-number check always has an object to query.
     */
    private val printSetup: Tb_PrintSetup by lazy {
        Tb_PrintSetup.getTb_PrintSetup() ?: Tb_PrintSetup()
    }

    /**
     * printType changes the content: "Kitchen_refund" marks the docket void, "KitchenOnLine" adds
     * phone and ETA and drops the operator, and "Kitchen" alone shows the item count. fontSize "1"
     * to "3" picks larger text, and sortingClass is a comma-separated list of type ids used for
     * grouping.
     */
    fun start(
        printType: String,
        orderNoTop: Boolean,
        orderTypeTop: Boolean,
        fontSize: String,
        order: Tb_OrderList,
        foods: List<Bt_OrderFoods>,
        foodCountState: Boolean = true,
        headerPadding: Int = 0,
        sortingClass: String = ""
    ): ByteArray {
        return startDraw(
            convertDrawData(
                printType, orderNoTop, orderTypeTop, fontSize, order, foods, foodCountState, headerPadding, sortingClass
            )
        )
    }

    /**
     * Example with orderNoTop, orderTypeTop, order number enabled and a name present: the list
     * ends as [padding, title, order#, order type, name, header dashed line, foods..., footer...].
     */
    private fun convertDrawData(
        printType: String,
        orderNoTop: Boolean,
        orderTypeTop: Boolean,
        fontSize: String,
        order: Tb_OrderList,
        foods: List<Bt_OrderFoods>,
        foodCountState: Boolean = true,
        headerPadding: Int = 0,
        sortingClass: String = ""
    ): List<BaseParam> {

        val datas: MutableList<BaseParam> = mutableListOf()

        // Only this exact print type produces the void title and the trailing void banner.
        val isVoid: Boolean = printType == "Kitchen_refund"
        val foodsNameSize: Float
        val modePriceSize: Float

        // Food names are always 2 points larger than sub-lines. For example, "2" gives 40 for
        // names and 38 for details, and any unrecognised value falls back to 32/30.
        when (fontSize) {
            "1" -> {
                modePriceSize = 34.0f
                foodsNameSize = 36.0f
            }
            "2" -> {
                modePriceSize = 38.0f
                foodsNameSize = 40.0f
            }
            "3" -> {
                modePriceSize = 42.0f
                foodsNameSize = 44.0f
            }
            else -> {
                modePriceSize = 30.0f
                foodsNameSize = 32.0f
            }
        }

        convertOrderHeaderInfo(
            order, modePriceSize, datas, printType
        )
        // Kotlin evaluates the arguments first, so convertKitchenFoodInfo appends all food rows
        // before the footer rows are appended, and its returned count feeds the "items" line. The
        // footer uses a fixed 28-point size.
        convertOrderFooterInfo(
            order,
            28.0f,
            datas,
            convertKitchenFoodInfo(foods, foodsNameSize, modePriceSize, sortingClass, datas),
            printType,
            foodCountState
        )
        val printReceiptOrderNoIsOpen = printSetup.printReceiptOrderNoIsOpen()
        val userNameParam = TextParam(
            "Name: ${order.user_name}",
            1.0,
            1
        ).apply {
            this.size = foodsNameSize
            typeface = Typeface.DEFAULT_BOLD
        }
        // The name row is only added when user_name is non-empty.
        val isShowUserNameParam = !StringUtils.isNullOrEmpty(order.user_name)
        val orderNoParam = TextParam(
            "Order#" + StringUtils.getNotNullValue(order.customTableNo, order.tableNo),
            1.0,
            1
        ).apply {
            this.size = foodsNameSize
            typeface = Typeface.DEFAULT_BOLD
        }

        // With orderNoTop, the order number goes to index 0 and the name right after it. Otherwise
        // both are appended after the footer.
        if (orderNoTop) {
            if (printReceiptOrderNoIsOpen) {
                datas.add(0, orderNoParam)
            }
            if (isShowUserNameParam) {
                // Index 1 keeps the name below the order number. When the order number is
                // disabled, the name takes index 0 instead.
                datas.add(if (printReceiptOrderNoIsOpen) 1 else 0, userNameParam)

            }
        } else {
            if (printReceiptOrderNoIsOpen) {
                datas.add(orderNoParam)

            }
            if (isShowUserNameParam) {
                datas.add(userNameParam)

            }
        }

        // The order type row is shown only when the global setting enables it, and it carries no
        // extra spacing.
        if (GlobalValueManager.isOrderTypeEnable()) {
            val orderTypeParam = TextParam(
                Constants.getInstance().getOrderTypeNameByEn(order.orderType),
                1.0,
                1
            ).apply {
                typeface = Typeface.DEFAULT_BOLD
                perLineSpace = 0
            }

            if (orderTypeTop) {
                if (orderNoTop) {
                    // Index 1 places the order type directly after the order number that was
                    // inserted at index 0; with no order number it goes first.
                    datas.add(if (printReceiptOrderNoIsOpen) 1 else 0, orderTypeParam)
                } else {
                    // When orderNoTop is false, nothing else is at the top yet, so the type simply
                    // goes first.
                    datas.add(0, orderTypeParam)
                }
            } else {
                // With orderTypeTop false, the type lands after everything appended so far,
                // including a bottom order number and name.
                datas.add(orderTypeParam)
            }
        }

        // Inserted at index 0 after every other top insertion, so the title sits above the order
        // number, type and name.
        datas.add(0, TextParam(if (isVoid) "********* Void *********" else "Order Docket", 1.0, 1).apply {
            this.size = foodsNameSize
            typeface = Typeface.DEFAULT_BOLD
        })

        // A void docket repeats the banner at the very end, giving it one at the top and one at
        // the bottom.
        if (isVoid) {
            datas.add(
                TextParam(
                    "********* Void *********",
                    1.0,
                    1
                ).apply {
                    this.size = foodsNameSize
                    typeface = Typeface.DEFAULT_BOLD
                }
            )
        }

        // An empty text element whose line spacing is increased by headerPadding is placed first,
        // leaving a blank gap above the title. A zero or negative value adds nothing.
        if (headerPadding > 0) {
            datas.add(0,
                TextParam().apply {
                    perLineSpace += headerPadding
                }
            )
        }

        return datas
    }

    /**
     * For online orders only, a phone row is added with a 30/70 width split. Every print type then
     * ends the header with a dashed line spaced 50.
     */
    private fun convertOrderHeaderInfo(
        order: Tb_OrderList,
        fontSize: Float,
        result: MutableList<BaseParam>,
        printType: String
    ) {
        if (printType == "KitchenOnLine") {
            val startElementParam = TextParam(
                "Phone",
                0.3
            ).apply {
                size = fontSize
            }

            val endElementParam = TextParam(
                order.onLinePrintPhone,
                0.7,
                2
            ).apply {
                size = fontSize
            }

            result.add(
                MultiElementParam(startElementParam, endElementParam).apply {
                    perLineSpace = 0
                }
            )
        }

        result.add(
            LineDashedParam().apply {
                perLineSpace = 50
            }
        )
    }

    /**
     * Appends one block of rows per food, grouped by type, and returns the total item count used
     * by the footer.
     */
    private fun convertKitchenFoodInfo(
        foods: List<Bt_OrderFoods>,
        fontSize: Float,
        subFontSize: Float,
        sortingClass: String,
        result: MutableList<BaseParam>
    ): Int {
        var totalCount = BigDecimal.ZERO

        val sortingFoods = mutableMapOf<String, MutableList<Bt_OrderFoods>>()

        // With no sortingClass, all foods go into one group keyed "" in their given order.
        // Otherwise the comma-split ids are the reference for sortByRefer on type_id, and the
        // sorted list is grouped by type_id. mutableMapOf keeps insertion order, so groups print
        // in the sorted order.
        if (StringUtils.isNullOrEmpty(sortingClass)) {
            sortingFoods[""] = foods.toMutableList()
        } else {
            val sortList = SortUtils.sortByRefer(
                sortingClass.split(","), foods
            ) {
                it.type_id
            }
            List2MapUtils.groupBy2Map(sortingFoods, sortList) {
                it.type_id
            }
        }

        if (sortingFoods.isNotEmpty()) {
            val typeSize = sortingFoods.values.size
            for ((typeIndex, foodsTypeList) in sortingFoods.values.withIndex()) {

                for (foodInfo in foodsTypeList) {
                    // For custom-priced items, the formatted modify_price is appended in
                    // parentheses after the name.
                    val foodName = StringUtils.getNotNullValue(foodInfo.kitchen_name, foodInfo.food_name).run {
                        val builder = StringBuilder(this)
                        if (foodInfo.isCustomPrice) {
                            // 重写价格
                            builder.append("(" + StringFormat.formatPriceToText(foodInfo.modify_price.toString()) + ")")
                        }
                        return@run builder.toString()
                    }
                    // 打印商品信息
                    result.add(
                        MultiElementParam(
                        TextParam(
                            "${foodInfo.num}x", 0.15
                        ).apply {
                            size = fontSize
                            typeface = Typeface.DEFAULT_BOLD
                        },
                        TextParam(
                            foodName, 0.85
                        ).apply {
                            size = fontSize
                            typeface = Typeface.DEFAULT_BOLD
                        }
                    ))

                    // For count_model "1", a detail line shows unit, unit type and price per unit,
                    // and the food adds exactly 1 to the total whatever its num. Other foods add
                    // their num. For example, two rows with num 2 and one count_model "1" row give
                    // a total of 5.
                    if (foodInfo.count_model == "1") {
                        val unitTypeName = Tb_Foods.getFoodUnitType(foodInfo.unit_type)

                        result.add(
                            MultiElementParam(
                            TextParam(
                                "",
                                0.15
                            ).apply { size = subFontSize },

                            TextParam(
                                "- ${foodInfo.unit} ${unitTypeName}" +
                                        " @ ${StringFormat.formatPriceToText(foodInfo.price)} / $unitTypeName",
                                0.85
                            ).apply { size = subFontSize }
                        ))

                        totalCount = BizCalculate.add(totalCount, BigDecimal.ONE)
                    } else {
                        totalCount = BizCalculate.add(totalCount, BizCalculate.convertBigDecimal(foodInfo.num))
                    }

                    // SKU 属性
                    if (foodInfo.isHasVariant) {
                        // If parsing yields null, continue moves straight to the next food, so
                        // this food's option lines, remark and the spacing set below are not
                        // added.
                        val variantInfo = MyLitepalGson.customizeGson().fromJson(
                            foodInfo.variant,
                            VariantJson::class.java
                        ) ?: continue

                        result.add(
                            MultiElementParam(
                            TextParam(
                                "",
                                0.15
                            ).apply { size = subFontSize },

                            TextParam(
                                "- ${variantInfo.variant_name}",
                                0.85
                            ).apply { size = subFontSize }
                        ))
                    }
                    // 套餐选项：优先使用厨房文字，否则使用选项文字
                    val selectOptionKitchenText = if (StringUtils.isNullOrEmpty(foodInfo.selectOptionKitchenText)) foodInfo.selectOptionText else foodInfo.selectOptionKitchenText
                    // Each "/"-separated part becomes its own line. For example, "Large/No ice"
                    // prints two "- " lines.
                    if (!StringUtils.isNullOrEmpty(selectOptionKitchenText)) {
                        selectOptionKitchenText.split("/").forEach {
                            result.add(
                                MultiElementParam(
                                TextParam(
                                    "",
                                    0.15
                                ).apply { size = subFontSize },

                                TextParam(
                                    "- $it",
                                    0.85
                                ).apply { size = subFontSize }
                            ))
                        }
                    }

                    // 打印商品备注
                    if (!StringUtils.isNullOrEmpty(foodInfo.remark)) {
                        result.add(
                            MultiElementParam(
                            TextParam(
                                "", 0.15
                            ).apply { size = subFontSize },

                            TextParam(
                                "**${foodInfo.remark}",
                                0.85
                            ).apply { size = subFontSize }
                        ))
                    }

                    // The last row of each food gets 20 spacing, which separates it from the next
                    // food.
                    result.last().perLineSpace = 20
                }

                // The group's final row has its spacing cleared. The header's dashed line is
                // already in the list, so last() has an element even when the food list is empty.
                result.last().perLineSpace = 0
                // Dashed separators go only between groups. The footer supplies the dashed line
                // after the last group.
                if (typeIndex != typeSize - 1) {
                    result.add(
                        LineDashedParam().apply {
                            perLineSpace = 50
                        }
                    )
                }
            }
        }

        // toInt drops any fraction. For example, nums of 1.5 and 1 total 2.5 and print as 2.
        return totalCount.toInt()
    }

    /**
     * Appends the footer: a dashed line, an optional item count, the operator, the order date, the
     * ETA for online orders, and the order comments.
     */
    private fun convertOrderFooterInfo(
        order: Tb_OrderList,
        fontSize: Float,
        result: MutableList<BaseParam>,
        foodCount: Int,
        printType: String,
        foodCountState: Boolean = true
    ) {
        val isOnLineBill = printType == "KitchenOnLine"

        result.add(
            LineDashedParam().apply {
                perLineSpace = 50
            }
        )

        // The count appears only for the exact "Kitchen" type, and only when foodCountState is
        // true. Refund and online dockets never show it.
        if (printType == "Kitchen") {
            if (foodCountState) {
                result.add(
                    TextParam(
                        "$foodCount items"
                    ).apply {
                        this.size = fontSize
                    }
                )
            }
        }

        // Online dockets omit the "Served by" row.
        if (!isOnLineBill) {
            result.add(
                MultiElementParam(
                TextParam(
                    "Served by",
                    0.35
                ).apply { size = fontSize },

                TextParam(
                    StringUtils.getNotNullValueWithEmpty(order.operatorName),
                    0.65,
                    2
                ).apply { size = fontSize }
            ))
        }

        // If conversion throws, the raw orderTime value is printed as it is.
        val orderTime =
            try {
                MyTimeUtils.millis2Date(order.orderTime)
            } catch (e: Exception) {
                order.orderTime
            }

        result.add(
            MultiElementParam(
            TextParam(
                if (isOnLineBill) "Date" else "Order Date", 0.4
            ).apply {
                size = fontSize
            },
            TextParam(
                orderTime,
                0.6,
                2
            ).apply {
                this.size = fontSize
            }
        ).apply {
            perLineSpace = 20
        })

        // The arrival time is shown only for online orders, with the same fallback to the raw
        // value on a conversion error.
        if (isOnLineBill) {
            val eta =
                try {
                    MyTimeUtils.millis2Date(order.onLinePrintArrivalTime)
                } catch (e: Exception) {
                    order.onLinePrintArrivalTime
                }

            result.add(
                MultiElementParam(
                TextParam(
                    "ETA",
                    0.3
                ).apply { size = fontSize },
                TextParam(
                    eta,
                    0.7,
                    2
                ).apply { size = fontSize }
            ))
        }

        // When comments exist, a bold "Note" heading is followed by the comment text in bold.
        if (!StringUtils.isNullOrEmpty(order.orderComments)) {
            result.add(
                TextParam("Note", 1.0, 1).apply {
                    typeface = Typeface.DEFAULT_BOLD
                    size = fontSize
                }
            )

            result.add(
                TextParam(order.orderComments, 1.0, 1).apply {
                    typeface = Typeface.DEFAULT_BOLD
                    size = fontSize
                }
            )
        }
    }

}
