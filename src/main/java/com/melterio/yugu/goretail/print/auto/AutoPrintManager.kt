/*
 * Turns queued print jobs into printer tasks for receipts, kitchen dockets, labels, payment and
 * cash reports, EFTPOS slips and member top-up receipts. Callers add an order number, print ID and
 * type with putPrintIDInTask. A single loop on the internal thread pool drains that queue, loads
 * the stored PrintSourceData by print ID, parses its JSON by print type and picks the matching
 * printers. Most printers then get their own pool task, which draws the data into bitmap bytes or
 * a command, wraps it in an EscPrinterDataBean or LabelPrinterDataBean and hands it to the Esc,
 * XPrinter or label printer manager. The drawing providers are shared companion fields that these
 * tasks replace with a width suited to each printer.
 */
package com.melterio.yugu.goretail.print.auto

import android.os.SystemClock
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.welnero.drawing.draw.BitmapOption
import com.welnero.drawing.provide.BaseProvide
import com.google.gson.reflect.TypeToken
import com.gprinter.command.EscCommand
import com.gprinter.command.LabelCommand
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.CashRecord
import com.melterio.yugu.goretail.litepal.model.CashReport
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.service.PaymentCardLogDBService
import com.melterio.yugu.goretail.print.PrintResultDataService
import com.melterio.yugu.goretail.print.PrintSourceDataDBService
import com.melterio.yugu.goretail.print.bean.EscPrinterDataBean
import com.melterio.yugu.goretail.print.bean.LabelPrinterDataBean
import com.melterio.yugu.goretail.print.bean.PrintPoll
import com.melterio.yugu.goretail.print.bean.PrintSourceData
import com.melterio.yugu.goretail.print.draw.DrawBitmapUtil
import com.melterio.yugu.goretail.print.draw.DrawSourceData
import com.melterio.yugu.goretail.print.esc.EscPrinterManager
import com.melterio.yugu.goretail.print.label.LabelPrinterManager
import com.melterio.yugu.goretail.print.provide.CashReportDrawDataProvide
import com.melterio.yugu.goretail.print.provide.ETPOSDrawDataProvide
import com.melterio.yugu.goretail.print.provide.LabelProductDrawDataProvide
import com.melterio.yugu.goretail.print.provide.OnLineDrawDataProvide
import com.melterio.yugu.goretail.print.provide.ReceiptDrawDataProvide
import com.melterio.yugu.goretail.print.provide.v2.CashOutReceiptDrawDataProvide
import com.melterio.yugu.goretail.print.provide.v2.KitchenProvideV2
import com.melterio.yugu.goretail.print.provide.v2.LabelProvideV2
import com.melterio.yugu.goretail.print.provide.v2.MemberRechargeProvide
import com.melterio.yugu.goretail.print.provide.v2.ReceiptDrawDataProvideV2
import com.melterio.yugu.goretail.print.xprint.XPrinterManager
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.label.LabelFood
import com.melterio.yugu.goretail.ui.manage.service.SideDBService
import com.melterio.yugu.goretail.ui.member.bean.MemberTopUpPrintData
import com.melterio.yugu.goretail.ui.order.Entity.OnlineOrderDetailsEntity
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.RatioUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.utils.thread.ThreadPoolManager
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 自动打印
 */
class AutoPrintManager private constructor() {

