/*
 * Stores a member group as a LitePal record, where discount_type decides how discount_content is
 * read; mark_id is excluded from storage.
 */
package com.melterio.yugu.goretail.ui.member.bean

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

data class MemberGroup(
    var restaurant_id: String,
    var group_name: String = "",
    var group_id: String = "",
    var discount_type: String = "0",
    var discount_content: String = "",
    var is_delete: String = "",
    @Column(ignore = true)
    var mark_id: String = ""
) : LitePalSupport() {
    companion object{
        /**
         * Matches the default discount_type, so a new group counts as neither discount nor price
         * level.
         */
        const val NONE = "0"
        const val DISCOUNT = "1"
        const val PRICE_LEVEL  = "2"
        const val ALL_ID = ""
    }

    /**
     * 是会员折扣
     */
    fun isDiscount(): Boolean {
        return DISCOUNT == discount_type

    }

    /**
     * 是价格等级
     */
    fun isPriceLevel(): Boolean {
        return PRICE_LEVEL == discount_type
    }

    /**
     * 价格等级无效
     */
    fun isInvalidPriceLevel(): Boolean {
        // Checks only discount_content, whatever discount_type holds.
        return discount_content == "-1"
    }
}
