/*
 * Holds one CASSerialManager in the companion object and sends every call to it, so all callers
 * share the same manager whether or not they go through getInstance. createManager must run first.
 * Until then each method does nothing or returns its default. getCASWeightData is the polling
 * entry point: when the manager is working it sends a command chosen by scale brand, and otherwise
 * it re-initialises with the given IDs. Each log line goes to the background log store.
 */
package com.melterio.yugu.goretail.serial

import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils

/***
 * 使用serial库来进行串口秤的封装操作
 */
class UsbSerialHelper private constructor() {

    companion object {
        /**
         * Volatile lets other threads see the published instance, and the second null check inside
         * the lock stops two threads from each creating one.
         */
        @Volatile
        private var instance: UsbSerialHelper? = null

        @JvmStatic
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: UsbSerialHelper().also { instance = it }
        }

        /**
         * 日志Tag
         */
        const val TAG = "UsbSerialHelper"

        /**
         * CAS的管理类
         */
        private var casSerialManager: CASSerialManager? = null

        /**
         * 创建串口管理类
         */
        fun createManager() {
            // Each call replaces the held manager with a new one.
            casSerialManager = CASSerialManager()
        }

        /**
         *  根据使用的产品：初始化
         */
        fun onInitCASSerialDevice(vID: Int, pID: Int) {
            saveLog(TAG, "onInitCASSerialDevice：${vID} - ${pID} | ScaleBrand = ${GlobalValueManager.getScaleBrand()}")
            casSerialManager?.onInit(vID, pID)
        }

        /**
         * Returns true only when the manager is working and sendData reports success. Otherwise it
         * calls onInit(vID, pID) and returns false, so a caller that polls will retry once
         * initialisation completes.
         */
        fun getCASWeightData(vID: Int, pID: Int): Boolean {
            var success = false
            if (casSerialManager != null && casSerialManager?.isWorking() == true) {
                saveLog(TAG, "Working from：${vID} - ${pID} | ScaleBrand = ${GlobalValueManager.getScaleBrand()} | time = ${MyTimeUtils.getNowTimeString()}")
                // Brand "1" gets one command, and every other brand value gets the other.
                if (GlobalValueManager.getScaleBrand() == "1") {
                    success = casSerialManager?.sendData("W\r") ?: false
                } else {
                    success = casSerialManager?.sendData("S14\r") ?: false
                }
            } else {
                saveLog(TAG, "Not Working from：${vID} - ${pID}")
                casSerialManager?.onInit(vID, pID)
            }
            return success
        }

        fun clearCacheData(){
            casSerialManager?.clear()
        }

        fun getThisIDPair(): Pair<Int, Int> {
            // The pair is (-1, -1) when there is no manager or the manager returns null.
            return casSerialManager?.getIDPair() ?: Pair(-1, -1)
        }

        /**
         * 设置获取到数据监听
         */
        fun setCASSerialListener(l: CASSerialManager.CASSerialListener?) {
            casSerialManager?.setOnCasSerialListener(l)
        }

        /**
         * 设置Driver
         */
        fun setDriver(driver: UsbSerialDriver) {
            casSerialManager?.setDriver(driver)
        }

        /**
         * 释放资源
         */
        fun onDestroyCASSerialDevice() {
            // The receiver is released before the manager is destroyed, and both calls are skipped
            // when no manager exists.
            casSerialManager?.destroyUsbBroadcastReceiver()
            casSerialManager?.onDestroy()
        }

        /**
         * 判断有没有初始化USB
         */
        fun isCASSerialDeviceInitialized(): Boolean {
            // Also false when createManager has not run.
            return casSerialManager?.isInitialized() ?: false
        }

        /**
         * 判断USB设备是否有效
         */
        fun isDeviceValid(vendorId: Int): Boolean{
            return casSerialManager?.isUsbDeviceConnected(vendorId) ?: false
        }

        fun test(){
            casSerialManager?.test()
        }

        fun testScanner() {
            casSerialManager?.testScannerByDataLogic()
        }

        private fun saveLog(remark: String, content: String) {
            // Every entry is filed under the "NewWeight" category, with the caller's tag as its
            // remark.
            PushLogToBackgroundUtils.putLog("NewWeight", remark, content)
        }
    }


}
