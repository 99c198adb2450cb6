/*
 * Binds each generated variant combination to a draggable row with a checkbox, the combined name,
 * a price and a status label. The checked state only mirrors the item's isChecked flag.
 */
package com.melterio.yugu.goretail.ui.manage.variant

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.litepal.model.GroupVariantContent
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

class VariantManagerTagAdapter : BaseQuickAdapter<GroupVariantContent, BaseViewHolder>(R.layout.item_variant_tag), DraggableModule {
    override fun convert(holder: BaseViewHolder, item: GroupVariantContent) {
        val view = holder.getView<CheckBox>(R.id.cb_box)
        view.isChecked = item.isChecked
        // The checkbox takes no taps itself, so its state changes only when the item's isChecked
        // changes and the row is bound again.
        view.isClickable = false
        if (!StringUtils.isNullOrEmpty(item.group_name)) holder.setText(R.id.groupName, item.group_name)
        // The stored price is divided by 100 before display, so a stored "1250" is shown as 1250 /
        // 100.
        if (!StringUtils.isNullOrEmpty(item.price)) holder.setText(R.id.price, BizCalculate.divide(item.price,"100"))
        // The stored status code is turned into display text through Constants before it is shown.
        if (!StringUtils.isNullOrEmpty(item.status)) holder.setText(R.id.status, Constants.getInstance().getVariantStatus(item.status))
    }
}
