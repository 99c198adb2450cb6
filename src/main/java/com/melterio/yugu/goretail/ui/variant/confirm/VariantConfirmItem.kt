/*
 * Describes one row of the confirm list, where itemType, which defaults to type, picks the TITLE
 * or VALUE layout.
 */
package com.melterio.yugu.goretail.ui.variant.confirm

import com.chad.library.adapter.base.entity.MultiItemEntity

data class VariantConfirmItem(
    val type: Int,
    val name: String,
    val info: String,
    override val itemType: Int = type
) : MultiItemEntity {

    fun isTitle() = type == TITLE

    companion object {
        const val TITLE = 0
        const val VALUE = 1
    }
}
