/*
 * Binds each food to a product row that shows its name, its formatted price, and either its cached
 * image or its name as a text placeholder. When the adapter is built with canChose true, every row
 * also shows a selection mark. The state of that mark comes from a callback, set through
 * setChoseCallBack, which is called with the row's food_id.
 */
package com.melterio.yugu.goretail.ui.manage.category.detail

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * goods adapter
 */
class ProductAdapter(private val canChose: Boolean = false) : BaseQuickAdapter<Tb_Foods, BaseViewHolder>(
    R.layout.item_product_by_category) {

    /**
     * Returns true when the food with that ID counts as chosen, and it is called again on every
     * bind.
     */
    private var onChoseCallBack: ((foodID: String) -> Boolean)? = null

    override fun convert(holder: BaseViewHolder, item: Tb_Foods) {
        val foodName = StringUtils.getNotNullValue(item.cashier_name, item.food_name)
        holder.setText(R.id.tvProductName, foodName)
        holder.setText(R.id.tvProductPrice, StringFormat.formatPriceToText(item.price))
        // Both views are set in each branch because holders are recycled and would otherwise keep
        // the previous row's visibility.
        if (StringUtils.isNullOrEmpty(item.image)) {
            holder.setGone(R.id.imProductImage, true)
            holder.setGone(R.id.tvNotImg, false)
            holder.setText(R.id.tvNotImg, foodName)
        } else {
            holder.setGone(R.id.imProductImage, false)
            holder.setGone(R.id.tvNotImg, true)
            GlideUtils.loadImageViewDiskCache(context, item.image, holder.getView<ImageView>(R.id.imProductImage))
        }
        // When canChose is false, imChose is never touched here, so it keeps the visibility given
        // by the layout.
        if (canChose) {
            holder.setGone(R.id.imChose, false)
            // With no callback set, the null result falls back to true, so every row shows
            // chose_blue_right; only a callback returning false gives un_choose_circle.
            val choseID = onChoseCallBack?.invoke(item.food_id) ?: true
            holder.setImageResource(R.id.imChose,  if(!choseID) R.drawable.un_choose_circle else R.drawable.chose_blue_right)
        }
    }

    fun setChoseCallBack(callBack: (foodID: String) -> Boolean) {
        onChoseCallBack = callBack
    }
}
