/*
 * Renders category parent rows in a tree list and turns taps into expand, collapse and selection
 * events. Tapping the row toggles expansion. Before toggling, it asks the owner through the child
 * callback to load children when a collapsed node's loaded children don't match its count, or when
 * its id was marked with addModifyID. Tapping the checkbox flips the node's all-select flag and
 * reports it through the checkbox callback. The chose flag, fixed at construction, hides the
 * item-count label.
 */
package com.melterio.yugu.goretail.ui.manage.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.treenode.ParentNode

class CategoryNodeAdapter(private val chose: Boolean = false) : BaseNodeProvider() {

    private var getChildCallBack: ((parent: ParentNode) -> Unit)? = null

    private var getCbCallBack: ((parent: ParentNode, isChose: Boolean) -> Unit)? = null

    /**
     * Ids whose children must be fetched again on the next row tap even when the counts already
     * match. clearModifyID empties the set, and an id is removed once its fetch is triggered.
     */
    private val modifyChildIDSet = mutableSetOf<String>()

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_product_manager_categories_node

    fun setShowCB(isShowCb: Boolean) {
        this.isShowCb = isShowCb
    }

    /**
     * convert only ever makes the checkbox visible. Turning this flag off later does not hide
     * checkboxes already shown.
     */
    private var isShowCb = false

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val mCategory = item as ParentNode
        if (isShowCb) helper.getView<CheckBox>(R.id.cb_box).visibility = View.VISIBLE
        helper.setText(R.id.tvName, mCategory.name)
        if (chose) {
            helper.setGone(R.id.tvOptionValue, true)
        } else {
            helper.setGone(R.id.tvOptionValue, false)
            helper.setText(R.id.tvOptionValue, context.getString(R.string.x_items, mCategory.count.toString()))
        }
        helper.getView<ImageView>(R.id.ivOptionNext)
            .setImageResource(if (mCategory.isExpanded) R.drawable.ic_black_bottom else R.drawable.ic_black_right)
        // Only nodes of type 0 show their row. Every other type is collapsed out of the list.
        helper.setGone(R.id.clRoot, mCategory.type != 0)
        if (mCategory.isAllSelect) helper.getView<CheckBox>(R.id.cb_box).isChecked =
            true else helper.getView<CheckBox>(R.id.cb_box).isChecked = false
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        val category = data as ParentNode
        when (view.id) {
            R.id.clRoot -> {
                val id = category.id
                //只有第一次加载或有修改后才需要重新获取数据
                if ((!category.isExpanded && category.count != category.childData.size) || modifyChildIDSet.contains(
                        id
                    )
                ) {
                    // The id is removed before the callback runs, so each addModifyID causes one
                    // refetch only.
                    modifyChildIDSet.remove(id)
                    getChildCallBack?.invoke(category)
                }

                getAdapter()?.expandOrCollapse(position)
            }

            R.id.ivOptionNext -> {
            }

            R.id.cb_box -> {
                // The flag is flipped on the model, but the value reported to the owner is the
                // checkbox view's own checked state.
                category.isAllSelect = !category.isAllSelect
                getCbCallBack?.invoke(category, helper.getView<CheckBox>(R.id.cb_box).isChecked)
            }
        }
    }

    fun setGetChildCallBack(callBack: (parent: ParentNode) -> Unit) {
        getChildCallBack = callBack
    }

    fun setGetCbCallBack(callBack: (parent: ParentNode, isChose: Boolean) -> Unit) {
        getCbCallBack = callBack
    }

    fun addModifyID(id: String) {
        modifyChildIDSet.add(id)

    }

    fun clearModifyID() {
        modifyChildIDSet.clear()
    }
}
