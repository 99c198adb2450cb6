/*
 * Builds the check-list menu as a fresh mutable list of three ItemEnum entries in fixed order:
 * printers, EFTPOS, then staff. Each entry pairs a literal string id with a label looked up
 * through LanguageUtil and a drawable resource.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum
import kotlinx.coroutines.CoroutineScope

/**
 * Check列表选项
 */
internal class MoreMineViewModelCreateCheckListOptions :
    suspend (CoroutineScope) -> MutableList<ItemEnum> {
    override suspend fun invoke(scope: CoroutineScope): MutableList<ItemEnum> {
        // A new ArrayList is built on every call, so a caller may change the returned list without
        // affecting later calls. The order of the add calls sets the indices: 0 is printers, 1 is
        // EFTPOS and 2 is staff.
        return ArrayList<ItemEnum>().apply {
            add(
                ItemEnum(
                    id = "check_list_printers",
                    name = LanguageUtil.getString(R.string.check_list_printers),
                    drawableId = R.drawable.ic_set_up_print
                )
            )

            add(
                ItemEnum(
                    id = "check_list_eft_pos",
                    name = LanguageUtil.getString(R.string.check_list_eft_pos),
                    drawableId = R.drawable.ic_eftpos
                )
            )

            add(
                ItemEnum(
                    id = "check_list_staff",
                    name = LanguageUtil.getString(R.string.check_list_staff),
                    drawableId = R.drawable.staff
                )
            )
        }
    }
}
