/*
 * Lists customer groups with a name, an optional value line and edit and delete icons. The value
 * line describes either a discount percentage or a price level, whose display name comes from the
 * caller-supplied f.
 */
package com.melterio.yugu.goretail.ui.member.v2.group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.member.bean.MemberGroup
import com.melterio.yugu.goretail.utils.StringUtils

class CustomerGroupManagerAdapter(
    private val modify: Boolean = true,
    private val f: (String) -> String?
) :
    BaseQuickAdapter<MemberGroup, BaseViewHolder>(R.layout.item_customer_group_manager) {

    override fun convert(holder: BaseViewHolder, item: MemberGroup) {
        // Discount is checked before price level. For example, discount_content "85" fills
        // discount_x with "85%", and a price level that f cannot resolve (null) gets an empty
        // argument.
        val groupValueText = when {
            item.isDiscount() -> context.getString(
                R.string.discount_x,
                "${item.discount_content}%"
            )

            item.isPriceLevel() && !item.isInvalidPriceLevel() -> context.getString(
                R.string.price_level_x,
                f(item.discount_content) ?: ""
            )

            else -> ""
        }
        val none = "" == item.group_id
        // An empty value text hides tvGroupValue, which covers groups that are neither a discount
        // nor a valid price level.
        val tvGroupValueGone = StringUtils.isNullOrEmpty(groupValueText)
        holder.setText(
           R.id.tvGroupName,
            item.group_name
        )
        holder.setText(
            R.id.tvGroupValue,
            groupValueText
        )
        holder.setGone(
           R.id.tvGroupValue,
            tvGroupValueGone
        )
        // Edit and delete icons appear only when modify is true and group_id is non-empty.
        holder.setGone(
          R.id.imModify,
            !modify || none
        )

        holder.setGone(
            R.id.imDelete,
            !modify || none
        )
    }
}
