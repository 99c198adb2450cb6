package com.melterio.yugu.goretail.ui.display

import com.melterio.yugu.goretail.entity.DataEntity5
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.ui.home.cart.OrderSummaryItem

/**
 * 客显: sends the cart (a DisplayOrderBean) to the customer display. An empty cart with no
 * payments shows the welcome page; otherwise the order, its lines, payments and totals are handed
 * to the display service (DisplayUtils → DisplayService → SubScreenDialog). Nothing happens when
 * no customer display is bound.
 */
class DisplayManager private constructor() {

    fun updateSubScreenData(bean: DisplayOrderBean) {
        val foods = bean.food_list.orEmpty()
        val payments = bean.pay_bean.orEmpty()
        if (foods.isEmpty() && payments.isEmpty()) {
            DisplayUtils.showWelcomeDisplay()
            return
        }
        val order = Tb_OrderList().apply {
            restaurantID = bean.restaurantID
            orderNo = bean.orderNo
            tableNo = bean.tableNo
            user_name = bean.userName
        }
        val orderFoods = foods.map { toOrderFood(it) }
        val count = orderFoods.sumOf { it.num?.toBigDecimalOrNull()?.toInt() ?: 0 }
        val summary = OrderSummaryItem(
            count = count,
            totalPrice = bean.order_total ?: "0",
            balancePrice = bean.order_balance ?: "0"
        )
        DisplayUtils.updateCreateOrderDisplayInfo(DataEntity5(order, orderFoods, payments, summary, false))
    }

    /** One display line as a cart line; food_type gives its state (see DisplayOrderBean.FoodListBean). */
    private fun toOrderFood(item: DisplayOrderBean.FoodListBean): Bt_OrderFoods {
        return Bt_OrderFoods().apply {
            food_name = item.food_name
            carID = item.car_id
            num = item.food_num
            remark = item.food_note
            selectOptionText = item.food_side
            refundReason = item.refundReason
            promo_total_price = item.promo_total_price
            retailPrice = item.retail_price
            price = item.price
            side_price = item.side_price
            count_model = item.count_model
            has_side = item.has_side
            is_modify_price = item.is_modify_price
            modify_price = item.modify_price
            variant = item.variant
            promotion_json = item.promotion_json
            when (item.food_type) {
                1 -> markPrintedFood()
                2 -> markPrepaidFood()
                3 -> markRefundedFood()
                4 -> markTransferredFood()
                5 -> markVoidedFood()
                else -> markNewAddFood()
            }
        }
    }

    companion object {
        @Volatile
        private var instance: DisplayManager? = null

        @JvmStatic
        fun getInstance(): DisplayManager {
            return instance ?: synchronized(this) {
                instance ?: DisplayManager().also { instance = it }
            }
        }
    }
}
