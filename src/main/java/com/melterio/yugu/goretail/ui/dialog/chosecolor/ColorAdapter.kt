/*
 * Paints each grid cell with the color its item id names once "#" is put in front;
 * Color.parseColor throws on ids that do not parse.
 */
package com.melterio.yugu.goretail.ui.dialog.chosecolor

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.widget.list.ItemEnum

class ColorAdapter : BaseQuickAdapter<ItemEnum, BaseViewHolder>(R.layout.item_color, null) {
    override fun convert(holder: BaseViewHolder, item: ItemEnum) {
        holder.setBackgroundColor(R.id.clItem, Color.parseColor("#${item.id}"))
    }
}
