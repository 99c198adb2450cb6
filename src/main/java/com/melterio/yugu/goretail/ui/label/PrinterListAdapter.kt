/*
 * Binds each Tb_Printer row. The name shows through a null-safe string helper. The check icon
 * shows when the printer's id, as a string, is the one the base adapter's isSelect reports as
 * selected.
 */
package com.melterio.yugu.goretail.ui.label

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.BaseSingleSelectAdapter
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.utils.StringUtils

class PrinterListAdapter : BaseSingleSelectAdapter<Tb_Printer>(R.layout.item_chose_printer) {
    override fun convert(holder: BaseViewHolder, item: Tb_Printer) {
        holder.setText(
            R.id.tvPrinterName,
            StringUtils.getNotNullValueWithEmpty(item.name)
        )
        holder.setImageResource(
            R.id.imChose,
            if (isSelect(item.id.toString())) R.drawable.chose_blue_right else R.drawable.un_choose_circle
        )
    }
}
