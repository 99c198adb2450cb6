package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.event.EvenDataUtil

internal object PostUpdateEvents : Function0<Unit> {
    override fun invoke() {
        EvenDataUtil.postEven(164)
        EvenDataUtil.postEven(165)
        EvenDataUtil.postEven(166)
    }
}
