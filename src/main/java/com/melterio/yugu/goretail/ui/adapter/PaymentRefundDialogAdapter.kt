package com.melterio.yugu.goretail.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.VariantJson
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate

class PaymentRefundDialogAdapter() :
    BaseQuickAdapter<Bt_OrderFoods, BaseViewHolder>(R.layout.item_payment_refund_foods) {

    override fun convert(holder: BaseViewHolder, item: Bt_OrderFoods) {
        // is_refund "1" marks an already refunded food: grey row, selector and variant hidden,
        // side line shows the reason.
        if (item.is_refund == "1") {
            holder.setText(R.id.tvFoodName, item.food_name)
            holder.setText(R.id.tvFoodSide, "Refund:" + item.refundReason)
            holder.setGone(R.id.tvFoodSide, false)
            // The raw price is shown here, not the calculated origin total.
            holder.setText(R.id.tvFoodPrice, "$" + item.price)
            holder.setGone(R.id.ivSelect, true)
            holder.setGone(R.id.tvVariantName, true)
            holder.setBackgroundColor(
                R.id.clContent,
                ContextCompat.getColor(context, R.color.gray_bg_2)
            )
        } else {
            holder.setGone(R.id.ivSelect, false)
            holder.setBackgroundColor(
                R.id.clContent,
                ContextCompat.getColor(context, R.color.white)
            )
            // The "type_all_select" row stands for select-all, so it shows no price.
            if ("type_all_select" == item.type) {
                holder.setText(R.id.tvFoodPrice, "")
            } else {
                // The amount comes from FoodCalculate.calculateOriginTotalPrice and is prefixed
                // with "$".
                val orderTotalPrice = FoodCalculate.calculateOriginTotalPrice(item)
                holder.setText(R.id.tvFoodPrice, "$$orderTotalPrice")
            }
            holder.setText(R.id.tvFoodName, item.food_name)


            // Variant JSON is parsed only when the food has a variant and the string has text.
            // Otherwise the variant line is hidden.
            if (item.isHasVariant && !StringUtils.isNullOrEmpty(item.variant)) {
                val variantJson =
                    MyLitepalGson.customizeGson().fromJson(item.variant, VariantJson::class.java)
                holder.setGone(R.id.tvVariantName, false)
                holder.setText(R.id.tvVariantName, variantJson.variant_name)

            } else {
                holder.setGone(R.id.tvVariantName, true)
            }
            if (!StringUtils.isNullOrEmpty(item.selectOptionText)) {
                // Example: "Large/No ice" is shown as "-Large" and "-No ice" on two lines.
                var selectName: String = item.selectOptionText

                // Each option separated by "/" goes on its own line, prefixed with "-"
                selectName = "-" + selectName.replace("/", "\n-")
                holder.setGone(R.id.tvFoodSide, false)
                holder.setText(R.id.tvFoodSide, selectName);

            } else {
                holder.setGone(R.id.tvFoodSide, true)
            }

            // The radio icon follows isIs_select.
            if (item.isIs_select) {
                holder.setImageResource(R.id.ivSelect, R.drawable.ic_radio_button__check)
            } else {
                holder.setImageResource(R.id.ivSelect, R.drawable.ic_radio_button_uncheck)
            }
        }
    }
}
