/*
 * Lets RecyclerView's DiffUtil work out how cart lines of Bt_OrderFoods changed between two lists.
 * Rows are matched by carID. A matched row counts as unchanged only when every checked field
 * agrees, from the void and print flags through promotions, unit type, computed total price and
 * remark. The first mismatch returns false so that row is rebound.
 */
package com.melterio.yugu.goretail.ui.home.cart

import androidx.recyclerview.widget.DiffUtil

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate

class CartOrderFoodDiffUtil : DiffUtil.ItemCallback<Bt_OrderFoods>() {
    override fun areItemsTheSame(oldItem: Bt_OrderFoods, newItem: Bt_OrderFoods): Boolean {
        // Identity is the cart line ID alone, so a line whose fields all change but keeps its
        // carID is treated as the same row updated in place, not removed and re-added.
        return oldItem.carID == newItem.carID
    }

    override fun areContentsTheSame(oldItem: Bt_OrderFoods, newItem: Bt_OrderFoods): Boolean {
          //判断作废是否一致
          if (oldItem.is_void != newItem.is_void ) {
              return false
          }

          //是否已经打印一致
          if (oldItem.is_Print != newItem.is_Print ) {
              return false
          }

          //判断菜品名称是否一致
          if (oldItem.food_name != newItem.food_name ) {
              return false
          }

          //购物车中菜品数量是否一致
          if (oldItem.num != newItem.num ) {
              return false
          }

          //判断是否自定义了价格
          if (oldItem.isCustomPrice != newItem.isCustomPrice ) {
              return false
          }

          //规格是否一致
          if (oldItem.variant != newItem.variant ) {
              return false
          }

          //判断是否选中了口味
          if (oldItem.selectOptionText != newItem.selectOptionText ) {
              return false
          }

          //选中的加料是否一致
          if (oldItem.selectOptionKitchenText != newItem.selectOptionKitchenText ) {
              return false
          }

          //判断参加的优惠是否一致
          if (oldItem.promotion_ids != newItem.promotion_ids) {
              return false
          }

          //判断是否参加自动优惠
          if (oldItem.autoPromotionID != newItem.autoPromotionID) {
              return false
          }

          //判断参加的优惠是否一致
          if (oldItem.promotion_open_ids != newItem.promotion_open_ids) {
              return false
          }

          //判断参加的优惠是否一致
          if (oldItem.promotion_off_ids != newItem.promotion_off_ids) {
              return false
          }

          //判断优惠金额是否一致
          if (oldItem.promo_total_price != newItem.promo_total_price) {
              return false
          }

          //判断是否改变了数量单位
          if (Tb_Foods.getFoodUnitType(oldItem.unit_type) != Tb_Foods.getFoodUnitType(newItem.unit_type)) {
              // Unit types are compared after mapping through Tb_Foods.getFoodUnitType, so two raw
              // unit_type values that map to the same type do not count as a change.
              return false
          }

          //判断整体价格是否一致
          if (FoodCalculate.calculateOriginTotalPrice(oldItem) != FoodCalculate.calculateOriginTotalPrice(newItem)) {
              // Compares the original total computed by FoodCalculate for each item, so a change
              // in any value that calculation reads marks the row changed.
              return false
          }
        
          if (oldItem.remark != newItem.remark) {
              return false
          }
          //两个对象的内容相同，返回 true
        return true
    }
}
