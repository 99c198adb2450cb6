/*
 * Builds the ordered print rows for a member top-up receipt. convertDrawData adds a bold title
 * first, then appends the store, customer, top-up, payment and balance sections in that fixed
 * order. The store rows read restaurantInfo, a companion field that only initData fills. Until
 * initData has run, those rows get whatever getNotNullValueWithWhippletree returns for null, and
 * the tax row is left out. All state and logic sit in the companion object, so the instance that
 * getInstance returns holds nothing of its own.
 */
package com.melterio.yugu.goretail.print.provide

import android.graphics.Typeface
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.service.RestaurantDBService
import com.melterio.yugu.goretail.print.draw.DrawSourceData
import com.melterio.yugu.goretail.ui.member.bean.MemberTopUpPrintData
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

/**
 * 充值水单Provide
 * @suppress 已废弃，请使用 MemberRechargeProvide
 */
@Deprecated("已废弃，请使用 MemberRechargeProvide")
class CustomerRechargeDrawDataProvide private constructor() {

    companion object {

        @Volatile
        private var INSTANCE: CustomerRechargeDrawDataProvide? = null

        @JvmStatic
        fun getInstance(): CustomerRechargeDrawDataProvide {
            // Double-checked locking: the first null check skips the lock once the instance
            // exists. The second check, inside synchronized, stops two threads that both passed
            // the first check from creating two instances.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: CustomerRechargeDrawDataProvide().also { INSTANCE = it }
            }
        }


        /**
         * 店铺信息
         */
        private var restaurantInfo: Tb_Restaurant? = null

        /**
         * Call this before convertDrawData, or the store name, address and contact rows fall back
         * to their null placeholder. Each call reloads the store record, so calling it again picks
         * up edited store details for every later receipt, because the field is shared companion
         * state.
         */
        fun initData() {
            restaurantInfo = RestaurantDBService().getRestaurantData()
        }

