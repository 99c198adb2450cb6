/*
 * Turns one online order into the ordered list of DrawSourceData rows that make up its printed
 * receipt. The only public method, convertDrawData, creates a new list and passes it through four
 * private converters in a fixed order: restaurant block, order header, food lines, then footer.
 * Each converter only appends, so the order of the calls is the top-to-bottom print order.
 * Restaurant details come from GlobalValueManager, and everything else comes from the
 * OrderListBean passed in. The single instance is created lazily by getInstance.
 */
package com.melterio.yugu.goretail.print.provide

import android.graphics.Typeface
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate
import com.melterio.yugu.goretail.print.draw.DrawSourceData
import com.melterio.yugu.goretail.ui.order.Entity.OnlineOrderDetailsEntity
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

/**
 * @Description: 由于 线上订单打印格式相对于 线下订单 不同，所以重新做了Provide
 */
class OnLineDrawDataProvide private constructor() : BaseDrawDataProvide() {

    /**
     * 转换 OnlineOrder 为 List<DrawSourceData>
     */
    fun convertDrawData(
        onLineOrderData: OnlineOrderDetailsEntity.OrderListBean, printType: String
    ): List<DrawSourceData> {
        // A new list is built on every call, so separate receipts never share rows even though the
        // provider itself is a singleton.
        val result = ArrayList<DrawSourceData>()
        //1.餐厅信息
        convertRestaurantInfo(result)
        //2.头部信息
        convertOrderHeaderInfo(result, onLineOrderData, printType)
        //3.商品列表信息
        val onLineFoodInfoList = onLineOrderData.food_list
        // If the food list is empty, the food converter adds no item rows but still adds its
        // closing dashed line, so the receipt layout stays intact.
        convertOnLineFoodInfo(printType, onLineFoodInfoList, result)
        //4.底部信息
        convertOrderFooterInfo(result, onLineOrderData)
        // Callers get the rows in print order; reordering the four converter calls above would
        // reorder the printed receipt.
        return result
    }

