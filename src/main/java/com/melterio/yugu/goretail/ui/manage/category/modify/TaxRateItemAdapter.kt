/*
 * Binds each TaxRate to a list row that shows its name and its value as a percentage.
 */
package com.melterio.yugu.goretail.ui.manage.category.modify

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate

class TaxRateItemAdapter : BaseQuickAdapter<TaxRate, BaseViewHolder>(
    R.layout.item_tax_rate_in_cate
) {
    override fun convert(holder: BaseViewHolder, item: TaxRate) {
        // The value is interpolated as it is, followed by a percent sign, so a rate_val of 13
        // shows as 13%.
        holder.setText(R.id.tvName, item.rate_name)
            .setText(R.id.tvSubName, "${item.rate_val}%")
    }
}
