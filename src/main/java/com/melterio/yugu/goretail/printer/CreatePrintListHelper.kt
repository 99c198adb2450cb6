/*
 * Keeps the stored print settings and the stored printer records in memory, sorts the printers
 * into role lists, and turns print requests into JSON jobs for CreatePrintListFactory. init()
 * reloads everything from the database, rebuilds each role list by filtering the one printerList,
 * and queues a connect task for each enabled USB printer. All state lives in the companion, so the
 * getters and start methods use whatever the last init() left. Before any init() the lists are
 * empty, and every list-gated start method returns without printing. Start methods first check a
 * setting or a list, then serialize the content and pass it on.
 */
package com.melterio.yugu.goretail.printer

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_PrintSetup
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.service.PrinterDBService
import com.melterio.yugu.goretail.print.auto.AutoPrintManager
import com.melterio.yugu.goretail.print.bean.EscPrinterDataBean
import com.melterio.yugu.goretail.print.esc.EscPrinterManager
import com.melterio.yugu.goretail.print.xprint.XPrinterManager
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.label.LabelFood
import com.melterio.yugu.goretail.utils.DataUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreatePrintListHelper private constructor() {

    init {
        // Building the instance refreshes the shared companion data; later refreshes need a direct
        // call to init().
        init()
    }

    companion object {
        @Volatile
        private var instance: CreatePrintListHelper? = null
        /**
         * Every role list below is derived from this list by filtering, so the lists change
         * together only when init() runs.
         */
        private var printerList: List<Tb_Printer>
        /**
         * Falls back to a default Tb_PrintSetup when none is stored, so the setting getters never
         * read null.
         */
        private var printSetup: Tb_PrintSetup

        private var receiptPrinterList: List<Tb_Printer>
        private var qrReceiptPrinterList: List<Tb_Printer>
        private var labelBixolonPrinterList: List<Tb_Printer>
        private var labelNormalPrinterList: List<Tb_Printer>
        private var kitchenReceiptPrinterList: List<Tb_Printer>
        private var qrKitchenReceiptPrinterList: List<Tb_Printer>
        /**
         * Holds the first enabled printer that passes the POS WiFi or POS USB check and is flagged
         * isCashBox; null when none does.
         */
        private var cashBoxPrinter: Tb_Printer? = null

        /**
         * Runs on the first use of any companion member; it only loads the settings and empties
         * the lists, so printers appear only after init().
         */
        init {
            var tempPrintSetup = Tb_PrintSetup.getTb_PrintSetup()
            printSetup = tempPrintSetup ?: Tb_PrintSetup()
            printerList = mutableListOf()
            receiptPrinterList = mutableListOf()
            qrReceiptPrinterList = mutableListOf()
            labelBixolonPrinterList = mutableListOf()
            labelNormalPrinterList = mutableListOf()
            kitchenReceiptPrinterList = mutableListOf()
            qrKitchenReceiptPrinterList = mutableListOf()

        }
        @JvmStatic
        fun getKitchenNormalLabelPrinterList(): List<Tb_Printer> {
            // Returns the list object itself; a later init() replaces the field, so a caller
            // holding the old reference does not see the reload.
            return labelNormalPrinterList
        }
        @JvmStatic
        fun getInstance(): CreatePrintListHelper {
            // Double-checked locking: the inner null check stops two threads that both passed the
            // outer check from building two instances and running init() twice.
            return instance ?: synchronized(this) {
                instance ?: CreatePrintListHelper().also { instance = it }
            }
        }

        @JvmStatic
        fun getKitchenDefaultPrinterList(): List<Tb_Printer> {
            return kitchenReceiptPrinterList
        }

        @JvmStatic
        fun getKitchenLabelPrinterList(): List<Tb_Printer> {
            return labelBixolonPrinterList
        }
        @JvmStatic
        fun getQRReceiptPrinterList(): List<Tb_Printer> {
            return qrReceiptPrinterList
        }
        @JvmStatic
        fun getPrinterByID(printerID: String): Tb_Printer? {
            // Matches on the string form of the id, so an id of 3 matches "3" but not "03";
            // returns null when no loaded printer matches.
            return getPrinters().firstOrNull {
                it.id.toString() == printerID
            }
        }

        @JvmStatic
        fun getPrinters(): List<Tb_Printer> {
            return printerList
        }
        @JvmStatic
        fun getQRDocketPrinterList(): List<Tb_Printer> {
            return qrKitchenReceiptPrinterList
        }
        @JvmStatic
        fun getReceiptPrinterList(): List<Tb_Printer> {
            return receiptPrinterList
        }
        @JvmStatic
        fun afterPaymentToPrintKitchen(): Int {
            // This and the other setting getters read printSetup as of the last initPrintSetUp();
            // the Int results are raw stored values that callers must interpret.
            return printSetup.auto_printKitchen
        }

        @JvmStatic
        fun tabPaymentToPrintKitchen(): Boolean {
            return printSetup.tabPaymentKitchenIsOpen()
        }
        @JvmStatic
        fun tabConfirmToPrintKitchen(): Int {
            return printSetup.sent_auto_printKitchen
        }
        @JvmStatic
        fun voidPrintKitchen(): Int {
            return printSetup.void_print_kitchen
        }

        @JvmStatic
        fun tabPaymentToPrintReceipt(): Boolean {
            return printSetup.tabPaymentReceiptIsOpen()
        }
        @JvmStatic
        fun tabConfirmToPrintReceipt(): Boolean {
            return printSetup.tabConfirmReceiptIsOpen()
        }
        @JvmStatic
        fun printReceiptAfterPay(): Int {
            return printSetup.auto_printReceipt
        }

        @JvmStatic
        fun printReceiptLogo(): Boolean {
            return printSetup.printReceiptLogoIsOpen()
        }
        @JvmStatic
        fun printCardReceiptIsOpen(): Boolean {
            return printSetup.printCardReceiptIsOpen()
        }

        @JvmStatic
        fun init() {
            // The order matters: settings and printerList must load before the filters, because
            // every filter and connectUSBPrinter read printerList.
            initPrintSetUp()
            initPrinterList()
            getReceiptPrinter()
            getQRReceiptPrinter()
            getBixolonLabelPrinter()
            getNormalLabelPrinter()
            getKitchenReceiptPrinter()
            getQRKitchenReceiptPrinter()
            getCashBoxPrinter()
            connectUSBPrinter()
            LogUtils.dTag("CreatePrintListHelper", "CreatePrintListHelper init Done")

        }

        @JvmStatic
        fun startOpenBox() {
            // Does nothing when getCashBoxPrinter() found no printer.
            cashBoxPrinter?.let {
                AutoPrintManager.openBox(it)
            }
        }

        @JvmStatic
        fun startCreateTransaction(strContent: String, printType: String = "Transaction") {
            // There is no printer-list check here; the factory receives the content as it is.
            CreatePrintListFactory.startCreateTransaction(strContent, printType)
        }

        @JvmStatic
        fun startCreateReceipt(
            cardReceipt: String = "",
            strContent: String,
            orderNo: String,
            printType: String = "Receipt"
        ) {
            // Skips the job when no printer qualified as a receipt printer.
            if (receiptPrinterList.isEmpty()) {
                return
            }
            CreatePrintListFactory.createReceipt(cardReceipt, strContent, orderNo, printType)
        }

        @JvmStatic
        fun startCreateQRReceipt(
            cardReceipt: String = "",
            strContent: String,
            orderNo: String,
            areaID: String = "",
            printType: String = "Receipt"
        ) {
            if (qrReceiptPrinterList.isEmpty()) {
                return
            }
            // Makes the same factory call as a normal receipt but adds areaID, and it is gated on
            // the QR receipt list instead.
            CreatePrintListFactory.createReceipt(
                cardReceipt,
                strContent,
                orderNo,
                printType,
                areaID
            )
        }
        @JvmStatic
        fun startCreateTopUpReceipt(transaction:Tb_Transaction){
            if (receiptPrinterList.isEmpty()) {
                return
            }
            CreatePrintListFactory.createTopUpReceipt(transaction)
        }

        @JvmStatic
        fun startCreateEFtposReceipt(receiptContent: String, orderNo: String) {
            // Needs both the card receipt setting and at least one receipt printer.
            if ((!printCardReceiptIsOpen()) || receiptPrinterList.isEmpty()) {
                return
            }

            CreatePrintListFactory.createEftposReceipt(receiptContent, orderNo)
        }

        @Deprecated("请使用 startTabConfirmCreateReceipt(OrderDetailsInfoBean,String)")
        @JvmStatic
        fun startTabConfirmCreateReceipt(orderNo: String) {
            if (!tabConfirmToPrintReceipt()) {
                return
            }
            // The details are loaded and serialized on the IO scope, so this method returns before
            // the receipt job is created and before its list check runs.
            CoroutineUtil.getIoScope().launch {
                val orderDetailsInfoBean = DataUtils.getPrintOrderDetailsInfo(orderNo) as OrderDetailsInfoBean
                val strContent = GsonUtils.toJson(orderDetailsInfoBean)
                startCreateReceipt("", strContent, orderNo)
            }
        }

        @JvmStatic
        fun startTabConfirmCreateReceipt(
            infoBean: OrderDetailsInfoBean,
            orderNo: String
        ) {
            if (!tabConfirmToPrintReceipt()) {
                return
            }
            CoroutineUtil.getIoScope().launch {
                withContext(Dispatchers.IO) {
                    // The bean is serialized with GsonUtils here, while the kitchen and label
                    // paths use MyApplication.gson.
                    val strContent = GsonUtils.toJson(infoBean)
                    startCreateReceipt("", strContent, orderNo)
                }
            }
        }

        @JvmStatic
        fun startTabConfirmCreateKitchen(
            orderDetailsInfoBean: OrderDetailsInfoBean,
            orderNo: String,
            autoPrint: Boolean = false,
            needFilterFoods: Boolean = false
        ) {
            // startCreateKitchen replaces tb_foods on the bean with the filtered list, so the
            // label call that follows works on that list; filtering twice by is_Print == "0" gives
            // the same result.
            startCreateKitchen(orderDetailsInfoBean, orderNo, needFilterFoods)
            startCreateLabelKitchen(orderDetailsInfoBean, orderNo, autoPrint,needFilterFoods)
        }
        @JvmStatic
        fun startCreateVoidKitchen(
            orderDetailsInfoBean: OrderDetailsInfoBean,
            orderNo: String
        ) {
            // Void dockets use the unfiltered food list and check no setting here; only printType
            // differs from a normal kitchen job.
            startCreateKitchen(
                orderDetailsInfoBean,
                orderNo,
                printType = "Kitchen_refund"
            )
        }

        @JvmStatic
        fun startTabPaymentCreateReceipt(
            tbOrderlist: Tb_OrderList,
            btOrderfoods: List<Bt_OrderFoods>,
            orderNo: String
        ) {
            if (!tabPaymentToPrintReceipt()) {
                return
            }
            // Wraps the raw order row and its food rows in a new bean, so the receipt JSON has the
            // same shape as on the other receipt paths.
            val orderDetailsInfoBean = OrderDetailsInfoBean()
            orderDetailsInfoBean.tb_orderList = tbOrderlist
            orderDetailsInfoBean.tb_foods = btOrderfoods
            val strContent = GsonUtils.toJson(orderDetailsInfoBean)
            startCreateReceipt("", strContent, orderNo)
        }

        @JvmStatic
        fun startTabPaymentCreateKitchen(
            tbOrderlist: Tb_OrderList,
            btOrderfoods: List<Bt_OrderFoods>,
            orderNo: String,
            autoPrint: Boolean = false,
            needFilterFoods:Boolean = false
        ) {
            if (!tabPaymentToPrintKitchen()) {
                return
            }
            val orderDetailsInfoBean = OrderDetailsInfoBean()
            orderDetailsInfoBean.tb_orderList = tbOrderlist
            orderDetailsInfoBean.tb_foods = btOrderfoods
            // Here the label job runs before the kitchen job, the reverse of
            // startTabConfirmCreateKitchen; both calls get the same bean.
            startCreateLabelKitchen(orderDetailsInfoBean, orderNo,  autoPrint, needFilterFoods)
            startCreateKitchen(orderDetailsInfoBean, orderNo,needFilterFoods)
        }

        @JvmStatic
        fun startCreateLabelKitchen(
            orderDetailsInfoBean: OrderDetailsInfoBean,
            orderNo: String,
            autoPrint: Boolean = false,
            needFilterFoods: Boolean = false,
            printType: String = "Kitchen_label"

        ) {
            // Either label list is enough; only one label job is handed to the factory, whichever
            // kind of label printer exists.
            val hasPrinter = labelBixolonPrinterList.isNotEmpty() || labelNormalPrinterList.isNotEmpty()
            if (!hasPrinter) {
                return
            }
            //实际需要打印的菜品弄
            val orderFood = orderDetailsInfoBean.tb_foods
            // An order whose foods are null or empty produces no job.
            if (orderFood == null || orderFood.isEmpty()) {
                return
            }
            // With needFilterFoods set, only foods whose is_Print is the string "0" are kept:
            // three foods with "0", "1" and "0" leave two. An all-filtered empty list is still
            // sent.
            val printFoodList = if (needFilterFoods) orderFood.filter { it.is_Print == "0" } else  orderFood
            // This changes the caller's bean, not a copy.
            orderDetailsInfoBean.tb_foods = printFoodList
            val strContent = MyApplication.gson.toJson(orderDetailsInfoBean)

            CreatePrintListFactory.createLabelKitchen(
                strContent,
                orderNo,
                printType
            )
        }

        @JvmStatic
        fun startCreateKitchen(
            orderDetailsInfoBean: OrderDetailsInfoBean,
            orderNo: String,
            needFilterFoods: Boolean = false,
            printType: String = "Kitchen"
        ) {
            // Gated on the kitchen docket list, which, unlike the receipt list, does not check an
            // IP or USB IDs.
            if (kitchenReceiptPrinterList.isEmpty()) {
                return
            }
            //实际需要打印的菜品弄
            val orderFood = orderDetailsInfoBean.tb_foods
            if (orderFood == null || orderFood.isEmpty()) {
                return
            }
            val printFoodList = if (needFilterFoods) orderFood.filter { it.is_Print == "0" } else  orderFood
            orderDetailsInfoBean.tb_foods = printFoodList
            val strContent = MyApplication.gson.toJson(orderDetailsInfoBean)
            CreatePrintListFactory.startCreateKitchenDefault(
                strContent,
                orderNo,
                printType
            )
        }
        @JvmStatic
        fun startCreateQRKitchen(
            orderDetailsInfoBean: OrderDetailsInfoBean,
            orderNo: String,
            needFilterFoods: Boolean = false,
            printType: String = "Kitchen"
        ) {
            // Only this gate differs from startCreateKitchen; the factory call is the same
            // startCreateKitchenDefault.
            if (qrKitchenReceiptPrinterList.isEmpty()) {
                return
            }
            //实际需要打印的菜品弄
            val orderFood = orderDetailsInfoBean.tb_foods
            if (orderFood == null || orderFood.isEmpty()) {
                return
            }
            val printFoodList = if (needFilterFoods) orderFood.filter { it.is_Print == "0" } else  orderFood
            orderDetailsInfoBean.tb_foods = printFoodList
            val strContent = MyApplication.gson.toJson(orderDetailsInfoBean)
            CreatePrintListFactory.startCreateKitchenDefault(
                strContent,
                orderNo,
                printType
            )
        }

        @JvmStatic
        fun startCreateByJson(sourceJson: String, printType: String = "Daily_summary") {
            // Passes any JSON through with its printType; there is no list or setting check.
            CreatePrintListFactory.startCreateByJson(sourceJson, printType)
        }

        @JvmStatic
        fun startCreateLabelTask(
            printerID: String,
            printerTactics: Int,
            foodList: List<LabelFood>
        ) {
            // There is no printer-list check: the label task goes straight to the printer named by
            // printerID and printerTactics.
            val labelJson = MyApplication.gson.toJson(foodList)
            CreatePrintListFactory.startPrintLabel(printerID, printerTactics, labelJson)
        }

        /**
         * 初始化USB打印机
         */
        private fun connectUSBPrinter() {
            if (printerList.isEmpty()) {
                return
            }
            val usbPrinterList = printerList.filter {
                // effectiveUSB accepts tactics 8, so USB label printers of that type also get an
                // ESC init task; tactics 1 printers never pass this filter.
                effectiveUSB(it.getPrinterTactics(), it.vendorId, it.productId) && it.isEnable
            }
            if (usbPrinterList.isEmpty()) {
                return
            }
            // Each task is keyed by usbSerialNumber and carries initConnect = 1 with empty
            // content, so it only opens the connection.
            for (tbPrinter in usbPrinterList) {
                // 12: Xprinter USB
                if (tbPrinter.printerTactics == 12) {
                    LogByDBUtil.recordByDebug("xprinter 初始化")
                    XPrinterManager.putTaskByUSB(
                        tbPrinter.usbSerialNumber,
                        EscPrinterDataBean("init connect", tbPrinter.usbSerialNumber, "", width = 0, printTimes = 0, initConnect = 1)
                    )
                } else {
                    LogByDBUtil.recordByDebug("esc 初始化")
                    EscPrinterManager.putTaskByUSB(
                        tbPrinter.usbSerialNumber,
                        EscPrinterDataBean("init connect", tbPrinter.usbSerialNumber, "", width = 0, printTimes = 0, initConnect = 1)
                    )
                }
            }
        }

        /**
         * 初始化打印机列表
         */
        private fun initPrinterList() {
            //获取打印机列表
            printerList = PrinterDBService().getPrinterList()
        }

        /**
         * 初始化打印设置
         */
        private fun initPrintSetUp() {
            val tempPrintSetup = Tb_PrintSetup.getTb_PrintSetup()
            // Reloaded on every init(), which replaces the value read when the companion was first
            // used.
            printSetup = tempPrintSetup ?: Tb_PrintSetup()
        }

        /**
         * 筛选出可用的打印机列表
         */
        private fun getReceiptPrinter() {
            receiptPrinterList = printerList.filter {
                it.isEnable && it.isReceipt && receiptPrinter(it.printerTactics)
                        && effectivePrinter(
                    it.printerTactics,
                    it.printer_ip,
                    it.vendorId,
                    it.productId
                )
            }
        }

        /**
         * 筛选出可用的打印机列表
         */
        private fun getQRReceiptPrinter() {
            // Uses the same rule as receipt printers but checks isQrReceipt, so one printer can be
            // in both lists.
            qrReceiptPrinterList = printerList.filter {
                it.isEnable && it.isQrReceipt && receiptPrinter(it.printerTactics)
                        && effectivePrinter(
                    it.printerTactics,
                    it.printer_ip,
                    it.vendorId,
                    it.productId
                )
            }
        }

        private fun getBixolonLabelPrinter() {
            // At least one of the three class fields must differ from "-1". Reachable means
            // tactics 1 with vendorId not -1 (productId is not checked) or tactics 2 with a valid
            // IP.
            labelBixolonPrinterList = printerList.filter {
                (it.isEnable && it.isCategory &&
                        (it.printer_class != "-1"
                                || it.printPosClass != "-1"
                                || it.printOnlineClass != "-1")
                        ) && labelBixolonPrinter(it.printerTactics)
                        && (effectiveVidUSB(it.printerTactics, it.vendorId) || effectiveWifi(
                    it.printerTactics,
                    it.printer_ip
                ))
            }
        }

        private fun getNormalLabelPrinter() {
            // For normal label printers, tactics 7 needs a valid IP and tactics 8 needs vendorId
            // and productId both other than -1.
            labelNormalPrinterList = printerList.filter {
                (it.isEnable && it.isCategory &&
                        (it.printer_class != "-1"
                                || it.printPosClass != "-1"
                                || it.printOnlineClass != "-1")
                        )
                        && labelNormalPrinter(it.printerTactics)
                        && (effectiveWifi(
                    it.printerTactics,
                    it.printer_ip
                ) || effectiveUSB(it.printerTactics, it.vendorId, it.productId))
            }
        }


        /**
         * 筛选厨房小票打印机
         */
        private fun getKitchenReceiptPrinter() {
            kitchenReceiptPrinterList = printerList.filter {

                // There is no reachability check: any enabled non-label tactics with isCategory
                // and a class set passes, whether or not an IP or USB IDs are stored.
                it.isEnable && receiptPrinter(it.printerTactics) && it.isCategory &&
                        (it.printer_class != "-1"
                                || it.printPosClass != "-1"
                                || it.printOnlineClass != "-1")
            }
        }

        /**
         * 筛选厨房QR打印机
         */
        private fun getQRKitchenReceiptPrinter() {
            qrKitchenReceiptPrinterList = printerList.filter {
                // Same as the kitchen list but checks isQrDocket instead of isCategory.
                it.isEnable && receiptPrinter(it.printerTactics) && it.isQrDocket &&
                        (it.printer_class != "-1"
                                || it.printPosClass != "-1"
                                || it.printOnlineClass != "-1")
            }
        }

        private fun getCashBoxPrinter() {
            if (printerList.isEmpty()) {
                cashBoxPrinter = null
                return
            }
            cashBoxPrinter =
                printerList.firstOrNull {
                    // The POS checks accept WiFi tactics 3, 6, 9 and 13 and USB tactics 4, 5, 10
                    // and 12. These are exactly the tactics that pass effectivePrinter for a
                    // non-label printer.
                    it.isEnable && (effectivePosWifi(
                        it.printerTactics,
                        it.printer_ip
                    ) || effectivePosUSB(
                        it.printerTactics,
                        it.vendorId,
                        it.productId
                    ))
                            && it.isCashBox
                }
        }

        /**
         * 判断打印是否可用
         */
        fun effectivePrinter(tactics: Int, ip: String?, vID: Int, pID: Int): Boolean {
            // Either route makes a printer reachable. The receipt type is not checked here, so
            // tactics 7 with a valid IP also passes.
            return effectiveWifi(tactics, ip) || effectiveUSB(tactics, vID, pID)
        }


        fun effectiveWifi(tactics: Int, ip: String?): Boolean {
            // The tactics must be in the WiFi set and the IP must be a valid dotted quad.
            return isWifi(tactics) && effectIP(ip)
        }

        fun effectivePosWifi(tactics: Int, ip: String?): Boolean {
            return (tactics == 6
                    || tactics == 3
                    || tactics == 9
                    || tactics == 13) && effectIP(ip)
        }
        /**
         * 判断IP是否合法
         */
        private fun effectIP(ip: String?): Boolean {
            if (StringUtils.isNullOrEmpty(ip)) {
                return false
            }
            val pattern = Pattern.compile(
                "^((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}"
                        + "(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))$"
            )
            val matcher = pattern.matcher(ip)
            return matcher.matches()
        }
        /**
         * 是否小票打印机
         */
        @JvmStatic
        public fun receiptPrinter(tactics: Int): Boolean {
            // Every tactics value outside the label set {1, 2, 7, 8} counts as a receipt printer,
            // including values that no other check in this file names.
            return !(labelBixolonPrinter(tactics) || labelNormalPrinter(tactics))
        }
        /**
         * 是否可用的POS USB打印机
         */
        fun effectivePosUSB(tactics: Int, vID: Int, pID: Int): Boolean {
            // This is the USB tactics set of effectiveUSB without 8, the normal label USB type.
            return (tactics == 5 || tactics == 4
                    || tactics == 10 || tactics == 12
                    ) && vID != -1 && pID != -1
        }
        /**
         * 是否USB打印机
         */
        fun effectiveUSB(tactics: Int, vID: Int, pID: Int): Boolean {
            return (tactics == 5
                    || tactics == 4
                    || tactics == 8
                    || tactics == 10
                    || tactics == 12
                    ) && vID != -1 && pID != -1
        }
        /**
         * 是否Bixolon USB打印机
         */
        fun effectiveVidUSB(tactics: Int, vid: Int): Boolean {
            // Only vendorId is checked for tactics 1.
            return tactics == 1 && vid != -1
        }

        /**
         * 是否USB打印机
         */
        fun isUSB(tactics: Int): Boolean {
            // Differs from effectiveUSB by including 1 and by not looking at the IDs.
            return tactics == 4
                    || tactics == 8 || tactics == 5 ||
                    tactics == 1
                    || tactics == 10
                    || tactics == 12
        }

        /**
         * 是否WIFI打印机
         */
        fun isWifi(tactics: Int): Boolean {
            // Includes the label types 2 and 7, so effectiveWifi alone also lets label printers
            // through.
            return tactics == 2 || tactics == 6 || tactics == 3 ||
                    tactics == 7 || tactics == 9 || tactics == 13
        }

        /**
         * Bixolon 標簽打印机
         */
        fun labelBixolonPrinter(tactics: Int): Boolean {
            // Tactics 1 is the USB form and 2 the WiFi form, as the Bixolon label filter pairs
            // them with effectiveVidUSB and effectiveWifi.
            return tactics == 1 || tactics == 2
        }

        /**
         * 普通標簽打印机
         *
         */
        fun labelNormalPrinter(tactics: Int): Boolean {
            // Tactics 7 pairs with the WiFi check and 8 with the USB check in the normal label
            // filter.
            return tactics == 7 || tactics == 8
        }

    }
}
