/*
 * Derives order and payment totals from transactions and food lines by chaining BizCalculate
 * string arithmetic, so amounts come back as two-decimal strings. Transactions are told apart by
 * their is_DiscountOrCash code: code "2" counts against what was paid, while codes "0" and "4" are
 * gathered by the discount and surcharge sums. Only partialCalculator writes anything, and it sets
 * balancePrice on the order passed in.
 */
package com.melterio.yugu.goretail.utils.calculate

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction

/**
 *订单计算
 */
class OrderCalculate private constructor() {

    companion object {
        @Volatile
        private var instance: OrderCalculate? = null
        @JvmStatic
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: OrderCalculate().also { instance = it }
        }

        /**
         * 获取订单结余
         * Is_DiscountOrCash 为 4、5、0 的交易不计入金额，为 2 的交易增加待付金额
         *
         */
        @JvmStatic
        fun getOrderBalance(totalAmo: String, tbTransactions: List<Tb_Transaction>?): String {
            // 待付的剩余金额 = 总金额 - 已支付金额
            var balance = totalAmo
            // A null or empty list returns totalAmo exactly as passed, unrounded. Otherwise the
            // balance may go negative: total "50" with one code "1" payment of "60" and change "5"
            // gives "-5.00".
            if (!tbTransactions.isNullOrEmpty()) {
                tbTransactions.forEach {
                    if (it.is_DiscountOrCash != "4"
                        && it.is_DiscountOrCash != "5"
                        && it.is_DiscountOrCash != "0") {
                        val paid = BizCalculate.sub(it.payPrice, it.changePrice)
                        balance = if (it.is_DiscountOrCash == "2") {
                            // 增加待付金额
                            BizCalculate.add(balance, paid)
                        } else {
                            BizCalculate.sub(balance, paid)
                        }
                    }
                }
            }
            return balance
        }

        /**
         * 获取交易实付
         * Sum(PayPrice-ChangePrice)，Is_DiscountOrCash 为 2 的交易扣减
         */

        @JvmStatic
        fun getPaymentTotal(transactionList: List<Tb_Transaction>): String {
            // Unlike getOrderBalance, every code is counted here. Payments of 30 and 10 plus a
            // code "2" entry of 5 give "35.00". An empty list returns "0", not "0.00".
            if (transactionList.isEmpty()) return "0"
            var totalPrice = "0.00"
            transactionList.forEach { transaction ->
                val payPrice = BizCalculate.sub(transaction.payPrice, transaction.changePrice)
                totalPrice = if (transaction.is_DiscountOrCash == "2") {
                    BizCalculate.sub(totalPrice, payPrice)
                } else {
                    BizCalculate.add(totalPrice, payPrice)
                }
            }
            return totalPrice
        }

        /**
         * 获取订单实际金额(排除折扣的额)
         *
         */
        @JvmStatic
        fun getOrderTotal(foods: List<Bt_OrderFoods>): String {
            var totalPrice = "0.00"
            foods.forEach { food ->
                val thisFoodPrice = FoodCalculate.calculateOriginTotalPrice(food)
                val thisFoodPriceDecrement = food.promo_total_price
                totalPrice = BizCalculate.add(totalPrice, BizCalculate.sub(thisFoodPrice, thisFoodPriceDecrement))
            }
            return totalPrice
        }

        /**
         * The amount the order really charges: like getOrderTotal, but voided lines (those with a
         * voidTime) are left out.
         */
        @JvmStatic
        fun getRealOrderTotal(foods: List<Bt_OrderFoods>): String {
            return getOrderTotal(foods.filter { food -> food.voidTime.isNullOrEmpty() })
        }

        /**
         * For an order being paid in parts: the balance becomes the total less what is already
         * paid, never below zero. Total "50.00" with "20.00" paid leaves "30.00".
         */
        @JvmStatic
        fun partialCalculator(order: Tb_OrderList) {
            // When overpaid the result is the literal "0". When exactly settled it is "0.00",
            // since getMax keeps its first argument on a tie. The order is changed in place and
            // not saved here.
            order.balancePrice = BizCalculate.getMax(BizCalculate.sub(order.totalPrice, order.paidPrice), "0")
        }

        /**
         * 获取退款金额
         */
        @JvmStatic
        fun getTransactionTotalByRefund(transactionList: List<Tb_Transaction>): String {
            // payPrice is summed for every transaction whatever its code, and changePrice is not
            // deducted.
            if (transactionList.isEmpty()) return "0"
            var totalPrice = "0.00"
            transactionList.forEach { transaction ->
                totalPrice = BizCalculate.add(totalPrice, transaction.payPrice)
            }
            return totalPrice
        }

        /**
         * 获取折扣金额
         */
        @JvmStatic
        fun getTransactionTotalByDiscount(transactionList: List<Tb_Transaction>): String {
            if (transactionList.isEmpty()) return "0"
            var totalPrice = "0.00"
            transactionList.forEach { transaction ->
                if (transaction.is_DiscountOrCash == "0") {
                    totalPrice = BizCalculate.add(totalPrice, transaction.payPrice)
                }
            }
            return totalPrice
        }

        /**
         * Sums payPrice of the code "4" transactions, with the same "0" versus "0.00" split as the
         * discount sum.
         */
        @JvmStatic
        fun getTransactionTotalBySurcharge(transactionList: List<Tb_Transaction>): String {
            if (transactionList.isEmpty()) return "0"
            var totalPrice = "0.00"
            transactionList.forEach { transaction ->
                if (transaction.is_DiscountOrCash == "4") {
                    totalPrice = BizCalculate.add(totalPrice, transaction.payPrice)
                }
            }
            return totalPrice
        }
    }
}
