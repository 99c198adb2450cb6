/*
 * Prepares the current cart for payment. order gets its totals, surcharge and member data, and tax
 * is recomputed over orderFoodList. The foods are split into a kitchen list and a list of
 * unprinted void foods, and then order and foods are saved together. After a successful save, the
 * receipt, kitchen and void print steps each either run or are marked confirmed, with every
 * confirmation callback posting orderNo to go2Pay. A failed save only reports a database error.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.surcharge.Surcharge
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.TaxRateHelper

internal fun HomeCartViewModel.onPayOrderBody() {
            val orderNo: String = order.orderNo
            order.orderNo = orderNo

            if (StringUtils.isNullOrEmpty(order.orderTime)) {
                order.orderTime = MyTimeUtils.getNowMills().toString()
            }

            orderSummary.value?.let {
                order.allNum = it.count.toString()
                order.totalPrice = it.totalPrice
                order.balancePrice = it.balancePrice
                order.subtotal = it.subTotal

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

            logInToBack("onPayOrder-order详情-${GsonUtils.toJson(order)}")

            //检查是否是完全重新计算有会员有会员折扣
            var memberDiscountPercent = "0"
            member?.let {
                if ("1" == it.members_preferential_type) {
                    memberDiscountPercent = BizCalculate.percent2Decimal(StringUtils.getNotNullValue(it.members_discount, "0"))
                }
            }
            //完全重新计算税率
            TaxRateHelper.getInstance().handleTaxRateData(orderFoodList, memberDiscountPercent)

            val foodListPrintKitchen = ArrayList<Bt_OrderFoods>()
            val tab_foodsListPrintVoidFoods = ArrayList<Bt_OrderFoods>()

            //是否已经保存过
            val isOrderSaved = order.isSaved

            orderFoodList.forEach {
                it.clearSavedState()
                it.orderNo = orderNo
                it.custom_no = order.customTableNo

                //需要打印但是未打印的作废食物
                if ("0" == it.is_Print && "1" == it.is_void) {
                    it.is_Print = "1"
                    tab_foodsListPrintVoidFoods.add(it)
                }

                // Example: a food with is_move "1" lands in neither list, while one with all four
                // flags other than "1" goes to the kitchen list.
                if ("1" != it.is_void && "1" != it.is_move && "1" != it.is_delete && "1" != it.is_refund) {
                    foodListPrintKitchen.add(it)
                }
            }//foreach

            logInToBack("onPayOrder-保存现有订单食物-${GsonUtils.toJson(orderFoodList)}")

            val isSaveSuccess = saveOrderDataToDB(order, orderFoodList)

            postDismissLoading()

            if (isSaveSuccess) {
                // isOrderSaved was read before the loop and the save, so the automatic table
                // number advances only for an order not saved before this payment.
                if (!isOrderSaved){
                    updateAutoTableNo()
                }//如果没有保存的话更新自动订单号

                    markPrintReceiptConfirm{
                    go2Pay.postValue(orderNo)
                    }


                // This flag only gates the log line; startTabPaymentCreateReceipt below runs
                // whether or not it is set.
                if (CreatePrintListHelper.tabPaymentToPrintReceipt()){
                    logInToBack("onPayOrder-传给打印机的食物列表-${GsonUtils.toJson(foodListPrintKitchen)}")
                }
                CreatePrintListHelper.startTabPaymentCreateReceipt(order, foodListPrintKitchen, orderNo)
                //传给打印机的食物列表
                if (CreatePrintListHelper.tabPaymentToPrintKitchen()){
                    val kitchenDetail = OrderDetailsInfoBean()
                    kitchenDetail.tb_orderList = order
                    // The kitchen ticket carries only foods whose notNewAddFood() is false, while
                    // printKitchenDataAndPushAllFood also receives the full orderFoodList.
                    kitchenDetail.tb_foods = orderFoodList.filter { !it.notNewAddFood() }
                    printKitchenDataAndPushAllFood(kitchenDetail, orderFoodList, orderNo)
                    markPrintKitchenOrderConfirm {
                        go2Pay.postValue(orderNo)
                    }
                }else{
                    markPrintKitchenOrderConfirm {
                        go2Pay.postValue(orderNo)
                    }
                }

                // With void foods to print, readyPrintVoidFoodsData handles this step; otherwise
                // the step is marked confirmed right away with the same go2Pay callback.
                if (tab_foodsListPrintVoidFoods.isNotEmpty()) {
                    val order_detail = OrderDetailsInfoBean()
                    order_detail.tb_orderList = order
                    order_detail.tb_foods = tab_foodsListPrintVoidFoods
                    readyPrintVoidFoodsData(order_detail, orderNo, true)
                }
                else {
                    markPrintKitchenVoidConfirm {
                        go2Pay.postValue(orderNo)
                    }
                }
            } else {
                posDBErrorMsg()
            }
        }
