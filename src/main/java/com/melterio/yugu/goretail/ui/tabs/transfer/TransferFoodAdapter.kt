/*
 * Binds each ordered food line in a transfer list to item_transfer_food, showing quantity, name,
 * the original total, and optional rows for a struck-through pre-custom price, count-mode unit
 * pricing, options, remark and promotions. Most optional rows are driven by setGone, where true
 * hides the view. When is_whetherPay is "1", the name and price are greyed. The private helpers
 * build the promotion row, the promotion list text and the unit-price text, and convert calls them
 * while binding each row.
 */
package com.melterio.yugu.goretail.ui.tabs.transfer

import android.graphics.Paint
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate

class TransferFoodAdapter: BaseQuickAdapter<Bt_OrderFoods, BaseViewHolder>(R.layout.item_transfer_food) {

    override fun convert(holder: BaseViewHolder, food: Bt_OrderFoods) {
        // Quantity is shown as, for example, "3x" when num is 3.
        holder.setText(R.id.tvQua,"${food.num}x")
        holder.setText(R.id.tvFoodName,food.food_name)
        val originTotal = FoodCalculate.calculateOriginTotalPrice(food)
        holder.setText(R.id.tvPrice,StringFormat.formatPriceToText(originTotal))
        // For a custom price, the price without the custom override is shown struck through next
        // to the custom total.
        if(food.isCustomPrice){
            holder.setGone(R.id.tvRetailPrice,false)
            holder.setText(R.id.tvRetailPrice,StringFormat.formatPriceToText(FoodCalculate.calculateOriginPriceWithOutCustom(food)))
            holder.getView<TextView>(R.id.tvRetailPrice).paintFlags =
                holder.getView<TextView>(R.id.tvRetailPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }else{
            holder.setGone(R.id.tvRetailPrice,true)
        }
        //是否已出单
        val tvNameColor = if(food.is_whetherPay == "1") R.color.grey_999999  else  R.color.blue_light
        holder.setTextColor(R.id.tvFoodName, ContextCompat.getColor(context, tvNameColor))

        if (food.is_whetherPay == "1") {
            holder.setTextColor(
                R.id.tvPrice,
                ContextCompat.getColor(context, R.color.grey_999999)
            )
        } else {
            holder.setTextColor(
                R.id.tvPrice,
                ContextCompat.getColor(context, R.color.color_tv_333)
            )
        }

        // A count_model of "1" adds a unit-pricing line, built by convertFoodCount.
        if(food.count_model == "1"){
            holder.setGone(R.id.tvCountModel,false)
            holder.setText(R.id.tvCountModel,convertFoodCount(food))
        }else{
            holder.setGone(R.id.tvCountModel,true)
        }

        //规格
        if(!StringUtils.isNullOrEmpty(food.selectOptionText)){
            // Options are stored slash-separated; "Large/No ice" becomes "-Large" and "-No ice" on
            // separate lines.
            val optionText = "-"+ food.selectOptionText.replace("/","\n-")
            holder.setGone(R.id.tvSideName,false)
            holder.setText(R.id.tvSideName,optionText)
        }else{
            holder.setGone(R.id.tvSideName,true)
        }

        //备注
        holder.setGone(R.id.tvRemark,StringUtils.isNullOrEmpty(food.remark))
        // The text is set even when the remark is hidden, so an empty remark never shows.
        holder.setText(R.id.tvRemark,"**"+food.remark)
        //促销
        convertPromotion(holder,food)
    }

    /**
     * The promotion rows appear only when promotion_ids is non-empty.
     */
    private fun convertPromotion(holder: BaseViewHolder, food: Bt_OrderFoods){
        if(StringUtils.isNullOrEmpty(food.promotion_ids)){
            holder.setGone(R.id.tvPromotionPrice,true)
            holder.setGone(R.id.tvPromotionName,true)
        }else{
            // The amount row is hidden unless promo_total_price is greater than zero, while the
            // name row stays visible.
            val isShowPromoPrice = !BizCalculate.greaterZero(food.promo_total_price)
            holder.setGone(R.id.tvPromotionPrice,isShowPromoPrice)
            holder.setGone(R.id.tvPromotionName,false)
            //促销信息
            if(!StringUtils.isNullOrEmpty(food.promotion_json)){
                // promotion_json is parsed as a JSON array of Promotion; the name text is set only
                // when the list has at least one entry.
                val promotionList = MyApplication.gson.fromJson<List<Promotion>>(food.promotion_json,
                    object : TypeToken<List<Promotion>>() {}.type)
                if(promotionList != null && promotionList.isNotEmpty()){
                    holder.setText(R.id.tvPromotionName,convertPromotionDetail(promotionList))
                }
            }
            //促销金额
            holder.setText(R.id.tvPromotionPrice,"-"+StringFormat.formatPriceToText(food.promo_total_price))
        }

    }
    /**
     * Prefixes each promotion's component3() value with "*" and joins them with newlines, with no
     * trailing newline; two promotions A and B give "*A\n*B".
     */
    private fun convertPromotionDetail(promotionList:List<Promotion>):String{
        val sb = StringBuilder()
        for(i in promotionList.indices){
            sb.append("*").append(promotionList[i].component3())
            if(i != promotionList.size - 1){
                sb.append("\n")
            }
        }
        return sb.toString()
    }

    private fun convertFoodCount(food:Bt_OrderFoods):String{
        val unitType = Tb_Foods.getFoodUnitType(food.unit_type)
        // With unit "2", a unit label "kg" from getFoodUnitType and price "10", this returns
        // "-2kg@ 10/kg".
        return  "-" + food.unit + unitType + "@ "+ food.price + "/" +unitType
    }


}
