/*
 * Binds each Tb_OrderList row into the item_order_v3 layout, with the adapter's orderState
 * deciding what the order-type column shows. For every row, convert logs the state, shades the row
 * when isSelect reports its orderNo, toggles the self-order and new badges, formats table, price
 * and time, and picks the type label. The member name comes from parsing the row's members_json as
 * a list of Member and taking the first entry.
 */
package com.melterio.yugu.goretail.ui.order.manager

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class OrderAdapter(val orderState: String) :
    BaseSingleSelectAdapter<Tb_OrderList>(R.layout.item_order_v3) {
    override fun convert(holder: BaseViewHolder, item: Tb_OrderList) {
        val log_info = "orderState = ${orderState}"
        LogByDBUtil.recordByDebug(log_info)
        val colorBg = if (isSelect(item.orderNo)) R.color.gray_f1 else R.color.white
        // Both colors are set explicitly so a recycled holder does not keep a previous row's
        // highlight.
        holder.setBackgroundColor(
            R.id.clItem,
            ContextCompat.getColor(context, colorBg)
        )
        holder.setGone(R.id.imType, item.is_self != "1")
        // The badge shows only for an unread self order: is_self "1" with is_read "1" hides it.
        holder.setGone(R.id.imNew, !(item.is_read == "0" && item.is_self == "1"))

        holder.setText(
            R.id.tvTableNo,
            StringUtils.getNotNullValue(item.customTableNo, item.tableNo)
        )

        holder.setText(R.id.tvPrice, StringFormat.formatPriceToText(item.totalPrice))
        if (!StringUtils.isNullOrEmpty(item.orderTime)) {
            holder.setText(
                R.id.tvOrderTime,
                MyTimeUtils.millis2Date(item.orderTime)
            )
        } else {
            // Cleared rather than left alone so a reused view does not show another order's time.
            holder.setText(R.id.tvOrderTime, "")
        }
        // In state "3", a wastage row shows the wastage label and others their type name; in other
        // states it shows the type name when order types are enabled, else operatorName, or the
        // stored cashier name if that is empty.
        holder.setText(
            R.id.tvOrderType, if (orderState == "3") ( if (item.is_wastage == "1") {
                LanguageUtil.getString(R.string.str_wastage)
            } else {
                Constants.getInstance().getOrderTypeName(item.orderType)
            })  else if (GlobalValueManager.isOrderTypeEnable()) {
                Constants.getInstance().getOrderTypeName(item.orderType)
            } else {

                if (StringUtils.isNullOrEmpty(item.operatorName)) {
                    MyMMKVUtils.getCashierName()
                } else {
                    item.operatorName
                }
            }
        )

        val membersJson = item.members_json
        // Null or empty JSON hides the name and skips parsing.
        if (StringUtils.isNullOrEmpty(membersJson)) {
            holder.setGone(R.id.tvMemberName, true)
        } else {
            holder.setGone(R.id.tvMemberName, false)
            val member = GsonUtils.fromJson<List<Member>>(
                membersJson, object : TypeToken<List<Member>>() {}.type
            )
            holder.setText(
                R.id.tvMemberName,
                StringUtils.getNotNullValueWithWhippletree(member.firstOrNull()?.members_first_name)
            )
        }
    }
}
