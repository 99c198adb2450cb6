/*
 * Binds food-category rows into a single-select list by painting each item's shape text view with
 * a background and a contrasting text color. The selected category gets the primary background.
 * Other categories use their stored color string, or light gray when that string is empty or does
 * not parse. Text is white on dark backgrounds and black otherwise.
 */
package com.melterio.yugu.goretail.ui.home.food.library

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.ColorUtils

/**
 * 菜品库部类数据适配器
 */
class FoodLibraryDefaultCategoriesAdapter : BaseSingleSelectAdapter<Tb_FoodCategorys>(R.layout.item_food_library_category_default) {

    override fun convert(holder: BaseViewHolder, item: Tb_FoodCategorys) {
        val tvCategoryName = holder.getView<ShapeTextView>(R.id.tvCategoryName)
        val shapeBulid = tvCategoryName.shapeDrawableBuilder
        // An item is highlighted only when its type_id equals the base adapter's current selection
        // ID.
        val backgroundColor: Int = if (getSelectID() == item.type_id) {
            ContextCompat.getColor(context, R.color.primary_bg)
        } else {
            setColor(item.bg_color, R.color.gray_light)
        }

        shapeBulid.setSolidColor(backgroundColor)
        shapeBulid.intoBackground()
        // Text color follows from the darkness of the background chosen above, so stored category
        // colors stay readable.
        tvCategoryName.setTextColor(if (ColorUtils.isColorDark(backgroundColor)) ContextCompat.getColor(context, R.color.white) else ContextCompat.getColor(context, R.color.black))
        tvCategoryName.text = item.type_name
    }

    /**
     * 若数据库无数据或设置错误色值,返回默认色
     * @param strColor String 背景色值
     * @param defaultColorId Int 默认色彩
     * @return Int
     */
    private fun setColor(strColor: String?, @ColorRes defaultColorId: Int): Int {
        return if (StringUtils.isNullOrEmpty(strColor)) {
            ContextCompat.getColor(context, defaultColorId)
        } else {
            try {
                // A bare hex value gets a leading # so that Color.parseColor accepts it. For
                // example, "FF0000" becomes "#FF0000", which is red.
                Color.parseColor(if (strColor!!.startsWith("#")) strColor else "#$strColor")
            } catch (e: Exception) {
                // Any parse failure, such as "zzz" or "#12", falls back to the default color.
                ContextCompat.getColor(context, defaultColorId)
            }
        }
    }

    private fun getBackColor(view: View): Int {
        // A color is read only when the background is a plain ColorDrawable.
        return if (view.background is ColorDrawable) {
            val cd = view.background as ColorDrawable
            cd.color
        } else {
            R.color.white
        }
    }

}
