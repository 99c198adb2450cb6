/*
 * Binds the child rows of the food confirmation list, where one layout serves three row kinds
 * chosen by ItemNode.itemType: side dishes, a remark line and a promotion switch. Live state is
 * pulled through GetFoodDataCallBack on each bind rather than read from the nodes, so that
 * callback must be set for selections to show. That state covers chosen side IDs, side quantities,
 * the remark text and the promotion switch states. Side rows take their limits from the parent
 * FoodConfirmTitleNode, found through the owning BaseNodeAdapter. They pick radio-style or
 * checkbox-style icons with the same branches the title provider uses for its hint text, while
 * clicks and switch toggles go out through the two listener setters.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.treenode.foodconfirm.FoodConfirmTitleNode
import com.melterio.yugu.goretail.entity.treenode.foodconfirm.ItemNode
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.widget.IosSwitchView
import java.math.BigDecimal

/**
 * 零售-菜品必选子项Adapter
 */
class FoodConfirmItemNodeAdapter : BaseNodeProvider() {

    /**
     * Receives the clicked view, its ItemNode and the adapter position; it is set by
     * setItemClickListener and invoked from onClick, and nothing happens while it is unset.
     */
    private var itemClick: ((View, ItemNode, Int) -> Unit)? = null

    /**
     * Source of the selection state read on every bind; while it is null, no side counts as
     * chosen, the remark falls back to the node name and promotion switches show off.
     */
    private var foodDataGetCallBack: GetFoodDataCallBack? = null

    /**
     * Called with the new switch state and the promotion row's itemID whenever a promotion switch
     * is toggled.
     */
    private var promotionEnableChangeListener: ((Boolean, String) -> Unit)? = null

    fun addPromotionEnableChangeListener(listener: ((Boolean, String) -> Unit)) {
        this.promotionEnableChangeListener = listener
    }

    /**
     * Must differ from the title provider's type 0 so the node adapter can tell parent and child
     * rows apart.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_food_confirm_content

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as ItemNode
        // 0 is a side dish, 1 is the remark and 2 is a promotion; any other value binds nothing.
        when (item.itemType) {
            0 -> convertSideNode(helper, item)
            1 -> convertRemarkNode(helper, item)
            2 -> convertPromotionNode(helper, item)
        }
    }

    /**
     * 设置侧菜
     */
    private fun convertSideNode(helper: BaseViewHolder, itemNode: ItemNode) {
        // The layout holds all three sections and holders are recycled, so each bind shows its own
        // section and hides the other two.
        helper.setGone(R.id.viewContentSide, false)
        helper.setGone(R.id.viewContentRemark, true)
        helper.setGone(R.id.viewContentPromotion, true)

        helper.setText(R.id.tvName, itemNode.name)
        // subName carries the side's extra price; the price view is shown only when that value is
        // not zero, so free sides show just their name.
        if (!BizCalculate.equationZero(itemNode.subName)) {
            helper.setText(R.id.tvPrice, StringFormat.formatPriceToText(itemNode.subName))
            helper.setGone(R.id.tvPrice, false)
        } else {
            helper.setGone(R.id.tvPrice, true)
        }
        // The icon depends on the limits of the parent title node, so the owning adapter is
        // needed; if none is attached, the icon and quantity are left as they were.
        val adapter: BaseNodeAdapter? = getAdapter()
        if (adapter != null) {
            // findParentNode maps this row's position to its parent; the cast relies on side rows
            // always sitting under a FoodConfirmTitleNode.
            val parentNode: FoodConfirmTitleNode = adapter.getItem(
                adapter.findParentNode(
                    helper.adapterPosition
                )
            ) as FoodConfirmTitleNode
            val forcedSelectNum = BizCalculate.convertBigDecimal(
                parentNode.forcedSelectNum
            )
            val chooseNum = BizCalculate.convertBigDecimal(
                parentNode.chooseNum
            )
            // Chosen sides are looked up per category, keyed by the parent's cateID.
            val cateID: String = parentNode.cateID

            // 选中的侧餐集合
            val chosenSideIds: Set<String?>? = foodDataGetCallBack?.getChosenSideIds(cateID)
            // 侧菜是否被选
            var isSideChosen = false
            // Comparing with true treats a null set or a missing callback as not chosen.
            if (chosenSideIds?.contains(itemNode.itemID) == true) {
                isSideChosen = true
            }
            // These branches mirror FoodConfirmTitleNodeAdapter so the icon matches the hint, and
            // only exactly one required pick gets the radio-style require_* icons. With
            // forcedSelectNum 1 and chooseNum 1, the first two tests fail because chooseNum is
            // neither above one nor zero, so the single-pick branch is used. With forcedSelectNum
            // 2 and chooseNum 3, the first branch applies and shows checkbox icons.
            if (parentNode.isRequired()) {
                // 必选
                //最少必须选择N个 + 最多N+
                if ((forcedSelectNum.compareTo(BigDecimal.ONE) >= 0)
                    && (chooseNum.compareTo(BigDecimal.ONE) > 0)
                ) {
                    helper.setBackgroundResource(
                        R.id.ivSelect,
                        if (isSideChosen) R.drawable.multiple_choice else R.drawable.multiple_no_choice
                    )
                } else if ((forcedSelectNum.compareTo(BigDecimal.ONE) >= 0) && (chooseNum.compareTo(BigDecimal.ZERO) == 0)
                ) {
                    helper.setBackgroundResource(
                        R.id.ivSelect,
                        if (isSideChosen) R.drawable.multiple_choice else R.drawable.multiple_no_choice
                    )
                } else if (forcedSelectNum == BigDecimal.ONE) {
                    helper.setBackgroundResource(
                        R.id.ivSelect,
                        if (isSideChosen) R.drawable.require_chosen else R.drawable.require_no_chosen
                    )
                } else if (chooseNum.compareTo(BigDecimal.ONE) >= 0) {
                    helper.setBackgroundResource(
                        R.id.ivSelect,
                        if (isSideChosen) R.drawable.multiple_choice else R.drawable.multiple_no_choice
                    )
                } else {
                    helper.setBackgroundResource(
                        R.id.ivSelect,
                        if (isSideChosen) R.drawable.multiple_choice else R.drawable.multiple_no_choice
                    )
                }
            } else {
                // 非必选
                if (chooseNum.compareTo(BigDecimal.ONE) > 0) {
                    helper.setBackgroundResource(
                        R.id.ivSelect,
                        if (isSideChosen) R.drawable.multiple_choice else R.drawable.multiple_no_choice
                    )
                } else if (chooseNum == BigDecimal.ONE) {
                    helper.setBackgroundResource(
                        R.id.ivSelect,
                        if (isSideChosen) R.drawable.require_chosen else R.drawable.require_no_chosen
                    )
                } else {
                    helper.setBackgroundResource(
                        R.id.ivSelect,
                        if (isSideChosen) R.drawable.multiple_choice else R.drawable.multiple_no_choice
                    )
                }
            }

            // The quantity control appears only for a chosen side whose quantity can be modified;
            // every other case hides it, so a recycled row does not keep an old count.
            if (isSideChosen) {
                //设置侧餐份数
                if (itemNode.canModifyQua) {
                    helper.setGone(R.id.clQua,false)
                    // The quantity comes from the callback by the side's itemID, not from the
                    // node.
                    val sideQua: Int? = foodDataGetCallBack?.getSideQua(itemNode.itemID)
                    helper.setText(R.id.tvNum,sideQua.toString())
                }else{
                    helper.setGone(R.id.clQua,true)
                }
            }else{
                helper.setGone(R.id.clQua,true)
            }

        }
    }

