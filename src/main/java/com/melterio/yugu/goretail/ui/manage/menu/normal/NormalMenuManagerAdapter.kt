/*
 * Lists normal menus on the manager screen. Real menu items use the home menu binding, and any
 * item that is not data is drawn as a gray "+" tile with black text.
 */
package com.melterio.yugu.goretail.ui.manage.menu.normal

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.NormalMenu
import com.melterio.yugu.goretail.ui.home.food.button.HomeNormalMenuAdapter

class NormalMenuManagerAdapter : HomeNormalMenuAdapter(R.layout.item_normal_menu_manager) {
    override fun convert(holder: BaseViewHolder, item: NormalMenu) {
        if (item.isData()) {
            super.convert(holder, item)
        } else {
            // Passing false makes the name view VISIBLE, whatever state the recycled holder was
            // left in.
            holder.setGone(R.id.tvNormalMenuName,false)
            val view = holder.getView<ShapeTextView>(R.id.tvNormalMenuName)
            //手动设置加号
            view.text = "+"
            val shapeDrawableBuilder =
                view.shapeDrawableBuilder
            shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(context, R.color.gray_light))
            view.setTextColor(ContextCompat.getColor(context, R.color.black))
            // Applies the gray solid colour set on the builder to the view's background. Without
            // this call, the colour change would not show.
            shapeDrawableBuilder.intoBackground()
        }
    }

}
