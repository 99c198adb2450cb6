/*
 * Lets a list diff decide whether two Tb_Foods rows are the same food, matched by food_id, and
 * whether the fields it checks have changed.
 */
package com.melterio.yugu.goretail.ui.label

import androidx.recyclerview.widget.DiffUtil

import com.melterio.yugu.goretail.litepal.model.Tb_Foods

class LabelFoodDiffUtil : DiffUtil.ItemCallback<Tb_Foods>() {
    override fun areItemsTheSame(oldItem: Tb_Foods, newItem: Tb_Foods): Boolean {
        return oldItem.food_id == newItem.food_id
    }

    /**
     * Only name, bar code, SKU code and price are compared, so a change in any other field does
     * not make the row rebind.
     */
    override fun areContentsTheSame(oldItem: Tb_Foods, newItem: Tb_Foods): Boolean {
        if (oldItem.food_name != newItem.food_name) {
            return false
        }
        if (oldItem.bar_code != newItem.bar_code) {
            return false
        }
        if (oldItem.sku_code != newItem.sku_code) {
            return false
        }
        if (oldItem.price != newItem.price) {
            return false
        }
        return true
    }
}
