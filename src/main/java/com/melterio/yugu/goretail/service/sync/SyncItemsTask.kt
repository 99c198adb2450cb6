/*
 * Runs the zip food-data load on the IO dispatcher, then calls success back on the caller's
 * context; if the load throws, success is skipped.
 */
package com.melterio.yugu.goretail.service.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun syncItemsTask(restaurantID: String, success: () -> Unit) {
    withContext(Dispatchers.IO) {
        SyncRestaurantDataUtil.getFoodDataByZip(restaurantID)
    }
    success.invoke()
}
