package com.melterio.yugu.goretail.ui.manage.variant

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.StringUtils

class GroupAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_variant_inside_group) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // A null or empty name skips setText, so a recycled row keeps the text it showed before.
        if (!StringUtils.isNullOrEmpty(item)) holder.setText(R.id.name, item)
    }
}
