/*
 * Binds each order line to a row of item_display_food, showing quantity, name, unit price, current
 * price, the pre-modification price, option text, variant name, remark and promotions. convert
 * fills the text fields itself, then convertFoodStyle colours the row by itemType, and
 * convertPromotion parses promotion_json and joins the names through convertPromotionDetail. Views
 * are recycled, so each optional view is set to shown or hidden on every bind. Otherwise it would
 * keep the state left by an earlier item.
 */
package com.melterio.yugu.goretail.ui.display.v2.apply

import android.graphics.Paint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.VariantJson
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

class SubScreenFoodAdapter : BaseQuickAdapter<Bt_OrderFoods, BaseViewHolder>(R.layout.item_display_food) {

    override fun convert(holder: BaseViewHolder, item: Bt_OrderFoods) {
        holder.setText(R.id.tv_qty, "${item.num}x")
        holder.setText(R.id.tv_name, item.food_name)
        holder.setText(R.id.tvUnitPrice, "Unit Price:${'$'}${item.retailPrice}")
        // Weighted foods and foods with sides take side_price as their base; all others take
        // price.
        var oldPrice = if (item.isWeightFood || item.hasSide()) {
            item.side_price
        } else {
            item.price
        }
        // tv_yanjia is shown only when is_modify_price is 1, and it holds the base price from
        // before the change.
        holder.setGone(R.id.tv_yanjia, item.is_modify_price != 1)
        holder.setText(R.id.tv_yanjia, StringFormat.formatPriceToText(oldPrice))
        // When the price was modified, tv_price shows modify_price instead. With a base of 10 and
        // a modify_price of 8, tv_yanjia shows the formatted 10 and tv_price shows the formatted
        // 8.
        if (item.is_modify_price == 1) {
            oldPrice = item.modify_price.toString()
        }
        holder.setText(R.id.tv_price, StringFormat.formatPriceToText(oldPrice))

        convertFoodStyle(holder, item)

        if (!StringUtils.isNullOrEmpty(item.selectOptionText)) {
            // Each "/" separator starts a new dash-prefixed line, so "Large/Spicy" becomes
            // "-Large" and "-Spicy" on two lines.
            val modelName = item.selectOptionText.replace("/", "\n-")
            holder.setGone(R.id.tv_peicai_name, false)
            holder.setText(R.id.tv_peicai_name, "-${modelName}")
        } else {
            holder.setGone(R.id.tv_peicai_name, true)
        }
        if (StringUtils.isNullOrEmpty(item.variant)) {
            holder.setGone(R.id.tvVariantName, true)
        } else {
            // The variant string is parsed as JSON with the project's customised Gson, and only
            // variant_name is displayed.
            val variantJson = MyLitepalGson.customizeGson().fromJson(item.variant, VariantJson::class.java)
            holder.setGone(R.id.tvVariantName, false)
            holder.setText(R.id.tvVariantName, variantJson.variant_name)
        }
        if (!StringUtils.isNullOrEmpty(item.remark)) {
            holder.setGone(R.id.tv_remark, false)
            // The remark is shown with a "**" prefix.
            holder.setText(R.id.tv_remark, "**${item.remark}")
        } else {
            holder.setGone(R.id.tv_remark, true)
        }
        convertPromotion(holder, item)
    }

    private fun convertFoodStyle(helper: BaseViewHolder, item: Bt_OrderFoods) {
        val btName = helper.getView<TextView>(R.id.tv_name)
        // The strike-through flag is cleared first because a recycled TextView may still carry it
        // from an itemType 3 row. Only case 3 sets it again.
        btName.paintFlags = btName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()//清除文字样式
        //按菜品类型设置文字和背景颜色
        when (item.itemType) {
            // Each branch sets the name, quantity and price text colours together with the row
            // background, so a recycled row gets no leftover colours.
            1 -> {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_tv_666))
                helper.setTextColor(R.id.tv_qty, ContextCompat.getColor(context, R.color.color_tv_666))
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.color_tv_666))
                helper.setBackgroundColor(R.id.ll_item_bg, ContextCompat.getColor(context, R.color.gray_bg_2))
            }

            2 -> {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.blue_light))
                helper.setTextColor(R.id.tv_qty, ContextCompat.getColor(context, R.color.black))
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.black))
                helper.setBackgroundColor(R.id.ll_item_bg, ContextCompat.getColor(context, R.color.white))
            }

            3 -> {//删除线
                btName.paintFlags = btName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.grey_666666))
                helper.setTextColor(R.id.tv_qty, ContextCompat.getColor(context, R.color.grey_666666))
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.grey_666666))
                helper.setBackgroundColor(R.id.ll_item_bg, ContextCompat.getColor(context, R.color.white))
            }

            4, 5 -> {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_tv_999))
                helper.setTextColor(R.id.tv_qty, ContextCompat.getColor(context, R.color.color_tv_999))
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.color_tv_999))
                helper.setBackgroundColor(R.id.ll_item_bg, ContextCompat.getColor(context, R.color.gray_bg_2))
            }

            else -> {
                // Any itemType outside 1 to 5 gets black text on a white background.
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.black))
                helper.setTextColor(R.id.tv_qty, ContextCompat.getColor(context, R.color.black))
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.black))
                helper.setBackgroundColor(R.id.ll_item_bg, ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    private fun convertPromotion(holder: BaseViewHolder, item: Bt_OrderFoods) {
        if (StringUtils.isNullOrEmpty(item.promotion_json)) {
            // Without promotion JSON, both promotion views are hidden.
            holder.setGone(R.id.tv_promotion_price, true)
            holder.setGone(R.id.tv_promotion_name, true)
        } else {
            //优惠金额大于0则展示优惠
            holder.setGone(R.id.tv_promotion_price, !BizCalculate.greaterZero(item.promo_total_price))
            // The name view is made visible here, but it is hidden again below if the parsed list
            // is null or empty.
            holder.setGone(R.id.tv_promotion_name, false)
            // Parsing uses a TypeToken so that the JSON array is read as a list of Promotion
            // objects. An empty array yields an empty list.
            val promotionList = GsonUtils.fromJson<List<Promotion>>(item.promotion_json, object :
                TypeToken<List<Promotion?>?>() {}.type)
            if (promotionList != null && promotionList.isNotEmpty()) {
                holder.setText(R.id.tv_promotion_name, convertPromotionDetail(promotionList))
            } else {
                holder.setGone(R.id.tv_promotion_name, true)
            }
            // The discount is shown with a leading minus. The text is set even when the view is
            // hidden because promo_total_price is not above zero.
            holder.setText(R.id.tv_promotion_price, "-${StringFormat.formatPriceToText(item.promo_total_price)}")
        }
    }

    /**
     * Prefixes each name with "*" and puts a newline between entries but not after the last, so
     * names A and B give "*A\n*B".
     */
    private fun convertPromotionDetail(promotionList: List<Promotion>): String {
        val sb = StringBuilder()
        for (i in promotionList.indices) {
            // component3 is the third destructuring component of Promotion, and it is taken as the
            // promotion name.
            val promotionName = promotionList[i].component3()
            sb.append("*").append(promotionName)
            if (i != promotionList.size - 1) {
                //最后一条不用回车
                sb.append("\n")
            }
        }
        return sb.toString()
    }
}
