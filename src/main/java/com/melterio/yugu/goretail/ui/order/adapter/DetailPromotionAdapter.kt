/*
 * Binds each promotion on an order detail into one item_detail_promotion row, showing its name,
 * its total as a negative price, and a count with its promotion value.
 */
package com.melterio.yugu.goretail.ui.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.order.bean.DetailPromotionBean
import com.melterio.yugu.goretail.utils.StringFormat

class DetailPromotionAdapter : BaseQuickAdapter<DetailPromotionBean, BaseViewHolder>(
    R.layout.item_detail_promotion,
) {

    override fun convert(holder: BaseViewHolder, item: DetailPromotionBean) {
        holder.setText(R.id.tvPromotionName, item.promotionName)
        // Prefixes a minus so the total reads as a deduction.
        holder.setText(R.id.tvPromotionValue, "-" + StringFormat.formatPriceToText(item.promotionTotalPrice))
        holder.setText(R.id.tvDetail, "${item.count} items (${item.promotionValue})")
    }
}
