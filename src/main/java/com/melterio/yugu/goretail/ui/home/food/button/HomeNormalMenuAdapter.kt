/*
 * Renders each NormalMenu as a button whose fill marks whether it is the currently selected menu.
 * The selected menu is filled with primary_bg, and every other menu uses its own bg_color
 * converted by ColorUtil, with gray_light passed as the second argument. The label color is then
 * picked to contrast with the fill. The highlight follows getSelectID(), so it changes only when
 * the caller sets a new ID on the adapter.
 */
package com.melterio.yugu.goretail.ui.home.food.button

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.litepal.model.NormalMenu
import com.melterio.yugu.goretail.utils.ColorUtil
import com.xuexiang.xui.utils.ColorUtils

open class HomeNormalMenuAdapter(
    private val layoutID: Int = R.layout.item_home_normal_menu
) : BaseSingleSelectAdapter<NormalMenu>(layoutID) {
    override fun convert(holder: BaseViewHolder, item: NormalMenu) {
        holder.getView<ShapeTextView>(R.id.tvNormalMenuName).apply {
            shapeDrawableBuilder.apply {
                // The selected ID is compared with menu_id, so any two menus sharing an ID would
                // both be highlighted.
                setSolidColor(if (getSelectID() == item.menu_id) {
                    ContextCompat.getColor(context, R.color.primary_bg)
                } else {
                    ColorUtil.getInstance().convert(item.bg_color, R.color.gray_light)
                })
                text = item.menu_name
                // This reads the fill just set on the builder: a dark fill gets white text and a
                // light fill gets black text, so custom bg_color values stay readable.
                setTextColor(
                    if (ColorUtils.isColorDark(solidColor)) {
                        Color.parseColor("#FFFFFF")
                    } else {
                        Color.parseColor("#000000")
                    }
                )
            }.intoBackground()
        }
    }
}
