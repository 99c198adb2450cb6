/*
 * Binds food items on the menu manager screen by reusing the home food binding with its own
 * layout, then toggles the new-item hint and the clear button based on whether the food has a real
 * id.
 */
package com.melterio.yugu.goretail.ui.manage.menu.normal

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.ui.home.food.button.HomeNormalMenuFoodAdapter
import com.melterio.yugu.goretail.utils.StringUtils

class NormalMenuFoodManagerAdapter :
    HomeNormalMenuFoodAdapter(false, R.layout.item_normal_menu_food_manager) {
    override fun convert(holder: BaseViewHolder, item: Tb_Foods) {
        super.convert(holder, item)
        //food_id 不为"0"且不为空时，隐藏新增提示并显示清除按钮
        val enable = item.food_id != "0" && !StringUtils.isNullOrEmpty(item.food_id)
        holder.setGone(R.id.tvNewHint,enable)
        // setVisible(false) makes the view INVISIBLE, not GONE. For food_id "0" or empty, the hint
        // shows and the clear button still takes up space.
        holder.setVisible(R.id.ivClearImg,enable)
    }
}
