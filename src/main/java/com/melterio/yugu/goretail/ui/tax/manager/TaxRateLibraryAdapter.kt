/*
 * Binds one tax rate row: the name, the value with a percent sign, and a category summary taken
 * from cate_id. With choose set, the trailing icon shows the selection state from the multi-choose
 * base, keyed by tax_id. Without choose it is a plain arrow.
 */
package com.melterio.yugu.goretail.ui.tax.manager

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseMultiChoseAdapter
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate
import com.melterio.yugu.goretail.utils.StringUtils

class TaxRateLibraryAdapter(private val choose:Boolean = false) :BaseMultiChoseAdapter<TaxRate>(R.layout.item_tax_rate_library) {
    override fun convert(holder: BaseViewHolder, item: TaxRate) {
        var goneDetail = false
        val detailDesc: String
        if (StringUtils.isNullOrEmpty(item.cate_id)) {
            goneDetail = true
            detailDesc = ""

        } else {
            val categoryStr = item.cate_id.split(",")
            // Only the first entry is checked. "0,5" gives the all-categories text, while "3,7,9"
            // gives x_category with "3".
            detailDesc = if (categoryStr.firstOrNull() == "0" || categoryStr.firstOrNull() == "-1") {
                context.getString(R.string.all_category)
            } else {
                context.getString(
                    R.string.x_category, categoryStr.size.toString()
                )
            }
        }
        if (!choose){
            holder.setImageResource(R.id.imNext, R.drawable.ic_black_right)
        }else{
            if (isChoose(item.tax_id)){
                holder.setImageResource(R.id.imNext, R.drawable.chose_blue_right)
            }else{
                holder.setImageResource(R.id.imNext, R.drawable.un_choose_circle)
            }
        }
        holder.setText(R.id.tvTaxName,item.rate_name)
        holder.setText(R.id.tvTaxDetail,detailDesc)
        holder.setText(R.id.tvTaxValue,"${item.rate_val}%")
        // The detail line is gone only when cate_id is null or empty, so an empty string is never
        // shown in it.
        holder.setGone(R.id.tvTaxDetail,goneDetail)
    }
}
