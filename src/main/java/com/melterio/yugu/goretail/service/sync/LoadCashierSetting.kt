/*
 * Fetches member-group data and then the cashier permission settings for a restaurant on the IO
 * dispatcher. A non-null setting is passed to handelCashierSetting together with the canvas
 * callbacks, and refresh events are then posted for the menus, categories and online state.
 * success is invoked on every path that returns normally.
 */
package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.entity.DataEntity3
import com.melterio.yugu.goretail.entity.SyncCashierSetting
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The only added step is a switch to Dispatchers.IO, because getCashierSettingInIo does not change
 * dispatcher itself.
 */
suspend fun loadCashierSetting(restaurantId:String,success:()->Unit,canvasCallBack: OnServiceResponseCallBack<String>, getCanvasResult:(DataEntity3<Boolean,String,String>)->Unit){
    withContext(Dispatchers.IO) {
        getCashierSettingInIo(restaurantId,success,canvasCallBack, getCanvasResult)
    }
}

/*
 下载收银可操作权限设置
*
* */
internal suspend fun getCashierSettingInIo(
    restaurantID: String,
    success: () -> Unit,
    canvasCallBack: OnServiceResponseCallBack<String>?,
    getCanvasResult: (DataEntity3<Boolean, String, String>) -> Unit
) {
    SyncRestaurantDataUtil.getMemberGroupData(restaurantID, false)
    val dataBase = SyncRestaurantDataUtil.dataService.getCashierSetting(restaurantID)
    // A 404 result code means there is nothing to apply, so no data is handled and no refresh
    // events are posted.
    if (dataBase.resultCode == "404") {
        success.invoke()
    } else {
        // A null payload also ends in success with nothing applied.
        val cashierSetting = dataBase.data as SyncCashierSetting?
        if (cashierSetting != null) {
            SyncRestaurantDataUtil.handelCashierSetting(restaurantID, cashierSetting, canvasCallBack, getCanvasResult)
            // These events are posted only after handelCashierSetting returns, so listeners reload
            // after the setting has been handled.
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_SELF_MENU)
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_MENU_SECTION)
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_CATEGORIES)
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_ON_LINE_OPEN_STATE)
            success.invoke()
        } else {
            success.invoke()
        }
    }
}
