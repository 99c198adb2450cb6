/*
 * Turns the current cart into a held order. It copies the orderSummary totals, surcharge and
 * member data onto order, recomputes tax over orderFoodList, and stamps every food with the order
 * number and table number. It then saves order and foods together. Only a successful save posts
 * the order number to holdOrderLiveData and finishes the order; a failed save only reports a
 * database error.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.litepal.model.surcharge.Surcharge
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.TaxRateHelper

internal fun HomeCartViewModel.onHoldOrderBody() {
            val orderNo: String = order.orderNo
            order.orderNo = orderNo
            order.orderStatus = "0"

            // An existing orderTime is kept, so holding the order again does not move its time;
            // only a null or empty time gets the current millis.
            if (StringUtils.isNullOrEmpty(order.orderTime)) {
                order.orderTime = MyTimeUtils.getNowMills().toString()
            }

            orderSummary.value?.let {
                order.allNum = it.count.toString()
                order.totalPrice = it.totalPrice
                order.balancePrice = it.balancePrice
                order.subtotal = it.subTotal

                // surcharge pairs the price (first) with the surcharge JSON (second); with no JSON
                // the three surcharge fields are reset, so an earlier surcharge on order does not
                // linger.
                if (!StringUtils.isNullOrEmpty(it.surcharge.second)) {
                    order.surcharge_json = it.surcharge.second
                    order.surcharge_id = GsonUtils.fromJson(it.surcharge.second, Surcharge::class.java).surcharge_id
                    order.surcharge_price = it.surcharge.first
                } else {
                    order.surcharge_json = ""
                    order.surcharge_id = ""
                    order.surcharge_price = "0"
                }
            }

            bindMemberToOrder(order)
            order.no_members_total_price = noMembersTotalPrice
            order.memberDiscountTotalPrice = memberTotalDiscountPrice

            //是否是新订单
            val isNewOrder = order.id == 0L
            //检查是否是完全重新计算有会员有会员折扣
            var memberDiscountPercent = "0"
                // Only a member with preferential type "1" feeds a discount into the tax
                // recompute; with any other type, or no member, "0" is passed.
                member?.let {
                    if ("1" == it.members_preferential_type) {
                        memberDiscountPercent = BizCalculate.percent2Decimal(StringUtils.getNotNullValue(it.members_discount, "0"))
                    }
                }
            //完全重新计算税率
            TaxRateHelper.getInstance().handleTaxRateData(orderFoodList, memberDiscountPercent)

            orderFoodList.forEach {
                it.clearSavedState()
                it.orderNo = orderNo
                it.custom_no = order.customTableNo
            }

            val isSaveSuccess = saveOrderDataToDB(order, orderFoodList)
            postDismissLoading()

            if (isSaveSuccess) {
                holdOrderLiveData.postValue(order.orderNo)
                // isNewOrder was read from order.id before saveOrderDataToDB ran, so this checks
                // whether the id was 0 when holding began.
                if (isNewOrder) updateAutoTableNo()
                finishThisOrder()
            } else {
                posDBErrorMsg()
            }
        }
