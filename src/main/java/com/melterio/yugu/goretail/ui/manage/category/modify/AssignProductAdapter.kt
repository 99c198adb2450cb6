/*
 * Binds one product row of a multi-choice list: a name, a formatted price, either the product
 * image or a text placeholder, and a choice mark taken from the base adapter's chosen IDs.
 */
package com.melterio.yugu.goretail.ui.manage.category.modify

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseMultiChoseAdapter
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class AssignProductAdapter : BaseMultiChoseAdapter<Tb_Foods>(R.layout.item_product_by_category) {
    override fun convert(holder: BaseViewHolder, item: Tb_Foods) {
        // The same name serves as the row title and, when there is no image, as the placeholder
        // text.
        val name =
            StringUtils.getNotNullValue(item.cashier_name, item.food_name)
        holder.setText(R.id.tvProductName, name)
        holder.setText(R.id.tvProductPrice, StringFormat.formatPriceToText(item.price))
        // A null or empty image hides the image view and shows the name in its place.
        if (StringUtils.isNullOrEmpty(item.image)) {
            holder.setGone(R.id.imProductImage, true)
            holder.setGone(R.id.tvNotImg, false)
            holder.setText(R.id.tvNotImg, name)
        } else {
            holder.setGone(R.id.imProductImage, false)
            holder.setGone(R.id.tvNotImg, true)
            GlideUtils.loadImageViewDiskCache(
                context,
                item.image,
                holder.getView<ImageView>(R.id.imProductImage)
            )
        }
        // The choice icon is shown on every row.
        holder.setGone(R.id.imChose, false)
        //获取选中
        val food_id = item.food_id
        // Both states set a drawable, so a recycled row never keeps the mark from the item it
        // showed before.
        holder.setImageResource(
            R.id.imChose,
            if (!isChoose(food_id)) R.drawable.un_choose_circle else R.drawable.chose_blue_right
        )
    }

}
