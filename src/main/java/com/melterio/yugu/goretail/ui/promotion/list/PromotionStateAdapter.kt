/*
 * Shows one row per Promotion with a section hint, the promotion's name, its value text, how many
 * items it applies to, and an on/off switch. For each row, convert looks at the rows before and
 * after it to decide whether to show the "active" or "inactive" hint above it. The two private
 * helpers turn promo_type and its fields into the value text and the item-count text. Flipping a
 * row's switch sends that row's promo_id and the new state to the callback set through
 * setOnStateChangeCallBack.
 */
package com.melterio.yugu.goretail.ui.promotion.list

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.widget.IosSwitchView

/**
 * 优惠状态
 */
class PromotionStateAdapter :
    BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.item_promotion_state) {
    /**
     * Null until setOnStateChangeCallBack is called; switch flips before then are dropped without
     * error.
     */
    private var stateChangeCallBack: ((String, Boolean) -> Unit)? = null// promo_id, currentState

     override fun convert(holder: BaseViewHolder, item: Promotion) {
        //提示类型
        when (holder.absoluteAdapterPosition) {
            // The first row always shows a hint, labelled by that row's own state.
            0 -> {
                holder.setGone(R.id.hint, false)
                if (!item.isEnable()) {
                    holder.setText(R.id.hint, LanguageUtil.getString(R.string.inactive_list))
                } else {
                    holder.setText(R.id.hint, LanguageUtil.getString(R.string.active_list))
                }
            }

            else -> {
                // Both neighbour positions are clamped into the list. For the last row of a 5-row
                // list, position 4 gives position1 = 5, which is clamped to 4, so nextItem is the
                // row itself.
                val prevPosition = holder.absoluteAdapterPosition - 1
                val prevPosition1 = if (prevPosition < 0) 0 else prevPosition
                val position1 = holder.absoluteAdapterPosition + 1
                val nextItemPosition =
                    if (position1 >= data.size) data.size - 1 else position1
                val previousItem = getItem(prevPosition1)
                val nextItem = getItem(nextItemPosition)
                // The inactive hint marks the switch from enabled rows to disabled ones. With
                // states [on, on, off, off], row 2 shows it because previous is on, next is off
                // and itself is off; row 3 hides it because its previous row is off. A disabled
                // last row after an enabled one still shows it, because its "next" is itself.
                if (previousItem.isEnable() && !nextItem.isEnable() && !item.isEnable()) {
                    holder.setGone(R.id.hint, false)
                    holder.setText(R.id.hint, LanguageUtil.getString(R.string.inactive_list))
                } else {
                    // Rows are recycled, so the hint must be hidden here as well as shown above.
                    holder.setGone(R.id.hint, true)
                }
            }
        }


        //优惠名称
        holder.setText(R.id.tvPromotionName, StringUtils.getNotNullValueWithEmpty(item.promo_name))
        //优惠的内容值
        holder.setText(R.id.tvValue, getPromotionValue(item))
        //优惠包含的菜品数量
        holder.setText(
            R.id.tvPromotionDetail,
            context.getString(R.string.x_items_x, getPromotionApplyFoodCount(item), "")
        )
        //状态开关
        val iosSwitchView = holder.getView<IosSwitchView>(R.id.iosSwitch)
        iosSwitchView.setSwitchStatus(item.isEnable(), false)
        // The listener is set again on every bind, so a recycled switch reports the promo_id of
        // the item it now shows.
        iosSwitchView.setOnStatusSwitchListener { currentState ->
            stateChangeCallBack?.invoke(item.promo_id, currentState)
        }
    }

    /**
     * 获取优惠包含的菜品数量
     */
    private fun getPromotionApplyFoodCount(promotion: Promotion): String {
        // A promotion that applies to the whole order shows the "all" label whatever its type.
        if (promotion.applyOrder()) return context.getString(R.string.all)
        val size = promotion.getApplyFoodsByList().size
        Log.d("YJH", "count = $size")
        return when (promotion.promo_type) {
            "amount",
            "ptc",
            "bulk",
            "price"
            -> {
                size.toString()
            }

            "buy" -> {
                // For buy-and-get promotions, the buy list and the get list are added together.
                // Two buy items and three get items give "5", and an id in both lists is counted
                // twice.
                val size1 = promotion.getBGApplyBuyFoodIDsByList().size
                val size2 = promotion.getBGApplyGetFoodIDsByList().size
                val contentDetail = "${size1 + size2}"
                contentDetail
            }

            else -> {
                // Any other promo_type shows the "all" label.
                context.getString(R.string.all)
            }
        }
    }

    /**
     * 优惠内容详细信息
     */
    private fun getPromotionValue(promotion: Promotion): String {
        // "bulk" and "price" show no value, and an unknown type shows "-".
        return when (promotion.promo_type) {
            "ptc" -> {
                // The stored percentage goes through BizCalculate and is shown as a whole number
                // followed by %.
                val decimal = BizCalculate.percent2Decimal(promotion.promo_amount_int)
                val toInt = BizCalculate.convertBigDecimal(decimal).toInt()
                "${toInt}%"
            }

            "bulk" -> {
                ""
            }

            "amount" -> {
                val money = StringFormat.formatPriceToText(promotion.promo_amount)
                "-${money}"
            }

            "buy" -> {
                // A buy promotion with a zero amount shows the "free" label instead of "0%".
                if (BizCalculate.equationZero(promotion.promo_amount_int)) {
                    context.getString(R.string.free)
                } else {
                    val decimal = BizCalculate.percent2Decimal(promotion.promo_amount_int)
                    val toInt = BizCalculate.convertBigDecimal(decimal).toInt()
                    "$toInt%"
                }
            }

            "price" -> {
                ""
            }

            else -> "-"
        }
    }

    /**
     * 状态切换
     *
     * @param f
     */
    fun setOnStateChangeCallBack(f: (String, Boolean) -> Unit) {
        // Replaces any earlier callback; only one listener is held.
        stateChangeCallBack = f
    }
}
