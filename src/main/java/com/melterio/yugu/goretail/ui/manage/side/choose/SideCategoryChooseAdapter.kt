/*
 * Renders each side category as a list row with its name, a subtitle saying how many sides must or
 * may be chosen, and a checked or unchecked box. The box state comes from a callback the owner
 * sets; without one, every row shows unchecked.
 */
package com.melterio.yugu.goretail.ui.manage.side.choose

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import java.math.BigDecimal

class SideCategoryChooseAdapter : BaseQuickAdapter<Tb_SideCategorys, BaseViewHolder>(R.layout.item_choose_side) {
    override fun convert(holder: BaseViewHolder, item: Tb_SideCategorys) {
        holder.setText(R.id.tvName, item.cate_name)
        holder.setText(R.id.tvSubName, convertSubName(item))
        // The callback is asked on every bind, so the box only changes when the row is rebound.
        holder.setBackgroundResource(R.id.ivSelect, if (choseCallBack?.invoke(item) == true) {
            R.drawable.check_square
        } else {
            R.drawable.un_check_square
        })
    }

    /**
     * The first matching rule wins, in order. Worked cases for a required category: forced 2 and
     * choose 3 gives the "choose x, up to x" text with 2 and 3; forced 2 and choose 0 gives
     * "choose 2"; forced 1 and choose 1 gives the single-choice text; forced 2 and choose 1 gives
     * "up to 1"; forced 0 and choose 0 gives the plain required text.
     */
    private fun convertSubName(item: Tb_SideCategorys): String {
        val forcedSelectNum = BizCalculate.convertBigDecimal(item.forced_select_num)
        val chooseNumNum = BizCalculate.convertBigDecimal(item.choose_num)
        var subName = ""
        if (item.isRequired) {
            subName = if (forcedSelectNum >= BigDecimal.ONE && chooseNumNum > BigDecimal.ONE) {
                context.getString(R.string.required_choose_x_choose_up_x, forcedSelectNum.toInt(), chooseNumNum.toInt())
            } else if (forcedSelectNum >= BigDecimal.ONE && chooseNumNum.compareTo(BigDecimal.ZERO) == 0) {
                context.getString(R.string.required_choose_x, forcedSelectNum.toInt())
            } else if (forcedSelectNum == BigDecimal.ONE) {
                context.getString(R.string.required_choose_but_single)
            } else if (chooseNumNum >= BigDecimal.ONE) {
                context.getString(R.string.required_choose_up_to, chooseNumNum.toInt())
            } else {
                context.getString(R.string.required_choose)
            }
        } else {
            // An optional category gets a subtitle only when more than one side may be picked;
            // choose 1 or 0 leaves it empty.
            if (chooseNumNum > BigDecimal.ONE) {
                subName = context.getString(R.string.choose_up_to_x, chooseNumNum.toInt())
            } else if (chooseNumNum == BigDecimal.ONE) {
            }
        }
        return subName
    }

    /**
     * Null until setChoseCallBack is called; convert treats null as not chosen.
     */
    private var choseCallBack: ((cate: Tb_SideCategorys) -> Boolean)? = null

    fun setChoseCallBack(callBack: (cate: Tb_SideCategorys) -> Boolean) {
        this.choseCallBack = callBack
    }
}
