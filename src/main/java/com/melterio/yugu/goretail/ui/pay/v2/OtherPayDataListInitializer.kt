/*
 * Gives a new empty mutable ItemEnum list on every invoke.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.widget.list.ItemEnum

internal object OtherPayDataListInitializer : () -> MutableList<ItemEnum> {
    override fun invoke(): MutableList<ItemEnum> = ArrayList()
}
