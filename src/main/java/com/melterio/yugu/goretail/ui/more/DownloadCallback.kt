/*
 * Shows download progress in a ProgressDialog and, once the file is saved, opens it with the
 * package installer. Dialog text, dismissal and toasts are posted with activity.runOnUiThread so
 * they run on the main thread. The shared Timer is cancelled when the download ends, fails or
 * completes.
 */
package com.melterio.yugu.goretail.ui.more

import android.content.Intent

import androidx.core.content.FileProvider

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.service.sync.SimpleDownLoadCallBack
import com.melterio.yugu.goretail.ui.dialog.ProgressDialog
import com.melterio.yugu.goretail.utils.FilePathUtil
import com.zhouyou.http.exception.ApiException

import java.io.File
import java.util.Timer

import kotlin.math.roundToInt
import kotlin.math.roundToLong

class DownloadCallback(
    private val timer: Timer,
    private val activity: MoreMineActivity,
    private val syncProgressDialog: ProgressDialog,
) :
    SimpleDownLoadCallBack<String>() {
    override fun onDownLoadComplete() {
        super.onDownLoadComplete()
        // Cancelling the timer here means no task still scheduled on it runs after the transfer
        // ends.
        timer.cancel()
    }

    override fun onStart() {
        super.onStart()
        //开始下载
        activity.runOnUiThread {
            syncProgressDialog.setTipsContent(activity.getString(R.string.request_download))
        }
    }

    override fun onError(e: ApiException?) {
        super.onError(e)
        //下载失败
        activity.runOnUiThread {
            timer.cancel()
            syncProgressDialog.dismiss()
            activity.showToast(msg = activity.getString(R.string.str_apk_error))
        }
    }

    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
        super.update(bytesRead, contentLength, done)
        //下载进度回调
        activity.runOnUiThread {
            // Turns bytes into megabytes with two decimals. For example, 2,345,678 bytes gives
            // 234.5678, which rounds to 235 and shows as "2.35". A length of 10,500,000 shows as
            // "10.5", because Float.toString drops trailing zeros.
            val content = activity.getString(
                R.string.downloading_x, ((bytesRead / 1000000f * 100f).roundToLong() / 100f).toString(),
                ((contentLength / 1000000f * 100f).roundToInt() / 100f).toString()
            )
            syncProgressDialog.setTipsContent(content)
        }
    }

    override fun onComplete(path: String?) {
        super.onComplete(path)
        //下载完成
        activity.runOnUiThread {
            timer.cancel()
            syncProgressDialog.dismiss()
            val newFilePath =
                FilePathUtil.getDownLoadDataPath() + FilePathUtil.getUpdateAppName()
            val updateFile = File(newFilePath)
            // If the file is missing, nothing is installed, and the dialog has already been
            // dismissed.
            if (updateFile.exists()) {
                val i = Intent()
                i.action = Intent.ACTION_VIEW
                // getUriForFile throws if this authority, or the file's directory, is not set up
                // for a FileProvider.
                val uri = FileProvider.getUriForFile(
                    activity,
                    "com.melterio.yugu.goretail.fileProvider",
                    updateFile
                )
                // Lets the app that receives the intent access the content URI.
                i.addFlags(
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                i.setDataAndType(uri, "application/vnd.android.package-archive")
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(i)
            }
        }
    }
}
