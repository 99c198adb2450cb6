/*
 * Shows a list of other payment rows, each a Triple of name, count and total. The Int count is
 * turned into text, while name and total are shown as given.
 */
package com.melterio.yugu.goretail.ui.reports.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R

class DailySummaryOtherPayAdapter : BaseQuickAdapter<Triple<String, Int, String>, BaseViewHolder>(
    R.layout.item_daily_other_pay
) {

    override fun convert(holder: BaseViewHolder, item: Triple<String, Int, String>) {
        //标准字段需要的内容
        holder.setText(R.id.tvName, item.first)
            .setText(R.id.tvCount, item.second.toString())
            .setText(R.id.tvTotal, item.third)

    }
}
