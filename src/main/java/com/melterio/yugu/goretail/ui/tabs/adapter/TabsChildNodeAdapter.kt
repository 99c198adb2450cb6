/*
 * Renders the child rows of the tabs tree list and passes their clicks to an
 * OnItemOperateListener. convert picks one of three layouts inside one shared item view by turning
 * llNewTab, groupContent and tvTableName on or off. For order rows it turns the order's elapsed
 * time into a label and a badge colour. It also asks choseMoveStateCallBack whether the order is
 * chosen. A chosen row, like a long-pressed order row, is traced to its parent node and to its
 * index inside that parent before the listener is told. If a callback is unset, its step is
 * skipped: no order counts as chosen and no events are sent.
 */
package com.melterio.yugu.goretail.ui.tabs.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class TabsChildNodeAdapter : BaseNodeProvider() {
    private var onItemOperateListener: OnItemOperateListener? = null
    /**
     * Answers whether the given order number is currently chosen; while it is null, every order is
     * treated as not chosen.
     */
    private var choseMoveStateCallBack: ((orderNo: String?) -> Boolean)? = null
    /**
     * Child rows use view type 1, distinct from the parent provider's 0, so the node adapter can
     * route them here.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_tabs_child_node

    /**
     * Type 1 draws the new-tab row and type 2 a table with no order, showing only its table
     * number. Every other type draws an order row.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as TabsChildNode
        when (data.type) {
            1 -> {
                convertEmptyOrderTabsView(helper)
            }
            2 -> {
                convertEmptyOrderTablesView(helper, data)
            }
            else -> {
                convertOrderView(helper, data)
            }
        }
    }

    private fun convertEmptyOrderTablesView(helper: BaseViewHolder, data: TabsChildNode) {
        // Each branch sets all three of llNewTab, groupContent and tvTableName, because a recycled
        // holder keeps whatever visibility its previous row left.
        helper.setGone(R.id.llNewTab, true)
        helper.setVisible(R.id.groupContent, false)
        helper.setVisible(R.id.tvTableName, true)
        helper.setText(R.id.tvTableName, data.tableNo)
        val tvTableNo = helper.getView<ShapeTextView>(R.id.tvTableNo)
        // The badge is cleared and greyed so a recycled holder does not keep an earlier order's
        // number and timer colour.
        tvTableNo.text = ""
        tvTableNo.shapeDrawableBuilder.solidColor = ContextCompat.getColor(context, R.color.color_333_80)
        tvTableNo.shapeDrawableBuilder.intoBackground()
    }

    private fun convertOrderView(helper: BaseViewHolder, data: TabsChildNode) {
        helper.setGone(R.id.llNewTab, true)
        helper.setVisible(R.id.groupContent, true)
        helper.setGone(R.id.tvTableName, true)
        helper.setText(
            R.id.tvCustomerName, StringUtils.getNotNullValue(
                data.customerName, context.getString(R.string.string_customer)
            )
        )
        helper.setText(R.id.tvBalance, StringFormat.formatPriceToText(data.balance))
        // An empty order time falls back to the current time, so the elapsed span starts at zero.
        val startTimes =
            if (StringUtils.isNullOrEmpty(data.orderTime)) MyTimeUtils.getNowMills() else data.orderTime.toLong()
        val endTimes: Long = System.currentTimeMillis()
        val time: String = MyTimeUtils.getTimeSpanByNow(startTimes, endTimes)
        val tvTableNo = helper.getView<ShapeTextView>(R.id.tvTableNo)
        tvTableNo.text = data.tableNo

        // The span is read as hours before the colon and minutes after it; for example "0:45"
        // gives hours 0 and mins 45 and is shown as 0h45mins.
        val index: Int = time.indexOf(":")
        val hours = time.substring(0, index).toInt()
        val mins = time.substring(time.indexOf(":")).replace(":", "").toInt()
        val formatTime: String = time.replace(":".toRegex(), "h") + "mins"
        helper.setText(R.id.tvTimerValue, formatTime)
        val isChoseOrder = choseMoveStateCallBack?.invoke(data.orderNo) ?: false
        // A chosen order is always blue. Otherwise 0:00 to 0:30 is green and 0:31 to 0:60 is
        // yellow. Every other span, such as "1:05", is red.
        val colorRes = if (isChoseOrder) {
            R.color.table_color_blue
        } else {
            if (mins <= 30 && hours == 0) {
                R.color.table_color_green
            } else if ((mins in 31..60) && hours == 0) {
                R.color.table_color_yellow
            } else {
                R.color.table_color_red
            }
        }

        tvTableNo.shapeDrawableBuilder.solidColor = ContextCompat.getColor(context, colorRes)
        tvTableNo.shapeDrawableBuilder.intoBackground()

        // This runs on every bind of a chosen row, so the listener is told again whenever the row
        // is redrawn. The indices stay 0 and -1 when no adapter is attached.
        if (isChoseOrder) {
            var childNodeIndex = 0
            var parentNodePosition = -1
            var parentNode: TabsParentNode? = null
            getAdapter()?.let {
                // findParentNode maps the flat adapter position to the parent row's position. The
                // child's index is its place in that parent's childNode list.
                parentNodePosition = it.findParentNode(helper.position)
                parentNode = it.getItem(parentNodePosition) as TabsParentNode
                parentNode?.let { parent ->
                    childNodeIndex = parent.childNode.indexOf(data)
                }
            }
            onItemOperateListener?.onInitChoseTransfer(
                childNodeIndex, parentNodePosition, helper.position, parentNode, data
            )
        }
    }

    private fun convertEmptyOrderTabsView(helper: BaseViewHolder) {
        helper.setVisible(R.id.llNewTab, true)
        helper.setVisible(R.id.groupContent, false)
        helper.setGone(R.id.tvTableName, true)
        val tvTableNo = helper.getView<ShapeTextView>(R.id.tvTableNo)
        tvTableNo.text = ""
        tvTableNo.shapeDrawableBuilder.solidColor = ContextCompat.getColor(context, R.color.color_333_80)
        tvTableNo.shapeDrawableBuilder.intoBackground()
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        onItemOperateListener?.onClick(view, data, position)
    }

    override fun onLongClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int): Boolean {
        val childNode = data as TabsChildNode
        // Only order rows consume a long press; other rows return false so the press goes
        // unhandled.
        if (!childNode.isOrder) {
            return false
        }
        var childNodeIndex = 0
        var parentNodePosition = -1
        var parentNode: TabsParentNode? = null
        getAdapter()?.let {
            parentNodePosition = it.findParentNode(position)
            parentNode = it.getItem(parentNodePosition) as TabsParentNode
            parentNode?.let { parent ->
                childNodeIndex = parent.childNode.indexOf(childNode)
            }
        }
        onItemOperateListener?.onLongClick(childNodeIndex, parentNodePosition, position, parentNode, childNode)
        return true
    }

    fun setItemOperateListener(onItemOperateListener: OnItemOperateListener) {
        this.onItemOperateListener = onItemOperateListener
    }

    /**
     * @param positionInChild 子列表的position
     * @param positionByParent 父列表的Position
     * @param adapterPosition   总的列表的position
     * @param parentNode
     * @param childNode
     */
    private var choseMoveDataCallBack: ((positionInChild: Int, positionByParent: Int, adapterPosition: Int, parentNode: TabsParentNode?, childNode: TabsChildNode?) -> Unit)? =
        null

    /**
     * onClick fires for any child row, onLongClick only for order rows, and onInitChoseTransfer
     * while a chosen order is being bound.
     */
    interface OnItemOperateListener {
        fun onClick(view: View, data: BaseNode, position: Int)
        fun onLongClick(
            positionInChild: Int,
            positionByParent: Int,
            adapterPosition: Int,
            parentNode: TabsParentNode?,
            childNode: TabsChildNode,
        )
        /**
         * 初始化已经在Transfer界面的订单为Chose状态
         */
        fun onInitChoseTransfer(
            positionInChild: Int,
            positionByParent: Int,
            adapterPosition: Int,
            parentNode: TabsParentNode?,
            childNode: TabsChildNode
        )
    }

    /**
     * The callback is asked on each bind of an order row, so a changed answer shows only after the
     * row is rebound.
     */
    fun setOnChoseMoveCallBack(choseMoveStateCallBack: (orderNo: String?) -> Boolean) {
        this.choseMoveStateCallBack = choseMoveStateCallBack
    }
}
