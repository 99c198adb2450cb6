/*
 * Sends Bixolon print jobs to per-printer helper objects cached in two companion-level maps: USB
 * helpers keyed by vID and network helpers keyed by IP. Each put call queues a closure on the
 * shared thread pool, which finds or creates the matching helper and hands it a
 * BixolonPrintDataBean. onDestroy disconnects every cached helper and empties both maps, so later
 * put calls build fresh helpers.
 */
package com.melterio.yugu.goretail.print.bixolon

import com.melterio.yugu.goretail.print.bean.BixolonPrintDataBean
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.thread.ThreadPoolManager

/**
 *  bixolon 打印机帮助类
 */
class BixolonPrinterHelper private constructor(){
    companion object{
        /**
         * Volatile lets the unsynchronized first null check in getInstance see an instance written
         * by another thread.
         */
        @Volatile
        private var instance : BixolonPrinterHelper? = null
        private val usbPrinterMap : MutableMap<Int,BixolonUSBPrinterHelper> by lazy{ mutableMapOf() }
        private val netPrinterMap : MutableMap<String,BixolonNetPrinterHelper> by lazy { mutableMapOf() }

        // 双重检查锁单例
        @JvmStatic
        fun getInstance() : BixolonPrinterHelper = instance ?: synchronized(this) {
            instance ?: BixolonPrinterHelper().also { instance = it }
        }

        /**
         * 发送网络打印机打印任务
         * 如果是新地址，那么自动添加一个打印机进预存HashMap
         * 添加到线程池自行打印
         */
        @JvmStatic
        fun putTaskByNet(printID : String,bitmap: ByteArray, ip : String,  adjustXPosition: Int, ratio : String, graphicQuality : Int){
            ThreadPoolManager.getInstance().addTask {
                var printer = netPrinterMap[ip]
                if (printer == null){
                    // adjustXPosition and ratio only apply when a helper is first created for this
                    // ip; later tasks to the same ip reuse it, and their values are ignored.
                    printer = BixolonNetPrinterHelper(ip,adjustXPosition,ratio)
                    netPrinterMap[ip] = printer
                }
                printer.putTask(BixolonPrintDataBean(printID,bitmap,ip,false, graphicQuality))
                LogByDBUtil.recordByDebug("任务 - $printID 加入厨房标签打印机${ip}成功")
            }
        }

        /**
         * 发送USB打印机打印任务
         *
         */
        @JvmStatic
        fun putTaskByUSB(printID : String,bitmap: ByteArray, vID: Int, adjustXPosition: Int, ratio : String, graphicQuality : Int){
            ThreadPoolManager.getInstance().addTask {
                var printer = usbPrinterMap[vID]
                if (printer == null){
                    printer = BixolonUSBPrinterHelper(vID,adjustXPosition,ratio)
                    usbPrinterMap[vID] = printer
                }
                // The bean carries vID as a string with true, where the network path passes ip
                // with false.
                printer.putTask(BixolonPrintDataBean(printID,bitmap,vID.toString(),true, graphicQuality))
            }
        }
        @JvmStatic
        fun onDestroy(){
            usbPrinterMap.forEach {
                it.value.disconnect()
            }
            // Clearing after disconnect means the next task for that vID creates a new helper.
            usbPrinterMap.clear()

            netPrinterMap.forEach {
                it.value.disconnect()
            }
            netPrinterMap.clear()
        }
    }
}
