/*
 * Binds each string of the list to the name view of an item_sort_tag row.
 */
package com.melterio.yugu.goretail.ui.dialog.sorttag

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.StringUtils

class SortTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sort_tag) {

  /**
   * 实现此方法绑定数据
   *
   * @param holder viewHolder
   * @param item   对应数据
   */
  override fun convert(holder: BaseViewHolder, item: String) {
    // For null or empty strings setText is skipped, so the row keeps whatever text its view
    // already holds.
    if (!StringUtils.isNullOrEmpty(item)) {
      holder.setText(R.id.name, item)
    }
  }

}
