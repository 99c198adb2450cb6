/*
 * Lists ItemEnum entries as rows with a name and an icon. DraggableModule lets the library's drag
 * support reorder the rows when the owning screen turns it on.
 */
package com.melterio.yugu.goretail.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.widget.list.ItemEnum

class FunctionMoreAdapter : BaseQuickAdapter<ItemEnum, BaseViewHolder>(R.layout.item_more_action),
    DraggableModule {
    override fun convert(holder: BaseViewHolder, item: ItemEnum) {
        holder.setText(R.id.tvName, item.name)
        // When drawableId is -1 no drawable is set, so imIcon keeps the image it already had.
        if (item.drawableId != -1)
            holder.setImageDrawable(R.id.imIcon, ContextCompat.getDrawable(context, item.drawableId))
    }
}
