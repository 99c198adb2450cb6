/*
 * Binds ItemEnum rows into an option row showing the name and, when drawableId is not INVALID,
 * that drawable resource as its icon.
 */
package com.melterio.yugu.goretail.widget.list

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R

class ListItemAdapter: BaseQuickAdapter<ItemEnum,BaseViewHolder>(R.layout.item_option){
    override fun convert(holder: BaseViewHolder, item: ItemEnum) {
        holder.apply {
            setText(R.id.tvOptionName,item.name)
            if (item.drawableId!=ItemEnum.INVALID){
                setImageDrawable(R.id.ivOptionIcon,ContextCompat.getDrawable(context,item.drawableId))
            } else {
                // Clears the icon explicitly so a recycled row does not keep the image of an item
                // it showed earlier.
                setImageDrawable(R.id.ivOptionIcon,null)
            }
        }

    }
}
