/*
 * Binds each online order to an item_order_v2 row in a single-select list. The row shows the table
 * number, a localized label for the numeric order type, the order time and the formatted amount.
 * The "new" marker is visible only when the order is flagged new.
 */
package com.melterio.yugu.goretail.ui.order.online

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.ui.order.bean.OnlineOrderBean
import com.melterio.yugu.goretail.utils.StringFormat

class OnLineOrderAdapter : BaseSingleSelectAdapter<OnlineOrderBean>(R.layout.item_order_v2) {


    override fun convert(holder: BaseViewHolder, item: OnlineOrderBean) {
        holder.setBackgroundColor(R.id.clItem, ContextCompat.getColor(context, R.color.white))
        holder.setText(R.id.tvTableNo, item.tableNumber)
        // Type codes 1, 2 and 3 map to dine, pick-up and delivery. Any other code, such as 0,
        // falls back to the dine label.
        holder.setText(
            R.id.tvOrderType, when (item.type) {
                1 -> {
                    context.getString(R.string.dine)
                }
                2 -> {
                    context.getString(R.string.pick_up)
                }
                3 -> {
                    context.getString(R.string.delivery)
                }
                else -> {
                    context.getString(R.string.dine)
                }
            }
        )
        holder.setText(R.id.tvOrderTime, item.orderTime)
        holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(item.amount))
        if (item.isNew) {
            holder.setGone(R.id.imNew, false)
        } else {
            holder.setGone(R.id.imNew, true)
        }
    }

}
