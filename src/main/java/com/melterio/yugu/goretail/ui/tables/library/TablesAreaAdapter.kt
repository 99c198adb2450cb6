/*
 * Shows each Tb_Area as one row of item_tables_area_library, with its name_en as the ComOptionItem
 * title. The DraggableModule mixin lets the adapter library's drag support attach to this list.
 */
package com.melterio.yugu.goretail.ui.tables.library

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.widget.option.ComOptionItem

class TablesAreaAdapter : BaseQuickAdapter<Tb_Area, BaseViewHolder>(R.layout.item_tables_area_library),
    DraggableModule {
    override fun convert(holder: BaseViewHolder, item: Tb_Area) {
        val coiArea = holder.getView<ComOptionItem>(R.id.coiArea)
        // Only name_en is used here, while TableModifyActivity builds its area title from both
        // name_en and name_cn.
        val titleRes = item.name_en
        coiArea.setTitle(titleRes)
    }
}
