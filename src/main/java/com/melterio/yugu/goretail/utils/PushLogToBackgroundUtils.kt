/*
 * Collects log entries as JSON objects, appends them to a file in the external storage root, and
 * uploads that file with a multipart POST once it is too large or too old. putLog builds each
 * entry, asks createFile for the file to write and whether it is due for upload, appends the
 * entry, then uploads if needed. The name of the current file is shared state kept through
 * GlobalValueManager, and createFile is synchronized so that concurrent putLog coroutines agree on
 * it. Each file name carries the equipment number and a creation time after its last underscore;
 * isLargeThanTimes parses that time both to decide rollover and to delete old files.
 */
package com.melterio.yugu.goretail.utils

import android.os.Environment
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.JsonObject
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.body.UIProgressResponseCallBack
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.callback.ProgressDialogCallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.utils.HttpLog
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PushLogToBackgroundUtils {

    /**
     * Category strings; putLog writes whatever it receives as errorType into the entry's
     * error_type field.
     */
    const val ERROR = "DisplayError"//报错
    const val Network = "Network"//网络
    const val Subscription = "Subscription"//订阅
    const val Promotion = "Promotion"//promotion
    const val Service = "Service"//service
    const val Warning = "Warning"//warning
    const val Login = "Login"//登录
    const val VIP = "VIP"//会员
    const val Print = "Print"// 打印
    const val REFUND = "Refund"//退款
    const val SubScreen = "SubScreen"//副屏
    const val Order = "Order"//订单
    const val FoodSold = "FoodSold"//售卖
    const val NewWeight = "NewWeight"//称重手机
    const val Uber = "Uber"// ubereats
    const val Food = "Food"//菜品
    const val Weight = "Weight"// 电子称
    const val Operation = "Operation"
    const val Sync = "Sync"
    const val AppInfo = "AppInfo"
    const val DeviceToken = "DeviceToken"

    /**
     * 259200 equals 3 × 86400, the seconds in three days, and 300 equals 5 × 60; both are passed
     * as limitedTime to isLargeThanTimes.
     */
    private const val ThreeDays: Long = 259200
    private const val FiveMinutes: Long = 300
    /**
     * createFile compares file.length() / 1024.0 against this, so a file of 102401 bytes (about
     * 100.0009) triggers rollover.
     */
    private const val mLimitedSize: Int = 100//日志大小 单位kb

    fun putLog(errorType: String = "", remark: String = "", content: String = "") {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("error_time", MyTimeUtils.getNowTimeString())
                jsonObject.addProperty("content", content)
                jsonObject.addProperty("restaurant_id", MyMMKVUtils.getRestaurantId())
                jsonObject.addProperty("mac", DeviceUtils.getUniqueDeviceId())
                jsonObject.addProperty("error_type", errorType)
                jsonObject.addProperty("remark", "$remark | version = 1.0.10")

                // When needUpload is true, the returned file is still the old, full one, because
                // createFile only saves the new name; this entry is appended to the old file
                // before it is uploaded.
                val pair: Pair<File, Boolean> = createFile()
                val file: File = pair.first
                val needUpload: Boolean = pair.second
                try {
                    // If createFile failed and the file was never created, the entry is silently
                    // dropped.
                    if (file.exists()) {
                        LogByDBUtil.recordByDebug("$remark - content = $content", "json文件")
                        // Each object is followed by a comma, so the file holds comma-separated
                        // objects rather than a JSON array.
                        val contentTemp = (jsonObject.toString())+","
                        FileOutputStream(file, true).use { fos ->
                            fos.write(contentTemp.toByteArray())
                        }
                    }
                } catch (e: Exception) {
                    LogByDBUtil.recordByDebug("json文件存储失败 error = ${e.message}", "json文件")
                    e.printStackTrace()

                }

                // Uploading after the append means the entry that triggered rollover is included
                // in the uploaded file.
                if (needUpload) {
                    uploadFile(file)
                }
            }
        }
    }

    //删除3天前的log
    fun deleteOldLogFile() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                // This scans the storage root, which is where createFile places log files.
                val folderPath = Environment.getExternalStorageDirectory().path
                val folder = File(folderPath)
                if (folder.exists() && folder.isDirectory) {
                    for (file in folder.listFiles() ?: emptyArray()) {
                        if (file.exists()) {
                            // isLargeThanTimes returns false for any name without the log prefix,
                            // so other files in the root are never deleted here.
                            if (isLargeThanTimes(file.absolutePath, ThreeDays)) {
                                LogByDBUtil.recordByDebug("文件名 = ${file.absolutePath} 被删除", "被删除的文件")
                                file.delete()
                            }
                        }
                    }
                }
            }
        }

    }

    //上传已存在的log
    fun uploadExistFile() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val folderPath = Environment.getExternalStorageDirectory().path
                LogByDBUtil.recordByDebug("folderPath = $folderPath", "要上传的文件夹")
                val folder = File(folderPath)
                if (folder.exists() && folder.isDirectory) {
                    for (file in folder.listFiles() ?: emptyArray()) {
                        if (file.exists()) {
                            val name = file.getName()
                            // Every matching file is uploaded, including the one currently being
                            // written; nothing is deleted after upload.
                            if (name.startsWith("MoniRetailLog_${MyMMKVUtils.getEquipmentNo()}")) {
                                uploadFile(file)
                            }
                        }
                    }
                }
            }
        }

    }

    private fun isLargeThanTimes(name: String, limitedTime: Long): Boolean {
        if (StringUtils.isNullOrEmpty(name)) return false
        try {
            // The last path segment is the file name; a path with no "/" fails the size check and
            // returns false.
            val nameList = name.split("/")
            if (!nameList.isEmpty() && nameList.size > 1) {
                val targetString = nameList[nameList.size - 1]
                if (targetString.startsWith("MoniRetailLog_${MyMMKVUtils.getEquipmentNo()}")) {
                    // For "MoniRetailLog_<equipment>_<time>.json" the last underscore part is
                    // "<time>.json", and the substring up to the first dot leaves "<time>".
                    val timeTempList = targetString.split("_")
                    if (timeTempList.size > 1) {
                        var timeTemp = timeTempList[timeTempList.size - 1]
                        // A part without a dot makes indexOf return -1, substring throws, and the
                        // catch below makes the result false.
                        timeTemp = timeTemp.substring(0, timeTemp.indexOf("."))
                        return MyTimeUtils.isMoreThanFiveMinutesApart(MyTimeUtils.getNowMillstoString(), timeTemp, limitedTime)
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse failure yields false, so such a file is neither rolled over nor deleted.
            e.printStackTrace()
        }
        return false
    }

    // Returns the current log file and whether it is full or old enough to be uploaded;
    // in that case a new file name is stored for the following logs.
    @Synchronized
    private fun createFile(): Pair<File, Boolean> {
        // The stored name is reused until a rollover replaces it; a new name is built only when
        // none is stored yet.
        var logUploadFileName = GlobalValueManager.getLogUploadFileName()
        if (StringUtils.isNullOrEmpty(logUploadFileName)) {
            logUploadFileName = "${Environment.getExternalStorageDirectory().path}/MoniRetailLog_${MyMMKVUtils.getEquipmentNo()}_${MyTimeUtils.getNowMillstoString()}.json"
        }
        val file = File(logUploadFileName)

        var needSend = false
        try {
            if (!file.exists()) {
                // The name is saved only after creating the file, so the next call takes the size
                // and age branch.
                file.createNewFile()
                GlobalValueManager.saveLogUploadFileName(logUploadFileName!!)
            } else {
                val size = file.length() / 1024.0 > mLimitedSize
                val isTime = isLargeThanTimes(logUploadFileName!!, FiveMinutes)
                // For example, an existing 120 KB file rolls over even if it is only a minute old.
                if (size || isTime) {
                    needSend = true
                    // Only the name changes here; the new file is created on the next call through
                    // the branch that handles a missing file.
                    logUploadFileName = "${Environment.getExternalStorageDirectory().path}/MoniRetailLog_${MyMMKVUtils.getEquipmentNo()}_${MyTimeUtils.getNowMillstoString()}.json"
                    GlobalValueManager.saveLogUploadFileName(logUploadFileName)
                }
            }
        } catch (e: Exception) {
            LogByDBUtil.recordByDebug("报错了", "文件路径")
            e.printStackTrace()
        }

        // On an exception needSend keeps its last value and the file may not exist; putLog checks
        // exists() before writing.
        return Pair(file, needSend)

    }

    private fun uploadFile(file: File) {
        val listener: UIProgressResponseCallBack = object: UIProgressResponseCallBack() {
            override fun onUIResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                HttpLog.e((bytesRead * 100 / contentLength).toInt().toString() + "% ")
            }
        }

        // The multipart POST carries the timestamp, signature, restaurant, device id and the file,
        // with caching disabled.
        EasyHttp.post("/Pushlog/equipmentUploadLog")
                .params("timestamp", SignUtils.getTamp())
                .params("signYugu", SignUtils.toMapSign(MyApplication.context))
                .params("restaurant_id", MyMMKVUtils.getRestaurantId())
                .params("file_info", file, file.name, listener)
                .params("mac", DeviceUtils.getUniqueDeviceId())
                .params("equipment_type", "R")
                .cacheKey("")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(object : ProgressDialogCallBack<String>(null, false, false) {
                    // Both outcomes are only recorded, and the file stays on disk, so
                    // uploadExistFile sends it again later.
                    override fun onError(e: ApiException) {
                        LogByDBUtil.recordByDebug("上传json失败")
                    }

                    override fun onSuccess(shuakaPayBean: String) {
                        LogByDBUtil.recordByDebug("上传json成功")
                    }

                })

    }

}
