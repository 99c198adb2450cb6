/*
 * Binds each MenuSection to a coloured tile that shows section_title, with drag support available
 * through DraggableModule. The background comes from the section's bg_color, converted by
 * ColorUtil with gray_light supplied as the default colour resource.
 */
package com.melterio.yugu.goretail.ui.menu.modify.section

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.menufood.MenuSection
import com.melterio.yugu.goretail.utils.ColorUtil
import com.xuexiang.xui.utils.ColorUtils

class MenuModifySectionAdapter : BaseQuickAdapter<MenuSection, BaseViewHolder>(R.layout.item_menu_section_v2), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: MenuSection) {
        with(holder.getView<ShapeTextView>(R.id.tvSectionName)) {
            this.shapeDrawableBuilder.let {
                val bgColor = ColorUtil.getInstance().convert(item.bg_color, R.color.gray_light)
                it.setSolidColor(bgColor) //背景颜色
                it.intoBackground()
                // White text on a dark background and black text otherwise, so the title stays
                // readable for any bg_color.
                setTextColor(if (ColorUtils.isColorDark(bgColor)) ContextCompat.getColor(this@MenuModifySectionAdapter.context, R.color.white) else ContextCompat.getColor(this@MenuModifySectionAdapter.context, R.color.black))
            }
            text = item.section_title
        }
    }
}
