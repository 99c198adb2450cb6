/*
 * Binds each CashRecord to one row of item_cash_record. Records where recordInOut() is true show a
 * signed amount and an optional remark. Other records show the end-shift-attempted text with no
 * remark. Every row shows the time and the operator.
 */
package com.melterio.yugu.goretail.ui.cash

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.CashRecord
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

/**
 * 现金记录列表的适配器
 */
class CashRecordAdapter : BaseQuickAdapter<CashRecord, BaseViewHolder>(R.layout.item_cash_record) {

    override fun convert(holder: BaseViewHolder, item: CashRecord) {
        holder.setText(R.id.tvTime, MyTimeUtils.millis2Date(item.recordTime))
        if (item.recordInOut()) {
            // payCash is divided by 100 before formatting. A payType of 1 gets a leading minus:
            // for example, payCash "1250" with payType 1 becomes "-" plus the formatted 12.5. Any
            // other payType shows the amount unsigned.
            holder.setText(
                R.id.tvValue,
                if (item.payType == 1) "-" + StringFormat.formatPriceToText(BizCalculate.divide(item.payCash, "100")) else StringFormat.formatPriceToText(BizCalculate.divide(item.payCash, "100"))
            )
            holder.setText(
                R.id.tvRemark,
                StringUtils.getNotNullValueWithEmpty(item.payDescription)
            )
            // The remark is hidden when payDescription is null or empty.
            holder.setVisible(
                R.id.tvRemark,
                !StringUtils.isNullOrEmpty(item.payDescription)
            )
        } else {
            holder.setText(
                R.id.tvValue, context.getString(R.string.end_shift_attempted)
            )
            // Rows are recycled, so the remark must be hidden explicitly here, or a previous row's
            // remark could remain visible.
            holder.setVisible(
                R.id.tvRemark,
                false
            )
        }
        holder.setText(
            R.id.tvOperator,
            context.getString(R.string.operator_x, item.cashierName)
        )
    }
}
