/*
 * Downloads a canvas-data zip for the given version on the IO dispatcher, unpacks it into the
 * download-data directory and records that version in MMKV storage. The outcome arrives through
 * the download callback rather than a return value. onComplete unzips the archive, deletes it,
 * saves the version and reports success with an empty string. onError logs the failure and reports
 * a NetErrorException. The result callback is optional, so a null caller only gets the log
 * entries.
 */
package com.melterio.yugu.goretail.service.sync

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.FilePathUtil
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.zhouyou.http.exception.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 下载点餐画布各种数据，并解压到custom Path
* */
internal suspend fun downloadCanvasDataByZip(
    version: String,
    url: String,
    result: OnServiceResponseCallBack<String>?
) {
    withContext(Dispatchers.IO) {
        LogByDBUtil.record("start getCanvasDataByZip = $version")
        // An old archive at the same path is removed first, so a leftover file from an earlier
        // attempt is not unzipped again.
        FileUtils.delete(FilePathUtil.getDownLoadDataPath() + FilePathUtil.getCanvasDataFileName())
        SyncRestaurantDataUtil.dataService.downLoadZipDataByUrl(
            url,
            FilePathUtil.getCanvasDataFileName(),
            FilePathUtil.getDownLoadDataPath(),
            object :
                SimpleDownLoadCallBack<String>() {
                override fun onComplete(path: String?) {
                    super.onComplete(path)
                    ZipUtils.unzipFile(
                        FilePathUtil.getDownLoadDataPath() + FilePathUtil.getCanvasDataFileName(),
                        FilePathUtil.getDownLoadDataPath()
                    )
                    FileUtils.delete(FilePathUtil.getDownLoadDataPath() + FilePathUtil.getCanvasDataFileName())
                    // The version is stored only on the completion path, so a failed download
                    // keeps the previous canvas version.
                    MyMMKVUtils.setCanvasVersion(version)
                    LogByDBUtil.record("getCanvasDataByZip success = $version")
                    result?.onSuccess("")
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    LogByDBUtil.record("getCanvasDataByZip is Failure = ${e?.message}")
                    // If the exception or its message is null, the code falls back to -1 and a
                    // fixed failure text.
                    result?.onErrorResponse(
                        OnServiceResponseCallBack.NetErrorException(
                            e?.code ?: -1,
                            StringUtils.getNotNullValue(e?.message, "DownLoad Canvas Data Failure")
                        )
                    )
                }
            }
        )
    }
}
