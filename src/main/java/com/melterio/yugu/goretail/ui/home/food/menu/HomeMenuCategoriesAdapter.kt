/*
 * Shows each menu category as a tile in a draggable, single-select list and colors it so its text
 * stays readable. The selected category gets the primary background. Other categories use their
 * own bg_color, or gray when that color is missing or cannot be parsed. Text is white on a dark
 * background and black on a light one.
 */
package com.melterio.yugu.goretail.ui.home.food.menu

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFoodContent
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.ColorUtils

class HomeMenuCategoriesAdapter :
    BaseSingleSelectAdapter<MenuFoodContent>(R.layout.item_food_library_category_default),
    DraggableModule {
    override fun convert(holder: BaseViewHolder, item: MenuFoodContent) {
        val adapterContext = this@HomeMenuCategoriesAdapter.context
        holder.getView<ShapeTextView>(R.id.tvCategoryName).apply {
            // A category counts as selected when its page_id equals the adapter's selected ID.
            val color: Int = if (getSelectID() == item.page_id) {
                ContextCompat.getColor(adapterContext, R.color.primary_bg)
            } else {
                setColor(item.bg_color, R.color.gray_light)
            }
            shapeDrawableBuilder.setSolidColor(color).intoBackground()
            // Text color follows whichever background was chosen, so a dark custom color gets
            // white text just as a dark selected color does.
            setTextColor(if (ColorUtils.isColorDark(color)) {
                ContextCompat.getColor(adapterContext, R.color.white)
            } else {
                ContextCompat.getColor(adapterContext, R.color.black)
            })
            text = item.title
        }
    }

    /**
     * Accepts the color with or without a leading "#". For example, "FF0000" is parsed as
     * "#FF0000". Null, empty or unparseable input falls back to the color resource id.
     */
    private fun setColor(bgColor: String?, id: Int): Int {
        return if (!StringUtils.isNullOrEmpty(bgColor)) {
            try {
                if (bgColor != null && bgColor.startsWith("#")) {
                    Color.parseColor(bgColor)
                } else {
                    Color.parseColor("#$bgColor")
                }
            } catch (e: Exception) {
                ContextCompat.getColor(context, id)
            }
        } else {
            ContextCompat.getColor(context, id)
        }
    }
}