    /**
     * 转换餐厅信息
     */
    private fun convertRestaurantInfo(drawSourceDataList: MutableList<DrawSourceData>) {
        //1.Tax Invoice
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                "Tax Invoice",
                contentType = DrawSourceData.CONTENT_TEXT,
                contentSize = 26f,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )
        //2.餐厅名称
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                StringUtils.getNotNullValueWithWhippletree(GlobalValueManager.getRestaurantInfo()?.restaurant_name),
                contentType = DrawSourceData.CONTENT_TEXT,
                contentSize = 26f
            )
        )
        //3.餐厅地址
        val address = GlobalValueManager.getRestaurantInfo()?.address?.replace(",".toRegex(), "\n")
        // The address commas were replaced with newlines just above, so "1 High St,Auckland"
        // prints as two centred lines inside one row. Any space after a comma is kept, because
        // nothing trims it.
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                StringUtils.getNotNullValueWithWhippletree(address),
                contentType = DrawSourceData.CONTENT_TEXT,
                contentSize = 26f
            )
        )
        //4.联系号码
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                StringUtils.getNotNullValueWithWhippletree(GlobalValueManager.getRestaurantInfo()?.contacts),
                contentType = DrawSourceData.CONTENT_TEXT,
                contentSize = 26f
            )
        )
        //5.税号信息
        if (!StringUtils.isNullOrEmpty(GlobalValueManager.getRestaurantInfo()?.gst_number)) {
            // The GST row is added only when gst_number is non-empty, so the restaurant block has
            // four rows or five. getRestaurantInfo is called again for each field rather than
            // cached.
            val gstText = "GST:${GlobalValueManager.getRestaurantInfo()?.gst_number}"
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    gstText,
                    contentType = DrawSourceData.CONTENT_TEXT,
                    contentSize = 26f
                )
            )
        }
    }


    /**
     * 转换订单头部信息
     */
    private fun convertOrderHeaderInfo(
        drawSourceDataList: MutableList<DrawSourceData>,
        order: OnlineOrderDetailsEntity.OrderListBean,
        printType: String
    ) {
        //1.快捷单号
        val orderNoText = "Order#:${StringUtils.getNotNullValueWithWhippletree(order.number)}"
        // The order number is the only header row at size 30 and bold, which makes it stand out
        // from the 26-size rows below.
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                orderNoText,
                contentType = DrawSourceData.CONTENT_TEXT,
                contentSize = 30f,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )
        //2.用户名称
        val nameText = StringUtils.getNotNullValueWithWhippletree(order.username)
        // GRAVITY_DISTRIBUTED rows pair a fixed left label with the order value on the right; the
        // same pattern is used for Phone, Date, ETA and Transaction#.
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = "Name",
                rightContent = nameText,
                contentSize = 26f
            )
        )
        //3.用户电话号码
        val phoneText = StringUtils.getNotNullValueWithWhippletree(order.user_phone)
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = "Phone",
                rightContent = phoneText,
                contentSize = 26f
            )
        )
        //4.下单时间
        val dateText = StringUtils.getNotNullValueWithWhippletree(order.create_time)

        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED,
                leftContent = "Date",
                rightContent = dateText,
                contentSize = 26f
            )
        )
        //5.预计到达时间
        val etaText = StringUtils.getNotNullValueWithWhippletree(order.arrival_time)
        // ETA comes from arrival_time and goes through the same getNotNullValueWithWhippletree
        // wrapper as the rows above.
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, leftContent = "ETA", rightContent = etaText, contentSize = 26f))


        //6.订单号
        val tranIdText = order.order_no
        // Unlike the other header values, order_no is put into the row as is, without a
        // getNotNullValue wrapper.
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_DISTRIBUTED, leftContent = "Transaction#", rightContent = tranIdText, contentSize = 26f
            )
        )
        //7.添加间隔
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                contentType = DrawSourceData.CONTENT_DASHED_LINE,
                contentSize = 26f,
            )
        )
        //8.商品标题
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, leftContent = "Name", rightContent = "AMT", contentSize = 26f))
        //9.添加间隔
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_START,
                contentType = DrawSourceData.CONTENT_DASHED_LINE,
                contentSize = 26f,
            )
        )
    }

    /**
     * 转换商品信息
     */
    private fun convertOnLineFoodInfo(
        printType: String,
        foods: List<OnlineOrderDetailsEntity.OrderListBean.FoodListBean>,
        drawSourceDataList: MutableList<DrawSourceData>
    ) {
        // If foods is empty the loop is skipped, and only the dashed line after it is added.
        if (foods.isNotEmpty()) {
            for (item in foods) {
                //1.商品名称
                val foodNameText = item.name
                //2.金额
                val foodPriceText = StringFormat.formatPriceToText(BizCalculate.multiply(item.price, item.count))
                // The right-hand amount is the line total, found as price multiplied by count
                // through BizCalculate.multiply. For example, price 4.50 and count 2 gives 9.00,
                // which formatPriceToText then formats. The item name is bold, size 28 and may
                // wrap.
                drawSourceDataList.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED, leftContent = foodNameText, rightContent = foodPriceText, contentType = DrawSourceData.CONTENT_TEXT, contentSize = 28f,
                        contentTypeface = Typeface.DEFAULT_BOLD, mayBeWrap = true
                    )
                )
                //3.数量和单价
                val countAndPrice =
                    "${item.count} x ${StringFormat.formatPrice(item.price)}"
                // This line shows the unit price, not the total. For count 2 and price 4.50 it
                // reads "2 x " followed by formatPrice(4.50), printed as an indented sub-row.
                drawSourceDataList.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_START, leftContent = countAndPrice, contentType = DrawSourceData.CONTENT_TEXT, contentSize = 28f, isSubContent = true,
                        contentTypeface = Typeface.DEFAULT_BOLD
                    )
                )
                //4.商品配菜
                if (!StringUtils.isNullOrEmpty(item.side)) {
                    // Kotlin's split with a String delimiter treats "|" as plain text, not a
                    // regex. So "Cheese|Bacon" becomes two rows, "- Cheese" and "- Bacon", and an
                    // empty segment such as in "Cheese||Bacon" still prints a row "- ".
                    val sideList = item.side.split("|")
                    for (sideText in sideList) {
                        drawSourceDataList.add(
                            DrawSourceData(
                                DrawSourceData.GRAVITY_START, leftContent = "- $sideText", contentType = DrawSourceData.CONTENT_TEXT, contentSize = 28f, isSubContent = true,
                                mayBeWrap = true
                            )
                        )
                    }
                }
                //5.商品备注
                if (!StringUtils.isNullOrEmpty(item.food_remark)) {
                    // The item remark is marked with a leading "**", so "no onion" prints as "**no
                    // onion".
                    val remark = "**${item.food_remark}"
                    drawSourceDataList.add(
                        DrawSourceData(
                            DrawSourceData.GRAVITY_START, leftContent = remark, contentType = DrawSourceData.CONTENT_TEXT, contentSize = 28f, isSubContent = true,
                            mayBeWrap = true
                        )
                    )
                }
                // The last row added for this item (the count line, the last side or the remark)
                // gets isSubContent set back to false, so within each item only the rows before it
                // keep the flag. last() cannot fail here, since at least two rows were just added.
                drawSourceDataList.last().isSubContent = false
            }
        }
        // This dashed line closes the item section and is always added, whether or not there were
        // any foods.
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_START, contentType = DrawSourceData.CONTENT_DASHED_LINE, contentSize = 26f))
    }


    /**
     * 转换 底部信息 主要是计算 待付金额+税率
     */
    private fun convertOrderFooterInfo(
        drawSourceDataList: MutableList<DrawSourceData>,
        order: OnlineOrderDetailsEntity.OrderListBean,
    ) {
        //1.配送费金额
        if (order.isDistribution) {
            // The delivery fee row is printed only for distribution orders; the same flag also
            // controls the delivery address rows further down.
            val deliveryFee = order.distribution_fee
            val deliveryFeeText = StringFormat.formatPriceToText(deliveryFee)
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED, leftContent = "Delivery fee", rightContent = deliveryFeeText, contentSize = 26f
                )
            )
        }
        //2.合计
        val sumText = StringFormat.formatPriceToText(order.order_total)
        // Total prints order.order_total exactly as given. It is not recomputed from the item rows
        // or the delivery fee, so what is printed depends on the server's figure.
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, leftContent = "Total", rightContent = sumText, contentSize = 26f))
        //3.税率
        val taxRateList: List<TaxRate> = order.rate_list
        // Each tax rate gets one row, and an empty rate_list prints no tax rows at all.
        if (taxRateList.isNotEmpty()) {
            for (rate in taxRateList) {
                //GST@15%
                val taxRateName =
                    "${StringUtils.getNotNullValueWithWhippletree(rate.rate_name)}@${BizCalculate.formatValue(rate.rate_val)}%"
                // The label combines the name and the rate: rate_name "GST" with rate_val 15 gives
                // "GST@" plus formatValue(15) plus "%". The right-hand amount comes from rate_txt,
                // not from a calculation.
                val taxRateValText = StringFormat.formatPriceToText(rate.rate_txt)
                drawSourceDataList.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_DISTRIBUTED, leftContent = taxRateName, rightContent = taxRateValText, contentSize = 26f
                    )
                )
            }
        }

        //3.支付方式
        val payText = StringUtils.getNotNullValueWithWhippletree(order.tran_type)
        // The Payment row is always printed, whether or not tran_type is present, because the
        // value goes through getNotNullValueWithWhippletree.
        drawSourceDataList.add(DrawSourceData(DrawSourceData.GRAVITY_DISTRIBUTED, leftContent = "Payment", rightContent = payText, contentSize = 26f))

        //4.Note
        if (!StringUtils.isNullOrEmpty(order.remark)) {
            // A bold, centred "Note" heading and the remark text on the next row appear only when
            // the order remark is non-empty.
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    "Note",
                    contentSize = 26f,
                    contentTypeface = Typeface.DEFAULT_BOLD
                )
            )

            val noteContent = order.remark
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER, noteContent, contentSize = 26f,
                    contentTypeface = Typeface.DEFAULT_BOLD
                )
            )
        }

        //5.订单方式
        val orderModText = Constants.getInstance().getOrderTypeNameByOnLine(order.is_takeout.toString())
        // is_takeout is converted to a string and mapped to an order-type name by Constants. The
        // row is printed centred and bold on every receipt.
        drawSourceDataList.add(
            DrawSourceData(
                DrawSourceData.GRAVITY_CENTER,
                orderModText,
                contentSize = 26f,
                contentTypeface = Typeface.DEFAULT_BOLD
            )
        )

        //5.配送地址
        if (order.isDistribution && !StringUtils.isNullOrEmpty(order.delivery_address)) {
            // The delivery address is split on commas into one centred row per part. For example,
            // "1 High St, Auckland" gives "1 High St" and " Auckland", keeping the leading space.
            for (str in order.delivery_address.split(",")) {
                drawSourceDataList.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_CENTER,
                        str,
                        contentSize = 26f,
                        contentTypeface = Typeface.DEFAULT_BOLD
                    )
                )
            }
        }

        //6.打印获取餐厅的底部信息
        val bottomText =
            StringUtils.getNotNullValueWithEmpty(GlobalValueManager.getRestaurantInfo()?.receip_footer)
        // receip_footer goes through getNotNullValueWithEmpty, so a missing restaurant info or
        // footer gives no footer rows.
        if (!StringUtils.isNullOrEmpty(bottomText)) {
            // Each newline in the footer starts a new row; the rows use regular weight at size 28
            // and may wrap if they are too long.
            for (str in bottomText.split("\n")) {
                drawSourceDataList.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_CENTER,
                        str,
                        contentSize = 28f,
                        contentTypeface = Typeface.DEFAULT,
                        mayBeWrap = true
                    )
                )
            }
        }
    }

    /**
     * The constructor is private, so getInstance is the only way to get a provider.
     */
    companion object {
        @Volatile
        private var instance: OnLineDrawDataProvide? = null

        @JvmStatic
        fun getInstance(): OnLineDrawDataProvide {
            // Double-checked locking: the fast path reads the volatile field without locking.
            // Inside synchronized, the second null check stops two threads that both saw null from
            // each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: OnLineDrawDataProvide().also { instance = it }
            }
        }
    }
}
