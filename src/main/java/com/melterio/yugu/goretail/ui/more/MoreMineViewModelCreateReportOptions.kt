/*
 * Builds the report menu as a new mutable list of two ItemEnum entries, backstage management then
 * daily summary. Each has a literal id, a LanguageUtil label and a drawable.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum
import kotlinx.coroutines.CoroutineScope

/**
 * 报告选项
 */
internal class MoreMineViewModelCreateReportOptions :
    suspend (CoroutineScope) -> MutableList<ItemEnum> {
    override suspend fun invoke(scope: CoroutineScope): MutableList<ItemEnum> {
        return ArrayList<ItemEnum>().apply {
            // Labels come from string resources through LanguageUtil, while the ids admin_manager
            // and daily_summary are literal strings that do not change with the display language.
            add(
                ItemEnum(
                    id = "admin_manager",
                    name = LanguageUtil.getString(R.string.string_backstage_management),
                    drawableId = R.drawable.ic_setup_admin
                )
            )
            add(
                ItemEnum(
                    id = "daily_summary",
                    name = LanguageUtil.getString(R.string.string_daily_summary),
                    drawableId = R.drawable.ic_set_up_summary
                )
            )
        }
    }
}
