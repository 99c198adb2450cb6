/*
 * Removes a side category row from the product editor: logs it, drops the adapter item at
 * position, then clears the category and its children's checked IDs from the view model and
 * refreshes the option view.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.entity.treenode.side.SideCategoryNode
import com.melterio.yugu.goretail.entity.treenode.side.SideNode
import com.melterio.yugu.goretail.service.db.LogByDBUtil

internal class DeleteSideAction(
    private val position: Int,
    private val sideCategoryNode: SideCategoryNode,
    private val activity: ModifyProductActivity
) : Function0<Unit> {
    override fun invoke() {
        LogByDBUtil.recordByDebug("position = $position , ${sideCategoryNode.cateID}", "DeleteSide")
        activity.contentAdapter.removeAt(position)
        // Collect the side IDs of the removed category's children
        val dataChildList = (sideCategoryNode.childData as MutableList<SideNode>)
            .joinToString(separator = ",", transform = DeleteSideIdsFunction).split(",")
        activity.dataViewModel.removeInFoodSideCateID(sideCategoryNode.cateID)
        activity.dataViewModel.removeAllCheckedNode(dataChildList)
        activity.notifyOptionView()
    }
}
