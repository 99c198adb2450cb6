/*
 * Shows the sides already chosen for an item, pulling price and quantity data from host callbacks
 * keyed by side and category ids. In locked mode the remove and stepper controls are hidden and
 * the count reads like "x 2"; otherwise it shows the bare number.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

class FoodConfirmSideChoseAdapter :
    BaseQuickAdapter<ChoseOptionBean, BaseViewHolder>(R.layout.item_food_confirm_side_chose) {

    private var getModifyState: (() -> Boolean)? = null

    private var getQuaDataCallBack: ((String, String) -> DataEntity2<Boolean, Int>)? = null

    private var getPriceCallBack: ((String) -> String?)? = null

    fun setPriceCallBack(c: ((String) -> String?)) {
        getPriceCallBack = c
    }

    fun setQuaDataCallBack(c: ((String, String) -> DataEntity2<Boolean, Int>)) {
        getQuaDataCallBack = c
    }

    fun setModifyStateCallBack(f: () -> Boolean) {
        this.getModifyState = f
    }


    override fun convert(holder: BaseViewHolder, item: ChoseOptionBean) {
        holder.setText(R.id.tvName, item.sideName)


        val price =
            getPriceCallBack?.invoke(item.side_id)
        holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(price))
        // The price line is shown only when the callback's price is above zero, so a null or zero
        // price hides it.
        holder.setGone(R.id.tvPrice, !BizCalculate.greaterZero(price))

        // data1 hides the quantity box when true and data2 is the count; with no callback, the
        // default (true, 0) hides the box and shows 0.
        val dataEntity: DataEntity2<Boolean, Int> =
            (getQuaDataCallBack?.invoke(item.cateID, item.side_id) ?: DataEntity2<Boolean, Int>(
                true, 0
            ))
        holder.setGone(R.id.clQua, dataEntity.data1)



        if (getModifyState?.invoke() == true) {
            holder.setGone(R.id.imRemove, true)
            holder.setGone(R.id.ivSub, true)
            holder.setGone(R.id.ivAdd, true)
            holder.setText(R.id.tvNum, "x ${dataEntity.data2}")
        } else {
            holder.setText(R.id.tvNum, dataEntity.data2.toString())
        }
    }
}
