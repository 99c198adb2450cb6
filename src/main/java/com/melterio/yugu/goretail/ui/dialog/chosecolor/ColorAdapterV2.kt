/*
 * Draws one color swatch. Its look depends on whether the item's id is the adapter's selected id.
 * A selected cell gets 4dp padding and a stroke in its own color on both the outer layout and the
 * inner text view, which leaves a visible ring. An unselected cell loses the padding and gets the
 * fixed stroke. The text view is always filled with the item's color.
 */
package com.melterio.yugu.goretail.ui.dialog.chosecolor

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.widget.list.ItemEnum
import com.xuexiang.xui.utils.DensityUtils

class ColorAdapterV2 : BaseSingleSelectAdapter<ItemEnum>(R.layout.item_color_v2) {

    override fun convert(holder: BaseViewHolder, item: ItemEnum) {
        val clItem = holder.getView<ShapeConstraintLayout>(R.id.clItem)
        val tvItem = holder.getView<ShapeTextView>(R.id.tvItem)
        val viewBackground = clItem.shapeDrawableBuilder
        val textBackground = tvItem.shapeDrawableBuilder
        // The id has no "#", so it is added here, e.g. "369fff" becomes "#369fff".
        val parseColor = Color.parseColor("#${item.id}")
        if (isSelect(item.id)) {
            clItem.apply {
                val padding = DensityUtils.dp2px(4f)
                setPadding(padding, padding, padding, padding)
            }
            // The near-white color gets a black stroke so the selection stays visible
            val selectColor = if (item.id == "F7F9FC") {
                0xFF000000.toInt()
            } else {
                parseColor
            }
            viewBackground.setStrokeColor(selectColor)
            textBackground.setStrokeColor(selectColor)
        } else {
            // Padding and strokes are reset on every bind because recycled holders may still carry
            // the selected look from an earlier position.
            clItem.setPadding(0, 0, 0, 0)
            viewBackground.setStrokeColor(0xFFFFFFFF.toInt())
            textBackground.setStrokeColor(0xFFFFFFFF.toInt())
        }
        textBackground.setSolidColor(parseColor)
        // The builder setters above show nothing until these two calls apply them.
        viewBackground.intoBackground()
        textBackground.intoBackground()
    }
}
