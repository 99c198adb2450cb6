/*
 * Stateless callback that navigates to the "/ui/Printer_Activity" route through ArouterUtils.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.arouter.ArouterUtils

internal object PrinterActivityJump : Function0<Unit> {
    override fun invoke() {
        ArouterUtils.jumpToStr("/ui/Printer_Activity")
    }
}
