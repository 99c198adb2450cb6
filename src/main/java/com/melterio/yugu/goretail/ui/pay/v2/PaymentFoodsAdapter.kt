/*
 * The adapter binds each ordered food line of the payment list. For each line it sets the
 * background by selection and paid state, shows quantity and name, colors the name by the paid and
 * printed flags, and shows the total price with the pre-custom price struck through. It then adds
 * the weighed-count text, variant name, options, remark and promotions. Selection is read from the
 * multi-choose base by carID, and the variant and promotion JSON are parsed on every bind.
 * convertLine hides the divider under the last row.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import android.graphics.Paint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseMultiChoseAdapter
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.VariantJson
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate

class PaymentFoodsAdapter :
    BaseMultiChoseAdapter<Bt_OrderFoods>(R.layout.item_payment_food) {


    override fun convert(holder: BaseViewHolder, food: Bt_OrderFoods) {
        var enable: Boolean
        holder.getView<ShapeLinearLayout>(R.id.llRoot).shapeDrawableBuilder.also {
            // Selection wins over paid state: a chosen row is orange even when is_whetherPay is
            // "1"; otherwise paid rows are grey and the rest white.
            if (isChoose(food.carID)) {
                it.setSolidColor(ContextCompat.getColor(context, R.color.orange_2))
            } else {
                if (food.is_whetherPay == "1") {
                    it.setSolidColor(ContextCompat.getColor(context, R.color.grey_d6d6d6))
                } else {
                    it.setSolidColor(ContextCompat.getColor(context, R.color.white))
                }
            }
            it.intoBackground()
        }
        holder.setText(R.id.tvQua, "${food.num}x")
        holder.setText(R.id.tvFoodName, food.food_name)

        // Paid rows keep the default text color; only unpaid rows with is_Print "1" turn blue.
        val colorRes = if (food.is_whetherPay == "1") {
            R.color.color_tv_333

        } else {
            if (food.is_Print == "1") {
                R.color.blue_light
            } else {
                R.color.color_tv_333
            }
        }
        holder.setTextColor(R.id.tvFoodName, ContextCompat.getColor(context, colorRes))

        val orderFoodsPrice = FoodCalculate.calculateOriginTotalPrice(food)
        holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(orderFoodsPrice))
        // For custom-priced lines the price computed without the custom price is shown beside the
        // actual total.
        if (food.isCustomPrice) {
            holder.setGone(R.id.tvRetailPrice, false)
            val retailTotalPrice = FoodCalculate.calculateOriginPriceWithOutCustom(food)
            holder.setText(
                R.id.tvRetailPrice,
                StringFormat.formatPriceToText(retailTotalPrice)
            )
            holder.getView<TextView>(R.id.tvRetailPrice).apply {
                // The strike flag is added here and never cleared; rows without a custom price
                // hide this view instead.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            holder.setGone(R.id.tvRetailPrice, true)
        }
        // Only count_model "1" shows the per-unit detail built by convertFoodCount; other lines
        // hide it.
        if (food.count_model == "1") {
            holder.setGone(R.id.tvCountModel, false)
            holder.setText(
                R.id.tvCountModel,
                convertFoodCount(food)
            )
        } else {
            holder.setGone(R.id.tvCountModel, true)
        }

        if (StringUtils.isNullOrEmpty(food.variant)) {
            holder.setGone(R.id.tvVariantDetail, true)
        } else {
            val variantJson = MyLitepalGson.customizeGson().fromJson(food.variant, VariantJson::class.java)
            holder.setGone(R.id.tvVariantDetail, false)
            holder.setText(R.id.tvVariantDetail, variantJson.variant_name)
        }

        if (!StringUtils.isNullOrEmpty(food.selectOptionText)) {
            var option = food.selectOptionText
            // Options split on "/" become one dashed line each, e.g. "Ice/No sugar" shows as
            // "-Ice" then "-No sugar".
            option = "-" + option.replace("/", "\n-")
            holder.setGone(R.id.tvSideName, false)
            holder.setText(R.id.tvSideName, option)

        } else {
            holder.setGone(R.id.tvSideName, true)
        }


        // The remark text is set even when the view is hidden; visibility alone decides whether
        // "**" plus the remark shows.
        enable = !StringUtils.isNullOrEmpty(food.remark)
        holder.setGone(R.id.tvRemark, !enable)
        holder.setText(R.id.tvRemark, "**${food.remark}")

        convertPromotion(holder, food)

        convertLine(holder)
    }

    private fun convertPromotion(holder: BaseViewHolder, food: Bt_OrderFoods) {
        // Without promotion_ids both promotion views hide; with ids the name shows, blanked first
        // so a reused row keeps no old text, and the price shows only when promo_total_price is
        // above zero.
        if (StringUtils.isNullOrEmpty(food.promotion_ids)) {
            holder.setGone(R.id.tvPromotionPrice, true)
            holder.setGone(R.id.tvPromotionName, true)
        } else {
            var enable = BizCalculate.greaterZero(food.promo_total_price)
            holder.setGone(R.id.tvPromotionPrice, !enable)
            holder.setGone(R.id.tvPromotionName, false)
            holder.setText(R.id.tvPromotionName, "")
            if (!StringUtils.isNullOrEmpty(food.promotion_json)) {
                // The parsed list may be null or empty, in which case the name stays blank.
                val promotionList: List<Promotion>? = MyApplication.gson.fromJson(
                    food.promotion_json,
                    object : TypeToken<List<Promotion>>() {}.type
                )
                if (!promotionList.isNullOrEmpty()) {
                    holder.setText(
                        R.id.tvPromotionName,
                        convertPromotionDetail(promotionList)
                    )
                }
            }
            holder.setText(
                R.id.tvPromotionPrice,
                "-" + StringFormat.formatPriceToText(food.promo_total_price)
            )
        }
    }


    private fun convertPromotionDetail(promotionList: List<Promotion>): String {
        val builder = StringBuilder()
        for (i in promotionList.indices) {
            // Destructuring takes the third component of Promotion; entries are joined as "*name"
            // lines with no trailing newline, e.g. two promotions give "*A" and "*B" on separate
            // lines.
            val (_, _, promotion_name) = promotionList[i]
            builder.append("*").append(promotion_name)
            if (i != promotionList.size - 1) builder.append("\n")
        }
        return builder.toString()
    }

    private fun convertFoodCount(food: Bt_OrderFoods): String {
        val unitTypeStr = Tb_Foods.getFoodUnitType(food.unit_type)
        // With unit "1.5" and price "3" the text is "-1.5", the unit type, "@ 3/" and the unit
        // type again.
        return "-${food.unit}" + unitTypeStr + "@ ${food.price}" + "/" + unitTypeStr
    }

    private fun convertLine(holder: BaseViewHolder) {
        // The divider is hidden only for the row whose layoutPosition equals the last data index.
        if (holder.layoutPosition == data.size - 1) {
            holder.setGone(R.id.line, true)
        } else {
            holder.setGone(R.id.line, false)
        }
    }

}
