/*
 * Lists side categories as a stacked menu: the row whose id the single-select base adapter reports
 * as selected gets a gray_f1 fill and the others white, and only the first row gets rounded
 * corners so the stack reads as one card. Each row also shows a subtitle built from the category's
 * required flag, forced_select_num and choose_num, and the subtitle view is hidden when that text
 * is empty.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.xuexiang.xui.utils.DensityUtils
import java.math.BigDecimal

class FoodConfirmSideCategoriesAdapter :
    BaseSingleSelectAdapter<Tb_SideCategorys>(R.layout.item_food_confirm_side_category) {

    /**
     * Four dp converted to pixels once, when the adapter is created.
     */
    private var radius = DensityUtils.dp2px(4f).toFloat()

    override fun convert(holder: BaseViewHolder, item: Tb_SideCategorys) {
        val shapeDrawableBuilder =
            holder.getView<ShapeLinearLayout>(R.id.clItem).shapeDrawableBuilder
        if (isSelect(item.cate_id)) {
            shapeDrawableBuilder.setSolidColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_f1
                )
            )
        } else {
            shapeDrawableBuilder.setSolidColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }
        // Only row 0 gets a radius, on the first two corners passed; every other row resets all
        // four to 0 so a recycled view does not keep rounded corners.
        if (holder.absoluteAdapterPosition == 0) {
            shapeDrawableBuilder.setRadius(radius, radius, 0f, 0f)
        } else {
            shapeDrawableBuilder.setRadius(
                0f, 0f, 0f, 0f
            )
        }

        shapeDrawableBuilder.intoBackground()

        holder.setText(R.id.tvSideCategoryName, item.cate_name)

        val forced_select_num = BizCalculate.convertBigDecimal(item.forced_select_num)
        val choose_num = BizCalculate.convertBigDecimal(item.choose_num)
        // Subtitle describing how many sides must / may be chosen in this category
        val select_range =
            if (item.isRequired) {
                // The branches are checked in order. Forced 2 and choose 3 gives the x-to-x text.
                // Forced 1 and choose 0 gives required_choose_x with 1. Forced 1 and choose 1
                // falls to the single text. Forced 2 and choose 1 falls to required_choose_up_to
                // with 1. Forced 0 and choose 0 gives the plain required text.
                if (forced_select_num >= BigDecimal.ONE && choose_num > BigDecimal.ONE) {
                    context.getString(
                        R.string.required_choose_x_choose_up_x,
                        forced_select_num.toInt(),
                        choose_num.toInt()
                    )
                } else if (forced_select_num >= BigDecimal.ONE && choose_num.compareTo(BigDecimal.ZERO) == 0) {
                    context.getString(
                        R.string.required_choose_x,
                        forced_select_num.toInt()
                    )
                } else if (forced_select_num.compareTo(BigDecimal.ONE) == 0) {
                    context.getString(R.string.required_choose_but_single)
                } else if (choose_num >= BigDecimal.ONE) {
                    context.getString(R.string.required_choose_up_to, choose_num.toInt())
                } else {
                    context.getString(R.string.required_choose)
                }
            } else {
                // Optional categories show a limit only when more than one side may be chosen;
                // otherwise the text is empty and gets hidden below.
                if (choose_num > BigDecimal.ONE) {
                    context.getString(R.string.choose_up_to_x, choose_num.toInt())
                } else if (choose_num == BigDecimal.ONE) {
                    ""
                } else {
                    ""
                }
            }

        holder.setText(R.id.tvSubName, select_range)
        holder.setGone(R.id.tvSubName, StringUtils.isNullOrEmpty(select_range))
    }
}
