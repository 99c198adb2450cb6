/*
 * Builds the settings menu as a new mutable list of eight ItemEnum entries in fixed order: store,
 * EFTPOS, printer, cashier management, preferences, sub display, other pay and scale. Every entry
 * is added unconditionally, unlike the tax rate item in the product menu. Each entry pairs a
 * literal id with a LanguageUtil label and a drawable.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum
import kotlinx.coroutines.CoroutineScope

/**
 * 设置选项
 */
internal class MoreMineViewModelCreateSettingOptions :
    suspend (CoroutineScope) -> MutableList<ItemEnum> {
    override suspend fun invoke(scope: CoroutineScope): MutableList<ItemEnum> {
        return ArrayList<ItemEnum>().apply {
            add(
                ItemEnum(
                    id = "store",
                    name = LanguageUtil.getString(R.string.store),
                    drawableId = R.drawable.store
                )
            )
            // This entry uses ic_eftpos, the same drawable as the check-list EFTPOS item, but with
            // the id eftpos and the string_eftpos label.
            add(
                ItemEnum(
                    id = "eftpos",
                    name = LanguageUtil.getString(R.string.string_eftpos),
                    drawableId = R.drawable.ic_eftpos
                )
            )
            // printer shares ic_set_up_print with check_list_printers.
            add(
                ItemEnum(
                    id = "printer",
                    name = LanguageUtil.getString(R.string.menu_printer),
                    drawableId = R.drawable.ic_set_up_print
                )
            )
            // manager_cashier shares the staff drawable with the check-list staff entry.
            add(
                ItemEnum(
                    id = "manager_cashier",
                    name = LanguageUtil.getString(R.string.manager_cashier),
                    drawableId = R.drawable.staff
                )
            )
            add(
                ItemEnum(
                    id = "preferences",
                    name = LanguageUtil.getString(R.string.preferences),
                    drawableId = R.drawable.preferences
                )
            )
            add(
                ItemEnum(
                    id = "sub_display",
                    name = LanguageUtil.getString(R.string.sub_display),
                    drawableId = R.drawable.customer_display
                )
            )
            add(
                ItemEnum(
                    id = "other_pay",
                    name = LanguageUtil.getString(R.string.other_pay),
                    drawableId = R.drawable.other_pay
                )
            )
            // The id SCALE is upper case, unlike every other id here, so any string comparison
            // against it must match that case.
            add(
                ItemEnum(
                    id = "SCALE",
                    name = LanguageUtil.getString(R.string.scale),
                    drawableId = R.drawable.scale
                )
            )
        }
    }
}
