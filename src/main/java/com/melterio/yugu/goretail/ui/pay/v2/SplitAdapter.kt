/*
 * Binds each ItemEnum in a multi-choice list to one price label. item.name is formatted as a price
 * text, and isChoose on the item's id sets the label background.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseMultiChoseAdapter
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.widget.list.ItemEnum

class SplitAdapter : BaseMultiChoseAdapter<ItemEnum>(R.layout.item_split) {

    override fun convert(holder: BaseViewHolder, item: ItemEnum) {
        holder.getView<ShapeTextView>(R.id.tv_price).apply {
            text = StringFormat.formatPriceToText(item.name)
            val isChose = isChoose(item.id)
            shapeDrawableBuilder.apply {
                // A chosen item is filled orange_2 and any other item white. intoBackground
                // applies the colour to the view.
                solidColor = if (isChose) ContextCompat.getColor(this@SplitAdapter.context, R.color.orange_2) else ContextCompat.getColor(this@SplitAdapter.context, R.color.white)
            }.intoBackground()
        }
    }
}
