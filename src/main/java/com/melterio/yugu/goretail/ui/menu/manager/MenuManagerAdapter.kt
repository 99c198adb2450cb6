/*
 * Fills each item_menu_manager row from a MenuFood: the name, the start and end time through the
 * time_x_x string, and a line naming the channels the menu is enabled for.
 */
package com.melterio.yugu.goretail.ui.menu.manager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFood

class MenuManagerAdapter : BaseQuickAdapter<MenuFood, BaseViewHolder>(R.layout.item_menu_manager) {

    override fun convert(holder: BaseViewHolder, item: MenuFood) {
        holder.setText(R.id.tvMenuName, item.menu_name)
        holder.setText(R.id.tvEnableTime, context.getString(R.string.time_x_x, item.starttime, item.endtime))
        holder.setText(R.id.tvDetail, convertDetail(item))
    }

    /**
     * Labels are added in a fixed order: POS, then online ordering, then kiosk. With POS and kiosk
     * enabled this gives "point_of_sale text, kiosk text"; with none enabled it gives an empty
     * string.
     */
    private fun convertDetail(item: MenuFood): String = mutableListOf<String>().apply {
        if (item.isEnablePos()) {
            add(context.getString(R.string.point_of_sale))
        }
        if (item.isEnableApp()) {
            add(context.getString(R.string.online_ordering))
        }
        if (item.isEnableKiosk()) {
            add(context.getString(R.string.kiosk))
        }
    }.joinToString(", ") { it }
}