        /**
         * 转换打印水单
         */
        @JvmStatic
        fun convertDrawData(
            transaction: Tb_Transaction,
            topUpData: MemberTopUpPrintData
        ): List<DrawSourceData> {

            // The printer draws rows in list order, so the order of the section calls below fixes
            // the receipt layout from top to bottom.
            val drawSourceDataList = mutableListOf<DrawSourceData>()
            //标题
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    centerContent = "Top up Receipt",
                    contentType = DrawSourceData.CONTENT_TEXT,
                    contentSize = 30f,
                    contentTypeface = Typeface.DEFAULT_BOLD
                )
            )

            //店铺信息
            convertRestaurantInfo(drawSourceDataList)

            //基础信息
            convertOrderHeader(topUpData, drawSourceDataList)

            //充值信息
            convertTopUpInfo(topUpData, drawSourceDataList)

            //金额信息
            convertPayInfo(transaction, drawSourceDataList)

            //余额信息
            convertBalanceInfo(topUpData, drawSourceDataList)

            // A new list is built on each call and nothing is kept between calls, so callers may
            // modify the returned list freely.
            return drawSourceDataList
        }


        /**
         * The name, address and contact rows are always added, even with no store record. The tax
         * row is added only when gst_number is non-empty. Commas in the address become line
         * breaks, so "1 Main St,Springfield" prints as two centred lines.
         */
        private fun convertRestaurantInfo(drawSourceDataList: MutableList<DrawSourceData>) {
            //商家信息
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    centerContent = StringUtils.getNotNullValueWithWhippletree(restaurantInfo?.restaurant_name),
                    contentType = DrawSourceData.CONTENT_TEXT,
                    contentSize = 26f,
                )
            )

            //地址
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    centerContent = StringUtils.getNotNullValueWithWhippletree(restaurantInfo?.address?.replace(Regex(","), "\n")),
                    contentType = DrawSourceData.CONTENT_TEXT,
                    contentSize = 26f,
                )
            )
            //联系方式
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_CENTER,
                    centerContent = StringUtils.getNotNullValueWithWhippletree(restaurantInfo?.contacts),
                    contentType = DrawSourceData.CONTENT_TEXT,
                    contentSize = 26f,
                )
            )

            // 税号
            if (!StringUtils.isNullOrEmpty(restaurantInfo?.gst_number)) {
                // The row text is the prefix "Tax:" followed directly by the number, for example
                // "Tax:123456", with no space between them.
                drawSourceDataList.add(
                    DrawSourceData(
                        DrawSourceData.GRAVITY_CENTER,
                        centerContent = "Tax:" + restaurantInfo?.gst_number,
                        contentType = DrawSourceData.CONTENT_TEXT,
                        contentSize = 26f,
                    )
                )
            }
        }


        /**
         * 转换订单头部信息
         */
        private fun convertOrderHeader(
            data: MemberTopUpPrintData,
            drawSourceDataList: MutableList<DrawSourceData>
        ) {

            //会员名称
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "Customer Name",
                    rightContent = StringUtils.getNotNullValueWithWhippletree(data.user_name),
                    contentSize = 26f
                )
            )

            //会员手机
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "Customer Contact Number",
                    rightContent = StringUtils.getNotNullValueWithWhippletree(data.user_phone),
                    contentSize = 26f
                )
            )


            // Order Date
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "Order Date",
                    rightContent = MyTimeUtils.millis2Date(data.time),
                    contentSize = 26f
                )
            )

            //分割线
            drawSourceDataList.add(DrawSourceData(contentType = DrawSourceData.CONTENT_DASHED_LINE, contentSize = 26f))
        }

        /**
         * 加入金额相关
         *
         * @param drawSourceDataList MutableList<DrawSourceData>
         */
        private fun convertTopUpInfo(
            data: MemberTopUpPrintData,
            drawSourceDataList: MutableList<DrawSourceData>
        ) {

            //账户充值
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "Account Credit Top Up",
                    rightContent = StringFormat.formatPriceToText(data.topup_price),
                    contentSize = 26f
                )
            )

            //账户赠送
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "Account Credit Gift",
                    rightContent = StringFormat.formatPriceToText(data.gitf_price),
                    contentSize = 26f
                )
            )

            //分割线
            drawSourceDataList.add(DrawSourceData(contentType = DrawSourceData.CONTENT_DASHED_LINE, contentSize = 26f))
        }

        /**
         * 转换支付信息
         */
        private fun convertPayInfo(
            tb_transaction: Tb_Transaction,
            drawSourceDataList: MutableList<DrawSourceData>
        ) {
            //金额
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "Total",
                    rightContent = StringFormat.formatPriceToText(tb_transaction.payPrice),
                    contentSize = 26f
                )
            )

            //支付类型
            val payTypeName = when (tb_transaction.orderPayType) {
                -2, 2 -> "Card Payment"
                // Pay type 7 uses the transaction's own otherPayName as the label. Both -2 and 2
                // print "Card Payment", and every other code, including unknown ones, prints "Cash
                // Payment". The row below shows the same payPrice as the Total row.
                7 -> tb_transaction.otherPayName
                else -> "Cash Payment"
            }


            //支付方式
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = payTypeName,
                    rightContent = StringFormat.formatPriceToText(tb_transaction.payPrice),
                    contentSize = 26f
                )
            )

            //分割线
            drawSourceDataList.add(DrawSourceData(contentType = DrawSourceData.CONTENT_DASHED_LINE, contentSize = 26f))
        }

        /**
         * 转换余额信息
         */
        private fun convertBalanceInfo(
            data: MemberTopUpPrintData,
            drawSourceDataList: MutableList<DrawSourceData>
        ) {
            // remaining_price goes through centConvertDollarWithOutSymbol before it is formatted
            // and before it is added below. topup_price and gitf_price are passed to
            // formatPriceToText and BizCalculate.add as they are.
            val remainingPrice = StringFormat.centConvertDollarWithOutSymbol(data.remaining_price)
            //Remaining Value
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "Remaining Value",
                    rightContent = StringFormat.formatPriceToText(remainingPrice),
                    contentSize = 26f
                )
            )

            // Value Added is gift plus top-up, and Account Value is that sum plus the converted
            // remaining value. For example, top-up 100 and gift 20 print Value Added 120, and with
            // a remaining value of 30 Account Value prints 150.
            val addPrice = BizCalculate.add(data.gitf_price, data.topup_price)
            //Value Added
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "Value Added",
                    rightContent = StringFormat.formatPriceToText(addPrice),
                    contentSize = 26f
                )
            )

            //Account Value
            drawSourceDataList.add(
                DrawSourceData(
                    DrawSourceData.GRAVITY_DISTRIBUTED,
                    leftContent = "Account Value",
                    rightContent = StringFormat.formatPriceToText(
                        BizCalculate.add(addPrice, remainingPrice)
                    ),
                    contentSize = 26f
                )
            )
        }
    }

}
