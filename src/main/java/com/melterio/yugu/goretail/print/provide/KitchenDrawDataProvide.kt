/*
 * Builds kitchen docket rows for one order. convertDrawData chooses a title size and a body size
 * from the fontSize setting. It then appends the header, the food rows and the footer, and last
 * inserts the order number, order type and title at positions set by the two "top" flags. The
 * printType strings "Kitchen", "KitchenOnLine" and "Kitchen_refund" select which header, footer
 * and banner rows appear. The item count that convertKitchenFoodInfo returns is carried into the
 * footer's item line.
 */
package com.melterio.yugu.goretail.print.provide

import android.graphics.Typeface
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.print.draw.DrawSourceData
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 厨房小票转换
 * @suppress 请使用 KitchenProvideV2
 */
@Deprecated("请使用 KitchenProvideV2")
class KitchenDrawDataProvide private constructor() : BaseDrawDataProvide() {
    companion object {
        @Volatile
        private var INSTANCE: KitchenDrawDataProvide? = null

        @JvmStatic
        fun getInstance(): KitchenDrawDataProvide {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: KitchenDrawDataProvide().also { INSTANCE = it }
            }
        }
    }

    /**
     * foodCountState is passed to the footer as isFoodCount. It only matters for printType
     * "Kitchen", where false hides the item-count row.
     */
    fun convertDrawData(
        printType: String,
        orderNoTop: Boolean,
        orderTypeTop: Boolean,
        fontSize: String,
        order: Tb_OrderList,
        foods: List<Bt_OrderFoods>,
        foodCountState: Boolean = true
    ): MutableList<DrawSourceData> {
        // A refund docket gets the Void banner both as its title and again as its last row.
        val isRefund = printType == "Kitchen_refund"
        val fontSize_4: Float
        val fontSize_3: Float
        // fontSize_4 sizes titles and the order number, and fontSize_3 sizes body rows, always two
        // points smaller. Setting "1" gives 32/30, and any value other than "1" to "3", including
        // empty, gives 28/26.
        when (fontSize) {
            "1" -> {
                fontSize_4 = 32f
                fontSize_3 = 30f
            }
            "2" -> {
                fontSize_4 = 36f
                fontSize_3 = 34f
            }
            "3" -> {
                fontSize_4 = 40f
                fontSize_3 = 38f
            }
            else -> {
                fontSize_4 = 28f
                fontSize_3 = 26f
            }
        }
        val drawSourceDataList = mutableListOf<DrawSourceData>()
        //基础信息
        convertOrderHeaderInfo(order, fontSize_3, drawSourceDataList, printType)

        //菜品信息
        val	foodCount: Int = convertKitchenFoodInfo(foods, fontSize_4, fontSize_3, drawSourceDataList)

        //尾部信息
        convertOrderFooterInfo(
            order,
            fontSize_3,
            drawSourceDataList,
            foodCount,
            printType,
            foodCountState
        )

        //订单号
        val orderNoContent = "Order #" + StringUtils.getNotNullValue(
            order.customTableNo,
            order.tableNo
        )
        // The order number row is built after the footer so that it can either go to the top or be
        // appended at the very end.
        val drawSourceData = DrawSourceData(
            DrawSourceData.GRAVITY_CENTER,
            centerContent = orderNoContent,
            contentType = DrawSourceData.CONTENT_TEXT,
            contentSize = fontSize_4,
            contentTypeface = Typeface.DEFAULT_BOLD
        )
        // With orderNoTop false, the order number prints after the footer rather than above the
        // header.
        if (orderNoTop) {
            drawSourceDataList.add(0, drawSourceData)
        } else {
            drawSourceDataList.add(drawSourceData)
        }

        //堂点类型
        if (GlobalValueManager.isOrderTypeEnable()) {
            val orderTypeContent = Constants.getInstance().getOrderTypeNameByEn(order.orderType)
            val drawSourceData2 = DrawSourceData(
                DrawSourceData.GRAVITY_CENTER, centerContent = orderTypeContent,
                contentSize = fontSize_4,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
            if (orderTypeTop) {
                // The list is never empty here, because the header always adds a dashed line, so
                // first() cannot throw. If the order number is already at index 0, the type row
                // goes just below it; otherwise it goes to the top.
                if (orderNoContent == drawSourceDataList.first().centerContent) {
                    drawSourceDataList.add(1, drawSourceData2)
                } else {
                    drawSourceDataList.add(0, drawSourceData2)
                }
            } else {
                drawSourceDataList.add(drawSourceData2)
            }
        }

        // The title is inserted at index 0 last, so it stays above the order number and order type
        // whatever the flags are. For example, with both flags true and the order type enabled,
        // the docket starts with title, "Order #…", the order type, then a dashed line.
        drawSourceDataList.add(
            0, DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                centerContent = if (isRefund) {
                    "********* Void *********"
                } else {
                    "Order Docket"
                },
                contentType = DrawSourceData.CONTENT_TEXT,
                contentSize = fontSize_4,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )
        //废单在尾部再打一遍 Void 字样
        if(isRefund){
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    centerContent = "********* Void *********",
                    contentType = DrawSourceData.CONTENT_TEXT,
                    contentSize = fontSize_4,
                    contentTypeface = Typeface.DEFAULT_BOLD
                )
            )
        }
        return drawSourceDataList
    }

    /**
     * 转换尾部信息
     *
     * @param result MutableList<DrawSourceData>
     */
    private fun convertOrderFooterInfo(
        order: Tb_OrderList,
        fontSize: Float,
        result: MutableList<DrawSourceData>,
        foodCount: Int,
        printType: String,
        isFoodCount: Boolean = true
    ) {
        // Only "Kitchen" can show an item count. Every type except "KitchenOnLine" shows "Served
        // by". Only "KitchenOnLine" labels the date "Date" and adds an ETA and a note.
        val isOnLine = printType == "KitchenOnLine"
        //分割线
        result.add(DrawSourceData(contentType = DrawSourceData.CONTENT_DASHED_LINE, contentSize = fontSize))
        if (printType == "Kitchen" && isFoodCount) {
            //商品总件数
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_START,
                    leftContent = foodCount.toString() + " items",
                    contentSize = fontSize
                )
            )
        }
        if (printType != "KitchenOnLine") {
            //Served By
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "Served by",
                    rightContent = MyMMKVUtils.getCashierName(),
                    contentSize = fontSize
                )
            )
        }
        //Order Date
        var orderDate: String
        // If orderTime cannot be formatted and millis2Date throws, the raw orderTime string is
        // printed instead of failing the whole docket.
        try {
            orderDate = MyTimeUtils.millis2Date(order.orderTime)
        } catch (ex: Exception) {
            orderDate = order.orderTime
        }
        result.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = if (isOnLine) "Date" else "Order Date",
                rightContent = orderDate,
                contentSize = fontSize
            )
        )
        if (isOnLine) {
            //ETA
            var ETADate: String
            try {
                // The ETA uses the same fallback: the raw onLinePrintArrivalTime string is printed
                // if formatting throws.
                ETADate = MyTimeUtils.millis2Date(order.onLinePrintArrivalTime)
            } catch (ex: Exception) {
                ETADate = order.onLinePrintArrivalTime
            }
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "ETA",
                    rightContent = ETADate,
                    contentSize = fontSize
                )
            )
            //订单备注信息
            if (!StringUtils.isNullOrEmpty(order.orderComments)) {
                // The bold "Note" heading and the comment text are added only when orderComments
                // is non-empty, so an online order without comments gets neither row.
                result.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_CENTER,
                        centerContent = "Note",
                        contentType = DrawSourceData.CONTENT_TEXT,
                        contentSize = fontSize,
                        contentTypeface = Typeface.DEFAULT_BOLD
                    )
                )
                result.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_CENTER,
                        centerContent = order.orderComments,
                        contentType = DrawSourceData.CONTENT_TEXT,
                        contentSize = fontSize,
                        contentTypeface = Typeface.DEFAULT_BOLD
                    )
                )
            }

        }

    }

    /**
     * 转换头部信息
     *
     * @param order Tb_OrderList
     * @param fontSize Float 字号
     * @param result MutableList<DrawSourceData>
     */
    private fun convertOrderHeaderInfo(
        order: Tb_OrderList,
        fontSize: Float,
        result: MutableList<DrawSourceData>,
        printType: String,
    ) {
        //手机号
        if (printType == "KitchenOnLine") {
            // The customer phone row appears only on online dockets, above the dashed line that
            // every header ends with.
            result.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "Phone",
                    rightContent = order.onLinePrintPhone,
                    contentSize = fontSize
                )
            )
        }
        //分割线
        result.add(DrawSourceData(contentType = DrawSourceData.CONTENT_DASHED_LINE, contentSize = fontSize))
    }
}
