/*
 * Turns one ordered food item into a kitchen label: a header row with the table number and an
 * index/count tag, a dashed separator, then the food name, options, variant and remark as text
 * lines. The first start builds that list through convertDrawData and convertFoodInfo, hands it to
 * startDraw from BaseProvide and returns its bytes. The no-argument start feeds a fixed sample
 * item through the same convertFoodInfo, so a test label shares the real food layout.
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
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.VariantJson
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringUtils

class LabelProvideV2(
    private val option: BitmapOption = BitmapOption(400)
) : BaseProvide(option) {

    /**
     * index and count are printed as given, e.g. index 2 and count 5 give "2/5"; nothing here
     * checks that index lies within count.
     */
    fun start(
        order: Tb_OrderList,
        foods: Bt_OrderFoods,
        index: Int,
        count: Int,
        printType: String = "Kitchen"
    ): ByteArray {
        return startDraw(convertDrawData(order, foods, index, count, printType))
    }

    private fun convertDrawData(
        order: Tb_OrderList,
        foods: Bt_OrderFoods,
        index: Int,
        count: Int,
        printType: String
    ): List<BaseParam> {
        val drawDataList = mutableListOf<BaseParam>()
        // Only the exact string "KitchenOnLine" selects the online type name; the default
        // "Kitchen" and any other value use the English name.
        val orderTypeName = if (printType == "KitchenOnLine") {
            Constants.getInstance().getOrderTypeNameByOnLine(order.orderType)
        } else {
            Constants.getInstance().getOrderTypeNameByEn(order.orderType)
        }
        // The table text is "#" followed by whichever of customTableNo and tableNo
        // StringUtils.getNotNullValue returns.
        val sTableNo = "#${StringUtils.getNotNullValue(order.customTableNo, order.tableNo)}"
        drawDataList += MultiElementParam(
            TextParam(sTableNo, 0.5).apply {
                size = 24f
            },
            TextParam(
                if (GlobalValueManager.isOrderTypeEnable()) "$orderTypeName:$index/$count" else "$index/$count",
                0.5,
                2
            ).apply {
                size = 24f
            }
        ).apply {
            // The header row gets zero spacing; the dashed line that follows carries the spacing
            // of 30.
            perLineSpace = 0
        }
        drawDataList += LineDashedParam().apply {
            perLineSpace = 30
        }

        convertFoodInfo(foods, drawDataList)
        return drawDataList
    }

    private fun convertFoodInfo(foods: Bt_OrderFoods, result: MutableList<BaseParam>) {
        // The same kitchen_name-or-food_name choice is logged and then printed as the bold title,
        // which is always added, so result is never empty when last() runs below.
        LogByDBUtil.recordByDebug("标签打印  食物名称：${StringUtils.getNotNullValue(foods.kitchen_name, foods.food_name)}")
        result += TextParam(StringUtils.getNotNullValue(foods.kitchen_name, foods.food_name)).apply {
            size = 26f
            typeface = Typeface.DEFAULT_BOLD
        }
        // Kitchen option text wins when it is non-empty; otherwise selectOptionText is used, and
        // no option line is added if that is empty too.
        val showOptionName = if (StringUtils.isNullOrEmpty(foods.selectOptionKitchenText)) {
            foods.selectOptionText
        } else {
            foods.selectOptionKitchenText
        }
        LogByDBUtil.recordByDebug("标签打印  option：$showOptionName")
        if (!StringUtils.isNullOrEmpty(showOptionName)) {
            // Slashes become comma-space separators, e.g. "GoMenu/Label/Print" prints as "GoMenu,
            // Label, Print".
            result += TextParam(showOptionName.replace("/", ", ")).apply {
                size = 24f
            }
        }
        if (foods.isHasVariant) {
            LogByDBUtil.recordByDebug("标签打印  variant：${foods.variant}")
            // The variant JSON is parsed only when isHasVariant is set; a null parse result adds
            // no variant line.
            val variantJson = MyLitepalGson.customizeGson()
                .fromJson(foods.variant, VariantJson::class.java)
            variantJson?.let {
                result += TextParam("- " + it.variant_name).apply {
                    size = 24f
                }
            }
        }
        LogByDBUtil.recordByDebug("标签打印  remark：${foods.remark}")
        // The remark is printed with a "**" prefix, e.g. "**No onion".
        if (!StringUtils.isNullOrEmpty(foods.remark)) {
            result += TextParam("**" + foods.remark).apply {
                size = 24f
            }
        }
        // Whichever line came last (title, option, variant or remark) gets zero spacing, so no
        // extra spacing follows the final food line.
        result.last().perLineSpace = 0
    }

    /**
     * Prints a test label from fixed sample values, so it needs no order data.
     */
    fun start(): ByteArray {
        return startDraw(convertParams())
    }

    private fun convertParams(): List<BaseParam> {
        val list = mutableListOf<BaseParam>()

        list += MultiElementParam(
            TextParam("#Test Order", 0.6).apply {
                size = 28f
            },
            TextParam("2/10", 0.4, 2).apply {
                size = 28f
            }
        ).apply {
            perLineSpace = 0
        }
        list += LineDashedParam().apply {
            perLineSpace = 30
        }

        // A fresh Bt_OrderFoods holding only a name, options and a remark, run through
        // convertFoodInfo like a real item.
        val foods = Bt_OrderFoods()
        foods.kitchen_name = "GoMenu Label Print"
        foods.selectOptionText = "GoMenu/Label/Print"
        foods.remark = "Test Label Print"
        convertFoodInfo(foods, list)

        // Unlike a real label, the sample adds a second dashed line and a date and price row after
        // the food lines.
        list += LineDashedParam().apply {
            perLineSpace = 30
        }

        list += MultiElementParam(
            TextParam("2023/12/26", 0.7).apply {
                size = 28f
            },
            TextParam("$10.00", 0.3, 2).apply {
                size = 28f
            }
        )
        return list
    }
}
