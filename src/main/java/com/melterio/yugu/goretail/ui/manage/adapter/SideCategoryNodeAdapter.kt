/*
 * Renders side-dish category headers in a tree list. Each header carries a subtitle describing its
 * selection rule, built from the forced-select count and the choose-up-to count. Nodes with no
 * category id hide their whole row container and skip the rest of binding. The expanded state
 * switches the arrow icon, the divider's visibility and the background between a top-rounded and a
 * fully rounded shape. Tapping the expand icon toggles that state through the owning adapter.
 */
package com.melterio.yugu.goretail.ui.manage.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.treenode.side.SideCategoryNode
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import java.math.BigDecimal

class SideCategoryNodeAdapter : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_side_categories_node

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val mSubSideNode = item as SideCategoryNode
        if (StringUtils.isNullOrEmpty(mSubSideNode.cateID)) {
            helper.setGone(R.id.clRootParent, true)
            return
        } else {
            helper.setGone(R.id.clRootParent, false)
        }
        val forcedSelectNum = BizCalculate.convertBigDecimal(mSubSideNode.forcedSelectNum)
        //可以选择的份数
        val chooseNum = BizCalculate.convertBigDecimal(mSubSideNode.chooseNum)
        // Required cases, traced: forced 2 and choose 3 gives "required, choose 2, up to 3".
        // Forced 1.5 and choose 0 gives "required, choose 1", since toInt truncates. Forced 0 and
        // choose 2 gives "up to 2".
        val subName = if (mSubSideNode.isRequired()) {
            when {
                //强制选择多份，可最多选份数
                forcedSelectNum >= BigDecimal.ONE && chooseNum > BigDecimal.ONE -> {
                    context.getString(
                        R.string.required_choose_x_choose_up_x,
                        forcedSelectNum.toInt(),
                        chooseNum.toInt()
                    )
                }
                // Here compareTo ignores scale, so 0.00 equals ZERO. The >=
                // and > comparisons ignore scale. toInt() drops any fraction.
                forcedSelectNum >= BigDecimal.ONE && chooseNum.compareTo(BigDecimal.ZERO) == 0 -> {
                    context.getString(
                        R.string.required_choose_x,
                        forcedSelectNum.toInt()
                    )
                }
                //强制选择单份
                forcedSelectNum == BigDecimal.ONE -> {
                    context.getString(R.string.required_choose_but_single)
                }
                chooseNum >= BigDecimal.ONE -> {
                    context.getString(R.string.required_choose_up_to, chooseNum.toInt())
                }
                else -> {
                    context.getString(R.string.required_choose)
                }
            }
        } else {
            when {
                //不是必选的时候，只显示可以选择的份数
                chooseNum > BigDecimal.ONE -> {
                    context.getString(R.string.choose_up_to_x, chooseNum.toInt())
                }
                chooseNum == BigDecimal.ONE -> {
                    ""
                }
                else -> {
                    ""
                }
            }
        }
        helper.setText(R.id.tvSideCategoryName, mSubSideNode.cateName)
            .setText(R.id.tvSubName, subName)
            .setGone(R.id.tvSubName, StringUtils.isNullOrEmpty(subName))
            .setGone(R.id.lineView, !mSubSideNode.isExpanded)
            .setImageDrawable(
                R.id.imExpend,
                if (mSubSideNode.isExpanded)
                    ContextCompat.getDrawable(context, R.drawable.fold_child)
                else ContextCompat.getDrawable(context, R.drawable.expend_child)
            )
        // Expanded headers round only their top corners so the child rows continue the card.
        // Collapsed headers are rounded all round.
        helper.setBackgroundResource(
            R.id.clRootParent,
            if (mSubSideNode.isExpanded) R.drawable.bg_top_white_radius_4
            else R.drawable.shape_bg_white_radius
        )
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.imExpend -> {
                // Tapping imMove falls through with no action here, so only the expand icon
                // changes state.
                getAdapter()?.expandOrCollapse(position)
            }
            R.id.imMove->{

            }
            else -> {}
        }
    }

}
