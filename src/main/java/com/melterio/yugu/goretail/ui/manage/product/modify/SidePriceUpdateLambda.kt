/*
 * Saves a new side price, then updates that side's row in the tree list with the same formatted
 * value.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.chad.library.adapter.base.entity.node.BaseNode
import com.melterio.yugu.goretail.adapters.TreeDataAdapter
import com.melterio.yugu.goretail.entity.treenode.side.SideNode
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SidePriceUpdateLambda(
    private val activity: ModifyProductActivity,
    private val node: SideNode,
    private val adapter: TreeDataAdapter,
    private val item: BaseNode
) : (String) -> Unit {
    override fun invoke(it: String) {
        val formatPrice = StringFormat.formatPrice(it)
        // Runs on the UI scope; the tree is changed only after updateSidePrice returns, since the
        // coroutine runs its steps in order.
        CoroutineUtil.uiScope.launch {
            activity.dataViewModel.updateSidePrice(node.sideID, formatPrice)
            run {
                val findParentNode = adapter.findParentNode(item)
                node.price = formatPrice
                adapter.getItem(findParentNode)
            }.let {
                // Finds the node's position within its parent's children, using 0 when the parent
                // has no child list.
                val indexOf = it.childNode?.indexOf(node) ?: 0
                adapter.nodeSetData(it, indexOf, node)
            }
        }
    }
}
