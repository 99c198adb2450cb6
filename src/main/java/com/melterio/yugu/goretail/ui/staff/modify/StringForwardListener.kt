/*
 * Forwards each string unchanged to the function given at construction.
 */
package com.melterio.yugu.goretail.ui.staff.modify

internal class StringForwardListener(
    private val f: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(str: String) {
        f(str)
    }
}