    /**
     * 设置备注
     */
    private fun convertRemarkNode(helper: BaseViewHolder, itemNode: ItemNode) {
        helper.setGone(R.id.viewContentSide, true)
        helper.setGone(R.id.viewContentRemark, false)
        helper.setGone(R.id.viewContentPromotion, true)


        // The callback's remark takes priority; when it is null or empty, the node's name is shown
        // in a lighter grey as a placeholder.
        val remark = foodDataGetCallBack?.remark
        if (StringUtils.isNullOrEmpty(remark)) {
            helper.setText(
                R.id.tvRemark,
                itemNode.name
            )
            helper.setTextColor(
                R.id.tvRemark,
                ContextCompat.getColor(context, R.color.grey_999999)
            )
        } else {
            helper.setText(
                R.id.tvRemark,
                remark
            )
            helper.setTextColor(
                R.id.tvRemark,
                ContextCompat.getColor(context, R.color.grey_333333)
            )
        }
    }

    /**
     * 设置促销
     */
    private fun convertPromotionNode(helper: BaseViewHolder, itemNode: ItemNode) {
        helper.setGone(R.id.viewContentSide, true)
        helper.setGone(R.id.viewContentRemark, true)
        helper.setGone(R.id.viewContentPromotion, false)

        helper.setText(
            R.id.tvPromotionName,
            itemNode.name
        )
        val iosSwitchView = helper.getView<IosSwitchView>(R.id.iosSwitch)
        // The listener is replaced on every bind, so a recycled switch reports the itemID of the
        // row it now shows.
        iosSwitchView.setOnStatusSwitchListener { isChecked ->
            promotionEnableChangeListener?.invoke(isChecked,itemNode.itemID)
        }
        // Without a callback the promotion shows as not applied.
        val promotionApplyStatus = foodDataGetCallBack?.getPromotionApplyStatus(itemNode.itemID) ?: false
        iosSwitchView.setSwitchStatus(promotionApplyStatus, false)
    }

    /**
     * Forwards clicks to the listener from setItemClickListener; the cast assumes this provider
     * only receives ItemNode rows.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        itemClick?.invoke(view, data as ItemNode, position)
    }

    fun setItemClickListener(listener: (View, ItemNode, Int) -> Unit) {
        this.itemClick = listener
    }

    /**
     * Rows bound before this is set keep the null-callback defaults until they are bound again.
     */
    fun setOnGetFoodDataCallBack(callBack: GetFoodDataCallBack) {
        foodDataGetCallBack = callBack
    }

    /**
     * Supplies state that the provider shows but does not own: the order remark, chosen side IDs
     * per category, side quantities and promotion switch states.
     */
    interface GetFoodDataCallBack {
        /**
         * 获取备注
         */
        val remark: String?

        /**
         * 获取菜品选择的单品ID
         */
        fun getChosenSideIds(categoryID: String): Set<String?>?

        /**
         * 获取侧餐数量
         */
        fun getSideQua(sideID:String):Int

        /**
         * 获取促销的开关状态
         */
        fun getPromotionApplyStatus(promotionID:String):Boolean


    }
}
