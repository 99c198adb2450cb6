/*
 * Binds each Tb_Foods row into a grid tile showing its name, its price, and either a loaded image
 * or a no-image placeholder. The tile color comes from the item's stored background color string,
 * falling back to a gray resource, and the text turns white or black depending on whether that
 * color is dark. When the adapter is built with choose set to true, the callback passed to
 * setChoseListener is asked, per food_id, whether the item is selected; a selected item shows the
 * check icon and a green card.
 */
package com.melterio.yugu.goretail.ui.manage.product.search

import android.graphics.Color
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.ColorUtils

class ProductSearchAdapter constructor(private val choose: Boolean = false) :
    BaseQuickAdapter<Tb_Foods, BaseViewHolder>(R.layout.item_product_food_node) {

    /**
     * 选中功能
     */
    private var choseStatusCallBack: ((String) -> Boolean)? = null

    override fun convert(holder: BaseViewHolder, item: Tb_Foods) {
        holder.setText(
            R.id.tvPrice,
            StringFormat.formatPriceToText(item.price)
        )
        val productName = StringUtils.getNotNullValue(item.cashier_name, item.food_name)
        // The same name fills both the label and the hint view.
        holder.setText(R.id.tvProductName, productName)
        holder.setText(R.id.tvProductNameHint, productName)
        // Both visibilities are set on every bind because holders are recycled and would otherwise
        // keep the previous item's image or placeholder state.
        if (StringUtils.isNullOrEmpty(item.image)) {
            holder.setGone(R.id.llNotImg, false)
            holder.setGone(R.id.imProduct, true)
        } else {
            GlideUtils.loadImageViewDiskCache(context, item.image, holder.getView<ImageView>(R.id.imProduct))
            holder.setGone(R.id.llNotImg, true)
            holder.setGone(R.id.imProduct, false)
        }
        // One color is shared by the name, the price and the card so that the tile reads as a
        // single block.
        val bgColor = getColor(item.food_bg_color, R.color.gray_f1)
        holder.setBackgroundColor(R.id.tvProductName, bgColor)
        holder.setBackgroundColor(R.id.tvPrice, bgColor)
        if (choose) {
            val isSelected =
                if (choseStatusCallBack != null) choseStatusCallBack!!.invoke(item.food_id) else false
            // The check icon is hidden whenever the item is not selected.
            holder.setGone(R.id.imChose, !isSelected)
            if (isSelected) {
                holder.getView<CardView>(R.id.cvContent)
                    .setCardBackgroundColor(ContextCompat.getColor(context, R.color.table_color_green))
            } else {
                holder.getView<CardView>(R.id.cvContent).setCardBackgroundColor(bgColor)
            }
        } else {
            holder.getView<CardView>(R.id.cvContent).setCardBackgroundColor(bgColor)
        }
        // Contrast rule: a dark background gets white text and a light one gets black, for both
        // the name and the price.
        holder.setTextColor(
            R.id.tvProductName,
            if (ColorUtils.isColorDark(bgColor)) Color.parseColor("#FFFFFF") else Color.parseColor(
                "#000000"
            )
        )
        holder.setTextColor(
            R.id.tvPrice,
            if (ColorUtils.isColorDark(bgColor)) Color.parseColor("#FFFFFF") else Color.parseColor(
                "#000000"
            )
        )
    }

    /**
     * Accepts a color with or without a leading '#', so "FF0000" is parsed as "#FF0000"; a null
     * value, or any string that Color.parseColor rejects, yields the resource color dftColorID
     * instead.
     */
    private fun getColor(color: String?, dftColorID: Int): Int {
        return if (null == color) {
            ContextCompat.getColor(context, dftColorID)
        } else {
            try {
                if (color.startsWith("#")) Color.parseColor(color)
                else Color.parseColor("#$color")
            } catch (e: Exception) {
                ContextCompat.getColor(context, dftColorID)
            }
        }
    }

    /**
     * Setting the callback does not redraw existing rows, so the caller must notify the adapter
     * for selection changes to show.
     */
    fun setChoseListener(l: (String) -> Boolean) {
        choseStatusCallBack = l
    }
}
