/*
 * Binds each VariantContent to a draggable row that shows the variant name above a horizontal
 * inner list of its values. The inner list is drawn by GroupAdapter, which puts one string per
 * cell.
 */
package com.melterio.yugu.goretail.ui.manage.variant

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.VariantContent
import com.melterio.yugu.goretail.utils.StringUtils

class VariantManagerGroupAdapter : BaseQuickAdapter<VariantContent, BaseViewHolder>(R.layout.item_variant_group), DraggableModule {
    override fun convert(holder: BaseViewHolder, item: VariantContent) {
        if (!StringUtils.isNullOrEmpty(item.variant_name)) holder.setText(R.id.name, item.variant_name)
        // A variant with no values skips the inner list setup, and the inner list of a recycled
        // row is cleared.
        if (item.variant_info.isNotEmpty()) {
            val view = holder.itemView.findViewById<RecyclerView>(R.id.recycler)
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            view.layoutManager = manager
            // Each bind builds a new layout manager and a new GroupAdapter, so an inner list never
            // shares an adapter with another row.
            val adapter = GroupAdapter()
            view.adapter = adapter
            adapter.setList(item.variant_info)
        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.recycler).adapter = null
        }
    }
}
