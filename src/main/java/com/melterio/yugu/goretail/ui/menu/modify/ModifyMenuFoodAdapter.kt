/*
 * Binds each food cell of a menu editor grid, tinting it with the food's colour and marking it
 * chosen or not for the current section. Callbacks set from outside supply the preview flag and
 * the section id, and both are read again at every bind instead of being stored. With no callbacks
 * set, the choose icon is hidden and the section id is empty. Items whose food_id is empty or
 * starts with "NI" keep their coloured frame and choose icon but hide contentGroup. Drag support
 * comes from DraggableModule.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseGroupMultiChoseAdapter
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.ColorUtil
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.ColorUtils

class ModifyMenuFoodAdapter  : BaseGroupMultiChoseAdapter<Tb_Foods>(R.layout.item_modify_menu_food),
    DraggableModule {
    /**
     * Null is treated like preview mode, which hides the choose icon.
     */
    private var getPreviewState: (() -> Boolean)? = null
    private var getSectionID: (() -> String)? = null
    override fun convert(holder: BaseViewHolder, item: Tb_Foods) {
        // This converted colour is reused for the cell background and the name background, and it
        // decides whether the text is white or black.
        val convert = ColorUtil.getInstance().convert(item.food_bg_color, R.color.gray_light)
        holder.getView<ShapeConstraintLayout>(R.id.clItem).shapeDrawableBuilder.run {
            setSolidColor(convert)
            intoBackground()
        }


        // setGone(true) hides the icon, so it appears only when the callback exists and returns
        // false.
        holder.setGone(R.id.imChooseState,getPreviewState?.invoke()?:true)

        convertChoseView(holder, item)
        // Only ids that are non-empty and do not start with "NI" get the header, image or text
        // tile, name and price.
        if (!StringUtils.isNullOrEmpty(item.food_id) && !item.food_id.startsWith("NI")) {
            holder.setVisible(R.id.contentGroup, true)
            holder.setGone(R.id.clHeader, false)
            // Without an image, a text tile carrying the same label as the name replaces the
            // picture.
            if (StringUtils.isNullOrEmpty(item.image)) {
                holder.setGone(R.id.imProduct, true)
                holder.setGone(R.id.tvEmptyImg, false)
            } else {
                holder.setGone(R.id.imProduct, false)
                holder.setGone(R.id.tvEmptyImg, true)
                GlideUtils.loadImageViewByRadius(
                    context,
                    item.image,
                    10,
                    holder.getView<ImageView>(R.id.imProduct)
                )
            }
            holder.setText(
                R.id.tvEmptyImg,
                StringUtils.getNotNullValue(item.cashier_name, item.food_name)
            )
            holder.setText(R.id.tvProductName, StringUtils.getNotNullValue(item.cashier_name, item.food_name))
            holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(item.price))
            holder.setBackgroundColor(R.id.tvProductName, convert)
            // Dark backgrounds get white text and light ones get black, applied identically to the
            // name and the price.
            holder.setTextColor(R.id.tvProductName, if (ColorUtils.isColorDark(convert)){
                Color.parseColor("#FFFFFF")
            }else{
                Color.parseColor("#000000")
            })
            holder.setTextColor(R.id.tvPrice, if (ColorUtils.isColorDark(convert)){
                Color.parseColor("#FFFFFF")
            }else{
                Color.parseColor("#000000")
            })
        } else {
            // setVisible(false) makes the group invisible rather than gone, so the cell keeps its
            // space in the grid.
            holder.setVisible(R.id.contentGroup, false)
        }
    }

    private fun convertChoseView(holder: BaseViewHolder, item: Tb_Foods) {
        // Choice is checked per section id, so the same food can be chosen in one section and not
        // in another; without a callback, the empty id is used.
        if (isChoose(item.food_id, StringUtils.getNotNullValueWithEmpty(getSectionID?.invoke()))) {
            holder.setImageResource(R.id.imChooseState, R.drawable.ic_chose_green)
        }else{
            holder.setImageResource(R.id.imChooseState, R.drawable.ic_chose_gray)
        }
    }

    /**
     * Rows already bound keep their old look until they are bound again.
     */
    fun setOnGetPreviewStateCallBack(f:()->Boolean){
        getPreviewState = f
    }

    fun setOnGetSectionIDCallBack(f:()->String){
        getSectionID = f
    }
}
