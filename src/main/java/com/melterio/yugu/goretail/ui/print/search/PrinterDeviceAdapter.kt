/*
 * Binds each Tb_Printer to an option row titled with its showUsbSerialNumber, starting from an
 * empty list that the search dialogs fill.
 */
package com.melterio.yugu.goretail.ui.print.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.widget.option.ComOptionItem

class PrinterDeviceAdapter : BaseQuickAdapter<Tb_Printer, BaseViewHolder>(
    R.layout.item_search_printer,
    mutableListOf()
) {
    override fun convert(holder: BaseViewHolder, item: Tb_Printer) {
        val coiPrinter = holder.getView<ComOptionItem>(R.id.coiPrinter)
        coiPrinter.setTitle(item.showUsbSerialNumber)
        // Only the last row hides its divider; with three items, positions 0 and 1 show it and
        // position 2 does not.
        coiPrinter.setLineVisibility(holder.adapterPosition != data.size - 1)
    }
}
