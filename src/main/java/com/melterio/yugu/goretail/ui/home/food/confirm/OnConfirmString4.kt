/*
 * Identity transform that returns each string unchanged as a CharSequence.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

private object OnConfirmString4 : Function1<String, CharSequence> {
    override fun invoke(it: String): CharSequence {
        return it
    }
}
