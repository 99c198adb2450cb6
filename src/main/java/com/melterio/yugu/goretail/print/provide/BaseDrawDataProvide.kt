/*
 * Turns an order's food lines into print output for subclasses: ESC text commands for an 80 mm
 * receipt, or DrawSourceData rows for drawn receipts, kitchen tickets and kitchen labels. Each
 * method appends to the command or list passed in and keeps no state of its own. The order of the
 * appended rows is the printed order, and the rows built from one food stay together. The kitchen
 * method also returns a piece count for the ticket.
 */
package com.melterio.yugu.goretail.print.provide

import android.graphics.Typeface

import com.gprinter.command.EscCommand
import com.gprinter.utils.Menu80Utils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.print.draw.DrawSourceData
import com.melterio.yugu.goretail.utils.Arith
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate

import java.math.BigDecimal

open class BaseDrawDataProvide {
    /**
     *
     * 指令打印时的相关设置
     * */
    protected fun convertFoodInfo(foods: List<Bt_OrderFoods>, esc: EscCommand) {
        // An empty list writes nothing, not even the dashed separator line.
        if (foods.isNotEmpty()) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT)
            for (foods1 in foods) {
                esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON)
                // The name goes through StringUtils.getNotNullValue with cashier_name first and
                // food_name as the other choice.
                val itemName = StringUtils.getNotNullValue(foods1.cashier_name, foods1.food_name)
                // The line total is price times num. For example, price "2.50" and num "3" give
                // 7.5 before formatting. This heading total uses price even when a custom price is
                // set.
                val itemPrice = StringFormat.formatPriceToText(Arith.mulStr(foods1.price, foods1.num))
                esc.addText(Menu80Utils.printTwoData(itemName,itemPrice))

