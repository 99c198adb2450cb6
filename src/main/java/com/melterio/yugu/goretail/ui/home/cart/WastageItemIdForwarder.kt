/*
 * Adapts a list item selection to a string callback by forwarding only the item's id.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.widget.list.ItemEnum

internal class WastageItemIdForwarder(
    private val callback: (String) -> Unit
) : (ItemEnum) -> Unit {
    override fun invoke(it: ItemEnum) {
        callback(it.id)
    }
}
