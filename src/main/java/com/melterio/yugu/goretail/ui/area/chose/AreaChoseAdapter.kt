/*
 * Binds each Tb_Area row of the single-choice area list. The row whose area_id equals the
 * adapter's select ID gets a blue-light stroke and a check icon. Every other row gets a grey
 * stroke and an empty circle.
 */
package com.melterio.yugu.goretail.ui.area.chose

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.utils.StringUtils

class AreaChoseAdapter : BaseSingleSelectAdapter<Tb_Area>(R.layout.item_area_chose) {
    override fun convert(holder: BaseViewHolder, item: Tb_Area) {
        val shapeDrawableBuilder =
            holder.getView<ShapeConstraintLayout>(R.id.clItem).shapeDrawableBuilder
        // Only an exact match with getSelectID() is highlighted, so at most one area_id value
        // appears selected.
        if (getSelectID() == item.area_id) {
            shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(context, R.color.blue_light))
            holder.setImageResource(R.id.imChose, R.drawable.chose_blue_right)
        } else {
            shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(context, R.color.grey_cecece))
            holder.setImageResource(R.id.imChose, R.drawable.un_choose_circle)

        }
        // The stroke colour chosen in either branch is only staged on the builder and reaches the
        // view when this call applies it.
        shapeDrawableBuilder.intoBackground()
        holder.setText(R.id.tvAreaName, StringUtils.getNotNullValue(item.name_en, item.name_cn))
    }
}
