package com.melterio.yugu.goretail.ui.manage.variant

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.StringUtils

class GroupAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_variant_inside_group) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // A null or empty name sets empty text, so a recycled row does not keep the text it showed before.
        holder.setText(R.id.name, if (!StringUtils.isNullOrEmpty(item)) item else "")
    }
}
