/*
 * Draws food cells for the normal-menu grid, where a cell with food_id "0" or empty is an empty
 * slot rather than a product. Empty slots get a white fill, a 1-pixel black border and hidden
 * header, name and price views. Real foods are drawn by HomeFoodListAdapter, and their border is
 * cleared afterwards. The background is rebuilt on every bind, so each branch must set the stroke
 * it needs.
 */
package com.melterio.yugu.goretail.ui.home.food.button

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.home.food.HomeFoodListAdapter
import com.melterio.yugu.goretail.utils.StringUtils

open class HomeNormalMenuFoodAdapter(
    private val canSoldOut: Boolean = true,
    layoutID: Int = R.layout.item_normal_menu_food,
) :
    HomeFoodListAdapter(
        canSoldOut,
        layoutID
    ) {

    override fun convert(holder: BaseViewHolder, item: Tb_Foods) {
        holder.getView<ShapeConstraintLayout>(R.id.clItem).apply {

            shapeDrawableBuilder.apply {
                // "0" and null or empty both mean an empty slot; the fragment's click handlers use
                // the same test to ignore these cells.
                if ("0" == item.food_id || StringUtils.isNullOrEmpty(item.food_id)) {
                    setSolidColor(ContextCompat.getColor(context, R.color.white))
                    setStrokeWidth(1)
                    setStrokeColor(ContextCompat.getColor(context, R.color.black))
                    holder.apply {
                        // With product images enabled the header only turns invisible and keeps
                        // its space, so empty slots stay the same size as image cells; otherwise
                        // it is removed from the layout.
                        if (GlobalValueManager.isProductImageEnable()){
                            setVisible(R.id.clHeader, false)
                        }else{
                            setGone(R.id.clHeader, true)
                        }
                        setVisible(R.id.tvProductName, false)
                        setVisible(R.id.tvPrice, false)

                        // The sold-out overlay is hidden on empty slots only when sold-out
                        // handling is on (canSoldOut, true by default).
                        if (canSoldOut) {
                            convertSoldOutView(this, item)
                        }
                    }
                } else {
                    super.convert(holder, item)
                    // Views are recycled, so a cell that last showed an empty slot would keep its
                    // 1-pixel border without this reset.
                    setStrokeWidth(0)
                }
            }.intoBackground()
        }

    }


    private fun convertSoldOutView(holder: BaseViewHolder, item: Tb_Foods) {
        holder.setVisible(R.id.clSoldOut, false)
    }

}
