/*
 * Binds each Tb_Transaction payment record into one swipeable row, picking its icon, label, signed
 * amount and an optional detail line. convert runs in a fixed order: it decides whether left swipe
 * is allowed, sets icon, delete-button visibility and label from orderPayType, then lets
 * is_DiscountOrCash override the icon and add a refund label, then fills price and detail text.
 * The refund step must come after the pay-type step so its icon and hidden delete button win.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.utils.Arith
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class PaymentTransactionAdapter : BaseQuickAdapter<Tb_Transaction, BaseViewHolder>(R.layout.item_payment_transaction) {

    override fun convert(holder: BaseViewHolder, item: Tb_Transaction) {
        // Left swipe is blocked for types 2, 6 and 10 and for any record with is_items equal to 1;
        // for example, type 1 with is_items 0 stays swipeable.
        val esmlItem = holder.getView<EasySwipeMenuLayout>(R.id.esmlItem)
        //禁用掉客户余额支付和银行刷卡支付的删除功能
        esmlItem.setCanLeftSwipe(
            isCustomerPay(item.orderPayType).not()
                    && isCardPay(item.orderPayType).not()
                    && item.is_items != 1
        )
        // Stays empty for type 9 or any unlisted type, so the label then shows only the refund
        // text.
        var paymentType: String? = ""
        // Among the listed types, only 3 and 8 leave the delete view visible; every other listed
        // type hides it.
        when (item.orderPayType) {
            1 -> {
                holder.setImageResource(R.id.imType, R.mipmap.ic_cash)
                holder.setGone(R.id.tvDelete, true)
                paymentType = context.getString(R.string.cash)
            }
            2 -> {
                holder.setImageResource(R.id.imType, R.mipmap.ic_card)
                holder.setGone(R.id.tvDelete, true)
                paymentType = context.getString(R.string.string_card)
            }
            3 -> {
                holder.setImageResource(R.id.imType, R.mipmap.discount)
                holder.setGone(R.id.tvDelete, false)
                paymentType = context.getString(R.string.discount)
            }
            4 -> {
                holder.setImageResource(R.id.imType, R.mipmap.ic_cash)
                holder.setGone(R.id.tvDelete, true)
                paymentType = "WX"
            }
            5 -> {
                holder.setImageResource(R.id.imType, R.mipmap.ic_cash)
                holder.setGone(R.id.tvDelete, true)
                paymentType = "ALiPay"
            }
            6 -> {
                holder.setImageResource(R.id.imType, R.drawable.ic_credit)
                holder.setGone(R.id.tvDelete, true)
                paymentType = context.getString(R.string.credit_vip)
            }
            // Other payments take their name from otherPayName.
            7 -> {
                holder.setImageResource(R.id.imType, R.mipmap.ic_cash)
                holder.setGone(R.id.tvDelete, true)
                paymentType = item.otherPayName
            }
            8 -> {
                holder.setImageResource(R.id.imType, R.drawable.surcharge)
                holder.setGone(R.id.tvDelete, false)
                paymentType = context.getString(R.string.surcharge)
            }
            10 -> {
                holder.setImageResource(R.id.imType, R.drawable.ic_credit)
                holder.setGone(R.id.tvDelete, true)
                paymentType = context.getString(R.string.loyalty)
            }
            11 -> {
                holder.setImageResource(R.id.imType, R.mipmap.ic_cash)
                holder.setGone(R.id.tvDelete, true)
                paymentType = context.getString(R.string.cash_out)
            }
            else -> {}
        }

        var refundString = ""
        // Values "3" and "0" force the discount icon whatever the pay type, and "2" also hides
        // delete even for types 3 and 8.
        when (item.is_DiscountOrCash) {
            "2" -> {
                holder.setGone(R.id.tvDelete, true)
                holder.setImageResource(R.id.imType, R.mipmap.ic_refund)
                refundString = context.getString(R.string.refund)
            }
            "3" -> {
                holder.setImageResource(R.id.imType, R.mipmap.discount)
                refundString = ""
            }
            "0" -> {
                holder.setImageResource(R.id.imType, R.mipmap.discount)
                refundString = ""
            }
            else -> {}
        }
        // A space always separates the two parts, so a cash refund reads as the cash string, a
        // space, then the refund string.
        holder.setText(R.id.tvPayName, "$paymentType $refundString")
        // Only refunds ("2") get a leading minus before the formatted price.
        holder.setText(
            R.id.tvPayPrice,
            if (item.is_DiscountOrCash == "2") "-" + StringFormat.formatPriceToText(
                item.payPrice
            ) else StringFormat.formatPriceToText(item.payPrice)
        )
        // Refunds show the invoice label plus refundInvoice; cash shows change and rounding; every
        // other row clears the text.
        if (item.is_DiscountOrCash == "2") {
            holder.setText(
                R.id.tvChangePrice,
                context.getString(R.string.invoice1) + item.refundInvoice
            )
        } else if (item.orderPayType == 1) {
            // With change "2.00" and rounding "0.05", this builds the change label, "$2.00", a
            // comma, the round label and "$0.05"; with no change, only the rounding part remains.
            var changePrice = ""
            if (Arith.isThanZero(item.changePrice)) {
                changePrice = context.getString(R.string.change_) + "$" + item.changePrice
            }
            // Rounding is added only when it is non-empty and above zero.
            if (!TextUtils.isEmpty(item.rounding) && Arith.isThanZero(item.rounding)) {
                if (!TextUtils.isEmpty(changePrice)) {
                    changePrice += "," + context.getString(R.string.round_) + "$" + item.rounding
                } else {
                    changePrice = context.getString(R.string.round_) + "$" + item.rounding
                }
            }
            holder.setText(R.id.tvChangePrice, changePrice)
        } else {
            holder.setText(R.id.tvChangePrice, "")
        }
        // Visibility is read back from the text just set, so a recycled row whose detail is now
        // empty gets hidden.
        val tvChangePrice = holder.getView<TextView>(R.id.tvChangePrice)
        holder.setGone(
            R.id.tvChangePrice,
            StringUtils.isNullOrEmpty(tvChangePrice.text.toString())
        )
    }

    /**
     * Type 2 counts as card payment for the swipe rule.
     */
    private fun isCardPay(orderPayType: Int): Boolean {
        return orderPayType == 2
    }

    /**
     * Types 6 and 10 count as customer-balance payment for the swipe rule.
     */
    private fun isCustomerPay(orderPayType: Int): Boolean {
        return (orderPayType == 10) || orderPayType == (6)
    }
}
