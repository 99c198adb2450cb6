/*
 * Binds each food category into a grid cell that shows its name. The cell gets the primary
 * background with white text when its type_id equals selectTypeID, and a grey background with dark
 * text otherwise.
 */
package com.melterio.yugu.goretail.ui.categories

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys

/**
 * 类别选择的项目列表
 */
class FoodCategoriesSelectAdapter : BaseQuickAdapter<Tb_FoodCategorys, BaseViewHolder>(R.layout.item_categories_select) {

    /**
     * Changing this after rows are shown does not restyle them until the adapter rebinds those
     * rows.
     */
    var selectTypeID = "" // 选中元素 ID

    override fun convert(holder: BaseViewHolder, item: Tb_FoodCategorys) {
        holder.setText(R.id.tvName, item.type_name)

        // Both branches set the background and the text colour, because recycled holders keep the
        // previous item's styling.
        if (selectTypeID == item.type_id) {  // 选中
            holder.setBackgroundResource(R.id.clRoot, R.drawable.bg_corners_primary)
            holder.setTextColor(R.id.tvName, ContextCompat.getColor(context,R.color.white))
        } else {
            holder.setBackgroundResource(R.id.clRoot, R.drawable.bg_corners_grey)
            holder.setTextColor(R.id.tvName, ContextCompat.getColor(context,R.color.color_tv_333))
        }
    }
}
