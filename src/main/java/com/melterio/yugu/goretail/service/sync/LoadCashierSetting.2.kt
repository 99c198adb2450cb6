package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.entity.DataEntity3
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs getCashierSettingInIo on the IO dispatcher; the caller suspends until it returns.
 */
suspend fun loadCashierSetting(restaurantId:String,success:()->Unit,canvasCallBack: OnServiceResponseCallBack<String>, getCanvasResult:(DataEntity3<Boolean,String,String>)->Unit){
    withContext(Dispatchers.IO) {
        getCashierSettingInIo(restaurantId,success,canvasCallBack, getCanvasResult)
    }
}
