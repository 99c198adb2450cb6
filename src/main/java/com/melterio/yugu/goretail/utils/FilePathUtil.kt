/*
 * Builds the app's file names and paths, all under the app-specific external Downloads directory.
 * Several names embed the current date string from MyTimeUtils, so they change each day and must
 * be rebuilt rather than cached.
 */
package com.melterio.yugu.goretail.utils

import android.os.Environment
import com.melterio.yugu.goretail.app.MyApplication

object FilePathUtil {

    // 项目目录文件
    fun getDownLoadDataPath(): String {
        // The trailing slash lets every other path here be built by plain concatenation.
        return MyApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/"
    }

    //对应zipALlData
    fun getZipAllDataPath(): String {
        return getDownLoadDataPath() + "zipData/"
    }

    //对应realZIpData
    fun getZipRealDataPath(): String {
        return getDownLoadDataPath() + "realZipData/"
    }

    //downLoadDataPath 更新apk名
    fun getUpdateAppName():String{
        return "GoRetail_${MyTimeUtils.getTodayString()}.apk"
    }

    //获取店铺logo 信息
    private fun getRestaurantLogoName(): String {
        return "logoPrint.png"
    }

    // 获得单据标题 信息
    private fun getReceiptImage(): String {
        return "receipt.png"
    }

    //实际路径
    fun getRestaurantLogoFilePath(): String {
        return getDownLoadDataPath() + getRestaurantLogoName()
    }

    fun getReceiptImagePath(): String {
        return getDownLoadDataPath() + getReceiptImage()
    }


    //实时写入数据路径
    private fun getSyncInfoFileName(): String {
        // Gives one sync file per day, named "<today>.txt", so writes on a new day go to a new
        // file.
        return MyTimeUtils.getTodayString() + ".txt"
    }

    //获取绝对路径
    fun getSyncInfoFilePath(): String {
        return getDownLoadDataPath() + getSyncInfoFileName()
    }


    //测试日志 路径
    fun getTestInfoFilePath():String{
        return getDownLoadDataPath() + MyTimeUtils.getTodayString() + "_DEBUG.txt"
    }

    //html页路径
    fun getCanvasIndexPath(): String {
        return "${getDownLoadDataPath()}dist/index.html"
    }

    //压缩文件路径
    fun getLocalZip(): String {
        return getDownLoadDataPath() + "myZip" + ".zip"

    }

    /**
     * These return bare file names, not paths, so callers must join them with a directory
     * themselves.
     */
    fun getCanvasDataFileName(): String {
        return "canvasLayout.zip"
    }

    fun getZipDataFileName(): String {
        return "zipAll.zip"
    }
}
