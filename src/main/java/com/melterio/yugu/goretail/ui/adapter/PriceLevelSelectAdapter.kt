/*
 * Lists price levels for picking in the same tile layout as PriceLevelAdapter, but every row is a
 * single text label in tvAdd. type decides the label of the entry that has no price_level_id.
 */
package com.melterio.yugu.goretail.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.utils.StringUtils

class PriceLevelSelectAdapter(var type: Int) :
    BaseQuickAdapter<Tb_PriceLevel, BaseViewHolder>(R.layout.item_price_level) {


    override fun convert(holder: BaseViewHolder, item: Tb_PriceLevel) {
        // Both views are set first on every row, so the detail stays hidden and tvAdd stays shown
        // whichever branch follows.
        holder.getView<TextView>(R.id.tvAdd).visibility = View.VISIBLE
        holder.getView<LinearLayout>(R.id.ll_detail).visibility = View.GONE
        if (StringUtils.isNullOrEmpty(item.price_level_id)) {
            // type 2 gives the retail price label, and any other value gives modify amount.
            if (type==2){
                holder.getView<TextView>(R.id.tvAdd).text = context.resources.getString(R.string.retail_price)
            }else{
                holder.getView<TextView>(R.id.tvAdd).text = context.resources.getString(R.string.modify_amount)
            }

        } else {
            // Other entries are labelled with their name, when it has text; otherwise the label is cleared.
            if (!StringUtils.isNullOrEmpty(item.name))
                holder.getView<TextView>(R.id.tvAdd).text = item.name
            else
                holder.getView<TextView>(R.id.tvAdd).text = ""
        }
    }
}
