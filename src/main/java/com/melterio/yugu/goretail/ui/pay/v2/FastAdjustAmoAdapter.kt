/*
 * Shows quick-adjust values as selectable chips. A shared mode flag decides whether every label
 * gets a leading "$" or a trailing "%". Selection, looked up by item id, sets each chip's text and
 * fill colors.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.widget.list.ItemEnum

class FastAdjustAmoAdapter :
    BaseSingleSelectAdapter<ItemEnum>(R.layout.item_fast_adjust) {

    /**
     * Every row is rebound because every label depends on the flag. For example, an item named "5"
     * shows as "$5" when state is true and as "5%" when it is false.
     */
    fun changeDollarState(state: Boolean) {
        isDollar = state
        notifyDataSetChanged()
    }

    private var isDollar = false

    override fun convert(holder: BaseViewHolder, item: ItemEnum) {
        holder.setText(
            R.id.tvItem,
            if (isDollar)
                "$" + item.name
            else
                "${item.name}%"
        )

        // Selection is looked up by item.id, not by row position. The same flag picks both the
        // text color here and the fill color below.
        val select = isSelect(item.id)
        holder.setTextColor(
            R.id.tvItem,
            ContextCompat.getColor(
                context,
                if (select) R.color.white else R.color.color_tv_333
            )
        )

        val shapeDrawableBuilder = (holder.getView(R.id.tvItem) as ShapeTextView).shapeDrawableBuilder
        shapeDrawableBuilder.setSolidColor(
            ContextCompat.getColor(
                context, if (select) R.color.orange_ff9 else R.color.blue_E9F7FF
            )
        )
        // The fill color only appears after the drawable is rebuilt and applied to the view as its
        // background.
        shapeDrawableBuilder.intoBackground()
    }

}
