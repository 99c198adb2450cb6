/*
 * Binds category records to rows of a draggable list, showing each category's name and a color
 * swatch tinted from its hex color string. If the color is missing or cannot be parsed, the swatch
 * falls back to a gray resource color. The swatch is hidden when the color string is null or
 * empty, so the fallback tint only shows for strings that are present but unparseable.
 */
package com.melterio.yugu.goretail.ui.manage.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.utils.StringUtils

class CategoriesLibraryAdapter :
    BaseQuickAdapter<Tb_FoodCategorys, BaseViewHolder>(R.layout.item_categories_library),
    DraggableModule {
    override fun convert(holder: BaseViewHolder, item: Tb_FoodCategorys) {
        holder.setText(R.id.tvName, item.type_name)
        val tvColor = holder.getView<ShapeTextView>(R.id.tvColor)
        tvColor.shapeDrawableBuilder.setSolidColor(getColor(item.bg_color, R.color.gray_f1))
            .intoBackground()
        holder.setGone(R.id.tvColor, StringUtils.isNullOrEmpty(item.bg_color))
    }

    /**
     * Accepts colors with or without a leading "#", so "FF8800" and "#FF8800" parse alike. Any
     * parse failure returns the fallback resource color instead of throwing out of convert.
     */
    private fun getColor(color: String?, colorRes: Int): Int {
        return if (color != null) try {
            if (color.startsWith("#")) Color.parseColor(color) else Color.parseColor("#$color")
        } catch (e: Exception) {
            ContextCompat.getColor(context, colorRes)
        } else ContextCompat.getColor(context, colorRes)
    }
}
