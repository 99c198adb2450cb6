package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum
import kotlinx.coroutines.CoroutineScope

/**
 * 设置选项
 */
internal class MoreMineViewModelCreateSettingOptions :
    suspend CoroutineScope.() -> MutableList<ItemEnum> {
    /**
     * Builds the settings entries in display order, always eight of them with no conditions. Names
     * are read in the current language when this runs, so a language change only shows after the
     * list is built again.
     */
    override suspend fun invoke(scope: CoroutineScope): MutableList<ItemEnum> {
        return ArrayList<ItemEnum>().apply {
            add(
                ItemEnum(
                    value = "store",
                    name = LanguageUtil.getString(R.string.store),
                    icon = R.drawable.store
                )
            )
            // Uses the same icon as the check list's EFTPOS entry, but its value is "eftpos", not
            // "check_list_eft_pos".
            add(
                ItemEnum(
                    value = "eftpos",
                    name = LanguageUtil.getString(R.string.string_eftpos),
                    icon = R.drawable.ic_eftpos
                )
            )
            add(
                ItemEnum(
                    value = "printer",
                    name = LanguageUtil.getString(R.string.menu_printer),
                    icon = R.drawable.ic_set_up_print
                )
            )
            add(
                ItemEnum(
                    value = "manager_cashier",
                    name = LanguageUtil.getString(R.string.manager_cashier),
                    icon = R.drawable.staff
                )
            )
            add(
                ItemEnum(
                    value = "preferences",
                    name = LanguageUtil.getString(R.string.preferences),
                    icon = R.drawable.preferences
                )
            )
            add(
                ItemEnum(
                    value = "sub_display",
                    name = LanguageUtil.getString(R.string.sub_display),
                    icon = R.drawable.customer_display
                )
            )
            add(
                ItemEnum(
                    value = "other_pay",
                    name = LanguageUtil.getString(R.string.other_pay),
                    icon = R.drawable.other_pay
                )
            )
            // Unlike the other values this one is upper case, so any match on value must use
            // "SCALE" exactly.
            add(
                ItemEnum(
                    value = "SCALE",
                    name = LanguageUtil.getString(R.string.scale),
                    icon = R.drawable.scale
                )
            )
        }
    }
}
