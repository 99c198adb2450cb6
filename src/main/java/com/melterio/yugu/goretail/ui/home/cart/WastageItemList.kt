/*
 * Builds the five wastage reasons in display order, each pairing a fixed lowercase key with a
 * label from LanguageUtil. The labels are read at call time, so they follow the language in effect
 * then. As a () -> List<ItemEnum> object, it can be passed wherever such a function is expected.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum

internal object WastageItemList : () -> List<ItemEnum> {
    /**
     * Each call returns a new mutable list, so a caller that changes it does not affect later
     * calls.
     */
    override fun invoke(): List<ItemEnum> {
        return mutableListOf<ItemEnum>().apply {
            add(
                ItemEnum(
                    "damaged",
                    LanguageUtil.getString(R.string.str_damaged)
                )
            )
            add(
                ItemEnum(
                    "expired",
                    LanguageUtil.getString(R.string.str_expired)
                )
            )
            add(
                ItemEnum(
                    "lost",
                    LanguageUtil.getString(R.string.str_lost)
                )
            )
            add(
                ItemEnum(
                    "notsale",
                    LanguageUtil.getString(R.string.str_not_suitable_for_sale)
                )
            )
            add(
                ItemEnum(
                    "other",
                    LanguageUtil.getString(R.string.str_other)
                )
            )
        }
    }
}
