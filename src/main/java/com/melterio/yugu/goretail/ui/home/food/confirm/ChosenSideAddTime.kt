/*
 * Maps a chosen option to its add time, and returns "0" when that time is null or empty.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean
import com.melterio.yugu.goretail.utils.StringUtils

private object ChosenSideAddTime : Function1<ChoseOptionBean, String> {
    override fun invoke(it: ChoseOptionBean): String {
        // The fallback means callers always get a non-empty string, even for options without a
        // recorded time.
        return if (StringUtils.isNullOrEmpty(it.addTime)) "0" else it.addTime
    }
}
