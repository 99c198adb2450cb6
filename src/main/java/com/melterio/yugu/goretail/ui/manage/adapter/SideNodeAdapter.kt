/*
 * Binds a SideNode row in a node tree: it shows the name and formatted price, asks a host-set
 * callback about the side's ID to pick text colours and the checkbox drawable, and finds the
 * parent SideCategoryNode so the last sibling gets rounded bottom corners.
 */
package com.melterio.yugu.goretail.ui.manage.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.treenode.side.SideCategoryNode
import com.melterio.yugu.goretail.entity.treenode.side.SideNode
import com.melterio.yugu.goretail.utils.StringFormat

class SideNodeAdapter : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_side_node

    /**
     * Unset until setGetInFoodStatusCallBack runs; while it is null, every row binds with grey
     * text and an unchecked box.
     */
    private var getInFoodStatusCallBack: ((id: String) -> Boolean)? = null
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val sideNode = item as SideNode
        helper.setText(R.id.tvName, sideNode.sideName)

        val strPrice = StringFormat.formatPriceToText(sideNode.price)
        helper.setText(R.id.tvPrice, strPrice)

        var sideCategoryNode: SideCategoryNode? = null
        // These defaults of 0 and 1 apply when no adapter is attached, so such a row counts as the
        // last child and gets rounded corners.
        var indexOfChild = 0
        var totalSize = 1
        getAdapter()?.run {
            // The parent is located from the holder position minus one; the cast below throws if
            // that node is not a SideCategoryNode.
            val parentNodePosition = findParentNode(helper.adapterPosition - 1)
            val node = getItem(parentNodePosition)
            sideCategoryNode = node as SideCategoryNode
            indexOfChild = sideCategoryNode?.childData?.indexOf(sideNode) ?: 0
            totalSize = sideCategoryNode?.childData?.size ?: 1

        }

        val canChooseSide = getInFoodStatusCallBack?.invoke(sideNode.sideID) == true

        val nameTextColorResId = if (canChooseSide) R.color.color_tv_333
        else R.color.color_tv_999
        // Even when the side can be chosen, the price stays grey if its text equals the formatted
        // "0", so a zero price is never highlighted.
        val priceTextColorResId =
            if (!canChooseSide || strPrice == StringFormat.formatPriceToText("0"))
                R.color.color_tv_999
            else R.color.color_tv_333
        val ivSelectSrcId =
            if (canChooseSide) R.drawable.check_square
            else R.drawable.un_check_square

        helper.setTextColor(R.id.tvName, ContextCompat.getColor(context, nameTextColorResId))
        helper.setTextColor(R.id.tvPrice, ContextCompat.getColor(context, priceTextColorResId))
        helper.setBackgroundResource(R.id.ivSelect, ivSelectSrcId)

        // The last child of a category gets rounded bottom corners
        helper.setBackgroundResource(
            R.id.clRootChild,
            if (indexOfChild == totalSize - 1) R.drawable.bg_bottom_white_radius_4 else R.color.white
        )


    }

    fun setGetInFoodStatusCallBack(callBack: ((id: String) -> Boolean)) {
        this.getInFoodStatusCallBack = callBack
    }
}
