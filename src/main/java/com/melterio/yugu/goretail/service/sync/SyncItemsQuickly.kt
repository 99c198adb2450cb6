/*
 * Requests the restaurant's zip through the data service and then runs the quick food-data load
 * from it, in that order.
 */
package com.melterio.yugu.goretail.service.sync

suspend fun syncItemsQuickly(
    restaurantID: String,
) {
    SyncRestaurantDataUtil.dataService.getZipDataByRestaurant(restaurantID)
    SyncRestaurantDataUtil.getFoodDataQuicklyByZip(restaurantID)
}
