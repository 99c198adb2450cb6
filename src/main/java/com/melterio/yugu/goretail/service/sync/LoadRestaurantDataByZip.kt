/*
 * Loads cashier settings and member groups for a restaurant, then asks the data service for a food
 * zip package. It downloads the zip when a URL comes back and otherwise loads the data through the
 * API. All steps run on the IO dispatcher, and each is logged.
 */
package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.entity.ZipPackoutBean
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil.Companion.dataService
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil.Companion.getCashierSetting
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil.Companion.getMemberGroupData
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil.Companion.getRestaurantDataByApi
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil.Companion.getZipDataByUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadRestaurantDataByZip(restaurantId:String){
    withContext(Dispatchers.IO) {
        LogByDBUtil.record("getZipDataByUrl: get CashierSetting", "SyncRestaurantDataUtil")
        // Uses the same argument order as loadRestaurantDataSetting; here only the third flag,
        // which is updateSelfMenu there, is true.
        getCashierSetting(restaurantId, false, true, false, false)
        LogByDBUtil.record("getZipDataByUrl: get MemberGroupData", "SyncRestaurantDataUtil")
        getMemberGroupData(restaurantId,false)
        LogByDBUtil.record("getZipDataByUrl: get zipData","SyncRestaurantDataUtil")

        val data = dataService.getZipDataByRestaurant(restaurantId)

        val resultCode=data.resultCode
        // Both "404" and "-404" mean the server has no package, so the data comes from the API
        // instead.
        if (resultCode=="404"||resultCode=="-404"){
            LogByDBUtil.record("getZipDataByUrl: Not Data","SyncRestaurantDataUtil")
            getRestaurantDataByApi(restaurantId)
        }else{
            // A null payload and a null food_zip_url both give null here.
            val zip_url=(data.data as ZipPackoutBean?)?.food_zip_url
            if (zip_url==null){
                getRestaurantDataByApi(restaurantId)
            }else{
                LogByDBUtil.record("getZipDataByUrl: Have Data","SyncRestaurantDataUtil")
                getZipDataByUrl(zip_url)
            }
        }
    }
}
