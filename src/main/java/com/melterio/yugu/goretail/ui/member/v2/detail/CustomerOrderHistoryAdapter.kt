/*
 * Binds rows of a member's order history. Each Tb_OrderList fills in the order number, the
 * formatted order time and the formatted total price. A status icon, label and text colour are
 * then chosen from orderStatus.
 */
package com.melterio.yugu.goretail.ui.member.v2.detail

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class CustomerOrderHistoryAdapter : BaseQuickAdapter<Tb_OrderList, BaseViewHolder>(R.layout.item_member_order_history) {


    override fun convert(holder: BaseViewHolder, item: Tb_OrderList) {
        // The shown number is picked by StringUtils.getNotNullValue from customTableNo, with
        // tableNo passed as the alternative.
        holder.setText(R.id.tvOrderNo, StringUtils.getNotNullValue(item.customTableNo, item.tableNo))
        holder.setText(R.id.tvDate, MyTimeUtils.millis2Date(item.orderTime))
        holder.setText(R.id.tvAmo, StringFormat.formatPriceToText(item.totalPrice))
        // order status codes: "0" hold, "1" unpaid, "3" voided, anything else completed
        when (item.orderStatus) {
            "0" -> {
                // Each branch sets the icon, the text and the colour together, because holders are
                // reused and a field left unset would keep the previous row's status.
                holder.setImageResource(R.id.imIcon, R.drawable.order_hold)
                holder.setText(R.id.tvStatus, context.getString(R.string.hold))
                holder.setTextColor(R.id.tvStatus, ContextCompat.getColor(context, R.color.yellow_FEA932))
            }

            "1" -> {
                holder.setImageResource(R.id.imIcon, R.drawable.order_pending)
                holder.setText(R.id.tvStatus, context.getString(R.string.unpaid))
                holder.setTextColor(R.id.tvStatus, ContextCompat.getColor(context, R.color.blue_3EA4FF))
            }

            "3" -> {
                // Voided orders reuse the refund drawable but have their own label and the red
                // colour.
                holder.setImageResource(R.id.imIcon, R.drawable.order_refund)
                holder.setText(R.id.tvStatus, context.getString(R.string.voided))
                holder.setTextColor(R.id.tvStatus, ContextCompat.getColor(context, R.color.red_FF4550))
            }

            else -> {
                // Any other value, for example "2", lands here and is shown as completed in green.
                holder.setImageResource(R.id.imIcon, R.drawable.order_completed)
                holder.setText(R.id.tvStatus, context.getString(R.string.completed))
                holder.setTextColor(R.id.tvStatus, ContextCompat.getColor(context, R.color.green_4CBC9A))
            }
        }
    }
}
