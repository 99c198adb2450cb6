/*
 * Renders each side of a category as a tile whose border, fill and quantity box follow host
 * callbacks: chosen state by category and side id, count by side id, a global lock flag, and
 * whether a category allows quantities. Every bind restyles the tile from scratch, so the host
 * must refresh the list after any of these answers change.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

class FoodConfirmSideAdapter :
    BaseQuickAdapter<Tb_Sides, BaseViewHolder>(R.layout.item_food_confirm_side_v2) {


    private var getChosenState: ((String, String) -> Boolean)? = null
    private var getCount: ((String) -> Int)? = null
    private var cantModify: (() -> Boolean)? = null
    private var canModifyCount: ((String) -> Boolean)? = null

    fun setModifyQuaCallBack(f: (String) -> Boolean) {
        this.canModifyCount = f
    }

    fun setModifyStateCallBack(f: () -> Boolean) {
        this.cantModify = f
    }

    fun setChosenStateCallBack(f: (String, String) -> Boolean) {
        this.getChosenState = f
    }

    fun setGetCountCallBack(f: (String) -> Int) {
        this.getCount = f
    }

    override fun convert(holder: BaseViewHolder, item: Tb_Sides) {
        holder.setText(R.id.tvSideName, item.side_name)
        // The price label is hidden when the side's price equals zero, so free sides show only
        // their name.
        holder.setGone(R.id.tvPrice, BizCalculate.equationZero(item.price))

        holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(item.price))

        // True here means editing is locked; an unset callback counts as unlocked.
        val modifyState = cantModify?.invoke() ?: false
        val clItem: ShapeLinearLayout = holder.getView(R.id.clItem)
        val shapeDrawableBuilder = clItem.shapeDrawableBuilder
        if (getChosenState?.invoke(item.cate_id, item.side_id) == true) {
            shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(context, R.color.green))
            shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(context, R.color.white))

            // The quantity box appears only for a chosen side whose category callback allows
            // counts and only while unlocked; for example, a locked order hides it even for a
            // chosen side.
            if (canModifyCount?.invoke(item.cate_id) == true && !modifyState) {
                holder.setGone(R.id.clQua, false)
            } else {
                holder.setGone(R.id.clQua, true)
            }
            // The count defaults to 0 when no count callback is set.
            holder.setText(R.id.tvNum, (getCount?.invoke(item.side_id) ?: 0).toString())
            shapeDrawableBuilder.intoBackground()
        } else {
            shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(context, R.color.gray_white))
            holder.setGone(R.id.clQua, true)
            // Unchosen tiles take a gray_white fill when locked and gray_f1 otherwise, so locked
            // and open unchosen tiles look different.
            if (modifyState) {
                shapeDrawableBuilder.setSolidColor(
                    ContextCompat.getColor(
                        context,
                        R.color.gray_white
                    )
                )
            } else {
                shapeDrawableBuilder.setSolidColor(
                    ContextCompat.getColor(
                        context,
                        R.color.gray_f1
                    )
                )
            }
            shapeDrawableBuilder.intoBackground()
        }
    }
}
