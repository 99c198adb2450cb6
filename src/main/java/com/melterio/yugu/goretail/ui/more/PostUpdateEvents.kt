/*
 * When invoked, posts three refresh events through EvenDataUtil in order: self menu, menu
 * sections, then categories.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.event.EvenDataUtil

internal object PostUpdateEvents : Function0<Unit> {
    override fun invoke() {
        EvenDataUtil.postEven(EvenDataUtil.REFRESH_SELF_MENU)
        EvenDataUtil.postEven(EvenDataUtil.REFRESH_MENU_SECTION)
        EvenDataUtil.postEven(EvenDataUtil.REFRESH_CATEGORIES)
    }
}
