/*
 * Binds each member balance record to a history row. The running balance and the date are shown as
 * they are, while action_type picks the label, icon, sign and color of the changed amount. The
 * amount is formatted once and reused by whichever branch matches, so the sign shown comes from
 * action_type rather than from the value itself.
 */
package com.melterio.yugu.goretail.ui.member.v2.detail

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.member.bean.MemberRechargeItem
import com.melterio.yugu.goretail.utils.StringFormat

class TopUpHistoryAdapter :
    BaseQuickAdapter<MemberRechargeItem, BaseViewHolder>(R.layout.item_member_recharge_history) {

    /**
     * Balance and date are set for every record before the views that depend on the record type.
     */
    override fun convert(holder: BaseViewHolder, item: MemberRechargeItem) {

        holder.setText(
            R.id.tvBalance,
            StringFormat.formatPriceToText(item.balance)
        )
        holder.setText(
            R.id.tvDate, item.addtime
        )
        // Formatted without a sign; each branch prepends '+' or '-', so a subtract record with
        // add_balance 5 shows '-' followed by the formatted 5.
        val addBalance = StringFormat.formatPriceToText(item.add_balance)
        // Only three values are matched; for any other action_type none of tvTypeName, imIcon or
        // tvTotalAmo's text and color is set.
        when (item.action_type) {
            "add" -> {
                holder.setText(
                    R.id.tvTypeName,
                    context.getString(R.string.top_up)
                )
                holder.setImageResource(
                    R.id.imIcon,
                    R.drawable.add_v1
                )
                holder.setText(
                    R.id.tvTotalAmo,
                    "+${addBalance}"
                )
                holder.setTextColor(
                    R.id.tvTotalAmo,
                    ContextCompat.getColor(context, R.color.green_4CBC9A)
                )
            }

            "subtract" -> {
                holder.setText(
                    R.id.tvTypeName,
                    context.getString(R.string.paid)
                )
                holder.setImageResource(
                    R.id.imIcon,
                    R.drawable.sub_v1
                )
                holder.setText(
                    R.id.tvTotalAmo, "-${addBalance}"
                )
                // Only the subtract branch uses red; add and refund both show green with a '+'.
                holder.setTextColor(
                    R.id.tvTotalAmo,
                    ContextCompat.getColor(context, R.color.red_FF4550)
                )
            }

            "refund" -> {
                holder.setText(
                    R.id.tvTypeName, context.getString(R.string.refunded_v1)
                )
                holder.setImageResource(
                    R.id.imIcon, R.drawable.refund
                )
                holder.setText(
                    R.id.tvTotalAmo,
                    "+${addBalance}"
                )
                // 退款增加余额，使用绿色
                holder.setTextColor(
                    R.id.tvTotalAmo,
                    ContextCompat.getColor(context, R.color.green_4CBC9A)
                )
            }
        }
    }
}
