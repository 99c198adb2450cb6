/*
 * Binds each food row of an online order and marks it when picked. A row shows the name and
 * quantity as "Nx", the formatted price, and the remark, which is hidden when empty. Side items
 * are listed one per line. The check image follows the base adapter's pick state for the row's
 * car_id.
 */
package com.melterio.yugu.goretail.ui.order.reprint.online

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseMultiChoseAdapter
import com.melterio.yugu.goretail.ui.order.Entity.OnlineOrderDetailsEntity
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

/** Online order food list with multi-choice marks. */
class ReprintFoodAdapter :
    BaseMultiChoseAdapter<OnlineOrderDetailsEntity.OrderListBean.FoodListBean>(
            R.layout.item_online_order_list
        ) {
    override fun convert(
        holder: BaseViewHolder,
        item: OnlineOrderDetailsEntity.OrderListBean.FoodListBean
    ) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tvRemark, item.food_remark)
        holder.setGone(R.id.tvRemark, StringUtils.isNullOrEmpty(item.food_remark))
        holder.setText(R.id.tv_qty, "${item.count}x")
        holder.setText(R.id.tv_price, StringFormat.formatPriceToText(item.price))
        // A side string such as "Rice|Egg" becomes "-Rice\n -Egg", one option per line.
        item.side.takeIf { !StringUtils.isNullOrEmpty(it) }?.apply {
            val sideInfo = "-$this".replace("|", "\n -")
            holder.setText(R.id.tvSide, sideInfo)
            holder.setGone(R.id.tvSide, false)
        }
            ?: holder.setGone(R.id.tvSide, true)

        // Both branches set the visibility because recycled holders may carry the last row's mark.
        item.car_id.also { carID -> if (isChoose(carID)) {
            holder.setGone(R.id.imChoose, false)
        } else {
            holder.setGone(R.id.imChoose, true)
        }
        }
    }
}
