/*
 * Binds one side dish row in a single-select list. It shows the name and formatted price, plus a
 * kitchen line or the docket display text. Selection state from the base adapter decides whether
 * that kitchen line is shown.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 修改页的配菜数据列表 adapter（单选），未设置厨房时显示默认出单提示
 */
class ModifySideDataAdapter : BaseSingleSelectAdapter<Tb_Sides>(R.layout.item_side_data_modify) {
    override fun convert(holder: BaseViewHolder, item: Tb_Sides) {

        val price = StringFormat.formatPriceToText(item.price)

        // The price is grey only when its formatted text equals the formatted zero, so any price
        // that formats the same as zero counts as free.
        val priceColor = if (StringFormat.formatPriceToText("0") != price)
            ContextCompat.getColor(context, R.color.color_tv_333)
        else ContextCompat.getColor(context, R.color.color_tv_999)

        holder.setText(R.id.tvName, item.side_name)
        holder.setText(R.id.tvPrice, price)
        holder.setTextColor(R.id.tvPrice, priceColor)
        holder.setText(
            R.id.tvSubName, StringUtils.getNotNullValue(
                item.kitchenName, context.getString(
                    R.string.add_order_docket_display
                )
            )
        )

        // This flag drives both the kitchen text colour and the collapse check below.
        val isEmptyKitchenName = StringUtils.isNullOrEmpty(item.kitchenName)

        val kitchenColor = if (isEmptyKitchenName) ContextCompat.getColor(
            context,
            R.color.blue_light
        ) else ContextCompat.getColor(context, R.color.black)
        holder.setTextColor(R.id.tvSubName, kitchenColor)
        // 未设置厨房且未选中时收起子项
        if (isEmptyKitchenName &&
            (StringUtils.isNullOrEmpty(getSelectID()) ||
                    (!isSelect(item.side_id) &&
                            !isSelect(item.mark_id)))
        ) {
            // This branch runs when the kitchen is empty and either nothing is selected or the
            // selection matches neither side_id nor mark_id.
            holder.setImageResource(R.id.imMore, R.drawable.ic_black_right)
            holder.setGone(R.id.groupSubName, true)
        } else {
            // Any row with a kitchen name stays expanded whatever the selection.
            holder.setImageResource(R.id.imMore, R.drawable.ic_black_bottom)
            holder.setGone(R.id.groupSubName, false)
        }
    }
}
