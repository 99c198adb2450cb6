/*
 * Presents the base number-string edit dialog as a price editor: it supplies the title and whether
 * negative input is allowed, and after the base setup it adds a dollar symbol and limits the
 * keyboard to two decimal places.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogEditNumberStrBinding
import com.melterio.yugu.goretail.ui.dialog.BaseNumberStringEditDialog
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * Both arguments have defaults, so a bare instance reports negative input as not allowed and falls
 * back to the item price title.
 */
class EditPriceDialog(
    private val inputNegative: Boolean = false,
    private val title: String = ""
) :
    BaseNumberStringEditDialog() {

    override fun setDialogTitle(): String {
        // Fall back to the default item price title when none was given
        return if (!StringUtils.isNullOrEmpty(title)) {
            title
        } else {
            getString(R.string.item_price)
        }
    }

    override fun inputNegative(): Boolean {
        return inputNegative
    }

    override fun initData() {
        super.initData()


        setSymbol("$")


        // 设置小数限制
        (viewBinding as DialogEditNumberStrBinding).keyBoard.setInputDecimal()

        (viewBinding as DialogEditNumberStrBinding).keyBoard.setDecimalLength(2)
    }

}
