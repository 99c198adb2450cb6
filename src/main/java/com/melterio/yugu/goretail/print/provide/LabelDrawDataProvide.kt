/*
 * Builds the ordered rows that a label printer draws for one kitchen label, and a fixed sample of
 * the same layout for test prints. The rows run top to bottom: a header row with the table number
 * on the left and the print position on the right, a dashed line, the food details, another dashed
 * line, and a footer row with the order time and the unit price. The food details come from the
 * inherited convertLabelKitchenFoodInfo, which is handed the same list. Instances come only from
 * getInstance, since the constructor is private.
 */
package com.melterio.yugu.goretail.print.provide

import android.graphics.Typeface
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.print.draw.DrawSourceData
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

//标签打印机绘图数据提供者
//请使用 LabelProvideV2
@Deprecated("请使用 LabelProvideV2")
class LabelDrawDataProvide private constructor() : BaseDrawDataProvide() {
    /**
     * 提供直接打印时的绘图数据
     */
    fun convertDrawData(
        order: Tb_OrderList,
        foods: Bt_OrderFoods,
        printIndex: Int,
        printCount: Int,
        printType: String = "Kitchen"
    ): MutableList<DrawSourceData> {
        // Row order in this list is print order, so each add below fixes a row's position on the
        // label.
        val drawList: MutableList<DrawSourceData> = mutableListOf()

        // 订单号 或 标签类型 桌号 订单号部分
        //#NoName 1/10
        val orderTypeStr = if(printType == "KitchenOnLine"){
            // KOL 
            Constants.getInstance().getOrderTypeNameByOnLine(order.orderType)
        }else{
            // Any print type other than the exact string "KitchenOnLine", including the default
            // "Kitchen", takes the English order-type name.
            Constants.getInstance().getOrderTypeNameByEn(order.orderType)
        }
        // The table value is always prefixed with "#", so the left side is never blank even if
        // both table fields are empty.
        val orderNoLeftStr = "#${StringUtils.getNotNullValue(order.customTableNo, order.tableNo)}"
        // With the order type enabled, printIndex 3, printCount 10 and a type name "DineIn" give
        // "DineIn:3/10"; with it disabled the same call gives "3/10".
        val orderNoRightStr = if (GlobalValueManager.isOrderTypeEnable()) {
            // 开启时显示：  DineIn:1/10
            "$orderTypeStr:$printIndex/$printCount"
        } else {
            // 不开启  1/10
            "$printIndex/$printCount"
        }
        // A distributed row splits the line, with orderNoLeftStr on the left edge and
        // orderNoRightStr on the right edge.
        drawList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = orderNoLeftStr,
                rightContent = orderNoRightStr,
                contentType = DrawSourceData.CONTENT_TEXT,
                contentSize = 28f
            )
        )
        // The dashed lines above and below the food details frame that block on the label.
        drawList.add(
            DrawSourceData(
                centerContent = "----",
                contentType = DrawSourceData.CONTENT_DASHED_LINE,
                contentSize = 28f,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )

        // 商品基础信息 + 商品备注信息 + 规格 + 加料
        convertLabelKitchenFoodInfo(foods, drawList)
        // This closing line is added after the food details, so it sits below every row that call
        // appended.
        drawList.add(
            DrawSourceData(
                centerContent = "----",
                contentType = DrawSourceData.CONTENT_DASHED_LINE,
                contentSize = 28f,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )

        // 下单时间 价格部分
        //2023/05/09 $12.00
        var aliasCreatedTime = try {
            // If the millisecond conversion throws, the catch falls back to the raw orderTime, so
            // a bad time value still prints instead of failing the label.
            MyTimeUtils.millis2Date(order.orderTime)
        } catch (e: Exception) {
            order.orderTime
        }

        // A food marked isCustomPrice prints its modify_price, and any other food prints its list
        // price.
        var rightTxt = if (foods.isCustomPrice){
            StringFormat.formatPrice(foods.modify_price)
        }else{
            StringFormat.formatPrice(foods.price)
        }
        drawList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = aliasCreatedTime,
                rightContent = rightTxt,
                contentType = DrawSourceData.CONTENT_TEXT,
                contentSize = 28f
            )
        )

        // The list has the header row, a dashed line, the food rows, a dashed line and the footer
        // row.
        return drawList
    }

    /**
     * 测试绘图数据
     */
    fun convertDrawTestData(): MutableList<DrawSourceData> {
        // Follows the same row order as convertDrawData, but uses literal header and footer
        // values.
        val drawList: MutableList<DrawSourceData> = mutableListOf()

        // 订单号部分
        //#Test Order 2/10
        drawList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = "#Test Order",
                rightContent = "2/10",
                contentType = DrawSourceData.CONTENT_TEXT,
                contentSize = 28f
            )
        )
        drawList.add(
            DrawSourceData(
                contentType = DrawSourceData.CONTENT_DASHED_LINE,
                contentSize = 28f,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )

        // 商品基础信息 + 商品备注信息 + 规格 + 加料
        var orderFood = Bt_OrderFoods()
        // Setting the name, option text and remark gives each field that
        // convertLabelKitchenFoodInfo reads some text on the test label.
        orderFood.kitchen_name = "GoMenu Label Print"
        orderFood.selectOptionText = "GoMenu/Label/Print"
        orderFood.remark = "Test Label Print"
        convertLabelKitchenFoodInfo(
            orderFood,
            drawList
        )
        drawList.add(
            DrawSourceData(
                contentType = DrawSourceData.CONTENT_DASHED_LINE,
                contentSize = 28f,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )

        // 下单时间 价格部分
        //2023/05/09 $10.00
        drawList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = "2023/05/09",
                rightContent = "$10.00",
                contentType = DrawSourceData.CONTENT_TEXT,
                contentSize = 28f
            )
        )

        // No order or printer state is read, so the test output is the same on every call.
        return drawList
    }

    companion object {
        @Volatile
        private var instance: LabelDrawDataProvide? = null

        @JvmStatic
        fun getInstance(): LabelDrawDataProvide {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            return instance ?: synchronized(this) {
                instance ?: LabelDrawDataProvide().also { instance = it }
            }
        }
    }
}
