/*
 * Shows each non-empty string as a row's name and makes that row's delete control visible; an
 * empty or null item skips both calls and leaves the row's views untouched.
 */
package com.melterio.yugu.goretail.ui.dialog.chosevariant

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 生成变体中的变体分组属性列表项
 */
class VariantDialogAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_variant_dialog) {
    override fun convert(holder: BaseViewHolder, item: String) {
        if (!StringUtils.isNullOrEmpty(item)) {
            holder.setText(R.id.name, item)
            holder.setVisible(R.id.delete, true)
        }
    }
}
