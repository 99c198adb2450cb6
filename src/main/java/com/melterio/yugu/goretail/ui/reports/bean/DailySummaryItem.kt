package com.melterio.yugu.goretail.ui.reports.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 标准 数据 bean
 * type type 表示类型 标题 内容
 * leftContent  第1 个字段需要的内容
 * centerContent  第2 个字段需要的内容
 *
 */
data class DailySummaryItem(
    val type: Int = TITLE,
    val leftContent: String = "",
    val centerContent: String = "",
    val rightContent: String = "",
) : MultiItemEntity {

    /**
     * The adapter picks the layout from this value, so type must be one of the constants below.
     */
    override val itemType: Int
        get() = type

    companion object {
        const val TITLE = 0 //标题
        const val LINE = 1 //分隔线
        const val CONTENT = 2 //内容
        const val ENTER_LINE = 3 //空白
    }
}
