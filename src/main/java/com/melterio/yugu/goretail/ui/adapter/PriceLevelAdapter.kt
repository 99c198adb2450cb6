/*
 * Shows price levels as tiles. An entry with no price_level_id becomes the add tile, and every
 * other entry shows its name and price. A selected tile is filled blue with white text and a
 * delete icon, while an unselected tile is white with blue text and no icon. Both selection
 * branches set the same properties, so a recycled tile carries no colours over.
 */
package com.melterio.yugu.goretail.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.utils.StringUtils

class PriceLevelAdapter() :
    BaseQuickAdapter<Tb_PriceLevel, BaseViewHolder>(R.layout.item_price_level) {
    override fun convert(holder: BaseViewHolder, item: Tb_PriceLevel) {
        // A null or empty price_level_id gives the add tile, which hides the whole detail layout.
        if (StringUtils.isNullOrEmpty(item.price_level_id)) {
            holder.getView<TextView>(R.id.tvAdd).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.ll_detail).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tvAdd).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.ll_detail).visibility = View.VISIBLE
            if (!StringUtils.isNullOrEmpty(item.name)) {
                holder.getView<TextView>(R.id.tvName).text = item.name
            } else {
                holder.getView<TextView>(R.id.tvName).text = ""
            }
            if (!StringUtils.isNullOrEmpty(item.price)) {
                // The price gets a "$ " prefix with a space, so "12.00" shows as "$ 12.00". An
                // empty price clears the text.
                holder.getView<TextView>(R.id.tvPrice).text = "$ " + item.price
            } else {
                holder.getView<TextView>(R.id.tvPrice).text = ""
            }

            if (item.is_select) {
                // The solid colour reaches the view only once intoBackground applies the built
                // drawable.
                holder.getView<ShapeConstraintLayout>(R.id.constraint).shapeDrawableBuilder.apply {
                    setSolidColor(ContextCompat.getColor(context, R.color.blue_3e9af7))
                    intoBackground()
                }
                holder.getView<TextView>(R.id.tvName)
                    .setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.getView<TextView>(R.id.tvPrice)
                    .setTextColor(ContextCompat.getColor(context, R.color.white))
                // The delete icon appears only on the selected tile.
                holder.getView<ImageView>(R.id.imDelete).visibility = View.VISIBLE
            } else {
                holder.getView<ShapeConstraintLayout>(R.id.constraint).shapeDrawableBuilder.apply {
                    setSolidColor(ContextCompat.getColor(context, R.color.white))
                    intoBackground()
                }
                holder.getView<TextView>(R.id.tvName)
                    .setTextColor(ContextCompat.getColor(context, R.color.blue_3e9af7))
                holder.getView<TextView>(R.id.tvPrice)
                    .setTextColor(ContextCompat.getColor(context, R.color.blue_3e9af7))
                holder.getView<ImageView>(R.id.imDelete).visibility = View.GONE
            }

        }

    }

}
