/*
 * Lists an order's payment transactions for refund in the shared dish row layout: a select-all
 * row, then rows with a payment-type label, the paid amount and a radio icon. Rows whose
 * is_DiscountOrCash is "2" are greyed and have their selector hidden.
 */
package com.melterio.yugu.goretail.ui.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.utils.LanguageUtil

class PaymentRefundTransactionAdapter :
    BaseQuickAdapter<Tb_Transaction, BaseViewHolder>(R.layout.item_payment_refund_foods) {

    override fun convert(holder: BaseViewHolder, item: Tb_Transaction) {
        holder.setGone(R.id.tvFoodSide, true)
        holder.setGone(R.id.tvVariantName, true)
        // The select-all row, whose mType is "type_all_select", shows no amount. Other rows show
        // "$" followed by payPrice as stored.
        if ("type_all_select" == item.getmType()) {
            holder.setText(R.id.tvFoodPrice, "")
        } else {
            holder.setText(R.id.tvFoodPrice, "$" + item.payPrice)
        }
        if ("type_all_select" == item.getmType()) {
            // The label fills the str_select_all pattern with the transaction string.
            holder.setText(R.id.tvFoodName,LanguageUtil.getString(R.string.str_select_all,LanguageUtil.getString(R.string.transaction)))
        } else if (item.orderPayType == 1) {
            holder.setText(R.id.tvFoodName, LanguageUtil.getString(R.string.string_cash))
        } else if (item.orderPayType == 2) {
            holder.setText(R.id.tvFoodName, LanguageUtil.getString(R.string.string_card))
        } else if (item.orderPayType == 7 && !TextUtils.isEmpty(item.orderModelStr)) {
            val orderModel =
                GsonUtils.fromJson(item.orderModelStr, Tb_OrderList::class.java)
            holder.setText(R.id.tvFoodName, orderModel.orderPayName)
        } else {
            holder.setText(R.id.tvFoodName, "")
        }

        // The radio icon follows getmSelect whether or not the is_DiscountOrCash check below hides
        // it.
        if (item.getmSelect()) {
            holder.setImageResource(R.id.ivSelect, R.drawable.ic_radio_button__check)
        } else {
            holder.setImageResource(R.id.ivSelect, R.drawable.ic_radio_button_uncheck)
        }

        if("2" == item.is_DiscountOrCash){
            holder.setGone(R.id.ivSelect, true)
            holder.setBackgroundColor(
                R.id.clContent,
                ContextCompat.getColor(context, R.color.gray_bg_2)
            )
        }else{
            holder.setGone(R.id.ivSelect, false)
            holder.setBackgroundColor(
                R.id.clContent,
                ContextCompat.getColor(context, R.color.white)
            )
        }
    }
}
