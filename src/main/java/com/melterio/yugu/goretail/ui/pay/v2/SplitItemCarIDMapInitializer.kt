/*
 * Returns an empty String-to-String LinkedHashMap, whose iteration follows insertion order.
 */
package com.melterio.yugu.goretail.ui.pay.v2

internal object SplitItemCarIDMapInitializer : () -> MutableMap<String, String> {
    override fun invoke(): MutableMap<String, String> {
        return  LinkedHashMap()
    }
}
