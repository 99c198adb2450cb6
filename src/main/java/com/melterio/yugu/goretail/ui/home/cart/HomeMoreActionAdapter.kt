/*
 * Renders each ItemEnum as a row of the item_more_action layout, with its name in tvName and its
 * drawable, when it has one, in imIcon.
 */
package com.melterio.yugu.goretail.ui.home.cart

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.widget.list.ItemEnum

class HomeMoreActionAdapter : BaseQuickAdapter<ItemEnum, BaseViewHolder>(
    R.layout.item_more_action
) {
    override fun convert(holder: BaseViewHolder, item: ItemEnum) {
        holder.setText(R.id.tvName, item.name)
        // A drawableId of -1 means no icon, so the image view is cleared.
        if (item.drawableId != -1)
            // Clearing the image in the else branch stops a recycled row from keeping an earlier
            // item's icon.
            holder.setImageDrawable(
                R.id.imIcon,
                ContextCompat.getDrawable(context, item.drawableId)
            )
        else
            holder.setImageDrawable(R.id.imIcon, null)
    }
}
