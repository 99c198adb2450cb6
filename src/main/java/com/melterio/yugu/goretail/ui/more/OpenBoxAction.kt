/*
 * Stateless callback that calls CreatePrintListHelper.startOpenBox() each time it is invoked.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.printer.CreatePrintListHelper

internal object OpenBoxAction : Function0<Unit> {
    override fun invoke() {
        CreatePrintListHelper.startOpenBox()
    }
}
