/*
 * Download callback for the quick sync path that passes progress and errors on to
 * SyncRestaurantDataUtil.syncCallBack. When the download completes, it signals onDownLoadComplete
 * and then works on the IO scope. There it unzips with false and saves the result with
 * saveFileDataQuickly. It then deletes the zip file and its extracted folder, and only after that
 * reports onComplete on the Main dispatcher.
 */
package com.melterio.yugu.goretail.service.sync

import com.blankj.utilcode.util.FileUtils
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.FilePathUtil
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.zhouyou.http.exception.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZipDataQuicklyByUrlCallBack : SimpleDownLoadCallBack<String>() {

    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
        super.update(bytesRead, contentLength, done)
        SyncRestaurantDataUtil.syncCallBack?.update(bytesRead, contentLength, done)
    }

    override fun onComplete(path: String?) {
        super.onComplete(path)
        // Completion is logged through recordByDebug, while onError below uses record.
        LogByDBUtil.recordByDebug("getZipDataQuicklyByUrl: onComplete", "SyncRestaurantDataUtil")
        SyncRestaurantDataUtil.syncCallBack?.onDownLoadComplete()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                //在子线程解压ZIP文件
                val posTypeData = SyncRestaurantDataUtil.unZipData(false)
                SyncRestaurantDataUtil.saveFileDataQuickly(posTypeData)
                //解压完成后删除压缩文件和文件夹
                FileUtils.delete(FilePathUtil.getDownLoadDataPath() + FilePathUtil.getZipDataFileName())
                FileUtils.delete(FilePathUtil.getZipRealDataPath())
                // Main is used so the listener's onComplete runs on the main thread. It is reached
                // only if the unzip, save and deletes did not throw.
                withContext(Dispatchers.Main) {
                    SyncRestaurantDataUtil.syncCallBack?.onComplete(path)
                }
            }
        }
    }

    override fun onError(e: ApiException?) {
        super.onError(e)
        LogByDBUtil.record("getZipDataByUrl: onError", "SyncRestaurantDataUtil")
        SyncRestaurantDataUtil.syncCallBack?.onError(e)
    }
}
