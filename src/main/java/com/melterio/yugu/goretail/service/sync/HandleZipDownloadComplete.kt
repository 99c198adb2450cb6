/*
 * Replaces the stored food data with the contents of a downloaded zip, deletes both the archive
 * and its extracted folder, then reports the given path to the sync callback. Old data is cleared
 * before the archive is unpacked and saved.
 */
package com.melterio.yugu.goretail.service.sync

import com.blankj.utilcode.util.FileUtils
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil.Companion.deleteOldFoodData
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil.Companion.saveFileData
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil.Companion.syncCallBack
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil.Companion.unZipData
import com.melterio.yugu.goretail.utils.FilePathUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handleZipDownloadComplete(unZipChild:Boolean, path:String?){
    //清除上一版本数据
    deleteOldFoodData()
    //解压
    val list = unZipData(unZipChild)

    saveFileData(list)

    //删除下载数据
    FileUtils.delete(FilePathUtil.getDownLoadDataPath() + FilePathUtil.getZipDataFileName())
    FileUtils.delete(FilePathUtil.getZipRealDataPath())
    // The callback runs on the main dispatcher; when syncCallBack is null, nobody is notified.
    withContext(Dispatchers.Main){
        syncCallBack?.onComplete(path)
    }
}
