/*
 * Queues print jobs by print ID and drains them one at a time on a pooled worker thread, turning
 * each stored job into label bitmaps sent to Bixolon printers over USB or the network. Callers
 * enqueue through putPrintIDInTask; an atomic flag lets only one drain loop run, and that loop
 * looks up each job's stored source data, then dispatches on its printType. Label-manager jobs
 * print each food's drawn label as many times as its copies on one printer, while kitchen-label
 * jobs print one numbered label per unit on every kitchen label printer whose classes match. A
 * separate test print and a native library loader complete the printing setup.
 */
package com.melterio.yugu.goretail.print.auto

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.welnero.drawing.draw.BitmapOption
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.print.PrintSourceDataDBService
import com.melterio.yugu.goretail.print.bean.PrintPoll
import com.melterio.yugu.goretail.print.bean.PrintSourceData
import com.melterio.yugu.goretail.print.provide.LabelProductDrawDataProvide
import com.melterio.yugu.goretail.print.provide.v2.LabelProvideV2
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.label.LabelFood
import com.melterio.yugu.goretail.utils.RatioUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.ThreadPoolManager
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Singleton shell whose only instance member loads the native library; all queueing and printing
 * lives in the companion object.
 */
class AutoPrintBixolonManager private constructor() {
    companion object {
        /**
         * Volatile so the double-checked locking in getInstance publishes a fully built instance
         * to other threads.
         */
        @Volatile
        private var instance: AutoPrintBixolonManager? = null

        @JvmStatic
        fun getInstance(): AutoPrintBixolonManager {
            return instance ?: synchronized(this) {
                instance ?: AutoPrintBixolonManager().also { instance = it }
            }
        }

        private const val TAG = "AutoPrint"
        //记录待打印的任务[订单号，PrintID，打印类型]
        private val printIDPool = LinkedBlockingQueue<PrintPoll>()


        private val printSourceDataDBService by lazy { PrintSourceDataDBService() }
        /**
         * True while a drain loop owns the queue; it keeps a second loop from starting.
         */
        private val isPolling = AtomicBoolean(false)

        @JvmStatic
        fun putPrintIDInTask(orderNo: String, printID: String, printType: String) {
            printIDPool.add(PrintPoll(orderNo, printID, printType))
            //开启任务
            if (isPolling.compareAndSet(false, true)) {
                pollingPrint()
            } else {
                Log.d("TAG", "AutoPrintManager is Polling")
            }
        }

        //轮询调用打印
        private fun pollingPrint() {
            // The drain runs off the caller's thread, so putPrintIDInTask returns at once.
            ThreadPoolManager.getInstance().addTask {
                pollingNextPrint()
            }
        }

        private fun pollingNextPrint() {
            // Non-blocking poll; null means the queue is empty right now.
            val printPoll = printIDPool.poll()
            if (printPoll != null) {
                LogByDBUtil.record("正在执行打印任务${printPoll.orderNo}-${printPoll.printType}")
                // A failing job is logged and skipped so the following jobs still print.
                try {
                    val printSourceData = getPrintSourceData(printPoll.printID)
                    if (printSourceData != null) {
                        LogByDBUtil.record("获取打印任务 - ${printPoll.printID}数据成功")
                        policyByType(printSourceData)
                    } else {
                        LogByDBUtil.record("获取打印任务 - ${printPoll.printID}数据失败")
                    }
                } catch (ex: Exception) {
                    LogByDBUtil.record("打印任务 - ${printPoll.printID}执行异常：${ex.message}")
                }
                //递归下一个打印
                pollingNextPrint()
            } else {
                // Clears the flag, then rechecks: a job added after the null poll but before this
                // line would have seen the flag still set and started no worker, so this loop
                // reclaims the flag and keeps draining.
                isPolling.set(false)
                if (printIDPool.isNotEmpty() && isPolling.compareAndSet(false, true)) {
                    pollingNextPrint()
                }
            }

        }

        private fun policyByType(printSourceData: PrintSourceData) {
            // Any other printType is ignored without a log entry.
            when (printSourceData.printType) {
                "LabelManager" -> {
                    LogByDBUtil.record("Bixolon 获取打印任务 - ${printSourceData.printID}，类型为LABEL_MANAGER")
                    val printer = CreatePrintListHelper.getPrinterByID(printSourceData.printerID)
                    // With no printer found for printerID, the job prints nothing.
                    printer?.let {
                        val foodList = GsonUtils.fromJson<List<LabelFood>>(
                            printSourceData.sourceJson,
                            object : TypeToken<List<LabelFood>>() {}.type
                        )
                        startPrintLabel(printSourceData.printID, it, foodList)
                    }
                }

                "Kitchen_label", "KitchenLabelOnLine" -> {
                    // The source JSON holds a whole order; its order record and food list feed the
                    // kitchen label drawer.
                    val data = GsonUtils.fromJson(
                        printSourceData.sourceJson,
                        OrderDetailsInfoBean::class.java
                    )
                    val order = data.tb_orderList
                    val foodList = data.tb_foods
                    LogByDBUtil.record("Bixolon 获取打印任务 - ${printSourceData.printID}，类型为厨房标签")
                    startLabelPrint(
                        printSourceData.printID,
                        order,
                        foodList,
                        CreatePrintListHelper.getKitchenLabelPrinterList(),
                        printSourceData.printType
                    )
                }
            }
        }


        private fun startLabelPrint(
            printID: String,
            order: Tb_OrderList,
            foodList: List<Bt_OrderFoods>,
            printerList: List<Tb_Printer>,
            printType: String
        ) {

            // Nothing to print to; the job ends here after logging.
            if (printerList.isEmpty()) {
                LogByDBUtil.record("没有可打印厨房标签的打印机")
                return
            }
            printerList.forEach {
                // An empty or null printer_class means this printer prints every food; otherwise
                // it holds comma-separated type IDs, matched as exact strings, so "3,7" takes
                // type_id "7" but not " 7".
                val isAllPrint: Boolean = StringUtils.isNullOrEmpty(it.printer_class)
                val labelTypeIDS = it.printer_class.split(",")

                //当前打印机打印总份数
                var totolNumber = 0

                // Counts one copy per unit of num for each food this printer prints.
                foodList.forEach {
                    if (isAllPrint || labelTypeIDS.contains(it.type_id)) {
                        // Negative counts are clamped to zero, matching repeat below, which runs
                        // zero times for them; e.g. matching foods with num 2 and 3 give a total
                        // of 5.
                        totolNumber += maxOf(it.num.toInt(), 0)
                    }
                }
                // Runs across all of this printer's foods, so the five labels above are numbered 1
                // to 5 of 5.
                var index = 0
                foodList.forEach foodItem@{ foods ->
                    if (!isAllPrint && !labelTypeIDS.contains(foods.type_id)) return@foodItem
                    repeat(foods.num.toInt()) { _ ->
                        index++

                        val limitedWidth =
                            RatioUtils.divideRatioNotUnit(it.print_ratio).first.toInt() * 10
                        LogByDBUtil.record("limitedWidth = ${limitedWidth}")

                        val content =
                            LabelProvideV2(BitmapOption(limitedWidth, gravity = 2))
                                .start(order, foods, index, totolNumber, printType)

                        // Tactics 1 prints over USB and 2 over the network; any other value draws
                        // the label but sends it nowhere.
                        when (it.printerTactics) {
                            1 -> {
                                PrinterManager.startPrintByUSB(
                                    printID,
                                    content,
                                    it.vendorId,
                                    it.adjustXPositon,
                                    it.print_ratio,
                                    it.graphicQuality
                                )
                            }

                            2 -> {
                                PrinterManager.startPrintByNet(
                                    printID,
                                    content,
                                    it.printer_ip,
                                    it.adjustXPositon,
                                    it.print_ratio,
                                    it.graphicQuality
                                )
                            }
                        }
                    }
                }
            }
        }

        private fun startPrintLabel(
            printID: String,
            printer: Tb_Printer,
            foodList: List<LabelFood>
        ) {
            // Printers that receiptPrinter accepts get the default bitmap option; all others are
            // drawn 400 px wide.
            val option = if (CreatePrintListHelper.receiptPrinter(printer.printerTactics)) {
                BitmapOption()
            } else {
                //400px 默认宽度
                BitmapOption(400)
            }
            val provide = LabelProductDrawDataProvide(option)
            foodList.forEach { foods ->
                val content = provide.start(foods)
                // The label is drawn once and the same content is sent copies times; zero or
                // negative copies print nothing.
                val number = foods.copies
                repeat(number) {
                    when (printer.printerTactics) {
                        1 -> {
                            PrinterManager.startPrintByUSB(
                                printID,
                                content,
                                printer.vendorId,
                                printer.adjustXPositon,
                                printer.print_ratio,
                                printer.graphicQuality
                            )
                        }

                        2 -> {
                            PrinterManager.startPrintByNet(
                                printID,
                                content,
                                printer.printer_ip,
                                printer.adjustXPositon,
                                printer.print_ratio,
                                printer.graphicQuality
                            )
                        }
                    }
                }
            }
        }

        /**
         * Reads the stored job data for this print ID; null means no record was found.
         */
        private fun getPrintSourceData(printID: String): PrintSourceData? {
            return printSourceDataDBService.getPrintSourceDataByPrintID(printID)
        }


        /**
         * Prints LabelProvideV2's no-argument label with a fixed print ID of "001" and graphic
         * quality 2, by USB or network as isUsb selects.
         */
        @JvmStatic
        fun printTest(printer: Tb_Printer, isUsb: Boolean = false) {
            val limitedWidth =
                RatioUtils.divideRatioNotUnit(printer.print_ratio).first.toInt() * 10
            LogByDBUtil.record("limitedWidth = ${limitedWidth}")

            val content = LabelProvideV2(
                BitmapOption(
                    limitedWidth,
                    gravity = 2
                )
            ).start()

            if (isUsb) {
                PrinterManager.startPrintByUSB(
                    "001",
                    content,
                    printer.vendorId,
                    printer.adjustXPositon,
                    printer.print_ratio,
                    2
                )
            } else {
                PrinterManager.startPrintByNet(
                    "001",
                    content,
                    printer.printer_ip,
                    printer.adjustXPositon,
                    printer.print_ratio,
                    2
                )
            }
        }
    }

    fun initLibrary() {
        try {
            // Loads the native library; Throwable is caught because a load failure raises an
            // Error, not an Exception, and is only logged.
            System.loadLibrary("bxl_common")
            LogUtils.dTag("BixolonLabelPrinterHelper", "loadLibrary is success")
        } catch (ex: Throwable) {
            ex.printStackTrace()
            LogUtils.dTag("BixolonLabelPrinterHelper", "loadLibrary is failure")
        }
    }
}
