/*
 * Download callback for the full restaurant zip that passes progress, completion and errors on to
 * the shared SyncRestaurantDataUtil.syncCallBack, and writes completion and errors to the database
 * log. On completion it launches a coroutine on the IO scope that hands the downloaded path and
 * the unZipChild flag to handleZipDownloadComplete. Because of that launch, onComplete returns
 * before extraction finishes.
 */
package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.zhouyou.http.exception.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZipDataByUrlCallBack(private val unZipChild: Boolean) : SimpleDownLoadCallBack<String>() {

    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
        super.update(bytesRead, contentLength, done)
        // The safe call skips forwarding when no sync listener is registered.
        SyncRestaurantDataUtil.syncCallBack?.update(bytesRead, contentLength, done)
    }

    override fun onComplete(path: String?) {
        super.onComplete(path)
        LogByDBUtil.record("getZipDataByUrl: onComplete", "SyncRestaurantDataUtil")
        // The listener hears that the download finished before any extraction starts.
        SyncRestaurantDataUtil.syncCallBack?.onDownLoadComplete()
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                handleZipDownloadComplete(unZipChild, path)
            }
        }
    }

    override fun onError(e: ApiException?) {
        super.onError(e)
        LogByDBUtil.record("getZipDataByUrl: onError", "SyncRestaurantDataUtil")
        SyncRestaurantDataUtil.syncCallBack?.onError(e)
    }
}
