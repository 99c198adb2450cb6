/*
 * Binds each Variant to a row showing its name and a toggle button whose text and color depend on
 * isEnable. An enabled variant shows the halt-sale label on red; otherwise the row shows the
 * on-sale label on light blue.
 */
package com.melterio.yugu.goretail.ui.variant.confirm.test

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Variant

class MineVariantAdapter : BaseQuickAdapter<Variant, BaseViewHolder>(R.layout.item_mine_variant) {
    override fun convert(holder: BaseViewHolder, item: Variant) {
        holder.setText(R.id.tvMsg, item.name)
        val shapeTextView : ShapeTextView = holder.getView(R.id.tvAction)
        val shapeDrawableBuilder = shapeTextView.shapeDrawableBuilder
        if (item.isEnable) {
            shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(context, R.color.red))
            holder.setText(R.id.tvAction,context.getString(R.string.halt_sale))
        } else {
            holder.setText(R.id.tvAction,context.getString(R.string.on_sale))
            shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(context, R.color.blue_light))
        }
        // Writes the chosen fill into the tvAction background; without this call the color change
        // is not shown.
        shapeDrawableBuilder.intoBackground()
    }
}
