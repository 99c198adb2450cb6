/*
 * Routes print jobs to printer objects that are created on first use and cached per address in two
 * shared maps. One map holds ESC network and USB printers, and the other holds Epson network
 * printers. Each put call looks up the address, creates and stores a printer if none exists, logs
 * the task to the database, then hands the job to that printer. The other calls manage this cache:
 * they mark USB permission requests finished, stop and drop printers on disconnect, and stop and
 * clear everything in onDestroy.
 */
package com.melterio.yugu.goretail.print.esc

import com.melterio.yugu.goretail.print.bean.EscPrinterDataBean
import com.melterio.yugu.goretail.print.epson.EpsonOperateInterface
import com.melterio.yugu.goretail.print.epson.NetEpsonPrinter
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.StringUtils

class EscPrinterManager private constructor() {
    companion object {
        @Volatile
        private var instance: EscPrinterManager? = null
        /**
         * Keyed by IP or USB string. Network and USB printers share this map, so a put call reuses
         * whatever printer already sits under the key, whatever its kind.
         */
        private val printerMap : MutableMap<String, EscOperateInterface> = LinkedHashMap()
        private val epsonPrinterMap : MutableMap<String, EpsonOperateInterface> = LinkedHashMap()

        @JvmStatic
        fun getInstance(): EscPrinterManager = instance ?: synchronized(this) {
            instance ?: EscPrinterManager().also { instance = it }
        }

        @JvmStatic
        fun putTaskByNetInEpson(ip : String, data : EscPrinterDataBean) {
            // The first task for an address creates the printer, and later tasks reuse it.
            var eoi = epsonPrinterMap[ip]
            if (eoi == null){
                eoi= NetEpsonPrinter(ip)
                epsonPrinterMap[ip] = eoi
            }
           LogByDBUtil.record("已添加打印任务"+data.printID+"到打印机$ip 中", "EscPrinterManager")
            eoi.putTask(data)
        }
        @JvmStatic
        fun putTaskByNet(ip : String, data : EscPrinterDataBean) {
            var eoi = printerMap[ip]
            if (eoi == null){
                eoi= EscNetPrinter(ip)
                printerMap[ip] = eoi
            }
           LogByDBUtil.record("NET 已添加打印任务"+data.printID+"到打印机$ip 中", "EscPrinterManager")
            eoi.putTask(data)
        }
        @JvmStatic
        fun putTaskByUSB(usb : String, data : EscPrinterDataBean) {
            var eoi = printerMap[usb]
            if (eoi == null){
                eoi= EscUsbPrinter(usb)
                printerMap[usb] = eoi
            }
           LogByDBUtil.record("USB 已添加打印任务"+data.printID+"到打印机$usb 中", "EscPrinterManager")
            eoi.putTask(data)
        }
        @JvmStatic
        fun refreshRequestPermissionState(usbKey : String) {
            // With an empty key, or a key with no cached printer, every printer in printerMap is
            // marked finished. Epson printers are never touched here.
            if (StringUtils.isNullOrEmpty(usbKey)) {
                reSetUSBPrinterPermission()
            }else{
                val eop = printerMap[usbKey]
                if (eop != null) {
                    eop.markRequestingPermissionFinish()
                }else{
                    reSetUSBPrinterPermission()
                }
            }
        }
        // Stops and drops every printer whose key contains the given USB key
        @JvmStatic
        fun discountPrinter(usbKey: String) {
            if (StringUtils.isNullOrEmpty(usbKey)) {
                return
            }
            // Removal goes through the iterator so the map can shrink while being walked. Matching
            // is by substring, so a key of "1234" also drops "usb-1234-a".
            val iterator = printerMap.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.key.contains(usbKey)) {
                    item.value.stopTimer()
                    iterator.remove()
                }
            }

            val iterator1 = epsonPrinterMap.iterator()
            while (iterator1.hasNext()) {
                val item = iterator1.next()
                if (item.key.contains(usbKey)) {
                    item.value.stopTimer()
                    iterator1.remove()
                }
            }
        }
        private fun reSetUSBPrinterPermission() {
            val iterator = printerMap.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                item.value.markRequestingPermissionFinish()
            }
        }
        @JvmStatic
        fun onDestroy() {
            val iterator = printerMap.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                item.value.stopTimer()
            }
            // Timers are stopped before clearing, and a later put call then builds a fresh printer
            // for that address.
            printerMap.clear()

            val iterator1 = epsonPrinterMap.iterator()
            while (iterator1.hasNext()) {
                val item = iterator1.next()
                item.value.stopTimer()
            }
            epsonPrinterMap.clear()
        }
    }
}
