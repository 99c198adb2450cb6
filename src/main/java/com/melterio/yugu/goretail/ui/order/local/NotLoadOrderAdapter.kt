/*
 * Fills one item_not_load_order row for each Tb_OrderList, showing its table number, formatted
 * total price, order number and order time.
 */
package com.melterio.yugu.goretail.ui.order.local

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class NotLoadOrderAdapter : BaseQuickAdapter<Tb_OrderList, BaseViewHolder>(R.layout.item_not_load_order) {

    override fun convert(holder: BaseViewHolder, item: Tb_OrderList) {
        // The value comes from StringUtils.getNotNullValue, given customTableNo first and tableNo
        // second.
        holder.setText(R.id.tvTableNo, StringUtils.getNotNullValue(item.customTableNo, item.tableNo))
        holder.setText(R.id.tvAmount, StringFormat.formatPriceToText(item.totalPrice))
        holder.setText(R.id.tvTransaction, item.orderNo)
        // If millis2Date throws, the raw orderTime is shown instead, so a value it cannot convert
        // still binds the row.
        val orderTime = try {
            MyTimeUtils.millis2Date(item.orderTime)
        } catch (e: Exception) {
            item.orderTime
        }
        holder.setText(R.id.tvOrderDate, orderTime)
    }

}
