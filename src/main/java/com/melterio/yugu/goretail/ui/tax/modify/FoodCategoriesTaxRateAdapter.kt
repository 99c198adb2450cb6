/*
 * Binds each food category row to its name and a checked or unchecked square, chosen by whether
 * BaseMultiChoseAdapter reports that category's type_id as chosen.
 */
package com.melterio.yugu.goretail.ui.tax.modify

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseMultiChoseAdapter
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys

class FoodCategoriesTaxRateAdapter : BaseMultiChoseAdapter<Tb_FoodCategorys>(R.layout.item_categories_select_2) {

    override fun convert(holder: BaseViewHolder, item: Tb_FoodCategorys) {
        holder.setText(R.id.tvName, item.type_name)
        holder.setImageResource(R.id.ivSelect, if(isChoose(item.type_id)) R.drawable.check_square else R.drawable.un_check_square)
    }
}
