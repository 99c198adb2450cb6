/*
 * Refreshes cashier settings on the IO dispatcher, passing the caller's three update flags through
 * to getCashierSetting with its second argument fixed to false.
 */
package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil.Companion.getCashierSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadRestaurantDataSetting(
    restaurantId: String,
    updateSelfMenu: Boolean,
    updateMenuSection: Boolean,
    updateSetting: Boolean
){
    //读取setting 和 设置
    withContext(Dispatchers.IO){
        getCashierSetting(
            restaurantId,
            false,
            updateSelfMenu,
            updateMenuSection,
            updateSetting
        )
    }
}
