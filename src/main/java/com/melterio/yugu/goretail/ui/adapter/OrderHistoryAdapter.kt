/*
 * Lists past online orders, one per row, showing the order type, table number, time and formatted
 * amount.
 */
package com.melterio.yugu.goretail.ui.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.ui.order.bean.OnlineOrderBean
import com.melterio.yugu.goretail.utils.StringFormat

class OrderHistoryAdapter : BaseSingleSelectAdapter<OnlineOrderBean>(R.layout.item_order_history) {


    override fun convert(holder: BaseViewHolder, item: OnlineOrderBean) {

        // Type 2 shows pick up and 3 shows delivery. Every other value, such as 1 or 0, falls back
        // to dine.
        holder.setText(R.id.tvStatus,
            when(item.type){
                2 -> context.getString(R.string.pick_up)
                3 -> context.getString(R.string.delivery)
                else -> context.getString(R.string.dine)
            })
        holder.setText(R.id.tvOrderNo, item.tableNumber)
        holder.setText(R.id.tvOrderTime, item.orderTime)

        // amount goes through StringFormat.formatPriceToText, the same formatter the online order
        // dish list uses for prices.
        holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(item.amount))
    }
}
