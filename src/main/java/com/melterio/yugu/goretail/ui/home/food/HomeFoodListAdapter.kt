/*
 * Binds Tb_Foods rows to product grid tiles through BaseQuickAdapter's convert. A row with a
 * non-empty food_id other than "0" becomes a product tile. Its background comes from the row's
 * colour string via setColor, and it shows a name and price, text coloured by background darkness,
 * an optional image header and a sold-out overlay. Any other row becomes a blank grey tile with
 * its text hidden. GlobalValueManager.isProductImageEnable() switches between the image layout and
 * the text-only layout. Holders are recycled, so each branch resets the visibility and margins
 * that the other branch changes.
 */
package com.melterio.yugu.goretail.ui.home.food

import android.graphics.Color

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.ColorUtils
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView

/**
 * When canSoldOut is false, convert never touches clSoldOut. A custom layoutID must still contain
 * every view id that convert looks up.
 */
open class HomeFoodListAdapter(private val canSoldOut : Boolean = true,layoutID: Int = R.layout.item_food_library_default_food) :
    BaseQuickAdapter<Tb_Foods, BaseViewHolder>(layoutID) {

    override fun convert(holder: BaseViewHolder, item: Tb_Foods) {
        //设置背景颜色
        val shapeRelativeLayout = holder.getView<ShapeConstraintLayout>(R.id.clItem)
        val shapeDrawableBuilder = shapeRelativeLayout.getShapeDrawableBuilder()
        // A null, empty or "0" food_id marks a blank slot; for example, food_id "0" goes to the
        // else branch.
        if (!StringUtils.isNullOrEmpty(item.food_id)&& "0" != item.food_id) {
            // Text is re-shown here because a recycled holder may last have been a blank slot that
            // made it invisible.
            holder.setVisible(R.id.tvPrice, true);
            holder.setVisible(R.id.tvProductName, true);
            // An empty or unparsable colour falls back to gray_light. This one int drives the tile
            // background, the name background and the light/dark text choice.
            var colorGray = setColor(item.food_bg_color, R.color.gray_light)

            shapeDrawableBuilder.setSolidColor(colorGray)
            shapeDrawableBuilder.intoBackground()

            val tvProductName = holder.getView<AutoFitTextView>(R.id.tvProductName)
            val tvPrice = holder.getView<ShapeTextView>(R.id.tvPrice)
            val tvProductNameParams: ConstraintLayout.LayoutParams =
                tvProductName.layoutParams as ConstraintLayout.LayoutParams
            val tvPriceParams: ConstraintLayout.LayoutParams =
                tvPrice.layoutParams as ConstraintLayout.LayoutParams

            if (GlobalValueManager.isProductImageEnable()) {
                //融合图片情况下
                tvProductNameParams.setMargins(0, 0, 0, 0)
                tvProductName.layoutParams = tvProductNameParams
                tvPriceParams.setMargins(0, 0, 0, 0)
                tvPrice.layoutParams = tvPriceParams
                // In image mode the header is shown and the text margins are zeroed, so the labels
                // sit directly against the picture area.
                holder.setGone(R.id.clHeader, false)
                // Without an image URL the picture is replaced by tvEmptyImg, which later receives
                // the product name.
                if (StringUtils.isNullOrEmpty(item.image)) {
                    holder.setGone(R.id.imProduct, true)
                    holder.setGone(R.id.tvEmptyImg, false)
                } else {
                    holder.setGone(R.id.imProduct, false)
                    holder.setGone(R.id.tvEmptyImg, true)
                    // Loads the image with a corner radius of 10 into imProduct.
                    GlideUtils.loadImageViewByRadius(
                        context,
                        item.image,
                        10,
                        holder.getView(R.id.imProduct)
                    )
                }
            } else {
                // In text-only mode the header is removed, the name gets a 10 px top margin and
                // the price a 10 px bottom margin.
                holder.setGone(R.id.clHeader, true)
                tvProductNameParams.setMargins(0, 10, 0, 0)
                tvProductName.layoutParams = tvProductNameParams
                tvPriceParams.setMargins(0, 0, 0, 10)
                tvPrice.layoutParams = tvPriceParams
            }


            val foodName = StringUtils.getNotNullValue(item.cashier_name, item.food_name)
            holder.setText(R.id.tvEmptyImg, foodName)
            holder.setText(R.id.tvProductName, foodName)

            // Weighed items show a per-unit price: the formatted price, then " / ", then the label
            // from Tb_Foods.getFoodUnitType.
            if (item.isWeightFood()){
                holder.setText(R.id.tvPrice,
                    "${StringFormat.formatPriceToText(item.price)} / ${Tb_Foods.getFoodUnitType(item.unit_type)}")
            }else{
                holder.setText(R.id.tvPrice,
                    StringFormat.formatPriceToText(item.price))
            }
            holder.setBackgroundColor(
                R.id.tvProductName, colorGray
            )
            // Both labels use white text on a dark background and black on a light one, so they
            // stay readable on any configured colour.
            holder.setTextColor(
                R.id.tvProductName, if (ColorUtils.isColorDark(colorGray)) Color.parseColor("#FFFFFF") else Color.parseColor(
                    "#000000"
                )
            )
            holder.setTextColor(
                R.id.tvPrice, if (ColorUtils.isColorDark(colorGray)) Color.parseColor("#FFFFFF") else Color.parseColor(
                    "#000000"
                )
            )
            if(canSoldOut){
                // The overlay is shown only when isSoldOut is true.
                holder.setGone(R.id.clSoldOut, !item.isSoldOut)
            }
        }else{
            val tvProductName = holder.getView<AutoFitTextView>(R.id.tvProductName)
            val tvPrice = holder.getView<ShapeTextView>(R.id.tvPrice)
            val tvProductNameParams: ConstraintLayout.LayoutParams =
                tvProductName.layoutParams as ConstraintLayout.LayoutParams
            val tvPriceParams: ConstraintLayout.LayoutParams =
                tvPrice.layoutParams as ConstraintLayout.LayoutParams

            // In image mode the header is made invisible but keeps its space, so blank tiles line
            // up with image tiles; otherwise it is removed.
            if (GlobalValueManager.isProductImageEnable()) {
                //融合图片情况下
                holder.setVisible(R.id.clHeader, false)
            } else {
                holder.setGone(R.id.clHeader, true)
            }
            // Resets margins that an earlier image-mode bind may have zeroed on this recycled
            // holder.
            tvProductNameParams.setMargins(0, 10, 0, 0)
            tvProductName.layoutParams = tvProductNameParams
            tvPriceParams.setMargins(0, 0, 0, 10)
            tvPrice.layoutParams = tvPriceParams

            holder.setVisible(R.id.tvPrice, false);
            holder.setVisible(R.id.tvProductName, false);
            if(canSoldOut){
                holder.setGone(R.id.clSoldOut, true)
            }
            // Blank slots always use gray_light, whatever food_bg_color holds.
            shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(context,R.color.gray_light))
            shapeDrawableBuilder.intoBackground()
        }
    }

    /**
     * Returns a colour int. Null or empty input gives the defaultColor resource, input without "#"
     * gets one prepended (so "FF8800" parses as "#FF8800"), and any parse exception also falls
     * back to defaultColor.
     */
    private fun setColor(bgColor : String?,defaultColor:Int) : Int{
        if(StringUtils.isNullOrEmpty(bgColor)){
            return ContextCompat.getColor(context,defaultColor)
        }
        return try {
            // 颜色值可带或不带 "#" 前缀
            if (bgColor != null && bgColor.startsWith("#")) {
                Color.parseColor(bgColor)
            } else {
                Color.parseColor("#$bgColor")
            }
        }catch (ex:Exception){
            ContextCompat.getColor(context,defaultColor)
        }
    }
}
