/*
 * Keeps one printer object per IP address or USB key in static maps and hands each print task to
 * it, creating the printer on the first task for that key. Permission refresh releases the USB
 * permission wait on one printer, or on all of them. Disconnect and destroy stop each affected
 * printer's timer before dropping it from the maps.
 */
package com.melterio.yugu.goretail.print.xprint

import com.melterio.yugu.goretail.print.bean.EscPrinterDataBean
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 打印机管理器
 */
class XPrinterManager private constructor() {
    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads doing the
         * unlocked outer check in getInstance.
         */
        @Volatile
        private var instance: XPrinterManager? = null

        /**
         * Both putTaskByNet and putTaskByUSB store into this one map, so an IP and a USB key with
         * the same text share a printer.
         */
        private val printerMap = mutableMapOf<String, XPrinterOperateInterface>()
        /**
         * Only iterated and cleared in this class: discountPrinter and onDestroy stop and remove
         * its entries along with printerMap.
         */
        private val xPrinterMap = mutableMapOf<String, XPrinterOperateInterface>()

        /**
         * 单例模式，懒加载
         */
        @JvmStatic
        fun getInstance(): XPrinterManager {
            if (instance == null) {
                // The second null check under the lock stops two threads that both passed the
                // first check from each creating an instance.
                synchronized(this) {
                    if (instance == null) {
                        instance = XPrinterManager()
                    }
                }
            }
            return instance!!
        }

        /**
         * 添加打印任务
         */
        @JvmStatic
        fun putTaskByNet(ip: String, data: EscPrinterDataBean) {
            // Reusing the stored printer means later tasks for the same IP queue on the same
            // instance rather than opening a new one.
            var xPrinterOperateInterface = printerMap[ip]
            if (xPrinterOperateInterface == null) {
                //容器中没有
                LogByDBUtil.record(
                    "我是空的XPrinterNetPrinter，我来创建了",
                    "XPrinterManager"
                )
                xPrinterOperateInterface = XPrinterNetPrinter(ip)
                printerMap[ip] = xPrinterOperateInterface
            }

            LogByDBUtil.record(
                "NET 已添加打印任务${data.printID}到打印机$ip 中",
                "XPrinterManager"
            )
            xPrinterOperateInterface.putTask(data)
        }

        @JvmStatic
        fun putTaskByUSB(usb: String, data: EscPrinterDataBean) {
            var xPrinterOperateInterface = printerMap[usb]
            if (xPrinterOperateInterface == null) {
                //容器中没有
                xPrinterOperateInterface = XPrinterUsbPrinter(usb)
                printerMap[usb] = xPrinterOperateInterface
            }

            LogByDBUtil.record(
                "USB 已添加打印任务${data.printID}到打印机$usb 中",
                "XPrinterManager"
            )
            xPrinterOperateInterface.putTask(data)
        }


        /**
         * 取消USB打印的权限请求阻塞，如果不存在则所有都走一遍
         */
        @JvmStatic
        fun refreshRequestPermissionState(usbKey: String) {
            if (!StringUtils.isNullOrEmpty(usbKey)) {
                // When no printer is stored under this key, every stored printer is released
                // instead of none.
                printerMap[usbKey]?.markRequestingPermissionFinish() ?: let {
                    this.reSetUSBPrinterPermission()
                }
            } else {
                this.reSetUSBPrinterPermission()
            }
        }


        /**
         * 销毁打印机消息
         */
        @JvmStatic
        fun discountPrinter(usbKey: String) {
            if (StringUtils.isNullOrEmpty(usbKey)) return
            val printerIterator = printerMap.entries.iterator()
            while (printerIterator.hasNext()) {
                val entry = printerIterator.next()
                // Matching is by substring: usbKey "A" removes both "A1" and "BA".
                if (entry.key.contains(usbKey)) {
                    // The timer is stopped before removal, since the printer can no longer be
                    // reached once dropped.
                    entry.value.stopTimer()
                    printerIterator.remove()
                }
            }

            val xPrinterIterator = xPrinterMap.entries.iterator()
            while (xPrinterIterator.hasNext()) {
                val entry = xPrinterIterator.next()
                if (entry.key.contains(usbKey)) {
                    entry.value.stopTimer()
                    xPrinterIterator.remove()
                }
            }
        }


        /**
         * 重新设置请求权限状态
         */
        private fun reSetUSBPrinterPermission() {
            printerMap.forEach {
                it.value.markRequestingPermissionFinish()
            }
        }

        /**
         * 销毁打印机消息
         */
        @JvmStatic
        fun onDestroy() {
            LogByDBUtil.recordByDebug("onDestroy()", "XPrinterManager")
            // Timers are stopped before clearing, so no dropped printer keeps running.
            printerMap.forEach {
                it.value.stopTimer()
            }
            printerMap.clear()

            xPrinterMap.forEach {
                it.value.stopTimer()
            }
            xPrinterMap.clear()
        }
    }
}
