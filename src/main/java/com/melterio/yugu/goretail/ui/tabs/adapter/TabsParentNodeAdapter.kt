/*
 * Binds the group header rows of the tabs tree and expands or collapses a group on tap. A hidden
 * group keeps its row but makes clItem invisible. Otherwise the header shows its name, an open or
 * closed icon taken from isExpanded, and the create-table icon only when canModify is true; tvEdit
 * stays gone in both cases.
 */
package com.melterio.yugu.goretail.ui.tabs.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R

class TabsParentNodeAdapter : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_tabs_parent_node

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as TabsParentNode
        if(data.hidden) {
            helper.setVisible(R.id.clItem , false)
        } else {
            if(data.canModify) {
                helper.setGone(R.id.imCreateTable, false)
                helper.setGone(R.id.tvEdit, true)
            } else {
                helper.setGone(R.id.imCreateTable, true)
                helper.setGone(R.id.tvEdit, true)
            }
            helper.setVisible(R.id.clItem, true)
            helper.setText(R.id.tvName , data.name)
            helper.getView<ImageView>(R.id.imStatus).setImageResource(if(data.isExpanded) R.drawable.ic_table_open else R.drawable.ic_table_close)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // A group toggles only when the moving-state callback returns false. If the callback is
        // unset, the null result does not equal false, so taps never toggle.
        if(getMovingState?.invoke() == false) {
            getAdapter()?.expandOrCollapse(position)
        }
    }

    private var getMovingState: (()-> Boolean)? = null
    fun setOnGetMovingStateListener(getMovingState: ()-> Boolean) {
        this.getMovingState = getMovingState
    }
}
