/*
 * Binds category rows for single selection. The row whose type_id is selected gets a selected name
 * and a checked box.
 */
package com.melterio.yugu.goretail.ui.manage.category.choose

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys

class CategoriesChooseAdapter : BaseSingleSelectAdapter<Tb_FoodCategorys>(R.layout.item_categories_select_2) {
    override fun convert(holder: BaseViewHolder, item: Tb_FoodCategorys) {
        val select = isSelect(item.type_id)
        holder.getView<TextView>(R.id.tvName).isSelected = select
        holder.setBackgroundResource(R.id.ivSelect, if (select) R.drawable.check_square else R.drawable.un_check_square)
        // Hides the divider on the last row only; with 5 items, position 4 has none.
        holder.setGone(R.id.includeLine, holder.adapterPosition == data.size - 1)
        holder.setText(R.id.tvName, item.type_name)
    }
}
