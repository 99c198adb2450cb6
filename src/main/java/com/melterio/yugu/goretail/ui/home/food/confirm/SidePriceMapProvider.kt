/*
 * Returns a new empty mutable String-to-String map on every call.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

internal object SidePriceMapProvider : (() -> MutableMap<String, String>) {
    override fun invoke(): MutableMap<String, String> {
        return mutableMapOf()
    }
}
