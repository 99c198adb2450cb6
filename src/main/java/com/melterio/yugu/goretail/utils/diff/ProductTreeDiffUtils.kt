package com.melterio.yugu.goretail.utils.diff

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.entity.node.BaseNode
import com.melterio.yugu.goretail.entity.treenode.ChildNode
import com.melterio.yugu.goretail.entity.treenode.ParentNode

/**
 * <p>商品树状列表的差异化对比</p>
 */
class ProductTreeDiffUtils: DiffUtil.ItemCallback<BaseNode>() {
    /**
     * Called to check whether two objects represent the same item.
     *
     *
     * For example, if your items have unique ids, this method should check their id equality.
     *
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     * @return True if the two items represent the same object or false if they are different.
     */
    override fun areItemsTheSame(oldItem: BaseNode, newItem: BaseNode): Boolean {
        // This relies on BaseNode equality, and areContentsTheSame runs only when this returns
        // true.
        return oldItem == newItem
    }

    /**
     * Called to check whether two items have the same data.
     *
     *
     * This information is used to detect if the contents of an item have changed.
     *
     *
     * This method to check equality instead of [ Object#equals][Object.equals] so that you can change its behavior depending on your UI.
     *
     *
     * For example, if you are using DiffUtil with a
     * [ ][androidx.recyclerview.widget.RecyclerView.Adapter], you should
     * return whether the items' visual representations are the same.
     *
     *
     * This method is called only if [.areItemsTheSame] returns
     * `true` for these items.
     *
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     * @return True if the contents of the items are the same or false if they are different.
     */
    override fun areContentsTheSame(oldItem: BaseNode, newItem: BaseNode): Boolean {
        // Every node passed in must be a ParentNode; any other BaseNode throws ClassCastException.
        val oldParentItem:ParentNode = oldItem as ParentNode
        val newParentItem:ParentNode = newItem as ParentNode
        if(oldParentItem.id != newParentItem.id){
            return false
        }
        if(oldParentItem.name != newParentItem.name){
            return false
        }
        if(oldParentItem.count != newParentItem.count){
            return false
        }
        val oldChildItemList = oldParentItem.childData
        val newChildItemList = newParentItem.childData
        // Children are compared by index, so the same children in a new order count as changed.
        if(oldChildItemList.size != newChildItemList.size){
            return false
        }
        oldChildItemList.indices.forEach { index ->
            val oldChildItem:ChildNode = oldChildItemList[index] as ChildNode
            val newChildItem:ChildNode = newChildItemList[index] as ChildNode
            if(oldChildItem.id != newChildItem.id){
                return false
            }
            if(oldChildItem.name != newChildItem.name){
                return false
            }
            if(oldChildItem.colorValue != newChildItem.colorValue){
                return false
            }
            if(oldChildItem.image != newChildItem.image){
                return false
            }
            if(oldChildItem.price != newChildItem.price){
                return false
            }
        }

        // Only the fields checked above are compared, so a change in any other field will not
        // redraw the item.
        return true
    }
}
