/*
 * Binds each Promotion to a switch row titled with its name, reading the on/off state and a lock
 * flag through callbacks the host sets before the list binds. When the lock callback reports true
 * the switch is disabled; otherwise toggling it passes the new state and the promotion id to the
 * change callback. With no callbacks set, switches stay enabled and show off.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.widget.option.ComSwitchOptionItem

class FoodConfirmPromotionAdapter :
    BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.item_food_confirm_promotion_v2) {

    private var promotionState: ((String) -> Boolean)? = null
    private var getModifyState: (() -> Boolean)? = null

    private var promotionEnableChangeListener: ((Boolean, String) -> Unit)? = null

    fun setPromotionStateCallBack(f: (String) -> Boolean) {
        this.promotionState = f
    }

    fun setPromotionStateChangeCallBack(f: (Boolean, String) -> Unit) {
        this.promotionEnableChangeListener = f
    }
    fun setModifyStateCallBack(f: () -> Boolean) {
        this.getModifyState = f
    }



    override fun convert(holder: BaseViewHolder, item: Promotion) {
        val csoiItem = holder.getView<ComSwitchOptionItem>(R.id.csoiItem)
        csoiItem.setTitle(item.promo_name)

        if (getModifyState?.invoke() == true) {
            csoiItem.setSwitchEnable(false)
        } else {
            csoiItem.setSwitchEnable(true)
            csoiItem.setOnSwitchListener { isOn ->
                promotionEnableChangeListener?.invoke(isOn, item.promo_id)
            }
        }
        // Status comes from the state callback keyed by promo_id, falling back to off when that
        // callback is unset.
        csoiItem.setIosSwitchStatus(promotionState?.invoke(item.promo_id) ?: false, false)
    }
}
