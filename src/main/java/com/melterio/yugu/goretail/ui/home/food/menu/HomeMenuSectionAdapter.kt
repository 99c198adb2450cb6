/*
 * Binds each MenuSection to a shape-backed text label. setColor turns the section's bg_color
 * string into a color int, which becomes the label's solid background. That color then decides
 * whether the title is drawn in white or black, so the text contrasts with it. A missing or
 * unparsable color falls back to the gray_light resource.
 */
package com.melterio.yugu.goretail.ui.home.food.menu

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.ColorUtils

class HomeMenuSectionAdapter : BaseQuickAdapter<MenuSection, BaseViewHolder>(
    R.layout.item_menu_section,
    null
) {

    override fun convert(holder: BaseViewHolder, item: MenuSection) {

        val tvSectionName = holder.getView<ShapeTextView>(R.id.tvSectionName)

        // 1.背景色
        // 1.1判断是否为空，若为空使用默认的，若不为空去使用设置的
        val color = setColor(item.bg_color, R.color.gray_light)
        // The color goes through the shape builder, and intoBackground is the call that applies
        // the updated solid color to the view.
        val shapeDrawableBuilder = tvSectionName.getShapeDrawableBuilder()
        shapeDrawableBuilder.solidColor = color
        shapeDrawableBuilder.intoBackground()

        // 2.影响的最终颜色
        val colorDark = ColorUtils.isColorDark(color);
        // Dark backgrounds get white text and light ones black. The test runs on the resolved
        // color, so fallback colors are handled the same way.
        if (colorDark){
            tvSectionName.setTextColor(ContextCompat.getColor(context, R.color.white))
        }else{
            tvSectionName.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        tvSectionName.setText(item.section_title)
    }

    private fun setColor(bgColor: String?, defColorId: Int): Int {
        val color: Int
        if (StringUtils.isNullOrEmpty(bgColor)) {
            // 使用默认色
            color = ContextCompat.getColor(context, defColorId)
        } else {
            // 使用传过来的背景色
            color = try {
                // A stored value such as "FF8800" gets a "#" prepended, so colors parse with or
                // without the leading hash. Color.parseColor throws on anything else, and the
                // catch then returns the default color.
                if (bgColor != null && bgColor.startsWith("#")) {
                    Color.parseColor(bgColor)
                } else {
                    Color.parseColor("#$bgColor")
                }
            } catch (e: Exception) {
                // 使用默认色
                ContextCompat.getColor(context, defColorId)
            }
        }
        return color
    }

}
