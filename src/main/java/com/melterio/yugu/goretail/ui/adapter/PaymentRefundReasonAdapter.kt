/*
 * Lists refund reasons as radio rows in the dish row layout. The variant and side lines are
 * hidden, the reason fills the name, and isSelect picks the checked or unchecked icon.
 */
package com.melterio.yugu.goretail.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.PaymentReasonBean

class PaymentRefundReasonAdapter :
    BaseQuickAdapter<PaymentReasonBean, BaseViewHolder>(R.layout.item_payment_refund_foods) {

    override fun convert(holder: BaseViewHolder, item: PaymentReasonBean) {
        holder.setGone(R.id.tvVariantName, true)
        holder.setGone(R.id.tvFoodSide, true)
        holder.setText(R.id.tvFoodName, item.reason)
        if (item.isSelect) {
            holder.setImageResource(R.id.ivSelect, R.drawable.ic_radio_button__check)
        } else {
            holder.setImageResource(R.id.ivSelect, R.drawable.ic_radio_button_uncheck)
        }
    }


}
