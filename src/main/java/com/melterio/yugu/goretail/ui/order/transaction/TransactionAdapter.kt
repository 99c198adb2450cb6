/*
 * Binds each Tb_Transaction row of a single-select list to the item_transaction layout. convert
 * first picks a background from the selection and refund state, then shows the table number and
 * pay time. It then derives a label and icon from orderPayType, and after that from
 * is_DiscountOrCash, so the second step can replace the icon the first one chose. The amount gets
 * a minus sign when is_DiscountOrCash is "2".
 */
package com.melterio.yugu.goretail.ui.order.transaction

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class TransactionAdapter : BaseSingleSelectAdapter<Tb_Transaction>(R.layout.item_transaction) {
    override fun convert(holder: BaseViewHolder, item: Tb_Transaction) {
        // Selection is checked before refund, so a selected refunded row shows gray_f1 rather than
        // red, and a row that is neither selected nor refunded is white.
        holder.setBackgroundColor(
            R.id.item_bg,
            ContextCompat.getColor(
                context, if (isSelect(item.payNo)) {
                    R.color.gray_f1
                } else {
                    if (item.isRefund) {
                        R.color.red_dc143c
                    } else {
                        R.color.white
                    }
                }
            )
        )
        holder.setText(
            R.id.tv_guadan_no, StringUtils.getNotNullValue(
                item.tableNo,
                item.customTableNo
            )
        )
        holder.setText(R.id.tv_create_time, MyTimeUtils.millis2Date(item.payTime))

        // For an orderPayType outside 1–7, 10 and 11 (for example 8), orderTypeValue stays empty
        // and no icon is set here, so img_type keeps the recycled view's image unless the
        // is_DiscountOrCash step below sets one.
        var orderTypeValue = ""
        when (item.orderPayType) {
            1 -> {
                orderTypeValue = context.getString(R.string.cash)
                holder.setImageResource(R.id.img_type, R.mipmap.ic_cash)
            }

            2 -> {
                orderTypeValue = context.getString(R.string.string_card)
                holder.setImageResource(R.id.img_type, R.mipmap.ic_card)
            }

            3 -> {
                orderTypeValue = context.getString(R.string.discount)
                holder.setImageResource(R.id.img_type, R.mipmap.discount)
            }

            4 -> {
                orderTypeValue = "微信"
                holder.setImageResource(R.id.img_type, R.mipmap.ic_cash)
            }

            5 -> {
                orderTypeValue = "支付宝"
                holder.setImageResource(R.id.img_type, R.mipmap.ic_cash)
            }

            6 -> {
                orderTypeValue = context.getString(R.string.credit_vip)
                holder.setImageResource(R.id.img_type, R.drawable.ic_credit)
            }

            7 -> {
                // Type 7 takes its label from the transaction's own otherPayName instead of a
                // string resource.
                orderTypeValue = item.otherPayName
                holder.setImageResource(R.id.img_type, R.mipmap.ic_cash)
            }

            10 -> {
                orderTypeValue = context.getString(R.string.loyalty)
                holder.setImageResource(R.id.img_type, R.drawable.ic_credit)
            }

            11 -> {
                holder.setImageResource(R.id.img_type, R.mipmap.ic_cash)
                orderTypeValue = context.getString(R.string.cash_out)
            }
        }
        // Only a refund flag "2" fills payTypeValue, and a null is_DiscountOrCash becomes an empty
        // string that matches no branch. Flags "0" and "3" replace the icon with the discount
        // image, so a cash row (type 1) with flag "3" ends up showing the discount icon.
        var payTypeValue = ""
        when (item.is_DiscountOrCash ?: "") {
            "0" -> {
                when (item.is_DiscountOrCash ?: "") {
                    "0" -> {
                        holder.setImageResource(R.id.img_type, R.mipmap.discount)
                    }
                }
            }

            "1" -> {
                when (item.is_DiscountOrCash ?: "") {
                    "1" -> {

                    }
                }
            }

            "2" -> {
                when (item.is_DiscountOrCash ?: "") {
                    "2" -> {
                        holder.setImageResource(R.id.img_type, R.mipmap.ic_refund)
                        payTypeValue = context.getString(R.string.refund)
                    }
                }
            }

            "3" -> {
                when (item.is_DiscountOrCash ?: "") {
                    "3" -> {
                        holder.setImageResource(R.id.img_type, R.mipmap.discount)
                    }
                }
            }
        }
        // A refunded card row (type 2, flag "2") reads as the card label, a space, then the refund
        // label.
        holder.setText(R.id.tv_order_type, "$orderTypeValue $payTypeValue")
        // Only flag "2" prefixes the text from formatPriceToText with a minus, and every other row
        // shows the same text unsigned.
        holder.setText(
            R.id.tv_all_price, if (item.is_DiscountOrCash == "2") {
                "-" + StringFormat.formatPriceToText(item.payPrice)
            } else {
                StringFormat.formatPriceToText(item.payPrice)
            }
        )
    }
}
