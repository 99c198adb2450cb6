/*
 * Binds food categories into striped rows, each showing a name and one or two selection icons. The
 * adapter stores no selection state: on each bind it asks the callbacks the caller set, passing
 * the category's type_id, and shows the chosen or empty icon. part decides whether the second icon
 * column is shown (only when it is 1), and notifyPartState changes it and rebinds every row.
 */
package com.melterio.yugu.goretail.ui.print.categories

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys

class PrintCategoriesSelectAdapter(
    private var part: Int = 0
) :
    BaseQuickAdapter<Tb_FoodCategorys, BaseViewHolder>(R.layout.item_print_categories_select) {

    private var getStateOneCallBack: ((String) -> Boolean)? = null
    private var getStateTwoCallBack: ((String) -> Boolean)? = null

    override fun convert(holder: BaseViewHolder, item: Tb_FoodCategorys) {
        holder.setText(R.id.tvName, item.type_name)
        // If no callback is set, the null result is not equal to true, so the row shows the
        // unchosen icon.
        val stateOne = if (getStateOneCallBack?.invoke(item.type_id) == true) {
            R.drawable.chose_blue_right
        } else {
            R.drawable.un_choose_circle
        }
        holder.setImageResource(R.id.ivStateOne, stateOne)
        if (part == 1) {
            holder.setGone(R.id.ivStateTwo, false)
            val stateTwo = if (getStateTwoCallBack?.invoke(item.type_id) == true) {
                R.drawable.chose_blue_right
            } else {
                R.drawable.un_choose_circle
            }

            holder.setImageResource(R.id.ivStateTwo, stateTwo)
        } else {
            holder.setGone(R.id.ivStateTwo, true)
        }

        // Both branches set a colour because rows are recycled; a row that once held "-2" would
        // otherwise keep the light-blue text.
        if ("-2" == item.type_id) {
            holder.setTextColor(R.id.tvName, ContextCompat.getColor(context, R.color.blue_light))
        } else {
            holder.setTextColor(R.id.tvName, ContextCompat.getColor(context, R.color.black))
        }

        // Stripes follow layoutPosition, so positions 0, 2, 4 are gray_white and 1, 3, 5 are
        // white.
        if (holder.layoutPosition % 2 == 0) {
            holder.setBackgroundColor(
                R.id.clContent,
                ContextCompat.getColor(context, R.color.gray_white)
            )
        } else {
            holder.setBackgroundColor(R.id.clContent, ContextCompat.getColor(context, R.color.white))
        }
    }

    /**
     * 1 显示第二个状态图标
     * 其他值 隐藏第二个状态图标
     */
    fun notifyPartState(state: Int) {
        part = state
        // A full refresh is used because the visibility of the second icon depends on part in
        // every row.
        notifyDataSetChanged()
    }


    fun setGetStateOneCallBack(f: (String) -> Boolean) {
        this.getStateOneCallBack = f
    }


    fun setGetStateTwoCallBack(f: (String) -> Boolean) {
        this.getStateTwoCallBack = f
    }


}
