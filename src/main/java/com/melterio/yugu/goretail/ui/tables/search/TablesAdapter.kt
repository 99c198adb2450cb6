package com.melterio.yugu.goretail.ui.tables.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * Table tiles (the table number) for the table search and an area's table list. DraggableModule
 * lets AreaManagerActivity reorder them by dragging.
 */
class TablesAdapter : BaseQuickAdapter<Tb_PresetTable, BaseViewHolder>(R.layout.item_tables_library),
    DraggableModule {
    override fun convert(holder: BaseViewHolder, item: Tb_PresetTable) {
        holder.setText(R.id.tvName, StringUtils.getNotNullValueWithEmpty(item.number))
    }
}
