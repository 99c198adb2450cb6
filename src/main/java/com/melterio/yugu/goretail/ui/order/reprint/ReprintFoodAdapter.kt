/*
 * Fills one reprint list row from a stored Bt_OrderFoods. If is_modify_price is 1, tv_price shows
 * modify_price times num and tv_yanjia shows the original total (side_price when has_side is "1",
 * else price). Otherwise tv_yanjia is hidden and tv_price uses side_price for weighed items or
 * items with has_side "1", and price for the rest. The row also sets a weight line, a variant name
 * read from JSON, option lines, a remark and a check icon driven by the inherited isChoose keyed
 * on carID.
 */
package com.melterio.yugu.goretail.ui.order.reprint

import android.text.TextUtils

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseMultiChoseAdapter
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.VariantJson
import com.melterio.yugu.goretail.utils.Arith
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringUtils

class ReprintFoodAdapter : BaseMultiChoseAdapter<Bt_OrderFoods>(R.layout.item_reprint_food) {
    override fun convert(holder: BaseViewHolder, item: Bt_OrderFoods) {
        holder.setText(R.id.tv_name, item.food_name)
        holder.setText(R.id.tv_qty, item.num)
        if (item.is_modify_price == 1) {
            //修改过价格
            holder.setText(
                R.id.tv_price,
                "$" + Arith.priceFormar(Arith.mul(item.modify_price.toString(), item.num))
            )
            holder.setGone(R.id.tv_yanjia, false)
            if (item.has_side == "1") {
                holder.setText(
                    R.id.tv_yanjia,
                    "$" + Arith.priceFormar(Arith.mul(item.side_price.toString(), item.num))
                )
            } else {
                holder.setText(
                    R.id.tv_yanjia,
                    "$" + Arith.priceFormar(Arith.mul(item.price.toString(), item.num))
                )
            }
        } else {
            holder.setGone(R.id.tv_yanjia, true)
            // Weighed items take side_price whatever has_side says, so has_side is only checked
            // for items counted by piece.
            if (item.count_model == "1") {
                //是称重类型商品
                holder.setText(
                    R.id.tv_price,
                    "$" + Arith.priceFormar(Arith.mul(item.side_price, item.num.toString()))
                )
            } else {
                if (item.has_side == "1") {
                    //如果有规格，按照规格价格 * 数量
                    holder.setText(
                        R.id.tv_price,
                        "$" + Arith.priceFormar(Arith.mul(item.side_price, item.num))
                    )
                } else {
                    holder.setText(
                        R.id.tv_price,
                        "$" + Arith.priceFormar(Arith.mul(item.price, item.num))
                    )
                }
            }
        }

        if(item.count_model == "1"){
            //是称重类型商品
            val unitText = Tb_Foods.getFoodUnitType(item.unit_type)
            holder.setGone(R.id.tv_count_model, false)
            // For example, unit 1.5, price 3 and a unit text U give "-1.5U@ 3/U", where price is
            // the per-unit price.
            holder.setText(R.id.tv_count_model, "-${item.unit}"+unitText+"@ ${item.price}/"+unitText)
        }else{
            holder.setGone(R.id.tv_count_model, true)
        }
        if (StringUtils.isNullOrEmpty(item.variant)) {
            holder.setGone(R.id.tvVariantName, true)
        } else {
            val gson =
                MyLitepalGson.customizeGson().fromJson(item.variant, VariantJson::class.java)
            holder.setGone(R.id.tvVariantName, false).setText(R.id.tvVariantName, gson.variant_name)
        }

        var sideName = ""
        if (!TextUtils.isEmpty(item.selectOptionText)) {
            // Each "/" starts a new dashed line, so "a/b" shows as "-a", then "-b" on the next
            // line.
            sideName =
                "-${item.selectOptionText?.replace("/", "\n-")}"
            holder.setGone(R.id.tv_peicai_name, false)
        } else {
            holder.setGone(R.id.tv_peicai_name, true)
        }
        holder.setGone(R.id.tv_remark, TextUtils.isEmpty(item.remark))
        // The remark text is set even when the view is hidden, and it is always prefixed with
        // "**".
        holder.setText(R.id.tv_remark, "**" + item.remark)
        holder.setText(R.id.tv_peicai_name, sideName)
        holder.setGone(R.id.img_choose,!isChoose(item.carID))
    }
}
