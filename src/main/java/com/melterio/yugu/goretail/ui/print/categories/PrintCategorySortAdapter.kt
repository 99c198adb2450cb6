package com.melterio.yugu.goretail.ui.print.categories

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys

/**
 * The categories in this printer's print order; PrintCategorySortDialog reorders them by dragging.
 */
class PrintCategorySortAdapter :
    BaseQuickAdapter<Tb_FoodCategorys, BaseViewHolder>(R.layout.item_printer_category_sort),
    DraggableModule {

    override fun convert(holder: BaseViewHolder, item: Tb_FoodCategorys) {
        holder.setText(R.id.tvName, item.type_name)
        // The misc category ("-2") is drawn in blue, as in PrintCategoriesSelectAdapter.
        val color = if ("-2" == item.type_id) R.color.blue_light else R.color.black
        holder.setTextColor(R.id.tvName, ContextCompat.getColor(context, color))
    }
}
