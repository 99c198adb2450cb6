/*
 * Fills one customer-list row per Member, with the member's group found through a lookup callback
 * that the host sets. Besides setting views, convert writes the group name, discount content and
 * discount type back into the Member, so anything that later reads that item sees the derived
 * values. If the callback is not set, or it finds no group, the row shows the placeholder text and
 * the plain white group style. The callback must be set before rows are bound.
 */
package com.melterio.yugu.goretail.ui.member.v2

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.member.bean.MemberGroup
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * When canAddToOrder is false, the add-to-order icon is hidden on every row.
 */
class CustomerLibraryAdapter(private val canAddToOrder: Boolean = true) :
    BaseQuickAdapter<Member, BaseViewHolder>(R.layout.item_customer_library) {

    /**
     * Stays null until setGetMemberGroupNameCallBack runs, and while it is null every group lookup
     * yields null.
     */
    private var getMemberGroupName: ((groupID: String) -> MemberGroup?)? = null

    override fun convert(holder: BaseViewHolder, item: Member) {
        holder.setGone(R.id.imAddToOrder, !canAddToOrder)
        holder.setText(R.id.tvFirstChar, item.members_first_name)
        holder.setText(R.id.tvFirstName, item.members_first_name)
        holder.setText(R.id.tvLastName, item.members_last_name)
        holder.setGone(R.id.tvLastName, StringUtils.isNullOrEmpty(item.members_last_name))
        holder.setText(
            R.id.tvPhone,
            StringUtils.getNotNullValueWithWhippletree(item.members_phone)
        )
        holder.setText(
            R.id.tvMembership,
            StringUtils.getNotNullValueWithWhippletree(item.members_code)
        )

        // A member with no group_id is looked up with an empty string.
        val memberGroup = getMemberGroupName?.invoke(item.group_id ?: "")
        val groupName = StringUtils.getNotNullValueWithWhippletree(memberGroup?.group_name)
        holder.setText(R.id.tvGroup, groupName)
        // This changes the bound item itself: the discount becomes the group's discount_content,
        // or the empty-value text when there is no group.
        item.members_discount =
            StringUtils.getNotNullValueWithEmpty(memberGroup?.discount_content)

        holder.setText(
            R.id.tvCredit,
            StringFormat.centConvertDollarWithSymbol(item.balance)
        )

        // The stored name is the displayed text, so a member with no group keeps the placeholder
        // text here rather than null.
        item.members_group_name = groupName
        // 会员组默认优惠类型
        item.members_preferential_type = memberGroup?.discount_type

        //如果会员组有数据,则显示指定颜色,否则显示白色纯色.
        val vTv = holder.getView<ShapeTextView>(R.id.tvGroup)
        val builder = vTv.shapeDrawableBuilder
        // A group_id of "0" gets the plain style even when the lookup returned a named group.
        if (StringUtils.isNullOrEmpty(memberGroup?.group_name) || item.group_id == "0") {//如果会员组没有名称/或者分组id 为0时
            vTv.setTextColor(ContextCompat.getColor(context, R.color.color_tv_333))
            builder.setRadius(0f)
            builder.setSolidColor(ContextCompat.getColor(context, R.color.white))
        } else {//否则设置会员组背景色
            vTv.setTextColor(ContextCompat.getColor(context, R.color.blue_4382EB))
            builder.setRadius(100f)
            builder.setSolidColor(ContextCompat.getColor(context, R.color.blue_E9F7FF))
        }
        // Both branches set the color, radius and fill because views are recycled, and the
        // previous row's style would otherwise remain.
        builder.intoBackground()


    }

    /**
     * Call this before the list is bound, or rows already drawn show no group.
     */
    fun setGetMemberGroupNameCallBack(c: (groupID: String) -> MemberGroup?) {
        this.getMemberGroupName = c
    }

}
