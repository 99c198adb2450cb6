/*
 * Renders a daily summary as a mixed list in which each DailySummaryItem's type picks one of four
 * row layouts. Title rows show only leftContent, content rows fill three text columns, and line
 * and blank rows get no data bound.
 */
package com.melterio.yugu.goretail.ui.reports.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.reports.bean.DailySummaryItem
import com.melterio.yugu.goretail.utils.StringUtils

class DailySummaryAdapter : BaseMultiItemQuickAdapter<DailySummaryItem, BaseViewHolder>(null) {

    /**
     * Each type constant that items use must be registered here to get a layout.
     */
    init {
        addItemType(DailySummaryItem.TITLE, R.layout.item_daily_summary_title)
        addItemType(DailySummaryItem.LINE, R.layout.view_line)
        addItemType(DailySummaryItem.CONTENT, R.layout.item_daily_summary_content)
        addItemType(DailySummaryItem.ENTER_LINE, R.layout.view_empty)
    }

    /**
     * The switch reads the holder's view type, which comes from the item's type. LINE and
     * ENTER_LINE rows fall through with nothing set, so they show their layout as inflated.
     */
    override fun convert(holder: BaseViewHolder, item: DailySummaryItem) {
        when (holder.itemViewType) {
            DailySummaryItem.TITLE -> {
                holder.setText(
                    R.id.tvTitle,
                    item.leftContent
                )
            }
            DailySummaryItem.CONTENT -> {
                convertContentItemView(holder, item)
            }
        }
    }

    /**
     * Each of the three fields goes through StringUtils.getNotNullValueWithEmpty before display.
     * The calls chain because each setText returns the holder.
     */
    private fun convertContentItemView(holder: BaseViewHolder, item: DailySummaryItem) {
        holder.setText(R.id.tvLeftContent, StringUtils.getNotNullValueWithEmpty(item.leftContent))
            .setText(R.id.tvCenterContent, StringUtils.getNotNullValueWithEmpty(item.centerContent))
            .setText(R.id.tvRightContent, StringUtils.getNotNullValueWithEmpty(item.rightContent))

    }

}
