/*
 * Keeps one label printer per key (network printers by IP, USB printers by name) and passes each
 * print job to that printer's putTask. All state lives in the companion's map, so the static calls
 * work without getInstance. Removing an entry also stops its timer and closes it.
 */
package com.melterio.yugu.goretail.print.label

import com.melterio.yugu.goretail.print.bean.LabelPrinterDataBean

class LabelPrinterManager private constructor() {

    companion object {
        @Volatile
        private var instance: LabelPrinterManager? = null

        @JvmStatic
        fun getInstance(): LabelPrinterManager {
            return instance ?: synchronized(this) {
                instance ?: LabelPrinterManager().also { instance = it }
            }
        }

        /**
         * Network and USB printers share this map, so a USB name equal to a stored IP reuses that
         * network printer. Insertion order is kept, and onDestroy follows it.
         */
        private val printerMap: MutableMap<String, LabelOperateInterface> = linkedMapOf()

        @JvmStatic
        fun putTaskByNet(
            ip: String,
            adjustXPosition: Int = 0,
            ratio: String,
            data: LabelPrinterDataBean
        ) {
            // Only the first call for a key builds the printer. Later adjustXPosition and ratio
            // values for the same key are not applied.
            printerMap.getOrPut(ip) {
                LabelNetPrinter(ip, adjustXPosition, ratio)
            }.putTask(data)
        }

        @JvmStatic
        fun putTaskByUsb(
            name: String,
            adjustXPosition: Int = 0,
            ratio: String,
            data: LabelPrinterDataBean
        ) {
            printerMap.getOrPut(name) {
                LabelUsbPrinter(name, adjustXPosition, ratio)
            }.putTask(data)
        }

        @JvmStatic
        fun onDestroyByKey(name: String) {
            if (printerMap[name] != null) {
                // The dropped printer's timer, pool and port are stopped with it.
                printerMap.remove(name)?.apply {
                    stopTimer()
                    close()
                }
            }
        }

        @JvmStatic
        fun onDestroy() {
            printerMap.values.forEach {
                it.stopTimer()
                it.close()
            }
            printerMap.clear()
        }
    }
}
