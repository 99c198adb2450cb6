/*
 * Binds each Tb_Foods row into a label list item showing its name, formatted price, a choice mark,
 * a print count and one code. Which code is shown depends on type, which notifyCode changes. The
 * count is read from the callback given to setCountCallBack.
 */
package com.melterio.yugu.goretail.ui.label

import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseMultiChoseAdapter
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class LabelManagerAdapter :
    BaseMultiChoseAdapter<Tb_Foods>(R.layout.item_label_management_food) {
    /**
     * Starts on BAR_CODE, and any other value makes rows show the SKU code.
     */
    private var type = BAR_CODE
    private var getCountCallBack: ((id: String) -> Int)? = null
    override fun convert(holder: BaseViewHolder, item: Tb_Foods) {
        holder.setText(R.id.tvName, item.food_name)
        holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(item.price))
        // Shows a tick or an empty circle depending on isChoose for this row's food_id.
        holder.setImageResource(
            R.id.imDelete,
            if (isChoose(item.food_id)) R.drawable.chose_blue_right else R.drawable.un_choose_circle
        )
        //设置Item中的打印份数，未设置回调时默认为1
       val num =  getCountCallBack?.invoke(item.food_id) ?: 1
        holder.setText(R.id.tvNum,num.toString())

        /**
         * 根据 isBarcode 取 item 中的条码或 SKU 码，
         * 无值时显示 R.string.edit 的提示文字。
         */
        var data = StringUtils.getNotNullValue(
            if (isBarcode()) item.bar_code else item.sku_code,
            context.getString(R.string.edit)
        )
        //配置下划线
        if (data == context.getString(R.string.edit)) {
            // Reached when the chosen code is missing, so the edit prompt is underlined over its
            // whole length and coloured light blue, unlike a real code.
            val codeContent = SpannableString(data)
            codeContent.setSpan(UnderlineSpan(), 0, data.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            holder.setTextColor(R.id.tvCode, ContextCompat.getColor(context, R.color.blue_light))
            holder.setText(R.id.tvCode, codeContent)
        } else {
            holder.setTextColor(R.id.tvCode, ContextCompat.getColor(context, R.color.color_tv_333))
            holder.setText(R.id.tvCode, data)
        }

    }

    private fun isBarcode() = type == BAR_CODE

    /**
     * Any string other than BAR_CODE, such as SKU_CODE, switches rows to SKU codes, and every row
     * is rebound.
     */
    fun notifyCode(type: String) {
        this.type = type
        notifyDataSetChanged()
    }

    /**
     * Rows already bound keep their old counts until they are bound again.
     */
    fun setCountCallBack(f: ((id: String) -> Int)) {
        this.getCountCallBack = f
    }

    companion object {
        const val SKU_CODE = "1"
        const val BAR_CODE = "0"
    }
}