    /**
     * All state lives in this companion: the job queue, the polling flag, the DB services, the
     * thread pool and the drawing providers are shared by every caller. getInstance only hands out
     * an object that has no members of its own.
     */
    companion object {

        private const val TAG = "AutoPrint"

        @Volatile
        private var instance: AutoPrintManager? = null

        /**
         * FIFO of pending jobs. putPrintIDInTask adds to it from any thread and pollingNextPrint
         * takes one job at a time from the head. LinkedBlockingQueue allows add and poll from
         * different threads without an extra lock.
         */
        private val printIDPool by lazy { LinkedBlockingQueue<PrintPoll>() }

        /**
         * A var because connectByTest replaces it. getPrintSourceData always reads whichever
         * instance is current when a job is polled.
         */
        private var printSourceDataDBService = PrintSourceDataDBService()

        /**
         * Replaced together with printSourceDataDBService in connectByTest.
         */
        private var printResultDBService = PrintResultDataService()

        /**
         * True while a polling loop owns the queue. putPrintIDInTask sets it with compareAndSet,
         * so only one loop is started at a time. pollingNextPrint clears it when it finds the
         * queue empty.
         */
        private val isPolling = AtomicBoolean(false)

        /**
         * 内置线程池
         */
        private val threadManager: ThreadPoolManager by lazy { threadManagerInit() }

        /**
         * Backs the lazy threadManager, so the pool is first built when a job, test print or draw
         * task needs it. The polling loop and nearly all per-printer draw tasks run on this pool.
         */
        private fun threadManagerInit() = ThreadPoolManager()


        /**
         * Provider for LabelManager jobs sent to true label printers. Its BitmapOption has width 0
         * and labelType = 2.
         */
        private val labelProductProvide: LabelProductDrawDataProvide by lazy { labelProductProvideInit() }

        /**
         * Provider for LabelManager jobs whose printer passes
         * CreatePrintListHelper.receiptPrinter. It has the same width 0 but leaves labelType at
         * the BitmapOption default.
         */
        private val escLabelProductProvide: LabelProductDrawDataProvide by lazy { escLabelProductProvideInit() }

        private fun labelProductProvideInit() = LabelProductDrawDataProvide(
            BitmapOption(0, labelType = 2)
        )

        private fun escLabelProductProvideInit() = LabelProductDrawDataProvide(
            BitmapOption(0)
        )

        /**
         * Double-checked lazy singleton. The first null check skips the lock once the instance
         * exists. The second check, inside the lock, stops two threads that both saw null from
         * building two objects.
         */
        @JvmStatic
        fun getInstance(): AutoPrintManager {
            return instance ?: synchronized(this) {
                instance ?: AutoPrintManager().apply { instance = this }
            }
        }

        /**
         * Sends one test bean to every receipt printer that passes the Wi-Fi or USB check. It
         * first recreates both DB services, so later getPrintSourceData calls use the new
         * instances.
         */
        @JvmStatic
        fun connectByTest() {
            printSourceDataDBService = PrintSourceDataDBService()
            printResultDBService = PrintResultDataService()
            // The Wi-Fi check comes first, so a printer that passes both checks is treated as a
            // network printer and keyed by IP.
            val printerList = CreatePrintListHelper.getReceiptPrinterList()
            printerList.forEach { tbPrinter ->
                if (CreatePrintListHelper.effectiveWifi(
                        tbPrinter.printerTactics, tbPrinter.printer_ip
                    )
                ) {
                    val printerIP = tbPrinter.printer_ip
                    val bitmapWidth = getBitmapWidth(tbPrinter.print_resolution)
                    val receiptCopies = tbPrinter.receipt_copies
                    // Test bean with print ID "0002", order number "0001", no bitmap, strategy 1
                    // and the printer's receipt_copies. Its width comes from getBitmapWidth, so
                    // print_resolution "2" gives 400.
                    val printData = EscPrinterDataBean(
                        "0002",
                        printerIP,
                        "0001",
                        null,
                        bitmapWidth,
                        1,
                        receiptCopies
                    )
                    EscPrinterManager.putTaskByNet(printerIP, printData)
                } else if (CreatePrintListHelper.effectiveUSB(
                        tbPrinter.printerTactics, tbPrinter.vendorId, tbPrinter.productId
                    )
                ) {
                    val usbSerialNumber = tbPrinter.usbSerialNumber
                    // USB printers with tactic 12 get no test task here. Other USB printers get
                    // the same bean as network printers, keyed by usbSerialNumber instead of the
                    // IP.
                    if (tbPrinter.printerTactics != 12) {
                        val bitmapWidth = getBitmapWidth(tbPrinter.print_resolution)
                        val receiptCopies = tbPrinter.receipt_copies
                        val printData = EscPrinterDataBean(
                            "0002",
                            usbSerialNumber,
                            "0001",
                            null,
                            bitmapWidth,
                            1,
                            receiptCopies
                        )
                        EscPrinterManager.putTaskByUSB(usbSerialNumber, printData)
                    }
                }
            }
        }

        /**
         * Returns the provider field that is current right now. Draw tasks replace
         * receiptDrawDataProvideV2 and memberRechargeProvide for each printer, so two calls can
         * return different objects. Any other name returns null.
         */
        fun getProvide(type: String): BaseProvide? {
            return when (type) {
                "ReceiptDrawDataProvideV2" -> {
                    receiptDrawDataProvideV2
                }
                "MemberRechargeProvide" -> {
                    memberRechargeProvide
                }
                else -> {
                    null
                }
            }
        }

        /**
         * Replaces four provider fields with fresh instances that use default BitmapOption values.
         * cashOutDrawDataProvide is not reset here.
         */
        @JvmStatic
        fun initProvide() {
            receiptDrawDataProvideV2 = ReceiptDrawDataProvideV2(
                BitmapOption()
            )
            kitchenProvideV2 = KitchenProvideV2(
                BitmapOption()
            )
            labelProvideV2 = LabelProvideV2()
            memberRechargeProvide = MemberRechargeProvide(
                BitmapOption()
            )
        }

        /**
         * Entry point for auto printing. The job is queued first, then compareAndSet starts a loop
         * only if none is running. Example: two calls arrive while a loop is busy. Both jobs are
         * queued, both hit the else branch, and the running loop prints them in order.
         */
        @JvmStatic
        fun putPrintIDInTask(orderNo: String, printID: String, printType: String) {
            /**
             * 添加到任务池
             */
            printIDPool.add(PrintPoll(orderNo, printID, printType))
            /**
             * 是否正在轮训
             */
            if (isPolling.compareAndSet(false, true)) {
                /**
                 * 进行轮训
                 */
                pollingPrint()
            } else {
                // Logging only. The job is already queued and the running loop will pick it up.
                LogByDBUtil.record("AutoPrintManager is Polling")
            }
        }

        /**
         * 开始轮训
         */
        private fun pollingPrint() {
            // The whole drain runs inside one pool task, so jobs are prepared one after another,
            // in queue order, on a single pool thread.
            threadManager.addTask {
                pollingNextPrint()
            }
        }

        /**
         * Takes one job, prepares it, then calls itself until poll returns null. Per-printer draw
         * work that is sent back to the pool runs on other tasks, so the loop usually moves on
         * before that job has finished printing.
         */
        private fun pollingNextPrint() {
            /**
             * 获取下一个待打印订单
             */
            val printPoll = printIDPool.poll()
            // poll returns null on an empty queue. Clearing the flag ends this loop, and the next
            // putPrintIDInTask call starts a new one.
            if (printPoll == null) {
                isPolling.set(false)
                return
            }
            // Logged before the lookup, so a job whose print ID has no stored data still leaves a
            // trace here and in the failure log below.
            LogByDBUtil.recordByDebug("正在执行打印任务${printPoll.orderNo}-${printPoll.printType}")
            /**
             * 获取打印任务以及打印类型
             */
            val printSourceData = getPrintSourceData(printPoll.printID)
            /**
             * 成功
             */
            if (printSourceData != null) {
                /**
                 * 根据不同的打印类型进行打印数据获取
                 */
                policyByType(printSourceData.printID, printSourceData.printType, printSourceData)
            } else {
                /**
                 * 获取失败
                 */
                LogByDBUtil.recordByDebug("获取打印任务ID失败 - ${printPoll.printID}")
            }
            /**
             * 继续下一订单轮训
             */
            pollingNextPrint()
        }

        /**
         * 根据不同的打印类型进行打印数据获取
         *
         * @param printID 打印任务ID
         * @param printType 打印类型
         * @param printSourceData 打印任务元数据
         */
        private fun policyByType(
            printID: String, printType: String, printSourceData: PrintSourceData
        ) {
            // Print types are matched as exact, case-sensitive strings. A type that matches no
            // branch is dropped after this log line, and the loop goes on to the next job.
            LogByDBUtil.recordByDebug("获取打印任务 - ${printSourceData.printID}，类型为 = $printType")
            when (printType) {
                "Receipt",
                "Receipt_refund",
                "ReceiptQR" -> {
                    /**
                     * 小票
                     */
                    LogByDBUtil.recordByDebug("获取打印任务成功，任务ID - $printID，打印类型为小票")
                    // The argument order differs between helpers: printReceipt takes the type
                    // first, while printKitchen and printKitchenLabel take the ID first.
                    printReceipt(printType, printID, printSourceData)
                }
                "Kitchen",
                "KitchenOnLine",
                "Kitchen_refund",
                "KitchenQR" -> {
                    /**
                     * 后厨
                     */
                    printKitchen(printID, printType, printSourceData)
                }
                "Transaction",
                "TransactionRefund",
                -> {
                    /**
                     * 支付流水
                     */
                    printPayment(printType, printID, printSourceData)
                }
                "CashOut" -> {
                    /**
                     * Cash out
                     */
                    printCashOut(printType, printID, printSourceData)
                }
                "Daily_summary" -> {
                    /**
                     * 日结
                     */
                    printDailySummary(printID, printSourceData)
                }
                "CashReport" -> {
                    /**
                     * 现金管理
                     */
                    printCashReport(printID, printSourceData)
                }
                "Eftpos" -> {
                    /**
                     * 刷卡收据
                     */
                    printEftpos(printID, printSourceData)
                }
                "LabelManager" -> {
                    /**
                     * 标签管理
                     */
                    printLabelManager(printSourceData)
                }
                "Kitchen_label",
                "KitchenLabelOnLine",
                -> {
                    /**
                     * 厨房标签
                     */
                    printKitchenLabel(printID, printType, printSourceData)
                }
                "ReceiptOnLine" -> {
                    /**
                     * 外卖交易
                     */
                    printOnlineReceipt(printSourceData)
                }
                "TopUpReceipt" -> {
                    /**
                     * 充值小票
                     */
                    LogByDBUtil.recordByDebug("获取打印任务成功，任务ID - $printID，打印类型为充值小票")
                    // Passes printID and printType in the order that printTopUpReceipt declares
                    // them.
                    printTopUpReceipt(printID, printType, printSourceData)
                }
            }
        }

        /**
         * The source JSON is a Tb_Transaction whose orderModelStr holds the top-up details as a
         * second JSON string. Both layers are parsed here before any printer work starts.
         */
        private fun printTopUpReceipt(
            printID: String,
            printType: String,
            printSourceData: PrintSourceData
        ) {
            val printerList = CreatePrintListHelper.getReceiptPrinterList()
            /**
             * 获取交易记录
             */
            val transaction =
                GsonUtils.fromJson(printSourceData.sourceJson, Tb_Transaction::class.java)
            // With no nested top-up JSON there is nothing to draw, so the job ends here and no
            // printer task is queued.
            val memberTopUpPrintData = if (!StringUtils.isNullOrEmpty(transaction.orderModelStr)) {
                GsonUtils.fromJson(transaction.orderModelStr, MemberTopUpPrintData::class.java)
            } else {
                return
            }

            // The receipt printer list is fetched before parsing, but it is only used here.
            startPrintTopUpReceipt(printType, printID, transaction, memberTopUpPrintData, printerList)
        }

        /**
         * 小票
         */
        private fun printReceipt(
            printType: String, printID: String, printSourceData: PrintSourceData
        ) {
            // The source JSON is an OrderDetailsInfoBean. Its tb_orderList is the order header and
            // tb_foods holds the lines that are drawn.
            val bean =
                GsonUtils.fromJson(printSourceData.sourceJson, OrderDetailsInfoBean::class.java)
            /**
             * 小票有订单数据
             */
            val orderList = bean.tb_orderList
            val orderFoodsList = bean.tb_foods
            // QR-ordering receipts go to their own printer list. Receipt and Receipt_refund share
            // the normal receipt list.
            var printerList =
                if (printType == "ReceiptQR") CreatePrintListHelper.getQRReceiptPrinterList()
                else CreatePrintListHelper.getReceiptPrinterList()
            // The food lines are sent to the background log as JSON before any printer is picked.
            logInToBack("打印小票-${orderList.orderNo}-${GsonUtils.toJson(orderFoodsList)}")
            startPrintReceipt(
                printType, printID, orderList, printSourceData.cardReceipt, orderFoodsList,
                printerList,
                printSourceData.areaID
            )
        }

        /**
         * 后厨
         */
        private fun printKitchen(printID: String, printType: String, printSourceData: PrintSourceData) {
            LogByDBUtil.recordByDebug("获取打印任务成功，任务ID - $printID，打印类型为厨房")
            // Same source shape as printReceipt: an OrderDetailsInfoBean whose order header and
            // food lines are passed to the kitchen drawer.
            val bean =
                GsonUtils.fromJson(printSourceData.sourceJson, OrderDetailsInfoBean::class.java)
            val orderList = bean.tb_orderList
            val orderFoodsList = bean.tb_foods
            // Only KitchenQR uses the QR docket list. Kitchen, KitchenOnLine and Kitchen_refund
            // all use the default kitchen list.
            val printerList = if (printType == "KitchenQR") {
                CreatePrintListHelper.getQRDocketPrinterList()
            } else {
                CreatePrintListHelper.getKitchenDefaultPrinterList()
            }
            logInToBack("打印厨房-${orderList.orderNo}-${GsonUtils.toJson(orderFoodsList)}")
            startPrintDefaultKitchen(
                printID, orderList, orderFoodsList, printerList, printType
            )
        }

        /**
         * 支付记录
         */
        private fun printPayment(
            printType: String, printID: String, printSourceData: PrintSourceData
        ) {
            // Prints only when the stored transaction carries an order. If orderModelStr is empty,
            // the job ends with just this log line.
            LogByDBUtil.recordByDebug("获取打印任务成功，任务ID - $printID，打印类型为支付记录")
            /**
             * 交易记录
             */
            val transaction =
                GsonUtils.fromJson(printSourceData.sourceJson, Tb_Transaction::class.java)
            // orderModelStr is a JSON Tb_OrderList nested in the transaction.
            // startPrintTransaction draws from that order together with this single transaction.
            val orderModelStr = transaction.orderModelStr
            /**
             * 订单
             */
            if (!StringUtils.isNullOrEmpty(orderModelStr)) {
                val orderData = GsonUtils.fromJson(orderModelStr, Tb_OrderList::class.java)
                val printerList = CreatePrintListHelper.getReceiptPrinterList()
                logInToBack("打印支付记录-${orderData.orderNo}-${GsonUtils.toJson(transaction)}")
                startPrintTransaction(printType, printID, orderData, transaction, printerList)
            }
        }

        /**
         * Cash out
         */
        private fun printCashOut(
            printType: String, printID: String, printSourceData: PrintSourceData
        ) {
            LogByDBUtil.recordByDebug("获取打印任务成功，任务ID - $printID，打印类型为 Cash Out")
            // Unlike receipts, the cash-out source JSON is the Tb_OrderList itself, not an
            // OrderDetailsInfoBean wrapper.
            val orderData = GsonUtils.fromJson(printSourceData.sourceJson, Tb_OrderList::class.java)
            logInToBack("打印Cash Out-${orderData.orderNo}-${GsonUtils.toJson(orderData)}")
            val printerList = CreatePrintListHelper.getReceiptPrinterList()
            startPrintCashOutReceipt(
                printType, printID, orderData, printSourceData.cardReceipt, printerList,
                printSourceData.areaID
            )
        }

        /**
         * 日结
         */
        private fun printDailySummary(printID: String, printSourceData: PrintSourceData) {
            LogByDBUtil.recordByDebug("获取打印任务成功，任务ID - $printID，打印类型为日结")
            val printerList = CreatePrintListHelper.getReceiptPrinterList()
            // An empty payload prints nothing. Otherwise the JSON is a ready-made list of
            // DrawSourceData that goes straight to bitmap conversion.
            if (!StringUtils.isNullOrEmpty(printSourceData.sourceJson)) {
                LogByDBUtil.recordJsonByDebug(printSourceData.sourceJson!!, "Daily Summary")
                // The TypeToken keeps the generic element type, so Gson builds DrawSourceData
                // objects rather than plain maps.
                val drawDataList = GsonUtils.fromJson<List<DrawSourceData>>(
                    printSourceData.sourceJson, object : TypeToken<List<DrawSourceData>>() {}.type
                )
                startPrintDailySummary(printID, printerList, drawDataList)
            }
        }

        /**
         * 现金管理
         */
        private fun printCashReport(printID: String, printSourceData: PrintSourceData) {
            LogByDBUtil.recordByDebug("获取打印任务成功，任务ID - $printID，打印类型为现金管理")
            val printerList = CreatePrintListHelper.getReceiptPrinterList()
            // The cash report payload is a pair of a possibly null CashReport and a possibly null
            // list of CashRecord. The draw provider needs the report, and a null list draws as empty.
            if (!StringUtils.isNullOrEmpty(printSourceData.sourceJson)) {
                // The nested TypeToken preserves both generic arguments of DataEntity2, so data1
                // comes back as a CashReport and data2 as a list of CashRecord.
                val data = GsonUtils.fromJson<DataEntity2<CashReport?, List<CashRecord>?>>(
                    printSourceData.sourceJson,
                    object : TypeToken<DataEntity2<CashReport?, List<CashRecord>?>>() {}.type
                )
                startPrintCashReport(printID, printerList, data)
            }
        }

        /**
         * 刷卡收据
         */
        private fun printEftpos(printID: String, printSourceData: PrintSourceData) {
            LogByDBUtil.recordByDebug("获取打印任务成功，任务ID - $printID，打印类型为刷卡收据")
            // A null sourceJson skips the job. Otherwise ETPOSDrawDataProvide turns the raw JSON
            // into draw data before any printer is chosen.
            printSourceData.sourceJson?.let { sourceJson ->
                val drawDataList = ETPOSDrawDataProvide.getInstance().convertDrawData("Eftpos", sourceJson)
                val printerList = CreatePrintListHelper.getReceiptPrinterList()
                // The order number argument is built by StringUtils.getNotNullValue from
                // printSourceData.orderNo, with "EFTPOS" given as the second value.
                startPrintEFTPOS(
                    "Eftpos",
                    StringUtils.getNotNullValue(printSourceData.orderNo, "EFTPOS"),
                    drawDataList,
                    printerList,
                    printSourceData.printID
                )
            }
        }

        /**
         * 标签管理
         */
        private fun printLabelManager(printSourceData: PrintSourceData) {
            /**
             * 获取打印机
             */
            val printer = getLabelManagerPrinter(printSourceData.printerID) ?: return
            /**
             * 标签商品
             */
            val labelList = GsonUtils.fromJson<MutableList<LabelFood>>(
                printSourceData.sourceJson, object : TypeToken<MutableList<LabelFood>>() {}.type
            )
            // The printer's tactic chooses the provider. Printers that
            // CreatePrintListHelper.receiptPrinter accepts get the provider without labelType = 2,
            // and all others get the label provider.
            val useEsc = CreatePrintListHelper.receiptPrinter(printer.printerTactics)
            val provide = if (useEsc) escLabelProductProvide else labelProductProvide
            if (useEsc){
                LogByDBUtil.recordByDebug("escLabelProductProvide")
            }else{
                LogByDBUtil.recordByDebug("labelProductProvide")
            }

            // This overload runs on the polling thread itself rather than on a new pool task, so
            // the loop waits until every copy is queued.
            startPrintLabel(printSourceData.printID, printer, labelList, provide)
        }

        /**
         * 标签管理-获取打印机
         */
        private fun getLabelManagerPrinter(printerID: String): Tb_Printer? = CreatePrintListHelper.getPrinterByID(printerID)

        /**
         * 厨房标签
         */
        private fun printKitchenLabel(
            printID: String, printType: String, printSourceData: PrintSourceData
        ) {
            LogByDBUtil.recordByDebug("获取打印任务成功，任务ID - $printID，打印类型为厨房标签")
            // Same OrderDetailsInfoBean parsing as kitchen dockets, but the printers come from the
            // normal kitchen label list.
            val bean =
                GsonUtils.fromJson(printSourceData.sourceJson, OrderDetailsInfoBean::class.java)
            val orderList = bean.tb_orderList
            val orderFoodsList = bean.tb_foods
            val printerList = CreatePrintListHelper.getKitchenNormalLabelPrinterList()
            logInToBack("打印厨房标签-${orderList.orderNo}-${GsonUtils.toJson(orderFoodsList)}")
            // Resolves to the Tb_OrderList overload of startPrintLabel, which draws one label per
            // unit of each matching food.
            startPrintLabel(
                printID, orderList, orderFoodsList, printerList, printType
            )
        }

        /**
         * The source JSON is an online order bean. Its order_no becomes the bean's order number.
         */
        private fun printOnlineReceipt(printSourceData: PrintSourceData) {
            /**
             * 订单
             */
            val orderListBean = GsonUtils.fromJson(
                printSourceData.sourceJson, OnlineOrderDetailsEntity.OrderListBean::class.java
            )
            // Online receipts always use the normal receipt list, with no area filtering.
            val printerList = CreatePrintListHelper.getReceiptPrinterList()
            startPrintOnLineReceipt(printSourceData.printID, orderListBean, printerList)
        }

        /**
         * 打印外卖单
         */
        private fun startPrintOnLineReceipt(
            printID: String,
            orderData: OnlineOrderDetailsEntity.OrderListBean,
            printerList: List<Tb_Printer>
        ) {
            // An empty list returns at once, so no pool task is created.
            if (printerList.isEmpty()) return
            // Each printer gets its own pool task, so drawing for several printers can overlap.
            printerList.forEach { printer ->
                threadManager.addTask {
                    // Printers with print_mode "1" are skipped on both paths, so online receipts
                    // are only printed as bitmaps.
                    if (CreatePrintListHelper.effectiveWifi(printer.printerTactics, printer.printer_ip)) {
                        if (printer.print_mode != "1") {
                            val drawSourceData = OnLineDrawDataProvide.getInstance()
                                .convertDrawData(
                                    orderData, "ReceiptOnLine"
                                )
                            val printerBitmapData =
                                convertPrintBitmapArray(drawSourceData, printer.print_resolution)
                            // receipt = true with ignoreTimes false, so convertPrinterDataBean
                            // sets printTimes to the printer's receipt_copies.
                            val printData = convertPrinterDataBean(
                                printID,
                                printer,
                                orderData.order_no,
                                printerBitmapData,
                                receipt = true,
                                false
                            )
                            putTaskInPrinterManager(printer, printData)
                        }
                    } else if (CreatePrintListHelper.effectiveUSB(printer.printerTactics, printer.vendorId, printer.productId)) {
                        if (printer.print_mode != "1") {
                            val drawSourceData = OnLineDrawDataProvide.getInstance()
                                .convertDrawData(
                                    orderData, "ReceiptOnLine"
                                )
                            val printerBitmapData =
                                convertPrintBitmapArray(drawSourceData, printer.print_resolution)
                            // isUSB = true makes the bean key the USB serial number. The same flag
                            // sends the task to the USB queue whenever the tactic falls into the
                            // else branch below.
                            val printData = convertPrinterDataBean(
                                printID,
                                printer,
                                orderData.order_no,
                                printerBitmapData,
                                receipt = true,
                                ignoreTimes = false,
                                isUSB = true
                            )
                            putTaskInPrinterManager(printer, printData, isUSB = true)
                        }

                    }
                }
            }
        }

        /**
         * Chooses the queue by printerTactics before looking at isUSB. Tactics 9, 10, 12 and 13
         * have fixed routes, so isUSB only matters for any other tactic. Example: tactic 10 goes
         * to EscPrinterManager.putTaskByUSB even when isUSB is false.
         */
        private fun putTaskInPrinterManager(
            printer: Tb_Printer,
            printerDataBean: EscPrinterDataBean,
            isUSB: Boolean = false,
        ) {
            // The bean's key was set earlier by the caller, usually through
            // convertPrinterDataBean. The IP or serial passed here is taken from the printer again
            // and used as the queue key.
            when (printer.printerTactics) {
                9 -> {
                    EscPrinterManager.putTaskByNetInEpson(
                        printer.printer_ip, printerDataBean
                    )
                }
                10 -> {
                    EscPrinterManager.putTaskByUSB(
                        printer.usbSerialNumber, printerDataBean
                    )
                }
                12 -> {
                    XPrinterManager.putTaskByUSB(
                        printer.usbSerialNumber, printerDataBean
                    )
                }
                13 -> {
                    XPrinterManager.putTaskByNet(
                        printer.printer_ip, printerDataBean
                    )
                }
                else -> {
                    if (isUSB) {
                        EscPrinterManager.putTaskByUSB(
                            printer.usbSerialNumber, printerDataBean
                        )
                    } else {
                        EscPrinterManager.putTaskByNet(
                            printer.printer_ip, printerDataBean
                        )
                    }
                }
            }
        }

        /**
         * 打印充值小票
         */
        private fun startPrintTopUpReceipt(
            printType: String,
            printID: String,
            transaction: Tb_Transaction,
            topUpData: MemberTopUpPrintData,
            printerList: List<Tb_Printer>,
        ) {
            // The transaction's orderNo is used as the bean's order number for every printer.
            val orderNo = transaction.orderNo

            // One pool task per printer. Printers that pass neither the Wi-Fi nor the USB check
            // are skipped inside their task.
            printerList.forEach { printer ->
                threadManager.addTask {
                    val isWifi = CreatePrintListHelper.effectiveWifi(
                        printer.printerTactics,
                        printer.printer_ip
                    )
                    val isUSB = CreatePrintListHelper.effectiveUSB(
                        printer.printerTactics,
                        printer.vendorId,
                        printer.productId
                    )
                    if (isWifi || isUSB) {
                        val option =
                            BitmapOption(getBitmapWidth(printer.print_resolution))
                        // The shared memberRechargeProvide field is replaced with one sized for
                        // this printer's width before drawing. For example, print_resolution "4"
                        // draws at 300.
                        memberRechargeProvide = MemberRechargeProvide(
                            option
                        )
                        val bitmapData = memberRechargeProvide.start(transaction, topUpData)
                        val printData = convertPrinterDataBean(
                            printID,
                            printer,
                            orderNo,
                            bitmapData,
                            true,
                            isUSB = isUSB
                        )
                        // Top-up receipts use the printer's receipt_copies, because receipt is
                        // true and ignoreTimes is left false.
                        putTaskInPrinterManager(printer, printData, isUSB = isUSB)
                    }
                }
            }
        }

        /**
         * 打印支付流水
         */
        private fun startPrintTransaction(
            printType: String,
            printID: String,
            order: Tb_OrderList,
            transaction: Tb_Transaction,
            printerList: List<Tb_Printer>,
        ) {
            // The table number, built by StringUtils.getNotNullValue from customTableNo and
            // tableNo, is passed as the bean's order number instead of the order number itself.
            val tableNo = StringUtils.getNotNullValue(order.customTableNo, order.tableNo)

            printerList.forEach { printer ->
                threadManager.addTask {
                    val isWifi = CreatePrintListHelper.effectiveWifi(
                        printer.printerTactics,
                        printer.printer_ip
                    )
                    val isUSB = CreatePrintListHelper.effectiveUSB(
                        printer.printerTactics,
                        printer.vendorId,
                        printer.productId
                    )
                    if (isWifi || isUSB) {
                        val option =
                            BitmapOption(getBitmapWidth(printer.print_resolution))
                        // The shared receipt provider is rebuilt for this printer's width, the
                        // same way startPrintReceipt does it.
                        receiptDrawDataProvideV2 = ReceiptDrawDataProvideV2(
                            option
                        )
                        // The transaction is wrapped in a one-item list, and the order's own foods
                        // are drawn. A null order.receipt is passed through
                        // getNotNullValueWithEmpty before drawing.
                        val bitmapData = receiptDrawDataProvideV2.start(
                            printType,
                            StringUtils.getNotNullValueWithEmpty(order.receipt),
                            order, order.bt_orderFoods, arrayListOf(transaction),
                            printer.fontSizeReceipt
                        )
                        val printData = convertPrinterDataBean(
                            printID,
                            printer,
                            tableNo,
                            bitmapData,
                            true,
                            isUSB = isUSB
                        )
                        putTaskInPrinterManager(printer, printData, isUSB = isUSB)
                    }
                }
            }
        }

        /**
         * Only the first receipt printer in the list is used. If that printer fails both checks,
         * nothing is printed, even when a later printer would pass.
         */
        private fun startPrintDailySummary(
            printID: String, printerList: List<Tb_Printer>, drawSourceData: List<DrawSourceData>
        ) {
            printerList.firstOrNull()?.let { printer ->
                threadManager.addTask {
                    val isWifi = CreatePrintListHelper.effectiveWifi(
                        printer.printerTactics, printer.printer_ip
                    )
                    val isUSB = CreatePrintListHelper.effectiveUSB(
                        printer.printerTactics, printer.vendorId, printer.productId
                    )
                    if (isWifi || isUSB) {
                        val printerBitmapData =
                            convertPrintBitmapArray(drawSourceData, printer.print_resolution)
                        // receipt = true without ignoreTimes, so the daily summary prints
                        // receipt_copies times. "DailySummary" is the bean's order number.
                        val printData = convertPrinterDataBean(
                            printID,
                            printer,
                            "DailySummary",
                            printerBitmapData,
                            receipt = true,
                            isUSB = isUSB
                        )
                        putTaskInPrinterManager(printer, printData, isUSB = isUSB)
                    }
                }
            }
        }

        /**
         * Unlike the daily summary, this picks the first printer that passes the Wi-Fi or USB
         * check. An empty list, or one where no printer passes, queues nothing.
         */
        private fun startPrintCashReport(
            printID: String,
            printerList: List<Tb_Printer>,
            dataEntity2: DataEntity2<CashReport?, List<CashRecord>?>
        ) {
            printerList.firstOrNull {
                CreatePrintListHelper.effectiveWifi(
                    it.printerTactics, it.printer_ip
                ) || CreatePrintListHelper.effectiveUSB(
                    it.printerTactics, it.vendorId, it.productId
                )
            }?.let { printer ->
                threadManager.addTask {
                    val isWifi = CreatePrintListHelper.effectiveWifi(
                        printer.printerTactics, printer.printer_ip
                    )
                    val isUSB = CreatePrintListHelper.effectiveUSB(
                        printer.printerTactics, printer.vendorId, printer.productId
                    )
                    if (isWifi || isUSB) {
                        // data1 is asserted non-null with !!, so the payload must include the
                        // report. A null record list is passed as an empty list.
                        val drawSourceDataList =
                            CashReportDrawDataProvide.getInstance().convertDrawData(
                                dataEntity2.data1!!, dataEntity2.data2.orEmpty()
                            )
                        val printerBitmapData =
                            convertPrintBitmapArray(drawSourceDataList, printer.print_resolution)
                        // ignoreTimes = true forces a single copy, whatever receipt_copies is set
                        // to.
                        val printData = convertPrinterDataBean(
                            printID,
                            printer,
                            "CashReport",
                            printerBitmapData,
                            receipt = true,
                            ignoreTimes = true,
                            isUSB = isUSB
                        )
                        putTaskInPrinterManager(printer, printData, isUSB)
                    }
                }
            }
        }

        /**
         * Unlike the other receipt paths, this loop draws and queues on the calling thread, which
         * is the polling thread for auto jobs. areaID is accepted but is not read here.
         */
        private fun startPrintCashOutReceipt(
            printType: String,
            printID: String,
            order: Tb_OrderList,
            cardReceipt: String?,
            printerList: List<Tb_Printer>,
            areaID: String = ""
        ) {
            if (printerList.isEmpty()) {
                /**
                 * 该区无可用打印机
                 */
                Log.e(TAG, "没有可打印小票的打印机")
                return
            }
            val tableNo = StringUtils.getNotNullValue(order.customTableNo, order.tableNo)

            // Printers that fail both checks, or that have print_mode "1", get no cash-out slip.
            printerList.forEach { printer ->
                val isWifi = CreatePrintListHelper.effectiveWifi(
                    printer.printerTactics,
                    printer.printer_ip
                )
                val isUSB = CreatePrintListHelper.effectiveUSB(
                    printer.printerTactics,
                    printer.vendorId,
                    printer.productId
                )
                if (isWifi || isUSB) {
                    if (printer.print_mode != "1") {
                        /**
                         * 绘制为字节数据
                         */
                        LogByDBUtil.recordByDebug("绘制Cash out")
                        val option =
                            BitmapOption(getBitmapWidth(printer.print_resolution))
                        // The shared cash-out provider is replaced for each printer, so it always
                        // draws at the width of the printer currently being handled.
                        cashOutDrawDataProvide = CashOutReceiptDrawDataProvide(
                            option
                        )
                        val bitmapData = cashOutDrawDataProvide.start(printType, cardReceipt, order)
                        val printData =
                            convertPrinterDataBean(printID, printer, tableNo, bitmapData, true, isUSB = isUSB)
                        putTaskInPrinterManager(printer, printData, isUSB = isUSB)
                    }
                }
            }
        }


        /**
         * 打印小票数据
         */
        private fun startPrintReceipt(
            printType: String,
            printID: String,
            order: Tb_OrderList,
            cardReceipt: String?,
            foodList: List<Bt_OrderFoods>,
            printerList: List<Tb_Printer>,
            areaID: String = ""
        ) {
            // An empty list is only logged to Logcat, so the job ends without an entry in the DB
            // log.
            if (printerList.isEmpty()) {
                /**
                 * 该区无可用打印机
                 */
                Log.e(TAG, "没有可打印小票的打印机")
                return
            }
            // The table number is computed once and used as the bean's order number for every
            // printer.
            val tableNo = StringUtils.getNotNullValue(order.customTableNo, order.tableNo)

            printerList.forEach { printer ->
                /**
                 * 扫码小票按打印机区域过滤
                 */
                    if (printType == "ReceiptQR") {
                        // Zone filtering applies only to ReceiptQR. With zone_area_ids "-1" the
                        // printer is skipped. With an empty value it prints every QR receipt.
                        // Otherwise the receipt must carry an areaID found in the string.
                        val zoneAreaIds = StringUtils.getNotNullValueWithEmpty(printer.zone_area_ids)
                        if (zoneAreaIds == "-1") return@forEach
                        if (!StringUtils.isNullOrEmpty(zoneAreaIds)) {
                            // The check is String.contains on the whole zone string. For example,
                            // areaID "2" matches "2,7", while an empty areaID skips every zoned
                            // printer. return@forEach only skips this printer.
                            if (StringUtils.isNullOrEmpty(areaID) || !zoneAreaIds.contains(areaID)) return@forEach
                        }

                    }


                // The zone filter above runs on the polling thread. Drawing and queuing run in a
                // separate pool task for each printer that passes the filter.
                threadManager.addTask {
                    val isWifi = CreatePrintListHelper.effectiveWifi(
                        printer.printerTactics,
                        printer.printer_ip
                    )
                    val isUSB = CreatePrintListHelper.effectiveUSB(
                        printer.printerTactics,
                        printer.vendorId,
                        printer.productId
                    )
                    if (isWifi || isUSB) {
                        // print_mode "1" sends an ESC command built by ReceiptDrawDataProvide
                        // instead of a bitmap. The bean then has a null bitmap, strategy 1 and
                        // receipt_copies.
                        if (printer.print_mode == "1") {
                            /**
                             * 指令打印
                             */
                            val drawSourceData =
                                ReceiptDrawDataProvide.getInstance().convertDataByCommand(
                                    printType, cardReceipt, order, foodList
                                )
                            // Built directly rather than through convertPrinterDataBean, so
                            // onceLength, criticalHeight and graphicQuality keep the bean's own
                            // defaults.
                            val printData = EscPrinterDataBean(
                                printID,
                                printer.printer_ip,
                                tableNo,
                                null,
                                getBitmapWidth(printer.print_resolution),
                                1,
                                printer.receipt_copies,
                                command = drawSourceData,
                            )
                            putTaskInPrinterManager(printer, printData, isUSB = isUSB)
                        } else {
                            val option =
                                BitmapOption(getBitmapWidth(printer.print_resolution))
                            // Bitmap mode rebuilds the shared V2 provider at this printer's width.
                            // The card receipt text and the foods go to start along with the
                            // printer's receipt font size.
                            receiptDrawDataProvideV2 = ReceiptDrawDataProvideV2(
                                option
                            )
                            val bitmapData = receiptDrawDataProvideV2.start(
                                printType,
                                cardReceipt,
                                order,
                                foodList,
                                fontSize = printer.fontSizeReceipt
                            )
                            val printData = convertPrinterDataBean(printID, printer, tableNo, bitmapData, true, isUSB = isUSB)
                            putTaskInPrinterManager(printer, printData, isUSB = isUSB)
                        }

                    }
                }
            }

        }

        /**
         * 转化打印机通用参数
         *
         * @param printID 打印任务ID
         * @param printer 打印机数据
         * @param orderNo 订单号
         * @param bitmap 打印机数据
         * @param receipt 是否为小票
         */
        private fun convertPrinterDataBean(
            printID: String,
            printer: Tb_Printer,
            orderNo: String,
            bitmap: ByteArray?,
            receipt: Boolean,
            ignoreTimes: Boolean = false,
            isUSB: Boolean = false
        ): EscPrinterDataBean {
            // The key is the USB serial when isUSB is true and the IP otherwise. The managers use
            // it to pick the printer connection.
            val identification = if (isUSB) printer.usbSerialNumber else printer.printer_ip

            // Copies: ignoreTimes gives 1, otherwise receipt gives receipt_copies and non-receipts
            // get copies. onceLength and criticalHeight fall back to "500" and "1500" before
            // toInt, so a non-numeric value throws NumberFormatException. Strategy is 0 for every
            // bitmap bean built here.
            return EscPrinterDataBean(
                printID,
                identification,
                orderNo,
                bitmap,
                getBitmapWidth(printer.print_resolution),
                0,
                if (ignoreTimes) 1 else (if (receipt) printer.receipt_copies else printer.copies),
                onceLength = StringUtils.getNotNullValue(printer.onceLength, "500").toInt(),
                criticalHeight = StringUtils.getNotNullValue(printer.criticalHeight, "1500").toInt(),
                graphicQuality = printer.graphicQuality
            )
        }

        /**
         * 打印刷卡收据
         *
         * @param printType 打印类型
         * @param orderNo 订单号
         * @param list 打印数据
         * @param printerList 打印机列表
         * @param printID 打印任务ID
         */
        private fun startPrintEFTPOS(
            printType: String,
            orderNo: String,
            list: List<DrawSourceData>,
            printerList: List<Tb_Printer>,
            printID: String
        ) {
            // With no receipt printers, the slip is only logged to Logcat and the job ends.
            if (printerList.isEmpty()) {
                /**
                 * 该区无可用打印机
                 */
                Log.e(TAG, "没有可打印刷卡收据的打印机")
                return
            }


            /**
             * 取第一台可用的打印机
             */
            printerList
                .firstOrNull {
                    // Only the first printer that passes either check prints the EFTPOS slip, so a
                    // slip is never printed twice.
                    CreatePrintListHelper.effectiveWifi(it.printerTactics, it.printer_ip)
                            || CreatePrintListHelper.effectiveUSB(it.printerTactics, it.vendorId, it.productId)
                }?.let { printer ->
                val drawSourceData = list
                threadManager.addTask {
                    // The bitmap is drawn before the checks run again inside the task, so an
                    // unchanged printer always reaches the enqueue.
                    val printerBitmapData =
                        convertPrintBitmapArray(drawSourceData, printer.print_resolution)
                    val isWifi = CreatePrintListHelper.effectiveWifi(
                        printer.printerTactics,
                        printer.printer_ip
                    )
                    val isUSB =
                        CreatePrintListHelper.effectiveUSB(
                            printer.printerTactics,
                            printer.vendorId,
                            printer.productId
                        )
                    if (isWifi || isUSB) {
                        val printData = convertPrinterDataBean(
                            printID,
                            printer,
                            orderNo,
                            printerBitmapData,
                            true,
                            isUSB = isUSB
                        )//组装打印数据
                        putTaskInPrinterManager(printer, printData, isUSB = isUSB)
                    }
                }
            }

        }

        /**
         * 打印后厨小票数据
         * 默认模式
         *
         * @param printID 打印任务ID
         * @param order 订单数据
         * @param foodList 商品数据
         * @param printerList 打印机列表
         */
        private fun startPrintDefaultKitchen(
            printID: String,
            order: Tb_OrderList,
            foodList: List<Bt_OrderFoods>,
            printerList: List<Tb_Printer>,
            printType: String = "Kitchen"
        ) {
            // Kitchen dockets send the table number, not the order number, as the bean's order
            // number.
            val tableNo = StringUtils.getNotNullValue(order.customTableNo, order.tableNo)
            if (printerList.isEmpty()) {
                /**
                 * 该区无可用打印机
                 */
                LogByDBUtil.recordByDebug("AutoPrint", "没有可打印厨房的打印机")
                return
            }
            printerList.forEach { printer ->
                threadManager.addTask {
                    // Each printer task replaces the shared kitchen provider with one sized for
                    // its own width, before the Wi-Fi or USB branch is chosen.
                    val kitchenOption =
                        BitmapOption(getBitmapWidth(printer.print_resolution))
                    kitchenProvideV2 = KitchenProvideV2(
                        kitchenOption
                    )
                    if (CreatePrintListHelper.effectiveWifi(
                            printer.printerTactics, printer.printer_ip
                        )
                    ) {
                        val isNullOrEmpty: Boolean
                        // Picks the class list. With isPrintClassPart set, QR and online self
                        // orders (is_self "1") use printOnlineClass and all others use
                        // printPosClass. Without it, printer_class is used. An empty chosen list
                        // sets isNullOrEmpty, which lets every food through.
                        val belongTypeID =
                            if (printer.isPrintClassPart) {
                                if ((printType == "KitchenQR" || printType == "KitchenOnLine")
                                    && order.is_self == "1"
                                ) {
                                    isNullOrEmpty = StringUtils.isNullOrEmpty(printer.printOnlineClass)
                                    printer.printOnlineClass.split(",")
                                } else {
                                    isNullOrEmpty = StringUtils.isNullOrEmpty(printer.printPosClass)
                                    printer.printPosClass.split(",")
                                }
                            } else {
                                isNullOrEmpty = StringUtils.isNullOrEmpty(printer.printer_class)
                                printer.printer_class.split(",")
                            }
                        // Matching compares each food's type_id to the split class IDs as whole
                        // strings. For example, class "3,5" with foods of type 3 and 4 keeps only
                        // the type 3 food. Nothing is printed if no food matches.
                        val orderFoodsData =
                            foodList.filter { isNullOrEmpty || belongTypeID.contains(it.type_id) }
                        if (orderFoodsData.isNotEmpty()) {
                            // isSeparately prints one docket per matching food. It is preceded by
                            // a whole-order docket when isPrintOrderSummary is set. Otherwise all
                            // matching foods go on a single docket.
                            if (printer.isSeparately) {
                                if (printer.isPrintOrderSummary) {
                                    // The summary docket honours the printer's sort class when
                                    // isIs_printerSort is set. An empty sortingClass is passed
                                    // when sorting is off.
                                    val drawSourceData = kitchenProvideV2.start(
                                        printType,
                                        printer.order_number_top == "1",
                                        printer.order_type_top == "1",
                                        printer.font_size,
                                        order,
                                        orderFoodsData,
                                        printer.isShowDocketItemCount,
                                        headerPadding = printer.headerPadding,
                                        sortingClass = if (printer.isIs_printerSort) StringUtils.getNotNullValueWithEmpty(
                                            printer.printerSortClass
                                        )
                                        else "",
                                    )
                                    // receipt = false, so Wi-Fi kitchen beans print the printer's
                                    // copies, not receipt_copies.
                                    val printData = convertPrinterDataBean(
                                        printID, printer, tableNo, drawSourceData, false
                                    )//组装打印数据
                                    putTaskInPrinterManager(printer, printData, isUSB = false)
                                }
                                // Per-food dockets pass a single-item list and no sortingClass,
                                // since there is nothing to sort.
                                orderFoodsData.forEach { foods ->
                                    val drawSourceData = kitchenProvideV2.start(
                                        printType,
                                        printer.order_number_top == "1",
                                        printer.order_type_top == "1",
                                        printer.font_size,
                                        order,
                                        arrayListOf(foods),
                                        printer.isShowDocketItemCount,
                                        headerPadding = printer.headerPadding
                                    )
                                    val printData = convertPrinterDataBean(
                                        printID, printer, tableNo, drawSourceData, false
                                    )//组装打印数据
                                    putTaskInPrinterManager(printer, printData, isUSB = false)
                                }
                            } else {
                                // Non-separate mode draws every matching food on one docket with
                                // the optional sort class.
                                val drawSourceData = kitchenProvideV2.start(
                                    printType,
                                    printer.order_number_top == "1",
                                    printer.order_type_top == "1",
                                    printer.font_size,
                                    order,
                                    orderFoodsData,
                                    printer.isShowDocketItemCount,
                                    headerPadding = printer.headerPadding,
                                    sortingClass = if (printer.isIs_printerSort) StringUtils.getNotNullValueWithEmpty(
                                        printer.printerSortClass
                                    )
                                    else "",
                                )
                                val printData = convertPrinterDataBean(
                                    printID, printer, tableNo, drawSourceData, false
                                )//组装打印数据
                                putTaskInPrinterManager(printer, printData, isUSB = false)
                            }
                        }
                    } else if (CreatePrintListHelper.effectiveUSB(
                            printer.printerTactics, printer.vendorId, printer.productId
                        )
                    ) {
                        // Repeats the Wi-Fi branch's class selection so that USB printers filter
                        // foods by the same rules.
                        val isNullOrEmpty: Boolean

                        val belongTypeID =
                            if (printer.isPrintClassPart) {
                                if ((printType == "KitchenQR" || printType == "KitchenOnLine")
                                    && order.is_self == "1"
                                ) {
                                    isNullOrEmpty = StringUtils.isNullOrEmpty(printer.printOnlineClass)
                                    printer.printOnlineClass.split(",")
                                } else {
                                    isNullOrEmpty = StringUtils.isNullOrEmpty(printer.printPosClass)
                                    printer.printPosClass.split(",")
                                }
                            } else {
                                isNullOrEmpty = StringUtils.isNullOrEmpty(printer.printer_class)
                                printer.printer_class.split(",")
                            }

                        val orderFoodsData =
                            foodList.filter { isNullOrEmpty || belongTypeID.contains(it.type_id) }
                        if (orderFoodsData.isNotEmpty()) {
                            // USB beans below are keyed by this serial number and always sent with
                            // isUSB = true.
                            val usbSerialNumber = printer.usbSerialNumber
                            if (printer.isSeparately) {
                                if (printer.isPrintOrderSummary) {
                                    val drawSourceData = kitchenProvideV2.start(
                                        printType,
                                        printer.order_number_top == "1",
                                        printer.order_type_top == "1",
                                        printer.font_size,
                                        order,
                                        orderFoodsData,
                                        printer.isShowDocketItemCount,
                                        headerPadding = printer.headerPadding,
                                        sortingClass = if (printer.isIs_printerSort) StringUtils.getNotNullValueWithEmpty(
                                            printer.printerSortClass
                                        )
                                        else "",
                                    )
                                    LogByDBUtil.recordByDebug("创建全菜一纸厨打图片成功，任务ID - $printID", TAG)
                                    // USB kitchen beans are built here rather than through
                                    // convertPrinterDataBean. This lets foodName be set: "ALL"
                                    // for whole-order dockets, and the food's kitchen_name or
                                    // food_name for per-food dockets.
                                    val printData = EscPrinterDataBean(
                                        printID = printID,
                                        key = usbSerialNumber,
                                        orderNo = tableNo,
                                        bitmap = drawSourceData,
                                        width = getBitmapWidth(printer.print_resolution),
                                        strategy = 0,
                                        printTimes = printer.copies,
                                        foodName = "ALL",
                                        onceLength = StringUtils.getNotNullValue(printer.onceLength.toString(), "500").toInt(), // 标签尺寸-纸张宽度
                                        criticalHeight = StringUtils.getNotNullValue(printer.criticalHeight.toString(), "1500").toInt(), // 标签尺寸-纸张高度
                                        graphicQuality = printer.graphicQuality
                                    )//组装打印数据
                                    putTaskInPrinterManager(printer, printData, isUSB = true)
                                }
                                orderFoodsData.forEach { foods ->
                                    val drawSourceData = kitchenProvideV2.start(
                                        printType,
                                        printer.order_number_top == "1",
                                        printer.order_type_top == "1",
                                        printer.font_size,
                                        order,
                                        arrayListOf(foods),
                                        printer.isShowDocketItemCount,
                                        headerPadding = printer.headerPadding
                                    )
                                    // Per-food USB beans carry a foodName built by
                                    // StringUtils.getNotNullValue from the food's kitchen_name and
                                    // food_name. Whole-order beans use "ALL".
                                    val printData = EscPrinterDataBean(
                                        printID = printID,
                                        key = usbSerialNumber,
                                        orderNo = tableNo,
                                        bitmap = drawSourceData,
                                        width = getBitmapWidth(printer.print_resolution),
                                        strategy = 0,
                                        printTimes = printer.copies,
                                        foodName = StringUtils.getNotNullValue(
                                            foods.kitchen_name, foods.food_name
                                        ),
                                        onceLength = StringUtils.getNotNullValue(printer.onceLength.toString(), "500").toInt(), // 标签尺寸-纸张宽度
                                        criticalHeight = StringUtils.getNotNullValue(printer.criticalHeight.toString(), "1500").toInt(), // 标签尺寸-纸张高度
                                        graphicQuality = printer.graphicQuality
                                    )//组装打印数据
                                    putTaskInPrinterManager(printer, printData, isUSB = true)
                                }
                            } else {
                                // Single-docket USB mode, drawn the same way as the Wi-Fi single
                                // docket.
                                val drawSourceData = kitchenProvideV2.start(
                                    printType,
                                    printer.order_number_top == "1",
                                    printer.order_type_top == "1",
                                    printer.font_size,
                                    order,
                                    orderFoodsData,
                                    printer.isShowDocketItemCount,
                                    headerPadding = printer.headerPadding,
                                    sortingClass = if (printer.isIs_printerSort) StringUtils.getNotNullValueWithEmpty(
                                        printer.printerSortClass
                                    )
                                    else "",
                                )
                                LogByDBUtil.recordByDebug("创建全菜一纸厨打图片成功，任务ID - $printID", TAG)
                                val printData = EscPrinterDataBean(
                                    printID = printID,
                                    key = usbSerialNumber,
                                    orderNo = tableNo,
                                    bitmap = drawSourceData,
                                    width = getBitmapWidth(printer.print_resolution),
                                    strategy = 0,
                                    printTimes = printer.copies,
                                    foodName = "ALL",
                                    onceLength = StringUtils.getNotNullValue(printer.onceLength.toString(), "500").toInt(), // 标签尺寸-纸张宽度
                                    criticalHeight = StringUtils.getNotNullValue(printer.criticalHeight.toString(), "1500").toInt(), // 标签尺寸-纸张高度
                                    graphicQuality = printer.graphicQuality
                                )//组装打印数据
                                putTaskInPrinterManager(printer, printData, isUSB = true)
                            }
                        }

                    }
                }
            }


        }

        /**
         * 打印 标签
         *
         * @param printID 打印任务ID
         * @param order 订单数据
         * @param foodList 商品数据
         * @param printerList 打印机列表
         */
        private fun startPrintLabel(
            printID: String,
            order: Tb_OrderList,
            foodList: List<Bt_OrderFoods>,
            printerList: List<Tb_Printer>,
            printType: String
        ) {
            // One label is drawn for each unit of each matching food. The numbering restarts at 1
            // for every printer.
            val tableNo = StringUtils.getNotNullValue(order.customTableNo, order.tableNo)
            // Declared once outside the per-printer tasks and captured by them. Each task resets
            // it to 0 before it counts its own labels.
            var foodIndex = 0
            if (printerList.isEmpty()) {
                /**
                 * 该区无可用打印机
                 */
                LogByDBUtil.recordByDebug("没有可打印厨房标签的打印机", TAG)
                return
            }
            printerList.forEach { printer ->
                threadManager.addTask {
                    foodIndex = 0

                    // Label printers filter only by printer_class. The online and POS class split
                    // used for kitchen dockets does not apply here. An empty class list lets every
                    // food through.
                    val isNullOrEmpty = StringUtils.isNullOrEmpty(printer.printer_class)
                    val belongTypeID = printer.printer_class.split(",")
                    val usbSerialNumber = printer.usbSerialNumber
                    // The total shown on labels counts one per unit of num for each food this
                    // printer prints.
                    var orderFoodsTotal = 0

                    foodList.forEach { foods ->
                        if (isNullOrEmpty || belongTypeID.contains(foods.type_id)) {
                            // Negative quantities add nothing. For example, matching foods with
                            // num 2, 1 and -1 give a total of 3, so labels read 1 of 3 up to 3 of
                            // 3.
                            orderFoodsTotal += maxOf(foods.num.toInt(), 0)
                        }
                    }

                    foodList.forEach { foods ->
                        if (isNullOrEmpty || belongTypeID.contains(foods.type_id)) {
                            // A num of 0 or below makes the loop below run zero times, so that
                            // food gets no label.
                            val printCount = foods.num.toInt()
                            var foodCount = 1
                            while (foodCount <= printCount) {
                                // Incremented before drawing, so the first label of the order is
                                // index 1.
                                foodIndex++
                                val limitedWidth =
                                    (RatioUtils.divideRatioNotUnit(printer.print_ratio).first.toInt()) * 10

                                // Takes the first part of the printer's divided print_ratio times
                                // 10. For example, a first part of 40 gives a width of 400, which
                                // sets the drawing and the label bean.
                                LogByDBUtil.recordByDebug("limitedWidth = $limitedWidth labelWidth = ${printer.onceLength} labelHeight = ${BizCalculate.convertBigDecimal(printer.criticalHeight)}")
                                // Foods with side selections on a sort-enabled printer are printed
                                // by labelPrint on the IO coroutine scope, outside this
                                // printer's threadManager task. It sorts the food's sides by
                                // category before drawing the label.
                                if (printer.isPrintSort && !StringUtils.isNullOrEmpty(foods.selectOptionNum)) {
                                    // foodIndex and orderFoodsTotal are copied into fresh IntRefs
                                    // at launch. The coroutine therefore sees this label's values
                                    // even though foodIndex keeps changing in the loop.
                                    CoroutineUtil.getIoScope().launch {
                                        labelPrint(
                                            foods,
                                            limitedWidth,
                                            order,
                                            Ref.IntRef().apply { element = foodIndex },
                                            Ref.IntRef().apply { element = orderFoodsTotal },
                                            printType,
                                            printer,
                                            usbSerialNumber,
                                            printID,
                                            tableNo
                                        )
                                    }
                                } else {
                                    val labelOption =
                                        BitmapOption(limitedWidth, labelType = 2)

                                    // The shared label provider is rebuilt at this printer's label
                                    // width before each label is drawn.
                                    labelProvideV2 = LabelProvideV2(labelOption)
                                    val drawSourceData =
                                        labelProvideV2.start(order, foods, foodIndex, orderFoodsTotal, printType)
                                    /**
                                     * 按打印机类型推送标签任务
                                     */
                                    when (printer.printerTactics) {
                                        // Tactic 7 queues the label by IP and tactic 8 by USB
                                        // serial. Any other tactic draws the label but queues
                                        // nothing on this path.
                                        7 -> {
                                            // printTimes is fixed at 1, because the loop already
                                            // queues one bean for each unit of the food's num.
                                            val printKitchenLabelData = LabelPrinterDataBean(
                                                printID,
                                                printer.printer_ip,
                                                tableNo,
                                                0,
                                                /**
                                                 * 不需要份数
                                                 */
                                                1,
                                                limitedWidth,
                                                drawSourceData,
                                                foodName = "ALL",
                                                graphicQuality = printer.graphicQuality,
                                                labelWidth = BizCalculate.convertBigDecimal(printer.onceLength)
                                                    .toInt(), // 标签尺寸-纸张宽度
                                                labelHeight = BizCalculate.convertBigDecimal(printer.criticalHeight)
                                                    .toInt(), // 标签尺寸-纸张高度
                                            )

                                            LabelPrinterManager.putTaskByNet(
                                                ip = printer.printer_ip,
                                                adjustXPosition = printer.adjustXPositon,
                                                ratio = printer.print_ratio,
                                                data = printKitchenLabelData
                                            )
                                        }
                                        8 -> {
                                            val printKitchenLabelData = LabelPrinterDataBean(
                                                printID,
                                                usbSerialNumber,
                                                tableNo,
                                                0,
                                                /**
                                                 * 不需要份数
                                                 */
                                                1,
                                                limitedWidth,
                                                drawSourceData,
                                                foodName = "ALL",
                                                graphicQuality = printer.graphicQuality,
                                                labelWidth = BizCalculate.convertBigDecimal(printer.onceLength)
                                                    .toInt(), // 标签尺寸-纸张宽度
                                                labelHeight = BizCalculate.convertBigDecimal(printer.criticalHeight)
                                                    .toInt(), // 标签尺寸-纸张高度
                                            )

                                            LabelPrinterManager.putTaskByUsb(
                                                name = usbSerialNumber,
                                                adjustXPosition = printer.adjustXPositon,
                                                ratio = printer.print_ratio,
                                                data = printKitchenLabelData
                                            )
                                        }
                                    }
                                }

                                foodCount++
                            }
                        }
                    }

                }
            }
        }

        /**
         * 打印 标签
         *
         * @param printID 打印任务ID
         * @param printer 打印机信息
         * @param foodList 商品数据
         */
        private fun startPrintLabel(
            printID: String,
            printer: Tb_Printer,
            foodList: List<LabelFood>,
            labelProductProvide: LabelProductDrawDataProvide
        ) {
            // LabelManager labels are drawn once per LabelFood. The same bytes are then queued
            // copies times.
            foodList.forEach {
                    val drawSourceData =
                        labelProductProvide.start(it)
                    // Same width rule as kitchen labels: the first ratio part times 10.
                    val limitedWidth =
                        (RatioUtils.divideRatioNotUnit(printer.print_ratio).first.toInt()) * 10

                    var foodCount = 1
                    // copies of 0 or less queues nothing for that label.
                    while (foodCount <= it.copies) {
                        when (printer.printerTactics) {
                            7 -> {
                                LogByDBUtil.recordByDebug("OTHER_LABEL_WIFI")
                                val printKitchenLabelData = LabelPrinterDataBean(
                                    printID,
                                    printer.printer_ip,
                                    "",
                                    0,
                                    /**
                                     * 不需要份数
                                     */
                                    1,
                                    limitedWidth,
                                    drawSourceData,
                                    foodName = "ALL",
                                    graphicQuality = printer.graphicQuality,
                                    labelWidth = BizCalculate.convertBigDecimal(printer.onceLength)
                                        .toInt(), // 标签尺寸-纸张宽度
                                    labelHeight = BizCalculate.convertBigDecimal(printer.criticalHeight)
                                        .toInt(), // 标签尺寸-纸张高度
                                )

                                LabelPrinterManager.putTaskByNet(
                                    ip = printer.printer_ip,
                                    adjustXPosition = printer.adjustXPositon,
                                    ratio = printer.print_ratio,
                                    data = printKitchenLabelData
                                )
                            }
                            8 -> {
                                LogByDBUtil.recordByDebug("OTHER_LABEL_USB")
                                val printKitchenLabelData = LabelPrinterDataBean(
                                    printID,
                                    printer.usbSerialNumber,
                                    "",
                                    0,
                                    /**
                                     * 不需要份数
                                     */
                                    1,
                                    limitedWidth,
                                    drawSourceData,
                                    foodName = "ALL",
                                    graphicQuality = printer.graphicQuality,
                                    labelWidth = BizCalculate.convertBigDecimal(printer.onceLength)
                                        .toInt(), // 标签尺寸-纸张宽度
                                    labelHeight = BizCalculate.convertBigDecimal(printer.criticalHeight)
                                        .toInt(), // 标签尺寸-纸张高度
                                )

                                LabelPrinterManager.putTaskByUsb(
                                    name = printer.usbSerialNumber,
                                    adjustXPosition = printer.adjustXPositon,
                                    ratio = printer.print_ratio,
                                    data = printKitchenLabelData
                                )
                            }
                            else -> {
                                // Printers that are neither tactic 7 nor 8 receive the label
                                // through the ESC path. ignoreTimes = true keeps each bean to one
                                // copy, since the loop handles the repeats.
                                val isUSB =
                                    CreatePrintListHelper.effectiveUSB(printer.printerTactics, printer.vendorId, printer.productId)
                                val printData = convertPrinterDataBean(
                                    printID, printer, "", drawSourceData, false, true, isUSB
                                )
                                putTaskInPrinterManager(printer, printData, isUSB = isUSB)
                            }
                        }

                        foodCount++
                    }
            }
        }

        /**
         * Shared receipt provider. Receipt and transaction tasks replace it with a printer-sized
         * instance before drawing, and getProvide returns it by name.
         */
        private var receiptDrawDataProvideV2 = ReceiptDrawDataProvideV2(
            BitmapOption()
        )

        /**
         * Shared top-up provider. startPrintTopUpReceipt replaces it for each printer.
         */
        private var memberRechargeProvide = MemberRechargeProvide(
            BitmapOption()
        )

        /**
         * Shared cash-out provider. It is replaced for each printer in startPrintCashOutReceipt,
         * and initProvide does not reset it.
         */
        private var cashOutDrawDataProvide = CashOutReceiptDrawDataProvide(
            BitmapOption()
        )

        /**
         * Shared kitchen provider. It is rebuilt at the start of each kitchen printer task.
         */
        private var kitchenProvideV2 = KitchenProvideV2(
            BitmapOption()
        )

        /**
         * internal rather than private, so code outside this class in the same module can reach
         * it.
         */
        internal var labelProvideV2 = LabelProvideV2()

        /**
         * 配菜数据服务
         */
        internal val sideDBService: SideDBService by lazy { sideDBServiceInit() }

        /**
         * Backs the lazy sideDBService, which is created on first access.
         */
        private fun sideDBServiceInit() = SideDBService()

        /**
         * 将绘制数据转为字节数组
         *
         * @param list 绘制数据
         */
        private fun convertPrintBitmapArray(
            list: List<DrawSourceData>, resolution: String = "0"
        ): ByteArray? {
            // The resolution string is passed through to DrawBitmapUtil, and "0" is the default.
            return DrawBitmapUtil.drawReceiptBitmap(list, resolution)
        }


        /**
         * 获取打印任务
         *
         * @param printID 打印ID
         */
        private fun getPrintSourceData(
            printID: String
        ): PrintSourceData? = printSourceDataDBService.getPrintSourceDataByPrintID(printID)

        /**
         * Test print for the printer's network or USB connection. isUSB is taken as the opposite
         * of wifi when the task is routed.
         */
        @JvmStatic
        fun printTestByLogo(printer: Tb_Printer, wifi: Boolean) {
            threadManager.addTask {
                val bitmapQRCode = ReceiptDrawDataProvide.getInstance().convertByTest()

                val printerBitmapData =
                    convertPrintBitmapArray(bitmapQRCode, printer.print_resolution)
                // ignoreTimes is true through the sixth positional argument, so exactly one copy
                // is printed.
                val printerBitmapDataBean = convertPrinterDataBean(
                    "001",
                    printer,
                    "0001",
                    printerBitmapData,
                    false,
                    true
                )
                putTaskInPrinterManager(printer, printerBitmapDataBean, isUSB = !wifi)
            }
        }

        /**
         * XPrinter 测试打印机连通性
         */
        @JvmStatic
        fun printTestByXPrinter(printer: Tb_Printer, isUSB: Boolean) {
            threadManager.addTask {
                val drawSourceData = ReceiptDrawDataProvide.getInstance().convertByTest()

                val printerBitmapData =
                    convertPrintBitmapArray(drawSourceData, printer.print_resolution)
                // Same test bitmap as printTestByLogo, with ignoreTimes giving one copy. The
                // caller's isUSB is passed straight to the routing.
                val printerBitmapDataBean = convertPrinterDataBean(
                    "001",
                    printer,
                    "0001",
                    printerBitmapData,
                    false,
                    ignoreTimes = true
                )
                putTaskInPrinterManager(printer, printerBitmapDataBean, isUSB)
            }
        }

        /**
         * Draws the provider's default test label at the printer's label width. It then sends one
         * label through LabelPrinterManager by IP for tactic 7, and by USB serial for any other
         * tactic.
         */
        @JvmStatic
        fun printTestByLabel(printer: Tb_Printer) {
            threadManager.addTask {
                // Width rule shared with the other label paths: the first ratio part times 10.
                val limitedWidth =
                    (RatioUtils.divideRatioNotUnit(printer.print_ratio).first.toInt()) * 10
                LogByDBUtil.record("limitedWidth = $limitedWidth")
                val labelOption =
                    BitmapOption(limitedWidth, labelType = 2)

                labelProvideV2 = LabelProvideV2(
                    labelOption
                )
                val drawSourceData = labelProvideV2.start()

                if (printer.printerTactics == 7) {
                    // Clears whatever LabelPrinterManager holds for this IP before the test label
                    // is queued.
                    LabelPrinterManager.onDestroyByKey(printer.printer_ip)
                    val printKitchenLabelData = LabelPrinterDataBean(
                        "001",
                        printer.printer_ip,
                        "001",
                        0,
                        /**
                         * 不需要份数
                         */
                        1,
                        limitedWidth,
                        drawSourceData,
                        foodName = "ALL",
                        graphicQuality = printer.graphicQuality,
                        labelWidth = BizCalculate.convertBigDecimal(printer.onceLength)
                            .toInt(), // 标签尺寸-纸张宽度
                        labelHeight = BizCalculate.convertBigDecimal(printer.criticalHeight)
                            .toInt(), // 标签尺寸-纸张高度
                    )

                    LabelPrinterManager.putTaskByNet(
                        ip = printer.printer_ip,
                        adjustXPosition = printer.adjustXPositon,
                        ratio = printer.print_ratio,
                        data = printKitchenLabelData
                    )
                } else {
                    // Any tactic other than 7 is treated as USB here. The entry for the serial
                    // number is cleared before queuing.
                    LabelPrinterManager.onDestroyByKey(printer.usbSerialNumber)
                    val printKitchenLabelData = LabelPrinterDataBean(
                        "001",
                        printer.usbSerialNumber,
                        "001",
                        0,
                        /**
                         * 不需要份数
                         */
                        1,
                        limitedWidth,
                        drawSourceData,
                        foodName = "ALL",
                        graphicQuality = printer.graphicQuality,
                        labelWidth = BizCalculate.convertBigDecimal(printer.onceLength)
                            .toInt(), // 标签尺寸-纸张宽度
                        labelHeight = BizCalculate.convertBigDecimal(printer.criticalHeight)
                            .toInt(), // 标签尺寸-纸张高度
                    )

                    LabelPrinterManager.putTaskByUsb(
                        name = printer.usbSerialNumber,
                        adjustXPosition = printer.adjustXPositon,
                        ratio = printer.print_ratio,
                        data = printKitchenLabelData
                    )
                }
            }
        }


        /**
         * Maps print_resolution to a bitmap width in dots: "1" gives 496, "2" gives 400, "3" gives
         * 350, "4" gives 300, and any other value, including the default "0", null-free blanks or
         * unknown codes, gives 576.
         */
        private fun getBitmapWidth(resolution: String = "0"): Int {
            val returnInt: Int
            when (resolution) {
                "1" -> {
                    returnInt = 496
                }
                "2" -> {
                    returnInt = 400
                }
                "3" -> {
                    returnInt = 350
                }
                "4" -> {
                    returnInt = 300
                }
                else -> {
                    returnInt = 576
                }
            }
            LogByDBUtil.recordByDebug("getBitmapWidth() resolution = $resolution  returnInt = $returnInt", "Print-Ratio")

            return returnInt
        }

        /**
         * Builds one ESC command (initialize, addGeneratePlus with F2 and two 0xFF bytes,
         * initialize again) and sends it as a raw command with no bitmap. It runs on the caller's
         * thread and uses the same Wi-Fi-first check as connectByTest.
         */
        @JvmStatic
        fun openBox(printer: Tb_Printer) {
            val escCommand = EscCommand()

            escCommand.addInitializePrinter()
            escCommand.addGeneratePlus(
                LabelCommand.FOOT.F2, 0xFF.toByte(), 0xFF.toByte()
            )
            escCommand.addInitializePrinter()
            if (CreatePrintListHelper.effectiveWifi(
                    printer.printerTactics, printer.printer_ip
                )
            ) {
                val printerIP = printer.printer_ip
                val bitmapWidth = getBitmapWidth(printer.print_resolution)
                // The print ID and order number are both "openBox". strategy 1 with one copy means
                // the command is sent once.
                val printData = EscPrinterDataBean(
                    "openBox",
                    printerIP,
                    "openBox",
                    null,
                    bitmapWidth,
                    1,
                    1,
                    command = escCommand.command
                )
                EscPrinterManager.putTaskByNet(printerIP, printData)
            } else if (CreatePrintListHelper.effectiveUSB(
                    printer.printerTactics, printer.vendorId, printer.productId
                )
            ) {
                val usbSerialNumber = printer.usbSerialNumber
                val bitmapWidth = getBitmapWidth(printer.print_resolution)
                val printData = EscPrinterDataBean(
                    "openBox",
                    usbSerialNumber,
                    "openBox",
                    null,
                    bitmapWidth,
                    1,
                    1,
                    command = escCommand.command
                )
                EscPrinterManager.putTaskByUSB(usbSerialNumber, printData)
            }
        }

        /**
         * 删除15天前的数据
         */
        fun deleteOldData(): Boolean {
            // The cutoff is now minus 15 calendar days, in epoch milliseconds, passed as a string
            // to all three delete calls.
            val calendar: Calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, -15)
            val data = calendar.timeInMillis.toString()

            // All three deletes share one try. If one of them throws, the deletes after it do not
            // run.
            try {
                PrintSourceDataDBService().deleteByTime(data)
                PrintResultDataService().deleteResultByTime(data)
                PaymentCardLogDBService().deleteLogByTime(data)
            } catch (e: Throwable) {
            }
            // Always returns true, whether or not a delete threw, because the catch swallows any
            // Throwable.
            return true
        }

        /**
         * 日志上传
         */
        private fun logInToBack(data: String) {
            // Sends the text to the background log under the "Print" group, with
            // "AutoPrintManager" as its source.
            PushLogToBackgroundUtils.putLog("Print", "AutoPrintManager", data)
        }
    }
}
