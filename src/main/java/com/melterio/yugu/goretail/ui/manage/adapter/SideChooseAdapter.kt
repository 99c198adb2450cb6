/*
 * Lists side dishes in a draggable list and marks which ones are chosen. For each side id it asks
 * the owner, through the callback, for the chosen side record, and a null result means unchosen. A
 * chosen record's price is picked ahead of the catalog price for display. Chosen rows show a blue
 * check, and unchosen rows show an empty circle.
 */
package com.melterio.yugu.goretail.ui.manage.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class SideChooseAdapter :
    BaseQuickAdapter<Tb_Sides, BaseViewHolder>(R.layout.item_side_choose), DraggableModule {

    private var getChoseCallBack: ((sideId: String) -> Tb_Sides?)? = null

    override fun convert(holder: BaseViewHolder, item: Tb_Sides) {
        // With no callback registered, this is null, so every row draws as unchosen at its catalog
        // price.
        val chosePrice = getChoseCallBack?.invoke(item.side_id)
        holder.setText(R.id.tvName, item.side_name)
        val priceResult = StringUtils.getNotNullValue(chosePrice?.price, item.price)
        // The price is grey when nothing is chosen, or when the picked price equals the formatted
        // text of "0". Otherwise it is dark.
        val tvValueColor = if (StringFormat.formatPriceToText("0") == priceResult || chosePrice == null) {
            ContextCompat.getColor(context, R.color.color_tv_999)
        } else {
            ContextCompat.getColor(context, R.color.color_tv_333)
        }
        holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(priceResult))
            .setTextColor(R.id.tvPrice, tvValueColor)
            .setImageResource(
            R.id.imChose,
            if (chosePrice == null) R.drawable.un_choose_circle else R.drawable.chose_blue_right
        )
    }

    /**
     * Rows are not rebound when the callback changes, so the owner must refresh the adapter for
     * new choices to show.
     */
    fun setOnGetChoseCallBack(callBack: (sideId: String) -> Tb_Sides?) {
        this.getChoseCallBack = callBack
    }
}
