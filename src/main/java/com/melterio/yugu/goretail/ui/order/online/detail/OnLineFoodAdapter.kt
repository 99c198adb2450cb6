/*
 * Fills one row of the online order detail list from an OnlineOrderDetailsBean: the name, the
 * quantity as "x" plus the count, the formatted price, a remark that is hidden when empty, and an
 * image with rounded corners. Side options are split onto separate dashed lines, and their view is
 * hidden when there are none. A check icon is shown only when the inherited isChoose returns true
 * for the item's carID.
 */
package com.melterio.yugu.goretail.ui.order.online.detail

import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseMultiChoseAdapter
import com.melterio.yugu.goretail.ui.order.bean.OnlineOrderDetailsBean
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class OnLineFoodAdapter : BaseMultiChoseAdapter<OnlineOrderDetailsBean>(R.layout.item_on_line_order_food){
    override fun convert(holder: BaseViewHolder, item: OnlineOrderDetailsBean) {
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvQua,"x${item.num}")
        holder.setText(R.id.tvPrice,StringFormat.formatPriceToText(item.price))
        holder.setText(R.id.tvRemark, item.remark)
        holder.setGone(R.id.tvRemark,StringUtils.isNullOrEmpty(item.remark))
        GlideUtils.loadImageViewByRadius(context,item.image,10,holder.getView<ImageView>(R.id.imFood))
        if (!StringUtils.isNullOrEmpty(item.side)) {
            // Each "|" becomes a line break plus " -", so a side value of "A|B" shows as "-A",
            // then " -B" on the next line.
            val side = "-${item.side}".replace("|", "\n -")
            holder.setText(R.id.tvSide,side)
            holder.setGone(R.id.tvSide,false)
        }else{
            holder.setGone(R.id.tvSide,true)
        }
        val carID = item.carID
        // Both branches set the icon's visibility, so a recycled row never keeps the previous
        // item's check state.
        if (isChoose(carID)) {
            holder.setGone(R.id.imChoose,false)
        }else{
            holder.setGone(R.id.imChoose,true)
        }
    }
}
