/*
 * Binds ItemEnum rows into a text row: the name is tinted green when its id matches
 * defaultSelectID and grey otherwise, and the subtitle and icon are shown only when present.
 */
package com.melterio.yugu.goretail.widget.list

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.StringUtils
import java.util.ArrayList

class IosItemListAdapter() : BaseQuickAdapter<ItemEnum,BaseViewHolder>(R.layout.item_ios_text,ArrayList()) {

    /**
     * Read in convert for each row, so changing it recolors rows only as they are rebound.
     */
    var defaultSelectID:String?=null

    override fun convert(holder: BaseViewHolder, item: ItemEnum) {
        holder.setText(R.id.tvItem,item.name)
        holder.setTextColor(R.id.tvItem,if (defaultSelectID==item.id) ContextCompat.getColor(context,R.color.table_color_green) else ContextCompat.getColor(context,R.color.color_tv_333))
        // Hides the subtitle when subName is null or empty; otherwise it is shown with the text
        // set below.
        holder.setGone(R.id.tvSubItem,StringUtils.isNullOrEmpty(item.subName))
        holder.setText(R.id.tvSubItem,item.subName)
        // Both branches set visibility because row views are recycled and could otherwise keep a
        // previous item's icon.
        if(item.drawableId!=ItemEnum.INVALID){
            holder.setImageResource(R.id.ivImage,item.drawableId)
            holder.setGone(R.id.ivImage,false)
        }else{
            holder.setGone(R.id.ivImage,true)
        }
    }
}
