/*
 * Maps a chosen option to its side id, as a CharSequence, the form joinToString transforms take.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean

internal object OnConfirmSideId : Function1<ChoseOptionBean, CharSequence> {
    override fun invoke(it: ChoseOptionBean): CharSequence {
        return it.side_id
    }
}
