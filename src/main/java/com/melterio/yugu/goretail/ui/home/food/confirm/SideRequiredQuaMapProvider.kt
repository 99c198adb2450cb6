/*
 * Returns a new empty mutable map from String to a Triple of three Ints on every call.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

internal object SideRequiredQuaMapProvider :
    (() -> MutableMap<String, Triple<Int, Int, Int>>) {
    override fun invoke(): MutableMap<String, Triple<Int, Int, Int>> {
        return mutableMapOf()
    }
}