                // For example, num 3 with no custom price 2.5 gives "3 x " followed by the
                // formatted 2.5. When isCustomPrice is set, modify_price is shown instead.
                val left = "${foods1.num} x ${
                    if (foods1.isCustomPrice) StringFormat.formatPrice(foods1.modify_price) else StringFormat.formatPrice(
                        foods1.price
                    )
                }"
                // The discount goes in the right column only when promo_total_price is non-empty
                // and above zero. For example, "1.20" prints "-" plus the formatted 1.20 on the
                // quantity line. Otherwise the quantity line prints alone.
                if (StringUtils.isNullOrEmpty(foods1.promo_total_price).not() && BizCalculate.greaterZero( foods1.promo_total_price) ){
                    esc.addText(Menu80Utils.printTwoData(left,"-${StringFormat.formatPriceToText(
                        foods1.promo_total_price
                    )}"))
                }else{
                    esc.addText("$left\n")
                }

                // Bold covers only the name and quantity lines. The unit, option and remark lines
                // print in normal weight.
                esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF)
                // When count_model is "1", a unit line is added. For example, unit "0.5" and price
                // "12.00" give "- 0.5 T @ 12.00 / T", where T is the text from getFoodUnitType.
                if (foods1.count_model=="1"){
                    val food_unit_type = Tb_Foods.getFoodUnitType(foods1.unit_type)
                    esc.addText("- ${foods1.unit} $food_unit_type @ ${foods1.price} / $food_unit_type\n")
                }
                if (!StringUtils.isNullOrEmpty(foods1.selectOptionText)) {
                    val selectOptionText = foods1.selectOptionText!!
                    // Each "/"-separated option gets its own line. For example, "Large/No ice"
                    // prints "-Large" and "-No ice". An empty segment, as in "A//B", prints a bare
                    // "-".
                    val selectOption= selectOptionText.split("/")
                    for (option in selectOption) {
                        esc.addText("-$option\n")
                    }
                }
                if (!StringUtils.isNullOrEmpty(foods1.remark)) {
                    esc.addText("**${foods1.remark}\n")
                }
                // A blank line separates items. The 48-dash separator is written once, after all
                // items.
                esc.addText("\n")
            }
            esc.addText("------------------------------------------------\n")
        }
    }

    /**
     * 通过三个值三列布局，打印商品信息
     * */
    protected fun convertFoodInfo(
        printType: String,
        foods: List<Bt_OrderFoods>,
        drawSourceDataList: MutableList<DrawSourceData>,
        fontSize28: Float,
        fontSize30: Float
    ) {
        // Each food's rows after its name line are flagged isSubContent=true. The final row is
        // reset to false below, marking where one item ends.
        if (foods.isNotEmpty()) {
            for (food in foods) {
                // This layout uses food_name only, unlike the ESC version, which prefers
                // cashier_name.
                val itemName = food.food_name
                val itemPrice = StringFormat.formatPriceToText(
                    FoodCalculate.calculateOriginTotalPrice(
                        food
                    )
                )
                // The name row is not sub content (false) and may wrap. Its right column holds the
                // original total from FoodCalculate.
                drawSourceDataList.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED,
                        null,
                        itemName,
                        itemPrice,
                        DrawSourceData.CONTENT_TEXT,
                        fontSize28,
                        false,
                        contentTypeface = Typeface.DEFAULT_BOLD,
                        mayBeWrap = true
                    )
                )

                val left = "${food.num} x ${
                    if (food.isCustomPrice) StringFormat.formatPrice(food.modify_price) else StringFormat.formatPrice(
                        food.price
                    )
                }"
                // When there is no discount, the right column is an empty string, so the quantity
                // row still uses the distributed layout.
                val content2 = if (StringUtils.isNullOrEmpty(food.promo_total_price).not() && BizCalculate.greaterZero( food.promo_total_price) ){
                    "-${StringFormat.formatPriceToText(food.promo_total_price)}"
                }else{
                    ""
                }
                drawSourceDataList.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED,
                        null,
                        left,
                        content2,
                        DrawSourceData.CONTENT_TEXT,
                        fontSize28,
                        true,
                        contentTypeface = Typeface.DEFAULT_BOLD
                    )
                )
                var subLineContent = ""
                if (food.count_model=="1"){
                    val food_unit_type = Tb_Foods.getFoodUnitType(food.unit_type)
                    subLineContent = "- ${food.unit} $food_unit_type @ ${food.price} / $food_unit_type"
                    drawSourceDataList.add(
                        DrawSourceData(
                            DrawSourceData.GRAVITY_START, null, subLineContent, null, DrawSourceData.CONTENT_TEXT, fontSize28, true,
                            mayBeWrap = true
                        )
                    )
                }
                if (!StringUtils.isNullOrEmpty(food.selectOptionText)) {
                    val selectOptionText = food.selectOptionText!!
                    val selectOption= selectOptionText.split("/")
                    for (option in selectOption) {
                        subLineContent = "- $option"
                        drawSourceDataList.add(
                            DrawSourceData(
                                DrawSourceData.GRAVITY_START, null, subLineContent, null, DrawSourceData.CONTENT_TEXT, fontSize28, true,
                                mayBeWrap = true
                            )
                        )
                    }
                }
                if (!StringUtils.isNullOrEmpty(food.remark)) {
                    subLineContent = "**${food.remark}"
                    drawSourceDataList.add(
                        DrawSourceData(
                            DrawSourceData.GRAVITY_START, null, subLineContent, null, DrawSourceData.CONTENT_TEXT, fontSize28, true,
                            mayBeWrap = true
                        )
                    )
                }
                if (StringUtils.isNullOrEmpty(food.promotion_json)
                        .not()
                ) {
                    // Gson parses promotion_json into a List of Promotion. Each promotion adds a
                    // "*" row with its promo_name. Malformed JSON makes fromJson throw.
                    val allPromotion = MyApplication.gson.fromJson<List<Promotion>>(
                        food.promotion_json,
                        object : TypeToken<List<Promotion>>() {}.type
                    )
                    for (promotion in allPromotion) {
                        subLineContent = "*${promotion.promo_name}"
                        drawSourceDataList.add(
                            DrawSourceData(
                                DrawSourceData.GRAVITY_START,
                                null,
                                subLineContent,
                                null,
                                DrawSourceData.CONTENT_TEXT,
                                fontSize28,
                                true,
                                mayBeWrap = true
                            )
                        )
                    }
                }
                // last() is always a row from this food, because the name row was added in this
                // same pass. For a food with only name and quantity rows, the quantity row is the
                // one reset.
                drawSourceDataList.last().isSubContent = false
            }
        } else {
            // With no foods, only the "Receipt_refund" type adds anything: a centered bold "Item
            // Refund" row at fontSize30.
            if (printType=="Receipt_refund"){
                drawSourceDataList.add(
                    DrawSourceData(DrawSourceData.GRAVITY_CENTER, "Item Refund", null, null, DrawSourceData.CONTENT_TEXT, fontSize30,
                        contentTypeface = Typeface.DEFAULT_BOLD
                    )
                )
            }
        }
    }

    /**
     * 厨房单打印商品信息
     *
     * @return Int 返回 打印机打印时的总数
     * */
    protected fun convertKitchenFoodInfo(
        foods: List<Bt_OrderFoods>,
        fontSize: Float,
        subFontSize: Float,
        drawSourceDataList: MutableList<DrawSourceData>
    ): Int {
        // temp collects the piece count returned to the caller.
        var temp=BigDecimal.ZERO
        if (foods.isNotEmpty()) {
            for (foods1 in foods) {
                // kitchen_name is offered before food_name. A custom price is added in
                // parentheses; for example, "Rice" with modify_price 5 gives "Rice(" plus the
                // formatted 5 and ")".
                val itemName =
                    StringUtils.getNotNullValue(foods1.kitchen_name, foods1.food_name).run {
                        val builder = StringBuilder(this)
                        if (foods1.isCustomPrice) {
                            builder.append("(${StringFormat.formatPriceToText(foods1.modify_price.toString())})")
                        }
                        return@run builder
                    }

                // For example, num 2 and name "Fried Rice" give "2x Fried Rice".
                val itemNumberString = "${foods1.num}x $itemName"

                // Position of the first space, used to indent the sub lines under the name
                var index = -1
                // index ends at the first space, so "2x Fried Rice" gives 2. The string always has
                // the space after "x", so index is never left at -1.
                itemNumberString.forEachIndexed { index1, c ->
                    if (c == ' ' && index == -1) {
                        index = index1
                    }
                }

                drawSourceDataList.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_START,
                        leftContent = itemNumberString, contentSize = fontSize,
                        contentTypeface = Typeface.DEFAULT_BOLD,
                        mayBeWrap = true
                    )
                )
                val itemNumberStringEmpty = mutableListOf<String>()
                for (index1 in 0 until index) {
                    itemNumberStringEmpty.add(" ")
                }
                // The indent is twice the first-space position. For example, index 2 gives four
                // spaces before each sub line, so sub lines sit to the right of the quantity.
                val emptyText = itemNumberStringEmpty.joinToString("") + itemNumberStringEmpty.joinToString("")
                // A food with count_model "1" counts as one piece whatever its weight; any other
                // food adds its num. For example, a num-2 item plus a weighed item gives 3.
                if (foods1.count_model=="1"){
                    val food_unit_type = Tb_Foods.getFoodUnitType(foods1.unit_type)
                    val subLineContent =
                        "${emptyText}- ${foods1.unit} $food_unit_type @ ${foods1.price} / $food_unit_type"
                    drawSourceDataList.add(
                        DrawSourceData(
                            DrawSourceData.GRAVITY_START, null, subLineContent, null, DrawSourceData.CONTENT_TEXT, subFontSize, true,
                            mayBeWrap = true
                        )
                    )
                    temp = BizCalculate.add(temp,BigDecimal.ONE)
                }else{
                    temp = BizCalculate.add(temp,BizCalculate.convertBigDecimal(foods1.num))
                }
                if (!StringUtils.isNullOrEmpty(foods1.selectOptionText)) {
                    val selectOptionText = foods1.selectOptionText!!
                    val selectOption= selectOptionText.split("/")
                    for (option in selectOption) {
                        val subLineContent = "${emptyText}- $option"
                        drawSourceDataList.add(
                            DrawSourceData(
                                DrawSourceData.GRAVITY_START,
                                null,
                                subLineContent,
                                null,
                                DrawSourceData.CONTENT_TEXT,
                                subFontSize,
                                true,
                                mayBeWrap = true
                            )
                        )
                    }
                }
                if (!StringUtils.isNullOrEmpty(foods1.remark)) {
                    val subLineContent = "${emptyText}**${foods1.remark}"
                    drawSourceDataList.add(
                        DrawSourceData(
                            DrawSourceData.GRAVITY_START,
                            null,
                            subLineContent,
                            null,
                            DrawSourceData.CONTENT_TEXT,
                            subFontSize,
                            true,
                            mayBeWrap = true
                        )
                    )
                }
            }
        }
        // toInt drops any fraction, so a total of 2.5 returns 2.
        return temp.toInt()
    }

    /**
     * Builds one kitchen label for a single food. The name is in bold at 28f, followed by option
     * and remark rows at 26f. It adds no unit line and returns no count.
     */
    protected fun convertLabelKitchenFoodInfo(
        foods: Bt_OrderFoods,
        drawSourceDataList: MutableList<DrawSourceData>
    ) {
        val itemName = StringUtils.getNotNullValue(foods.kitchen_name, foods.food_name)
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                null,
                itemName, null, DrawSourceData.CONTENT_TEXT, 28f,
                contentTypeface = Typeface.DEFAULT_BOLD,
                mayBeWrap = true
            )
        )

        if (!StringUtils.isNullOrEmpty(foods.selectOptionKitchenText)) {
            val selectOptionText = foods.selectOptionKitchenText!!
            // All options share one row. For example, "Large/No ice" becomes "Large, No ice".
            val subLineContent = selectOptionText.replace("/", ", ")
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_START,
                    null,
                    subLineContent,
                    null,
                    DrawSourceData.CONTENT_TEXT,
                    26f,
                    mayBeWrap = true
                )
            )
        }
        if (!StringUtils.isNullOrEmpty(foods.remark)) {
            // The remark gets a "**" prefix, the same marker the receipt and ticket methods use.
            val subLineContent = "**${foods.remark}"
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_START,
                    null,
                    subLineContent,
                    null,
                    DrawSourceData.CONTENT_TEXT,
                    26f,
                    mayBeWrap = true
                )
            )
        }
    }
}
