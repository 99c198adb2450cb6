/*
 * Fills one reprint row for a payment transaction. The first when picks a label and an icon from
 * orderPayType. The second when, keyed on is_DiscountOrCash, then runs: it can replace that icon
 * with a discount or refund icon, add a refund state, or label a surcharge. Because the second
 * when comes last, its icon takes effect whenever both set one. The label is the name and the
 * state joined by a space, the amount gets a "-" prefix for refunds, and the check icon follows
 * the inherited isChoose keyed on payNo.
 */
package com.melterio.yugu.goretail.ui.order.reprint

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseMultiChoseAdapter
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.utils.StringFormat

/**
 * 支付流水列表adapter
 */
class ReprintTransactionAdapter : BaseMultiChoseAdapter<Tb_Transaction>(R.layout.item_reprint_transaction) {
    override fun convert(holder: BaseViewHolder, item: Tb_Transaction) {
        var payName:String = ""
        var payState:String = ""
        // Pay types with no branch leave payName empty and the icon cleared. Type 7 uses
        // otherPayName and also leaves the icon cleared.
        holder.setImageDrawable(R.id.img_type, null)
        when(item.orderPayType){
            1->{
                payName =   context.getString(R.string.cash)
                holder.setImageResource(R.id.img_type,R.mipmap.ic_cash)
            }
            2->{
                payName = context.getString(R.string.string_card)
                holder.setImageResource(R.id.img_type,R.mipmap.ic_card)
            }
            3->{
                payName = context.getString(R.string.discount)
                holder.setImageResource(R.id.img_type,R.mipmap.discount)
            }
            4->{
                payName = "WX"
                holder.setImageResource(R.id.img_type,R.mipmap.ic_cash)
            }
            5->{
                payName  = "ALiPay"
                holder.setImageResource(R.id.img_type,R.mipmap.ic_cash)
            }
            6->{
                payName = context.getString(R.string.credit_vip)
                holder.setImageResource(R.id.img_type,R.drawable.ic_credit)
            }
            7->{
                payName  = item.otherPayName
            }
            10->{
                payName = context.getString(R.string.loyalty)
                holder.setImageResource(R.id.img_type,R.drawable.ic_credit)
            }
            11->{
                payName = context.getString(R.string.cash_out)
                holder.setImageResource(R.id.img_type,R.mipmap.ic_cash)
            }
        }
        // Discount rows ("0" and "3") keep the name chosen from the pay type but always show the
        // discount icon. Rows marked "1" keep the pay type's label and icon unchanged.
        when(item.is_DiscountOrCash){
            "0"->{
                //原始的折扣
                holder.setImageResource(R.id.img_type,R.mipmap.discount)
            }
            "1"->{
                //原始的付款方式
            }
            "2"->{
                //退款
                holder.setImageResource(R.id.img_type,R.mipmap.ic_refund)

                payState = context.getString(R.string.refund)
            }
            "3"->{
                //新增折扣
                holder.setImageResource(R.id.img_type,R.mipmap.discount)
            }
            "4"->{
                // Pay type 8 has no branch in the first when, so a surcharge row gets its name and
                // icon only here; other pay types marked "4" keep what the first when set.
                if (item.orderPayType ==8) {
                    payName = context.getString(R.string.surcharge)
                    holder.setImageResource(R.id.img_type,R.drawable.surcharge)
                }
            }
        }
        // With no refund state, the label ends with a trailing space, for example "Cash " rather
        // than "Cash".
        holder.setText(R.id.tv_pay_type, "$payName $payState")
        //如果是退款 前面添加 -
        holder.setText(R.id.tv_pay_price,if (item.is_DiscountOrCash == "2") "-" + StringFormat.formatPriceToText(item.payPrice) else StringFormat.formatPriceToText(item.payPrice))
        // Selection is keyed on payNo, whereas the two food adapters key it on carID.
        holder.setGone(R.id.img_choose,!isChoose(item.payNo))
    }
}
