package com.melterio.yugu.goretail.ui.pay.otherPay.modify

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R

/**
 * The other-payment names being edited: tapping tvName renames, imDelete removes (both handled by
 * ModifyOtherPayFragment as child clicks).
 */
class ModifyOtherPayAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_other_pay_library) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName, item)
    }
}
