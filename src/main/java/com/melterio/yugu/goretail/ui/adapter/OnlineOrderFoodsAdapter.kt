/*
 * Lists the dishes of an online order with their name, quantity, price and optional remark, on top
 * of the multi-choice behaviour of BaseMultiChoseAdapter.
 */
package com.melterio.yugu.goretail.ui.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseMultiChoseAdapter
import com.melterio.yugu.goretail.ui.order.bean.OnlineOrderDetailsBean
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class OnlineOrderFoodsAdapter: BaseMultiChoseAdapter<OnlineOrderDetailsBean>(R.layout.item_online_order_foods) {

    override fun convert(holder: BaseViewHolder, item: OnlineOrderDetailsBean) {

        holder.setText(R.id.tvName,item.name)
        // Quantity gets an "x" suffix, so num 3 shows as "3x".
        holder.setText(R.id.tvQua,"${item.num}x")
        holder.setText(R.id.tvPrice,StringFormat.formatPriceToText(item.price))
        holder.setText(R.id.tvRemark, item.remark)

        holder.setGone(R.id.tvRemark,StringUtils.isNullOrEmpty(item.remark))

        // The nested recycler is shown only when side has text and is hidden otherwise.
        if (!StringUtils.isNullOrEmpty(item.side)){
            holder.setGone(R.id.recycler, false)
        }else{
            holder.setGone(R.id.recycler,true)
        }
    }


}
