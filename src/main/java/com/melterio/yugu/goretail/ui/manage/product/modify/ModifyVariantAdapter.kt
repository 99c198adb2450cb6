/*
 * Binds each VariantContent to an item_variant_group row: the variant name goes into the name
 * view, and the variant_info entries fill a nested horizontal list driven by a GroupAdapter, while
 * the edit control is hidden in every row.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.VariantContent
import com.melterio.yugu.goretail.ui.manage.variant.GroupAdapter
import com.melterio.yugu.goretail.utils.StringUtils

class ModifyVariantAdapter: BaseQuickAdapter<VariantContent, BaseViewHolder>(R.layout.item_variant_group) {
    override fun convert(holder: BaseViewHolder, item: VariantContent) {
        // A blank name clears whatever text the recycled holder already shows.
        if (!StringUtils.isNullOrEmpty(item.variant_name)){
            holder.setText(R.id.name,item.variant_name)
        } else {
            holder.setText(R.id.name,"")
        }
        // An empty variant_info clears the inner list.
        if (item.variant_info.isNotEmpty()){
            // A new horizontal LinearLayoutManager and a new GroupAdapter are attached on every
            // bind, so a recycled row never shows the list of the item it held before.
            holder.itemView.findViewById<RecyclerView>(R.id.recycler).run {
                LinearLayoutManager(this@ModifyVariantAdapter.context).apply {
                    orientation = RecyclerView.HORIZONTAL
                }.run {
                    layoutManager = this
                }
                GroupAdapter().run {
                    adapter = this
                    this.setList(item.variant_info)
                }
            }
        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.recycler).adapter = null
        }
        // This runs on both branches, so no row ever offers editing here.
        holder.setVisible(R.id.edit,false)
    }
}
