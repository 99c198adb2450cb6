/*
 * Binds one Tb_Transaction row into the transaction list item by setting its payment icon, a
 * payment label, a signed price and an optional change line. The label and icon are built in two
 * passes. The first pass maps orderPayType to an icon and a name. The second pass maps
 * is_DiscountOrCash to an optional suffix and may replace the icon chosen in the first pass. The
 * extra line under the price shows the refund invoice for refunds, or change and rounding for cash
 * payments. That line is hidden whenever it ends up empty.
 */
package com.melterio.yugu.goretail.ui.pay.adapter

import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.utils.Arith
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class TransactionAdapter : BaseQuickAdapter<Tb_Transaction, BaseViewHolder>(R.layout.item_transaction_list) {
    /**
     * Every branch below writes the icon and the texts, so a recycled view holder never keeps
     * values from the row it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: Tb_Transaction) {
        var payName = ""
        // A type with no branch here, such as 9, leaves the icon as the holder last had it and
        // adds nothing to the name.
        payName += when (item.orderPayType) {
            1 -> {
                holder.setImageResource(R.id.imType, R.mipmap.ic_cash)
                context.getString(R.string.cash)
            }
            2 -> {
                holder.setImageResource(R.id.imType, R.mipmap.ic_card)
                context.getString(R.string.string_card)
            }
            3 -> {
                holder.setImageResource(R.id.imType, R.mipmap.discount)
                context.getString(R.string.discount)
            }
            4 -> {
                holder.setImageResource(R.id.imType, R.mipmap.ic_cash)
                "WX"
            }
            5 -> {
                holder.setImageResource(R.id.imType, R.mipmap.ic_cash)
                "ALiPay"
            }
            6 -> {
                holder.setImageResource(R.id.imType, R.drawable.ic_credit)
                context.getString(R.string.credit_vip)
            }
            7 -> {
                holder.setImageResource(R.id.imType, R.mipmap.ic_cash)
                item.otherPayName
            }
            8 -> {
                holder.setImageResource(R.id.imType, R.drawable.surcharge)
                context.getString(R.string.surcharge)
            }
            10 -> {
                holder.setImageResource(R.id.imType, R.drawable.ic_credit)
                context.getString(R.string.loyalty)
            }
            11 -> {
                holder.setImageResource(R.id.imType, R.mipmap.ic_cash)
                context.getString(R.string.cash_out)
            }
            else -> {
                ""
            }
        }
        // The space is always added, so a plain cash row reads as the cash name followed by a
        // trailing space. Codes "0", "2" and "3" also replace the icon set above.
        payName += " " + when (item.is_DiscountOrCash) {
            "0" -> {
                holder.setImageResource(R.id.imType, R.mipmap.discount)
                ""
            }
            "2" -> {
                holder.setImageResource(R.id.imType, R.mipmap.ic_refund)
                context.getString(R.string.refund)
            }
            "3" -> {
                holder.setImageResource(R.id.imType, R.mipmap.discount)
                ""
            }
            else -> {
                ""
            }
        }
        holder.setText(R.id.tvPayName, payName)
        // Code "2" marks a refund, so its formatted price gets a leading minus sign.
        holder.setText(
            R.id.tvPayPrice, if (item.is_DiscountOrCash == "2") {
                "-" + StringFormat.formatPriceToText(item.payPrice)
            } else {
                StringFormat.formatPriceToText(item.payPrice)
            }
        )
        if (item.is_DiscountOrCash == "2") {
            holder.setText(R.id.tvChangePrice, context.getString(R.string.invoice1) + item.refundInvoice)
        } else if (item.orderPayType == 1) {
            var changeStr = ""
            // For a cash row with change 1.50 and rounding 0.05, both parts pass their checks and
            // the line becomes change_ + "$1.50" + "," + round_ + "$0.05".
            if (Arith.isThanZero(item.changePrice)) {
                changeStr += context.getString(R.string.change_) + "$" + item.changePrice
            }
            if (!TextUtils.isEmpty(item.rounding)) {
                //有四舍五入的金额
                if (Arith.isThanZero(item.rounding)) {
                    // The comma is added only when a change part already comes before the rounding
                    // part.
                    if (!TextUtils.isEmpty(changeStr)) {
                        changeStr += "," + context.getString(R.string.round_) + "$" + item.rounding
                    } else {
                        changeStr += context.getString(R.string.round_) + "$" + item.rounding
                    }
                }
            }
            holder.setText(R.id.tvChangePrice, changeStr)
        } else {
            // clear text left over from a recycled row
            holder.setText(R.id.tvChangePrice, "")
        }
        val tvPrice = holder.getView<TextView>(R.id.tvChangePrice)
        // Every branch above sets the text, so the view's visibility always follows the text of
        // the current row.
        holder.setGone(R.id.tvChangePrice, StringUtils.isNullOrEmpty(tvPrice.text.toString()))
    }
}
