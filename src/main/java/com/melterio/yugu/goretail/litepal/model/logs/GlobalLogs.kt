/*
 * Defines a log row saved through LitePal; when the caller omits them, the time, millisecond time
 * and restaurant ID come from the current clock and global state at construction.
 */
package com.melterio.yugu.goretail.litepal.model.logs

import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.utils.MyTimeUtils

import org.litepal.crud.LitePalSupport

data class GlobalLogs(
    val msg: String = "",
    val key: String = "",
    val time: String = MyTimeUtils.getNowTimeString(),
    val timeLong: String = MyTimeUtils.getNowMillstoString(),
    val restaurantID: String = GlobalValueManager.getRestaurantID()
) : LitePalSupport()
