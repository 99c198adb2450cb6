/*
 * Downloads an update APK from a given URL into the app's download directory and relays progress,
 * completion and errors to one listener kept in the companion object. initService must run before
 * getUpdateDataByAPK, because the download reads the lateinit dataService. The listener is a
 * single shared field, so each setOnSyncCallBack replaces the last one, and a null listener means
 * nothing is forwarded. The download starts on an IO coroutine, and only onComplete is switched to
 * the main dispatcher.
 */
package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.FilePathUtil
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.zhouyou.http.exception.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateAppDataUtil private constructor() {


    companion object {
        @Volatile
        private var instance: UpdateAppDataUtil? = null
        /**
         * Set only by initService; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var dataService: SyncRestaurantApiDataService
        private const val TAG = "UpdateAppDataUtil"
        private var syncCallBack: SimpleDownLoadCallBack<String>? = null

        @JvmStatic
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: UpdateAppDataUtil().also { instance = it }
            }

        @JvmStatic
        fun initService() {
            dataService = SyncRestaurantApiDataService()
        }

        /**
         * 同步数据回调
         * @param callBack
         */
        @JvmStatic
        fun setOnSyncCallBack(
            callBack: SimpleDownLoadCallBack<String>?
        ) {
            syncCallBack = callBack
        }

        @JvmStatic
        fun getUpdateDataByAPK(url: String) {
            //涉及文件IO操作
            CoroutineUtil.getIoScope().launch {
                withContext(Dispatchers.IO) {
                    getAPKDataByUrl(url)
                }
            }
        }

        private suspend fun getAPKDataByUrl(url: String) {
            LogByDBUtil.recordByDebug(
                "更新Url = $url | FileName = ${FilePathUtil.getUpdateAppName()} | DownLoadDataPath = ${FilePathUtil.getDownLoadDataPath()}"
            )
            dataService.downLoadUpdateApkDataByUrl(
                url,
                FilePathUtil.getUpdateAppName(),
                FilePathUtil.getDownLoadDataPath(),
                object : SimpleDownLoadCallBack<String>() {
                    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                        super.update(bytesRead, contentLength, done)
                        LogByDBUtil.record(
                            "getAPKDataByUrl: bytesRead = $bytesRead | contentLength = $contentLength",
                            TAG
                        )
                        // Progress is logged first and then forwarded with the same byte counts
                        // and done flag.
                        syncCallBack?.update(bytesRead, contentLength, done)
                    }

                    override fun onComplete(path: String?) {
                        super.onComplete(path)
                        LogByDBUtil.record("getAPKDataByUrl: onComplete = $path", TAG)
                        // onDownLoadComplete is called at once on the callback's thread, while
                        // onComplete is launched in a new coroutine and reaches the listener
                        // afterwards.
                        syncCallBack?.onDownLoadComplete()
                        CoroutineUtil.getIoScope().launch {
                            withContext(Dispatchers.IO) {
                                // The innermost context decides the thread, so the listener's
                                // onComplete runs on the main thread.
                                withContext(Dispatchers.Main) {
                                    syncCallBack?.onComplete(path)
                                }
                            }
                        }
                    }

                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        LogByDBUtil.recordJsonByDebug("getAPKDataByUrl: onError", TAG)
                        syncCallBack?.onError(e)
                    }
                })
        }

    }
}
