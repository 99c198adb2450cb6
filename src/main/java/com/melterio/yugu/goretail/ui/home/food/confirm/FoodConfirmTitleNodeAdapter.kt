/*
 * Binds the group header rows of the food confirmation list and toggles their expansion. A header
 * of type 0 is a side or remark group: with an empty cateID it shows only its name, otherwise it
 * adds an arrow and a hint built from forcedSelectNum and chooseNum. Headers of other types show
 * just the name. Clicking a header that has a cateID expands or collapses its children through the
 * owning BaseNodeAdapter, and the arrow follows isExpanded whenever the row binds.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.treenode.foodconfirm.FoodConfirmTitleNode
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import java.math.BigDecimal

/**
 * 零售-菜品选择配置页TitleAdapter
 */
class FoodConfirmTitleNodeAdapter : BaseNodeProvider() {
    /**
     * Type 0 keeps headers apart from the child rows of FoodConfirmItemNodeAdapter, which use 1.
     */
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.item_food_confirm_title

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as FoodConfirmTitleNode

        // Only type 0 headers can carry selection limits; every other type is shown as a plain
        // title.
        if (item.type == 0) {
            convertSideNode(helper, item)
        } else {
            convertNormalNode(helper, item)
        }
    }

    /**
     * 设置普通数据
     */
    private fun convertNormalNode(
        helper: BaseViewHolder,
        foodConfirmTitleNode: FoodConfirmTitleNode
    ) {
        // The hint and arrow are hidden here because a recycled holder may have shown them for a
        // side group.
        helper.setGone(R.id.tvSubName, true)
        helper.setGone(R.id.imStatus, true)
        helper.setText(R.id.tvName, foodConfirmTitleNode.name)
    }

    /**
     * 设置备注配餐和侧菜
     */
    private fun convertSideNode(helper: BaseViewHolder, foodConfirmTitleNode: FoodConfirmTitleNode) {
        helper.setText(R.id.tvName, foodConfirmTitleNode.name)
        // An empty cateID marks a header with no selectable sides, so it gets neither hint nor
        // arrow, and onClick ignores it.
        if (StringUtils.isNullOrEmpty(foodConfirmTitleNode.cateID)) {
            helper.setGone(R.id.tvSubName, true)
            helper.setGone(R.id.imStatus, true)
        } else {//侧菜
            helper.setGone(R.id.imStatus, false)

            val forcedSelectNum = BizCalculate.convertBigDecimal(
                foodConfirmTitleNode.forcedSelectNum
            )
            val chooseNum = BizCalculate.convertBigDecimal(
                foodConfirmTitleNode.chooseNum
            )

            // Stays empty for an optional group with a limit of zero or one, which hides the hint
            // further down.
            var subName = ""

            // Branch order decides the hint, as these cases show. forcedSelectNum 2 and chooseNum
            // 3 give required_choose_x_choose_up_x with 2 and 3, and forcedSelectNum 2 with
            // chooseNum 0 gives required_choose_x with 2. forcedSelectNum 1 and chooseNum 1 fail
            // both of the first tests and give required_choose_but_single. forcedSelectNum 0 and
            // chooseNum 2 give required_choose_up_to with 2.
            if (foodConfirmTitleNode.isRequired()) {// 必选

                // 切换为必选 -> 最少必须选择N个，最多N+
                if ((forcedSelectNum.compareTo(BigDecimal.ONE) >= 0
                            ) && (chooseNum.compareTo(BigDecimal.ONE) > 0)
                ) {
                    // toInt drops any fraction of the limits before they fill the string's
                    // placeholders.
                    subName = context.getString(
                        R.string.required_choose_x_choose_up_x,
                        forcedSelectNum.toInt(),
                        chooseNum.toInt()
                    )
                } else if ((
                            forcedSelectNum.compareTo(BigDecimal.ONE) >= 0
                            ) && (chooseNum.compareTo(BigDecimal.ZERO) == 0)
                ) {
                    subName = context.getString(
                        R.string.required_choose_x,
                        forcedSelectNum.toInt()
                    )
                } else if (forcedSelectNum == BigDecimal.ONE) {
                    subName = context.getString(R.string.required_choose_but_single)
                } else if (chooseNum.compareTo(BigDecimal.ONE) >= 0) {
                    subName = context.getString(R.string.required_choose_up_to, chooseNum.toInt())
                } else {
                    subName = context.getString(R.string.required_choose)
                }
            } else {//选填 -> 最多
                // An optional group shows only an upper limit, and only when that limit is above
                // one.
                if (chooseNum.compareTo(BigDecimal.ONE) > 0) {
                    subName = context.getString(R.string.choose_up_to_x, chooseNum.toInt())
                } else if (chooseNum == BigDecimal.ONE) {
                    // 选填 最多一个 不展示额外信息
                }
            }
            helper.setText(R.id.tvSubName, subName)
            helper.setGone(R.id.tvSubName, StringUtils.isNullOrEmpty(subName))
            // The arrow turns 90 degrees for an expanded group and back to 0 when collapsed; it is
            // set on each bind because holders are recycled.
            if (foodConfirmTitleNode.isExpanded) {
                helper.getView<ImageView>(R.id.imStatus).rotation = 90f;
            } else {
                helper.getView<ImageView>(R.id.imStatus).rotation = 0f;
            }
        }
    }

    /**
     * Only headers with a cateID can expand; toggling needs the owning adapter, so nothing happens
     * when the provider is not attached.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        data as FoodConfirmTitleNode
        if (!StringUtils.isNullOrEmpty(data.cateID)) {
            val adapter: BaseNodeAdapter? = getAdapter()
            if (adapter != null) {
                // 切换展开/收起
                adapter.expandOrCollapse(position)
            }
        }
    }
}
