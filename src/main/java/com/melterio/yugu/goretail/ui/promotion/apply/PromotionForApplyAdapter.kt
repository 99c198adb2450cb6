/*
 * Renders each applied promotion as a list row showing its name, a negative total discount and a
 * detail line that joins the applied count with a value that depends on the promotion type. The
 * adapter does not hold the count or price itself. It gets them from two callbacks keyed by
 * promo_id, which the owner sets through the two setters. If a callback is unset, the safe call
 * yields null, and "0" is passed as the fallback.
 */
package com.melterio.yugu.goretail.ui.promotion.apply

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

class PromotionForApplyAdapter:
    BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.item_promotion_for_apply){

    // 获取当前推广活动应用数量
    private var getApplyCountCallBack:((String) -> String)? = null
    // 获取当前推广活动应用金额
    private var getApplyPriceCallBack:((String) -> String)? = null

    override fun convert(holder: BaseViewHolder, item: Promotion) {
        holder.setText(R.id.tvPromotionName, StringUtils.getNotNullValueWithEmpty(item.promo_name))
        // The price from the callback is formatted and prefixed with "-" so it reads as a
        // deduction.
        holder.setText(R.id.tvApplyTotalPrice,
            "-${ StringFormat.formatPriceToText(StringUtils.getNotNullValue(getApplyPriceCallBack?.invoke(item.promo_id),"0"))}")
        holder.setText(R.id.tvPromotionDetail, context.getString(R.string.x_items_x,
            StringUtils.getNotNullValue(getApplyCountCallBack?.invoke(item.promo_id), "0"),
            getPromotionValue(item)))

    }

    /**
     * Builds the bracketed suffix for the detail line from promo_type. bulk and price give empty
     * text, and buy gives "(free)" or "(N%)". amount gives "(-formatted amount)", ptc gives "(N%)"
     * from promo_amount_int converted to an integer, and any other type gives "-".
     */
    private fun getPromotionValue(item: Promotion): String {
        return when (item.promo_type) {
            "bulk", "price" -> ""
            "buy" -> {
                // Runs before isFreeBg and getBGPromoValue are read on the same item.
                item.initLimitContent()
                if (item.isFreeBg()) {
                    "(" + (context.getString(R.string.free)) + ")"
                } else {
                    "(" + (item.getBGPromoValue()) + "%)"

                }
            }
            "amount" -> {
                "(-" + (StringFormat.formatPriceToText(item.promo_amount)) + ")"
            }
            "ptc" -> {
                "(" + BizCalculate.convertBigDecimal(
                    BizCalculate.percent2Decimal(item.promo_amount_int)
                ).toInt() + "%)"
            }
            else -> {
                "-"
            }
        }
    }

    /**
     * Must be set before rows bind, because convert reads it on every bind.
     */
    fun setApplyCountCallBack(callBack:((String) -> String)){
        getApplyCountCallBack = callBack
    }

    fun setApplyTotalPriceCallBack(callBack:((String) -> String)){
        getApplyPriceCallBack = callBack
    }

}
